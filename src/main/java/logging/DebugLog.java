package logging;

import com.android.volley.VolleyLog;

/**
 * The app's log-message helpers. The builders start a message that the caller appends to; the
 * callers name the same builder newBuilder, start, startMessage or builder.
 */
public final class DebugLog {
    /** Verbose network logging is on only when Volley's own debug logging is. */
    public static final boolean ENABLED = VolleyLog.DEBUG;

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder start(String text) {
        return newBuilder(text);
    }

    public static StringBuilder startMessage(String text) {
        return newBuilder(text);
    }

    public static StringBuilder builder(String text) {
        return newBuilder(text);
    }

    public static void verbose(String format, Object... args) {
        VolleyLog.v(format, args);
    }
}
