package cleanup;

import java.lang.ref.ReferenceQueue;

import support.TrackedReference;

/**
 * Cleans up resources whose holders were garbage collected: their references arrive on
 * {@code queue} (DispatchRunnable kind 3 waits on it) and are passed to {@link #release}.
 */
public abstract class ReferenceCleaner {
    public final ReferenceQueue queue = new ReferenceQueue();

    public abstract void release(TrackedReference reference);
}
