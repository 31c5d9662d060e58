package iobuffer;

/** A sink that drops everything written to it. */
public final class DiscardSink implements ByteSink {
    @Override
    public void write(SegmentBuffer source, long byteCount) {
        source.size -= byteCount;
    }

    @Override
    public void close() {
    }
}
