package rpc;

/** Reconnects after a back-off delay (DispatchRunnable kind 13). */
public abstract class ReconnectTimer {
    public Object pendingTask;
    public Backoff backoff;

    public abstract void reconnect();

    public interface Backoff {
        boolean isActive();
    }
}
