package pending;

/**
 * Marks a future that keeps its own failure and can hand it out without an ExecutionException
 * around it. DispatchTask kind 0 only tests for it.
 */
public interface FutureListener {
}
