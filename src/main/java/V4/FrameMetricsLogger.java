package V4;

/** Logger of the frame-metrics code; {@link #debug} is its debug hook. */
public final class FrameMetricsLogger {
    private static final FrameMetricsLogger instance = new FrameMetricsLogger();

    public static FrameMetricsLogger getInstance() {
        return instance;
    }

    /** Debug output is off in this build: nothing is written. */
    public void debug() {
    }
}
