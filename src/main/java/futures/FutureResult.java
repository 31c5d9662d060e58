package futures;

import java.util.concurrent.ExecutionException;

/** The pending result of a piece of work. */
public interface FutureResult {
    Object get() throws InterruptedException, ExecutionException;
}
