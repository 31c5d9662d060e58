package util;

/**
 * Values of deferred components.
 */
public final class DeferredValues {
    private DeferredValues() {
    }

    /** Takes a component value that has arrived; an available component is never null. */
    public static Object receive(Object value) {
        if (value == null) {
            throw new NullPointerException("deferred component has no value");
        }
        return value;
    }
}
