package workers;

import queue.ExecutorQueue;

/**
 * A dispatcher that runs its tasks in batches on {@code queue}, the dispatcher under it
 * (DispatchTask kind 5 is one batch).
 */
public abstract class ExecutorWorker {
    public ExecutorQueue queue;

    /** The next waiting task, or null when there is none. */
    public abstract Runnable nextTask();
}
