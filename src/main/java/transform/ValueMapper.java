package transform;

import coroutine.ResumeHandle;

/**
 * Maps one flow value to another; may suspend (then it returns SuspendState.COROUTINE_SUSPENDED).
 */
public interface ValueMapper {
    Object map(Object value, ResumeHandle continuation);
}
