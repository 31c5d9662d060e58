package rpc;

import java.util.concurrent.Executor;

import rpcapi.CallStatus;

/** One connection target of a channel, with the transport it is leaving behind. */
public abstract class Subchannel {
    public ClientTransport staleTransport;
    public Object staleShutdownTask;
    public Executor executor;

    public abstract void shutdown(CallStatus status);
}
