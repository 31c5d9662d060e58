package rpc;

/** Idle-mode job of a channel (DispatchRunnable kind 10). */
public final class IdleModeTask {
    public ClientChannel channel;
}
