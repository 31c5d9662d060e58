package gestures;

import iobuffer.ByteSink;

/** Sink helpers. */
public final class Sinks {
    /** Returns the sink that journal writes go to: here, the given sink itself. */
    public static ByteSink wrap(ByteSink sink) {
        return sink;
    }
}
