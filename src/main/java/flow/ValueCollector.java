package flow;

import coroutine.ResumeHandle;

/**
 * Receives the values of a flow one by one; emit may suspend (then it returns
 * SuspendState.COROUTINE_SUSPENDED).
 */
public interface ValueCollector {
    Object emit(Object value, ResumeHandle continuation);
}
