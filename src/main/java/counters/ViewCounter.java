package counters;

import helpers.ToStringHelper;

public final class ViewCounter {
    /** Number of text controls added to the editor (DispatchTask kind 19). */
    public static int count;

    /** Starts a "SimpleClassName{...}" description of {@code self}; values are added as nodes. */
    public static ToStringHelper describe(Object self) {
        return new ToStringHelper(self.getClass().getSimpleName());
    }
}
