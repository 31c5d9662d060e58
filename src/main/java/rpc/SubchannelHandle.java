package rpc;

/** Handle of a subchannel (DispatchRunnable kind 12 shuts it down). */
public final class SubchannelHandle {
    public Subchannel subchannel;
}
