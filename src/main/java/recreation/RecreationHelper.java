package recreation;

import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * The hidden ActivityThread.performStopActivity methods that DispatchTask kind 3 calls: the form
 * with a reason string and the older form without it. Either is null where the platform lacks it.
 */
public final class RecreationHelper {
    public static final Method stopWithReasonMethod = find(IBinder.class, boolean.class, String.class);
    public static final Method stopMethod = find(IBinder.class, boolean.class);

    private static Method find(Class<?>... parameterTypes) {
        try {
            Method method = Class.forName("android.app.ActivityThread")
                    .getDeclaredMethod("performStopActivity", parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }
}
