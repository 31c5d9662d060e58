package safety;

import android.util.Log;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps code that has failed once from running again: an object that threw is remembered, and
 * isCrashing reports it from then on, so its callers skip their work.
 */
public final class CrashGuard {
    private static final Map<Object, Boolean> crashed = Collections.synchronizedMap(new WeakHashMap<>());

    private CrashGuard() {
    }

    public static boolean isCrashing(Object owner) {
        return crashed.containsKey(owner);
    }

    public static void handleThrowable(Object owner, Throwable throwable) {
        crashed.put(owner, Boolean.TRUE);
        Log.w("CrashGuard", "disabled after a failure: " + owner.getClass().getName(), throwable);
    }
}
