package gestures;

import iobuffer.ByteSink;

/** Sink helpers (this name is not the gesture listener of package listener). */
public final class GestureListenerBase {
    /** Returns the sink that journal writes go to: here, the given sink itself. */
    public static ByteSink wrap(ByteSink sink) {
        return sink;
    }
}
