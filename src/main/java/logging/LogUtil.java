package logging;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/** Reports a failure of a dispatched task to the coroutine exception handler of its context. */
public final class LogUtil {
    public static void report(CoroutineContext context, Throwable e) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, e);
    }
}
