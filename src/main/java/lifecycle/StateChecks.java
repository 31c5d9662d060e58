package lifecycle;

import android.os.Looper;

/**
 * State checks of session handling.
 */
public final class StateChecks {
    private StateChecks() {
    }

    /** Sessions are opened and released on the main thread only. */
    public static void verify() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
