package transport;

import java.net.Socket;

import iobuffer.ByteSink;
import iobuffer.SegmentBuffer;

/**
 * Output side of a connection: bytes wait in {@code buffer} until written to {@code sink};
 * DispatchRunnable kind 18 flushes and closes it, reporting failures to {@code transport}.
 */
public final class AsyncSink {
    public ByteSink sink;
    public final SegmentBuffer buffer = new SegmentBuffer();
    public Socket socket;
    public HttpTransport transport;
}
