package app.view;

import com.google.firebase.perf.metrics.Trace;

import V4.a_2;
import W4.d_2;

public abstract class ScreenTraceUtil {
    public static final a_2 logger;

    static {
        logger = a_2.d();
    }

    // Adds the total, slow and frozen frame counts to the trace, each only when it is positive.
    public static void putFrameMetrics(Trace trace, d_2 frameCounts) {
        int totalFrames = frameCounts.a;
        // A count of zero or below is left out rather than written as 0, so the trace may lack any
        // of these keys.
        if (totalFrames > 0) {
            trace.putMetric("_fr_tot", totalFrames);
        }

        int slowFrames = frameCounts.b;
        if (slowFrames > 0) {
            trace.putMetric("_fr_slo", slowFrames);
        }

        int frozenFrames = frameCounts.c;
        if (frozenFrames > 0) {
            trace.putMetric("_fr_fzn", frozenFrames);
        }

        logger.a();
    }
}
