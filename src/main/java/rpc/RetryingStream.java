package rpc;

import rpcapi.MetadataKey;

/** A stream that can be retried on new substreams. */
public abstract class RetryingStream {
    public static final MetadataKey HEADER_KEY = new MetadataKey("grpc-previous-rpc-attempts");
    public boolean cancelled;
    public Listener listener;

    public abstract void drainSubstream(Substream substream);

    public interface Listener {
        void notifyReady();
    }
}
