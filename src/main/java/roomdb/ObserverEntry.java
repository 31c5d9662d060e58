package roomdb;

/** An observer of some tables, told when they change. */
public final class ObserverEntry {
}
