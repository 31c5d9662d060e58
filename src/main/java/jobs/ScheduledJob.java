package jobs;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A job waiting for a deferred component; pendingRef holds what is pending until it arrives.
 */
public final class ScheduledJob {
    public final AtomicReference pendingRef = new AtomicReference();
}
