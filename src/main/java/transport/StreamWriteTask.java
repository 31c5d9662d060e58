package transport;

import rpc.FramedStream;

/** Flushes a stream on the transport's thread (DispatchRunnable kind 4). */
public abstract class StreamWriteTask {
    public FramedStream stream;

    public abstract void onError(Throwable failure);
}
