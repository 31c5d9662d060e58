package errors;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** The context used when a task failure has no context of its own. */
public final class ErrorLog {
    public static final CoroutineContext DEFAULT = EmptyCoroutineContext.INSTANCE;
}
