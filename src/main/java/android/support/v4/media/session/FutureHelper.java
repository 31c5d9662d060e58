package android.support.v4.media.session;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Future helper: {@link #getDone} reads the value of a future that is already done.
 */
public final class FutureHelper {
    /**
     * Returns the future's value, waiting through interrupts (the interrupt flag is set again
     * afterwards). The task's own failure comes wrapped in an ExecutionException.
     */
    public static Object getDone(Future future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
