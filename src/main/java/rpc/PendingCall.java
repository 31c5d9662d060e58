package rpc;

/** A call waiting to be started on {@code delegate}. */
public abstract class PendingCall {
    public Delegate delegate;

    public interface Delegate {
        void start();
    }
}
