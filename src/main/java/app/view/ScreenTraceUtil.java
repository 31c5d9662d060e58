package app.view;

import com.google.firebase.perf.metrics.Trace;

import V4.FrameMetricsLogger;
import W4.FrameCounts;

public abstract class ScreenTraceUtil {
    public static final FrameMetricsLogger logger;

    static {
        logger = FrameMetricsLogger.getInstance();
    }

    // Adds the total, slow and frozen frame counts to the trace, each only when it is positive.
    public static void putFrameMetrics(Trace trace, FrameCounts frameCounts) {
        int totalFrames = frameCounts.totalFrames;
        // A count of zero or below is left out rather than written as 0, so the trace may lack any
        // of these keys.
        if (totalFrames > 0) {
            trace.putMetric("_fr_tot", totalFrames);
        }

        int slowFrames = frameCounts.slowFrames;
        if (slowFrames > 0) {
            trace.putMetric("_fr_slo", slowFrames);
        }

        int frozenFrames = frameCounts.frozenFrames;
        if (frozenFrames > 0) {
            trace.putMetric("_fr_fzn", frozenFrames);
        }

        logger.debug();
    }
}
