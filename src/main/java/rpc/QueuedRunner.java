package rpc;

/** Runs queued jobs in order (DispatchRunnable kind 17). */
public interface QueuedRunner {
    void drainQueue();
}
