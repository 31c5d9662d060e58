package support;

/** Holds a channel (DispatchRunnable kind 8 wakes it). */
public final class ChannelHolder {
    public Object channel;
}
