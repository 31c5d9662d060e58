package tracing;

/** Marks the start of a traced task; {@code current} is the scope of the running task. */
public final class Tracer {
    public static TaskScope current;

    public static void startTask() {
    }
}
