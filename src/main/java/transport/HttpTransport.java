package transport;

import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Client connection (DispatchRunnable kind 20 starts it): reader task, stream limit and the
 * streams waiting for it.
 */
public abstract class HttpTransport {
    public Executor executor;
    public Runnable readerTask;
    public final Object lock = new Object();
    public int maxConcurrentStreams;

    public abstract void startPendingStreams();

    public abstract void onException(IOException e);
}
