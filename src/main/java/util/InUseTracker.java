package util;

import java.util.HashSet;

/** The objects that keep a channel in use. */
public final class InUseTracker {
    public final Object inUseObjects = new HashSet();
}
