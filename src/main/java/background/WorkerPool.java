package background;

import java.util.concurrent.ExecutorService;

/**
 * The worker threads Crashlytics runs its background work on.
 */
public final class WorkerPool {
    public final ExecutorSet executors;

    public WorkerPool(ExecutorService executor) {
        this.executors = new ExecutorSet(executor);
    }

    /** The executors of the pool; executor runs network and disk work. */
    public static final class ExecutorSet {
        public final ExecutorService executor;

        public ExecutorSet(ExecutorService executor) {
            this.executor = executor;
        }
    }
}
