/*
 * Shared state of a client channel that channel jobs reach: its delayed transport, connectivity
 * state manager, name resolver, sync context and in-use tracking. Subclasses supply exitIdleMode
 * and shutdownResolver.
 */
package rpc;

import rpcapi.CallStatus;
import rpcapi.ChannelState;
import rpcapi.SyncContext;
import util.InUseTracker;

/** A client channel: its idle mode, name resolution and the calls it holds. */
public abstract class ClientChannel {
    /**
     * Status given when the channel is shut down: UNAVAILABLE with this description.
     * withDescription returns a new status, so the UNAVAILABLE constant itself keeps no
     * description.
     */
    public static final CallStatus SHUTDOWN_STATUS = CallStatus.UNAVAILABLE.withDescription("Channel shutdown invoked");
    public Object balancerHelper;
    public DelayedTransport delayedTransport;
    public Logger channelLogger;
    public StateManager stateManager;
    public Object callsInFlight;
    public InUseTracker inUseTracker;
    public SyncContext syncContext;
    public boolean resolverStarted;
    public NameResolver nameResolver;

    public abstract void exitIdleMode();

    public abstract void shutdownResolver(boolean channelIsActive);

    public interface Logger {
        void log(int level, String message);
    }

    public interface StateManager {
        void gotoState(ChannelState state);
    }

    public interface NameResolver {
        void refresh();
    }
}
