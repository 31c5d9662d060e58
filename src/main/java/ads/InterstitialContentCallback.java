/*
 * Full-screen callback attached to a loaded interstitial, where mode 0 means the primary slot of
 * AdState and any other mode the secondary slot. When the ad shows, it sets
 * AdsHelper.interstitialShowing. On dismissal or a failed show it notifies
 * AdState.dismissListener, empties its slot and clears the showing flag. After a dismissal from
 * either slot it may start a new primary load through InterstitialLoadCallback mode 0; a failed
 * show never starts a load.
 */
package ads;

import android.content.Context;

import com.bumptech.glide.AdsHelper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.dalsalin.jacket.photo.suit.editor.NewAds.AdsResponse;

public final class InterstitialContentCallback extends FullScreenContentCallback {
    /**
     * 0 selects the primary slot; any other value selects the secondary slot.
     */
    public final int mode;
    public final Context context;
    public final AdsResponse response;

    public InterstitialContentCallback(Context context, AdsResponse adsResponse, int mode) {
        this.mode = mode;
        this.context = context;
        this.response = adsResponse;
    }

    @Override
    public final void onAdClicked() {
        switch (this.mode) {
            case 0:
                super.onAdClicked();
                AdsHelper.adClicked = true;
                return;
            // A click is handled the same way for both slots.
            default:
                super.onAdClicked();
                AdsHelper.adClicked = true;
                return;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.mode) {
            case 0:
                super.onAdDismissedFullScreenContent();
                // The listener runs before the slot is emptied and before any new request starts.
                AdDismissListener adDismissListener = AdState.dismissListener;
                if (adDismissListener != null) {
                    adDismissListener.onAdDismissed();
                }
                // Because the slot is set to null just above, the emptiness check below always
                // passes in this branch, so only isLoading and the count decide.
                AdState.primaryInterstitial = null;
                Context context2 = this.context;
                AdsResponse adsResponse = this.response;
                // A new primary ad is requested only if the slot is empty, no load is in flight,
                // and AdsHelper.interstitialRequestCount is below getInterPrSession(). The counter
                // is raised per request, so with a limit of 3 and a count of 0, at most three
                // requests pass.
                if (AdState.primaryInterstitial == null && !AdState.isLoading) {
                    adsResponse.getAdsClick();
                    adsResponse.getInterPrSession();
                    if (AdsHelper.interstitialRequestCount < adsResponse.getInterPrSession()) {
                        AdsHelper.interstitialRequestCount++;
                        AdState.isLoading = true;
                        AdRequest build = new AdRequest.Builder().build();
                        // The mode 0 load callback will store the result in primaryInterstitial
                        // and clear isLoading.
                        InterstitialAd.load(context2, adsResponse.getInterstitial_All(), build, new InterstitialLoadCallback(context2, adsResponse, 0));
                    }
                }
                AdsHelper.interstitialShowing = false;
                return;
            default:
                super.onAdDismissedFullScreenContent();
                AdDismissListener adDismissListener2 = AdState.dismissListener;
                if (adDismissListener2 != null) {
                    adDismissListener2.onAdDismissed();
                }
                // Only the secondary slot is emptied; if a primary ad is still loaded, the check
                // below skips the request and the count is unchanged.
                AdState.secondaryInterstitial = null;
                AdsHelper.interstitialShowing = false;
                Context context3 = this.context;
                AdsResponse adsResponse2 = this.response;
                if (AdState.primaryInterstitial == null && !AdState.isLoading) {
                    adsResponse2.getAdsClick();
                    adsResponse2.getInterPrSession();
                    if (AdsHelper.interstitialRequestCount < adsResponse2.getInterPrSession()) {
                        AdsHelper.interstitialRequestCount++;
                        AdState.isLoading = true;
                        AdRequest build2 = new AdRequest.Builder().build();
                        InterstitialAd.load(context3, adsResponse2.getInterstitial_All(), build2, new InterstitialLoadCallback(context3, adsResponse2, 0));
                    }
                }
                return;
        }
    }

    /**
     * A failed show frees the slot and ends the showing state as a dismissal does, but never
     * requests a new ad, so the request count is untouched.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.mode) {
            case 0:
                super.onAdFailedToShowFullScreenContent(adError);
                AdDismissListener adDismissListener = AdState.dismissListener;
                if (adDismissListener != null) {
                    adDismissListener.onAdDismissed();
                }
                AdState.primaryInterstitial = null;
                AdsHelper.interstitialShowing = false;
                return;
            default:
                super.onAdFailedToShowFullScreenContent(adError);
                AdDismissListener adDismissListener2 = AdState.dismissListener;
                if (adDismissListener2 != null) {
                    adDismissListener2.onAdDismissed();
                }
                AdState.secondaryInterstitial = null;
                AdsHelper.interstitialShowing = false;
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // AdsHelper.interstitialShowing is true from show until dismissal or failure.
        switch (this.mode) {
            case 0:
                super.onAdShowedFullScreenContent();
                AdsHelper.interstitialShowing = true;
                return;
            default:
                super.onAdShowedFullScreenContent();
                AdsHelper.interstitialShowing = true;
                return;
        }
    }
}
