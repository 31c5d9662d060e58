package androidx.work;

/** Result of a piece of background work. */
public abstract class WorkResult {
}
