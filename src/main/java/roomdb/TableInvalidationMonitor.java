package roomdb;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Watches the database's table-modification log and tells observers which tables changed
 * (DispatchRunnable kind 2).
 */
public abstract class TableInvalidationMonitor {
    public DatabaseHolder database;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean();
    public Statement cleanupStatement;
    /** Observers, keyed by observer; iterated under its own lock. */
    public Iterable observers;

    public abstract boolean ensureInitialized();

    /** The statement that clears the invalidated flags of the log. */
    public interface Statement {
        int executeUpdate();
    }
}
