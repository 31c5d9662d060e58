package queue;

/** Runs a task on behalf of {@code context} (the dispatcher under a batching worker). */
public abstract class ExecutorQueue {
    public abstract void dispatch(Object context, Runnable task);
}
