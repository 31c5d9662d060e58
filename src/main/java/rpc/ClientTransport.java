package rpc;

import rpcapi.CallStatus;

/** A connection that calls run on. */
public interface ClientTransport {
    void shutdown(CallStatus status);
}
