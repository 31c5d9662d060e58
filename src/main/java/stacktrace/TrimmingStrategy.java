package stacktrace;

/**
 * Shortens a stack trace that is too long to report (Crashlytics).
 */
public interface TrimmingStrategy {
    StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace);
}
