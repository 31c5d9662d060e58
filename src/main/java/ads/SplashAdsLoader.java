/*
 * Continues the splash ad flow from onAdDismissed. When the config has ads enabled and
 * languageSelected is true, it requests the splash app open ad and preloads an interstitial.
 * Otherwise it loads the language interstitial if none is held or loading. Either way it then asks
 * AdsHelper to load the resume app open ad. With ads disabled the method does nothing.
 */
package ads;

import android.content.SharedPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.dalsalin.jacket.photo.suit.editor.NewAds.AdsResponse;
import com.dalsalin.jacket.photo.suit.editor.NewAds.SplashActivity;

public final class SplashAdsLoader implements ads.AdDismissListener {
    public final SplashActivity activity;

    public SplashAdsLoader(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onAdDismissed() {
        int i = SplashActivity.DEFAULT_VALUE;
        SplashActivity splashActivity = this.activity;
        splashActivity.getClass();
        if (com.bumptech.glide.AdsHelper.getAdsResponse().getAdsStatus()) {
            if (splashActivity.languageSelected) {
                // On load this callback stores the ad on the activity; on failure it cancels the
                // timer and moves the splash on.
                SplashAppOpenLoadCallback splashAppOpenLoadCallback = new SplashAppOpenLoadCallback(splashActivity);
                AdRequest build = new AdRequest.Builder().build();
                SharedPreferences sharedPreferences = com.bumptech.glide.AdsHelper.preferences;
                String adsData = sharedPreferences.getString("adsDataV1", null);
                AdsResponse adsResponse;
                if (adsData == null) {
                    adsResponse = new AdsResponse(0,0,false,0, null, null,
                            null, null, null, null, null, null, null, null,0x3fff, null);
                } else {
                    Object fromJson = new com.google.gson.Gson().fromJson(adsData, AdsResponse.class);
                    adsResponse = (AdsResponse) fromJson;
                }
                // The splash unit id is read from the adsDataV1 JSON directly, not through
                // getAdsResponse().
                AppOpenAd.load(splashActivity, adsResponse.getAppopen_Splash(), build, splashAppOpenLoadCallback);
                com.bumptech.glide.AdsHelper.preloadInterstitial(splashActivity);
            } else if (com.bumptech.glide.AdsHelper.getAdsResponse().getAdsStatus() && com.bumptech.glide.AdsHelper.getAdsResponse().getInterstitial_Language().length() > 0 && com.bumptech.glide.AdsHelper.canRequestAds(splashActivity)) {
                AdsResponse adsResponse = com.bumptech.glide.AdsHelper.getAdsResponse();
                // secondaryInterstitial and isLoadingSecondary in AdState allow only one load at a
                // time and skip loading while an ad is already held.
                if (AdState.secondaryInterstitial == null && !AdState.isLoadingSecondary) {
                    AdState.isLoadingSecondary = true;
                    AdRequest build = new AdRequest.Builder().build();
                    InterstitialAd.load(splashActivity, adsResponse.getInterstitial_Language(), build, new InterstitialLoadCallback(splashActivity, adsResponse, 1));
                }
            }
            // Runs in both branches, so the resume ad request always follows whenever ads are
            // enabled.
            com.bumptech.glide.AdsHelper.loadAppOpenAd(splashActivity, com.bumptech.glide.AdsHelper.getAdsResponse().getAppopen_Resume());
        }
    }
}
