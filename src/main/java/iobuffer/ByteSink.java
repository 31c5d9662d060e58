package iobuffer;

import java.io.IOException;

/** Receives bytes taken from a buffer. */
public interface ByteSink {
    void write(SegmentBuffer source, long byteCount) throws IOException;

    void close() throws IOException;
}
