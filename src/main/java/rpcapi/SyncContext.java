package rpcapi;

/** Runs a channel's jobs one at a time. */
public interface SyncContext {
    void checkOnThread();

    void drainTasks();
}
