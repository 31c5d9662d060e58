package recreation;

import android.app.Application;

/**
 * Activity lifecycle callbacks used while an activity is recreated; {@code target} is the
 * activity being recreated (set by DispatchTask kind 1).
 */
public abstract class LifecycleListener implements Application.ActivityLifecycleCallbacks {
    public Object target;
}
