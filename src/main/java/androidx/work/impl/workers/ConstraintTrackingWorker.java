package androidx.work.impl.workers;

import app.executor.ListenableFuture;

/**
 * Worker that runs another worker while its constraints hold: its lock, whether the constraints
 * stopped holding, and the future of the result (DispatchTask kind 24).
 */
public abstract class ConstraintTrackingWorker {
    public final Object lock = new Object();
    public boolean constraintsUnmet;
    public Settable future;

    /** A future whose result is set from outside: a value, or another future's result. */
    public abstract static class Settable {
        public abstract boolean set(Object value);

        public abstract boolean setFuture(ListenableFuture future);
    }
}
