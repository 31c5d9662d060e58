package splash;

import android.app.Activity;

import compat.SplashScreenCompat;

/**
 * Android 12+ shows the launch theme's splash itself; install() then only moves on to the app theme.
 */
public final class SplashScreenV31 extends SplashScreenCompat {

    public SplashScreenV31(Activity activity) {
        super(activity, 31);
    }
}
