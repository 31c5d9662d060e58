/*
 * Reacts to the consent form closing by starting Mobile Ads initialization for the splash screen
 * held by the SplashAdsLoader, then hands completion to SplashInitListener; a form error does not
 * stop this.
 */
package ads;

import com.google.android.gms.ads.MobileAds;
import com.dalsalin.jacket.photo.suit.editor.NewAds.SplashActivity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class AdsConsentListener implements ConsentForm.OnConsentFormDismissedListener {
    public final SplashAdsLoader callback;

    public AdsConsentListener(SplashAdsLoader splashAdsLoader) {
        this.callback = splashAdsLoader;
    }
    @Override
    public final void onConsentFormDismissed(FormError error) {
        SplashActivity splashActivity = callback.activity;
        if (error != null) {
            int defaultValue = SplashActivity.DEFAULT_VALUE;
            splashActivity.getClass();
        }
        // Mobile Ads is initialized only once.
        if (splashActivity.flag.getAndSet(true)) return;
        // SplashInitListener takes over the splash flow once the SDK reports it is ready.
        MobileAds.initialize(splashActivity, new SplashInitListener(splashActivity));
    }
}
