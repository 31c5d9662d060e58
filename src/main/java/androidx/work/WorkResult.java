package androidx.work;

/** Result of a piece of background work (shrunk name). */
public abstract class n_2 {
}
