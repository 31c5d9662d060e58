package com.bumptech.glide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalsalin.jacket.photo.suit.editor.NewAds.AdsResponse;
import com.dalsalin.jacket.photo.suit.editor.NewAds.MyApplication;
import com.dalsalin.jacket.photo.suit.editor.R;
import com.facebook.appevents.AppUtils;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.UserMessagingPlatform;
import com.google.gson.Gson;

import ads.AdDialogDismissTask;
import ads.AdDismissListener;
import ads.AdState;
import ads.AdViewListener;
import ads.BannerAdListener;
import ads.InterstitialLoadCallback;
import ads.NativeAdType;
import app.editor.listeners.BaseActivity;
import binding.LoadingDialogBinding;
import callbacks.AdLoadCallback;

/**
 * The app's ad and preference helper (not Glide): stored ads config, the interstitial gate, banners,
 * native ads and the preloads.
 */
public final class AdsHelper {
    // Gated navigations since the last primary interstitial was shown.
    public static int gatedNavigationCount;
    // Primary interstitial requests made in this session.
    public static int interstitialRequestCount;
    // An interstitial is on screen.
    public static boolean interstitialShowing;
    // An ad was clicked.
    public static boolean adClicked;
    // An outside screen (picker, store, share) was opened.
    public static boolean outsideScreenOpened;
    // "MySharedPref", holds "adsDataV1".
    public static SharedPreferences preferences;

    /**
     * The stored ads config, or the defaults (ads off) when none is stored.
     */
    public static AdsResponse getAdsResponse() {
        String adsData = preferences != null ? preferences.getString("adsDataV1", null) : null;
        if (adsData == null) {
            return new AdsResponse(0, 0, false, 0, null, null,
                    null, null, null, null, null, null, null, null, 0x3fff, null);
        }
        return new Gson().fromJson(adsData, AdsResponse.class);
    }

    /**
     * Ads may be requested now: the network is up and consent allows it.
     */
    public static boolean canRequestAds(Context context) {
        return AppUtils.isNetworkAvailable(context) && UserMessagingPlatform.getConsentInformation(context).canRequestAds();
    }

    /**
     * Adaptive banner (Banner_All) into container; parent is hidden when no banner is asked for or
     * it fails.
     */
    public static void loadBanner(Activity activity, FrameLayout container, LinearLayout parent) {
        AdsResponse adsResponse = getAdsResponse();
        if (adsResponse.getAdsStatus() && adsResponse.getBanner_All().length() > 0 && canRequestAds(activity)) {
            parent.setVisibility(View.VISIBLE);
            AdView bannerAdView = new AdView(activity);
            bannerAdView.setAdUnitId(adsResponse.getBanner_All());
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (displayMetrics.widthPixels / displayMetrics.density));
            bannerAdView.setAdSize(adSize);
            bannerAdView.setAdListener(new AdViewListener(container, parent, bannerAdView));
            bannerAdView.loadAd(new AdRequest.Builder().build());
        } else {
            parent.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the app-open ad shown when the app comes back to the foreground.
     */
    public static void loadAppOpenAd(Context context, String appOpenUnitId) {
        MyApplication application = MyApplication.instance;
        if (application != null && application.activityTracker != null) {
            application.activityTracker.loadAd(context, appOpenUnitId);
        }
    }

    /**
     * Preloads the primary interstitial, within the per-session request limit.
     */
    public static void preloadInterstitial(Context context) {
        AdsResponse adsResponse = getAdsResponse();
        if (adsResponse.getAdsStatus() && adsResponse.getInterstitial_All().length() > 0 && canRequestAds(context)
                && AdState.primaryInterstitial == null && !AdState.isLoading && interstitialRequestCount < adsResponse.getInterPrSession()) {
            interstitialRequestCount++;
            AdState.isLoading = true;
            AdRequest build = new AdRequest.Builder().build();
            InterstitialAd.load(context, adsResponse.getInterstitial_All(), build, new InterstitialLoadCallback(context, adsResponse, 0));
        }
    }

    /**
     * The interstitial gate: every getAdsClick()-th call shows the loaded primary interstitial
     * behind a short loading dialog and next runs when it closes; otherwise next runs at once.
     */
    public static void showInterstitialThen(Activity activity, AdDismissListener next) {
        AdsResponse adsResponse = getAdsResponse();
        gatedNavigationCount++;
        if (adsResponse.getAdsStatus() && AdState.primaryInterstitial != null && gatedNavigationCount >= adsResponse.getAdsClick()
                && !activity.isFinishing() && !activity.isDestroyed()) {
            AdState.dismissListener = next;
            Dialog dialog = new Dialog(activity);
            LoadingDialogBinding binding = LoadingDialogBinding.inflate(activity.getLayoutInflater());
            dialog.setContentView((LinearLayout) binding.root);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER);
            }
            dialog.show();
            new Handler(Looper.getMainLooper()).post(new AdDialogDismissTask(activity, dialog, 1));
            return;
        }
        preloadInterstitial(activity);
        next.onAdDismissed();
    }

    /**
     * Native ad of the given kind into container. On no fill BannerAdListener empties the container
     * and tells callback; when none is asked for, the container is emptied and hidden and callback told.
     */
    public static void loadNativeAd(Activity activity, FrameLayout container, NativeAdType type, String nativeUnitId, AdLoadCallback callback) {
        if (getAdsResponse().getAdsStatus() && nativeUnitId.length() > 0 && canRequestAds(activity)) {
            showPlaceholder(activity, container);
            AdLoader adLoader = new AdLoader.Builder(activity, nativeUnitId)
                    .forNativeAd(nativeAd -> AdState.populateNativeAdView((BaseActivity) activity, container, nativeAd))
                    .withAdListener(new BannerAdListener(callback, container, 2))
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            container.removeAllViews();
            container.setVisibility(View.GONE);
            callback.onAdLoadFailed();
        }
    }

    /**
     * Unified native ad into container. On no fill BannerAdListener empties the container and runs
     * callback (which hides it); when none is asked for, the container is emptied and hidden and
     * callback runs.
     */
    public static void loadNativeAdOrRun(Activity activity, FrameLayout container, String nativeUnitId, AdDismissListener callback) {
        if (getAdsResponse().getAdsStatus() && nativeUnitId.length() > 0 && canRequestAds(activity)) {
            showPlaceholder(activity, container);
            AdLoader adLoader = new AdLoader.Builder(activity, nativeUnitId)
                    .forNativeAd(nativeAd -> AdState.populateNativeAdView((BaseActivity) activity, container, nativeAd))
                    .withAdListener(new BannerAdListener(callback, container, 1))
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            container.removeAllViews();
            container.setVisibility(View.GONE);
            callback.onAdDismissed();
        }
    }

    // The shimmer placeholder shown while a native ad loads.
    private static void showPlaceholder(Activity activity, FrameLayout container) {
        View placeholder = LayoutInflater.from(activity).inflate(R.layout.nativeadslayout_medium, container, false);
        container.removeAllViews();
        container.addView(placeholder);
        container.setVisibility(View.VISIBLE);
    }
}
