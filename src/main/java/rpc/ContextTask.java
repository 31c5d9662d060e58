package rpc;

/** Drains its context's jobs (DispatchRunnable kind 14). */
public final class ContextTask {
    public Object context;
}
