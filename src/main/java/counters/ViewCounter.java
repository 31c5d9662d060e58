package counters;

import helpers.Bundle2;

public final class ViewCounter {
    /** Number of text controls added to the editor (DispatchTask kind 19). */
    public static int count;

    /** Starts a "SimpleClassName{...}" description of {@code self}; values are added as nodes. */
    public static Bundle2 describe(Object self) {
        return new Bundle2(self.getClass().getSimpleName());
    }
}
