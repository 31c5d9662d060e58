/*
 * Moves the splash screen to its next step when a full-screen ad closes or fails to show, so
 * neither outcome leaves the user stuck on the splash.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.dalsalin.jacket.photo.suit.editor.NewAds.SplashActivity;

public final class SplashFullScreenCallback extends FullScreenContentCallback {
    public final SplashActivity activity;

    public SplashFullScreenCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        this.activity.navigateNext();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        this.activity.navigateNext();
    }
}
