package upstream;

import coroutine.ResumeHandle;
import flow.ValueCollector;

/**
 * The flow another flow reads its values from.
 */
public interface SourceFlow {
    Object collectValue(ValueCollector collector, ResumeHandle continuation);
}
