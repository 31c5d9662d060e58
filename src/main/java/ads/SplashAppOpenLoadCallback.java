/*
 * Receives the result of loading the splash app open ad. A loaded ad is stored on SplashActivity
 * for showing; a failure clears it, cancels the adLoader timer and moves the splash on.
 */
package ads;

import android.os.CountDownTimer;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.dalsalin.jacket.photo.suit.editor.NewAds.SplashActivity;

public final class SplashAppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final SplashActivity activity;

    public SplashAppOpenLoadCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        SplashActivity splashActivity = this.activity;
        splashActivity.appOpenAd = null;
        String string = adError.getMessage();
        CountDownTimer countDownTimer = splashActivity.adLoader;
        if (countDownTimer != null) {
            // The timer is stopped before navigateNext so it does not keep running after the
            // splash has moved on.
            countDownTimer.cancel();
        }
        splashActivity.navigateNext();
    }

    @Override
    public final void onAdLoaded(AppOpenAd obj) {
        AppOpenAd appOpenAd = (AppOpenAd) obj;
        super.onAdLoaded(appOpenAd);
        this.activity.appOpenAd = appOpenAd;
    }
}
