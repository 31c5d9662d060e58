package androidx.work;

/** The "try again later" result of a piece of background work (shrunk name). */
public final class l extends n_2 {
}
