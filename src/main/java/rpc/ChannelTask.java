package rpc;

import rpcapi.CallStatus;

/** A channel job run on an executor, chosen by kind: 15 shuts the subchannel {@code owner} down. */
public final class ChannelTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ChannelTask(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15:
                ((Subchannel) owner).shutdown((CallStatus) payload);
                break;
            default:
                break;
        }
    }
}
