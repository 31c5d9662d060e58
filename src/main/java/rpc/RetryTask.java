package rpc;

/** Starts a retry attempt: drains {@code substream} into the stream of {@code owner}. */
public final class RetryTask {
    public Owner owner;
    public Substream substream;

    public static final class Owner {
        public Object stream;
    }
}
