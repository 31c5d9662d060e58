package androidx.work;

/** The "try again later" result of a piece of background work. */
public final class RetryResult extends WorkResult {
}
