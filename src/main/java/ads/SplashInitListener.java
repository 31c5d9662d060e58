/*
 * Runs once Mobile Ads finishes initializing and drives the next splash steps. It starts the
 * adLoader timer, shows an adaptive splash banner when languageSelected is false, and then fetches
 * and activates Remote Config. When that fetch completes, SplashStartupListener continues with a
 * new SplashAdsLoader.
 */
package ads;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import callbacks.SplashStartupListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.Tasks;
import com.dalsalin.jacket.photo.suit.editor.NewAds.AdsResponse;
import com.dalsalin.jacket.photo.suit.editor.NewAds.SplashActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public final class SplashInitListener implements OnInitializationCompleteListener {
    public final SplashActivity activity;

    public SplashInitListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }


    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        SplashActivity splashActivity = this.activity;
        // adLoader must already be set on the activity; the timer starts before any banner or
        // config work.
        splashActivity.adLoader.start();
        if (!splashActivity.languageSelected) {
            // The loading view is shown first and hidden again below when no banner is requested.
            splashActivity.loadingView.setVisibility(View.VISIBLE);
            FrameLayout container = splashActivity.adContainer;
            LinearLayout mainParent = splashActivity.loadingView;
            // The banner needs ads on, a non-empty unit id and a passing AdsHelper.canRequestAds check.
            if (com.bumptech.glide.AdsHelper.getAdsResponse().getAdsStatus() && com.bumptech.glide.AdsHelper.getAdsResponse().getBanner_Splash().length() > 0 && com.bumptech.glide.AdsHelper.canRequestAds(splashActivity)) {
                AdsResponse adsResponse = com.bumptech.glide.AdsHelper.getAdsResponse();
                AdView bannerAdView = new AdView(splashActivity);
                bannerAdView.setAdUnitId(adsResponse.getBanner_Splash());
                DisplayMetrics displayMetrics = splashActivity.getResources().getDisplayMetrics();
                // The width is converted to dp: for example 1080 px at density 2.75 gives 392.7,
                // cast down to 392 dp, which sizes the anchored adaptive banner.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(splashActivity, (int) (displayMetrics.widthPixels / displayMetrics.density));
                bannerAdView.setAdSize(adSize);
                // AdViewListener is handed the container, loading view and banner so it can act on
                // them when the load result arrives.
                bannerAdView.setAdListener(new AdViewListener(container, mainParent, bannerAdView));
                AdRequest build = new AdRequest.Builder().build();
                bannerAdView.loadAd(build);
            } else {
                mainParent.setVisibility(View.GONE);
            }
        }
        // This loader is used only through the Remote Config completion listener.
        SplashAdsLoader splashAdsLoader = new SplashAdsLoader(splashActivity);
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // The settings carry no overrides, so Remote Config keeps its default values such as the
        // minimum fetch interval.
        FirebaseRemoteConfigSettings settings = settingsBuilder.build();
        firebaseRemoteConfig.setConfigSettingsAsync(settings);
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new SplashStartupListener(26, firebaseRemoteConfig, splashAdsLoader));
    }
}
