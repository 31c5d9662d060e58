package rpc;

/** A call started before its transport was ready; its listener hears when it is. */
public abstract class DelayedCall {
    public Listener listener;

    public interface Listener {
        void onCallReady();
    }
}
