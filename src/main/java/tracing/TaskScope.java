package tracing;

/** The trace scope of a running task. */
public final class TaskScope {
}
