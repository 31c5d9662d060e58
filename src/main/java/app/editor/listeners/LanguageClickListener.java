/*
 * Handles the language screen's two clicks. Kind 0 acts like the back button. Any other kind saves
 * the checkkk flag and builds an ActionCallback with code 28. The ad settings then decide when
 * that callback runs. It runs at once when ads are off or the language id or request check fails.
 * When an interstitial is already held, a loading dialog is shown first. Otherwise a new
 * interstitial load may be started, and the stored callback is run straight away.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.dalsalin.jacket.photo.suit.editor.Activity.LanguageActivity;
import com.dalsalin.jacket.photo.suit.editor.NewAds.AdsResponse;

import ads.AdDialogDismissTask;
import ads.AdDismissListener;
import ads.AdState;
import ads.InterstitialLoadCallback;

import binding.LoadingDialogBinding;

import callbacks.ActionCallback;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageClickListener implements View.OnClickListener {
    public final LanguageActivity activity;
    public final int kind;

    public LanguageClickListener(final LanguageActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0: {
                this.activity.onBackPressed();
                break;
            }
            default: {
                // apply queues the write and commit then writes it synchronously, so the flag is
                // on disk before any ad step begins.
                this.activity.preferencesEditor.putBoolean("checkkk", true);
                this.activity.preferencesEditor.apply();
                this.activity.preferencesEditor.commit();
                ActionCallback callback = new ActionCallback(this, 28);

                // The ad path needs ads enabled, a non-empty language interstitial id and
                // AdsHelper.canRequestAds(activity) true. Otherwise the callback runs at once.
                if (com.bumptech.glide.AdsHelper.getAdsResponse().getAdsStatus()) {
                    if (com.bumptech.glide.AdsHelper.getAdsResponse().getInterstitial_Language().length() > 0 && com.bumptech.glide.AdsHelper.canRequestAds(this.activity)) {
                        AdsResponse mNewAdResponse = com.bumptech.glide.AdsHelper.getAdsResponse();
                        // The callback is stored in this static field before branching. The
                        // no-ad-held branch below reads it back from here rather than from the
                        // local variable.
                        AdState.dismissListener = callback;

                        // A loaded interstitial is shown behind a short loading dialog; otherwise one is requested and the flow goes on.
                        if (AdState.secondaryInterstitial != null) {
                            // No dialog is built for a finishing or destroyed activity, and in
                            // that case nothing on this path calls the callback.
                            if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                                Dialog dialog = new Dialog(this.activity);
                                LoadingDialogBinding binding = LoadingDialogBinding.inflate(this.activity.getLayoutInflater());
                                dialog.setContentView((LinearLayout) binding.root);
                                // The user cannot close this dialog with back or an outside tap.
                                // The task posted below receives it and runs after 1500 ms.
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);

                                Window window = dialog.getWindow();
                                if (window != null) {
                                    // The window is full-screen with a transparent background, so
                                    // only the inflated loading layout shows over the activity.
                                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                                    window.setBackgroundDrawableResource(android.R.color.transparent);
                                    window.setGravity(Gravity.CENTER);
                                }

                                dialog.show();
                                new Handler(Looper.getMainLooper()).postDelayed(new AdDialogDismissTask(this.activity, dialog, 0), 1500L);
                            }
                        } else {
                            // A load starts only when none is held or loading and
                            // interstitialRequestCount is below getInterPrSession. With a limit of
                            // 3, the fourth request is skipped.
                            if (AdState.primaryInterstitial == null && !AdState.isLoading) {
                                mNewAdResponse.getAdsClick();
                                mNewAdResponse.getInterPrSession();

                                if (com.bumptech.glide.AdsHelper.interstitialRequestCount
                                        < mNewAdResponse.getInterPrSession()) {
                                    ++com.bumptech.glide.AdsHelper.interstitialRequestCount;
                                    // isLoading is set before load is called, so a second click
                                    // while the request is pending fails the check above and
                                    // starts no new load.
                                    AdState.isLoading = true;
                                    AdRequest adRequest = new AdRequest.Builder().build();
                                    Intrinsics.checkNotNullExpressionValue(adRequest, "build(...)");
                                    // The request uses the id from getInterstitial_All, not the
                                    // language id checked earlier.
                                    InterstitialAd.load(this.activity, mNewAdResponse.getInterstitial_All(), adRequest, new InterstitialLoadCallback(this.activity, mNewAdResponse, 0));
                                }
                            }

                            // This runs whether or not a load was started, so the user moves on
                            // without waiting for the ad.
                            AdDismissListener listener = AdState.dismissListener;
                            if (listener != null) {
                                listener.onAdDismissed();
                            }
                        }
                    } else {
                        callback.onAdDismissed();
                    }
                } else {
                    callback.onAdDismissed();
                }
                break;
            }
        }
    }
}
