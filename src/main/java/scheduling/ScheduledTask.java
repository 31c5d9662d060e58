package scheduling;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Work waiting for a deferred component; pendingRef holds what is pending until it arrives.
 */
public final class ScheduledTask {
    public final AtomicReference pendingRef = new AtomicReference();
}
