package compat;

import android.app.Activity;

/**
 * The splash screen of SplashActivity: the launch theme (its window background) is the splash
 * itself; install() moves the activity on to the application's own theme before its content is
 * set, as the post-splash theme does.
 */
public class SplashScreenCompat {
    public final Activity activity;
    public final int kind;

    public SplashScreenCompat(Object activity, int kind) {
        this.activity = (Activity) activity;
        this.kind = kind;
    }

    public void install() {
        int theme = activity.getApplicationInfo().theme;
        if (theme != 0) {
            activity.setTheme(theme);
        }
    }
}
