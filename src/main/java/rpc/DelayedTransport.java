package rpc;

/** Holds calls until a transport is picked for them. */
public interface DelayedTransport {
    void reprocess(Object picker);
}
