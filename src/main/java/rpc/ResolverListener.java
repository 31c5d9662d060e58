package rpc;

/** Listener of a channel's name resolver (DispatchRunnable kind 11). */
public final class ResolverListener {
    public ClientChannel channel;
}
