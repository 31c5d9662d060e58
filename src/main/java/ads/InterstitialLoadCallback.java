/*
 * Load callback for interstitial requests: mode 0 fills AdState.primaryInterstitial and any other
 * mode fills secondaryInterstitial, clearing the matching in-flight flag either way. A loaded ad
 * gets an InterstitialContentCallback for the same slot, so its show and dismissal update the
 * shared state. A failed secondary load falls back to requesting a primary ad. That request is
 * subject to the same empty-slot, not-loading and per-session count checks the content callback
 * applies.
 */
package ads;

import android.content.Context;

import com.bumptech.glide.AdsHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalsalin.jacket.photo.suit.editor.NewAds.AdsResponse;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final int mode;
    public final Context context;
    public final AdsResponse response;

    public InterstitialLoadCallback(Context context, AdsResponse adsResponse, int mode) {
        this.mode = mode;
        this.context = context;
        this.response = adsResponse;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.mode) {
            case 0:
                super.onAdFailedToLoad(loadAdError);
                loadAdError.getMessage();
                // A failed primary load does not retry here; clearing the flag only lets a later
                // request through.
                AdState.isLoading = false;
                AdState.primaryInterstitial = null;
                return;
            default:
                super.onAdFailedToLoad(loadAdError);
                loadAdError.getMessage();
                AdState.isLoadingSecondary = false;
                AdState.secondaryInterstitial = null;
                Context context2 = this.context;
                AdsResponse adsResponse = this.response;
                // Even after a secondary failure, a ready primary ad or a load already in flight
                // suppresses this request.
                if (AdState.primaryInterstitial == null && !AdState.isLoading) {
                    adsResponse.getAdsClick();
                    adsResponse.getInterPrSession();
                    if (AdsHelper.interstitialRequestCount < adsResponse.getInterPrSession()) {
                        // The count is raised before the request is made, so failed loads also use
                        // up the session allowance; with a limit of 2 and a count of 1, one more
                        // request is made and the count becomes 2.
                        AdsHelper.interstitialRequestCount++;
                        AdState.isLoading = true;
                        AdRequest build = new AdRequest.Builder().build();
                        InterstitialAd.load(context2, adsResponse.getInterstitial_All(), build, new InterstitialLoadCallback(context2, adsResponse, 0));
                    }
                }
                return;
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        switch (this.mode) {
            case 0:
                super.onAdLoaded(interstitialAd);
                AdState.isLoading = false;
                System.currentTimeMillis();
                AdState.primaryInterstitial = interstitialAd;
                AdsResponse adsResponse = this.response;
                // The callback is attached as soon as the ad is stored, before any show, so its
                // dismissal will clear this slot and may request a replacement.
                interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this.context, adsResponse, 0));
                return;
            default:
                super.onAdLoaded(interstitialAd);
                AdState.isLoadingSecondary = false;
                System.currentTimeMillis();
                AdState.secondaryInterstitial = interstitialAd;
                AdsResponse adsResponse2 = this.response;
                // Mode 1 ties the content callback to the secondary slot, so dismissing this ad
                // clears secondaryInterstitial, not the primary.
                interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this.context, adsResponse2, 1));
                return;
        }
    }
}
