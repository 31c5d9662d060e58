package flow;

import coroutine.ResumeHandle;

/**
 * A cold stream of values: each collectValue runs it and hands every value to the collector.
 */
public interface ValueFlow {
    Object collectValue(ValueCollector collector, ResumeHandle continuation);
}
