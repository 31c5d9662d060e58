/*
 * Runnable that, depending on its action code, either posts a follow-up task to the main looper
 * after 1000 ms or dismisses a dialog and shows a cached interstitial from AdState. Action 2 shows
 * the secondary ad. Any action other than 0, 1 or 2 shows the primary ad and also resets
 * AdsHelper.gatedNavigationCount. The shared AdState slots are only read here, never cleared;
 * clearing them is left to the ad's own content callback.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.AdsHelper;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AdDialogDismissTask implements Runnable {
    public final int action;
    public final Activity activity;
    public final Dialog dialog;

    public AdDialogDismissTask(Activity activity, Dialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Actions 0 and 1 schedule actions 2 and 3 after a delay; those dismiss the dialog and show the ad.
        switch (this.action) {
            case 0:
                // The follow-up task is built with the same activity and dialog, so the later
                // check sees whether that activity survived the one-second wait.
                new Handler(Looper.getMainLooper()).postDelayed(new AdDialogDismissTask(this.activity, this.dialog, 2), 1000);
                return;
            case 1:
                new Handler(Looper.getMainLooper()).postDelayed(new AdDialogDismissTask(this.activity, this.dialog, 3), 1000);
                return;
            case 2:
                Activity activity2 = this.activity;
                // Both display branches need a live activity to show the ad on; if it is finishing
                // or destroyed the task does nothing.
                if (!activity2.isFinishing() && !activity2.isDestroyed()) {
                    Dialog dialog2 = this.dialog;
                    if (dialog2.isShowing()) {
                        dialog2.dismiss();
                    }
                    // A null slot means no secondary ad is ready, so the dialog is dismissed and
                    // nothing else happens.
                    InterstitialAd interstitialAd = AdState.secondaryInterstitial;
                    if (interstitialAd != null) {
                        interstitialAd.show(activity2);
                        return;
                    }
                    return;
                }
                return;
            // Covers action 3 and every other value not matched above.
            default:
                Activity activity3 = this.activity;
                if (!activity3.isFinishing() && !activity3.isDestroyed()) {
                    Dialog dialog3 = this.dialog;
                    if (dialog3.isShowing()) {
                        dialog3.dismiss();
                    }
                    InterstitialAd interstitialAd2 = AdState.primaryInterstitial;
                    if (interstitialAd2 != null) {
                        interstitialAd2.show(activity3);
                    }
                    // The counter is reset whenever the activity is alive, even when no primary ad
                    // was cached.
                    AdsHelper.gatedNavigationCount = 0;
                    return;
                }
                return;
        }
    }
}
