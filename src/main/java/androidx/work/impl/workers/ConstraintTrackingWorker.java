package androidx.work.impl.workers;

import app.executor.ListenableFuture;

/**
 * Worker that runs another worker while its constraints hold: b lock, c whether
 * the constraints stopped holding, d the future of the result (DispatchTask kind 24).
 */
public abstract class ConstraintTrackingWorker {
    public final Object b = new Object();
    public boolean c;
    public Settable d;

    /** A future whose result is set from outside: i a value, k another future's result. */
    public abstract static class Settable {
        public abstract boolean i(Object value);

        public abstract boolean k(ListenableFuture future);
    }
}
