package adcontrol;

import android.app.Activity;

import adevent.AdEventListener;
import adsession.AdSession;

/**
 * Holds the ad being shown and whoever listens to it; dismiss closes the ad's screen.
 */
public final class AdController {
    public Object currentAd;
    public AdEventListener eventListener;

    public void dismiss(Activity activity) {
        AdSession.showing = false;
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
