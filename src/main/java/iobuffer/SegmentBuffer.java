package iobuffer;

/** Bytes waiting to be written; {@code size} is how many. */
public final class SegmentBuffer {
    public long size;
}
