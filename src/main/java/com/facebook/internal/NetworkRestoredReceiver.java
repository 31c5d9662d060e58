/*
 * One-shot receiver for connectivity broadcasts. It checks the network itself rather than trusting
 * the intent, marks itself restored and then runs the startup work for its mode on the owner it
 * was given.
 */
package com.facebook.internal;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.AdsHelper;
import app.editor.listeners.AdShowCallback;
import com.dalsalin.jacket.photo.suit.editor.Activity.MainActivity;
import com.dalsalin.jacket.photo.suit.editor.NewAds.MyApplication;
import com.facebook.appevents.AppUtils;
import com.google.android.gms.ads.MobileAds;

import ads.AppOpenResumeCoroutine;
import ads.NoOpInitListener;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Connectivity receiver registered after an offline start. Once the network is back it does the
 * online start-up that was skipped: mode 6 (MyApplication) starts the ads, mode 2 (MainActivity)
 * drops the no-internet dialog and card, starts the update check and loads the native ad.
 */
public final class NetworkRestoredReceiver extends BroadcastReceiver {
    public final Object owner;
    public final int mode;
    /**
     * Set on the first broadcast that finds a connection, so later broadcasts do nothing.
     */
    public boolean restored;

    public NetworkRestoredReceiver(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (restored || !AppUtils.isNetworkAvailable(context)) {
            return;
        }
        restored = true;
        // Any mode other than 6 takes the MainActivity path, so owner must match the mode.
        switch (this.mode) {
            case 6:
                MyApplication application = (MyApplication) this.owner;
                MobileAds.initialize(application, new NoOpInitListener());
                // Fire-and-forget launch on a new main-thread scope; the application is passed
                // both as context and as the object the coroutine works on.
                BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new AppOpenResumeCoroutine(application, application, null));
                return;
            default:
                MainActivity activity = (MainActivity) this.owner;
                // The activity may be gone by the time the network returns, and touching its views
                // then would be unsafe.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                Dialog dialog = activity.exitDialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                activity.noInternetCard.setVisibility(View.GONE);
                activity.startInAppUpdate();
                // Uses the stored ad settings' native_All id; AdShowCallback with 0 handles the
                // outcome.
                AdsHelper.loadNativeAdOrRun(activity, activity.adContainer, AdsHelper.getAdsResponse().getNative_All(), new AdShowCallback(activity, 0));
                return;
        }
    }
}
