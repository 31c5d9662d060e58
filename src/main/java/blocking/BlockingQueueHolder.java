package blocking;

import java.util.concurrent.BlockingQueue;

/** Holds the queue of network requests waiting to be sent (DispatchTask default kind). */
public final class BlockingQueueHolder {
    public BlockingQueue queue;
}
