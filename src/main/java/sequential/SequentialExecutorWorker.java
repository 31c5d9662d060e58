package sequential;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.logging.Logger;

/**
 * Executor that runs its queued tasks one at a time (drained by DispatchTask kind 9). State codes:
 * 1 IDLE, 2 QUEUING, 3 QUEUED, 4 RUNNING. The queue is also the lock.
 */
public final class SequentialExecutorWorker {
    public static final Logger logger = Logger.getLogger(SequentialExecutorWorker.class.getName());
    public final Queue queue = new ArrayDeque();
    public int state = 1;
    public long runCount;
}
