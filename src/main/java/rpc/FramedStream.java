package rpc;

/** An outgoing stream of frames; {@code position} counts the frames written. */
public abstract class FramedStream {
    public int position;

    public abstract boolean isClosed();

    public abstract void flush();
}
