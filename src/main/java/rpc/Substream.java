package rpc;

/** One attempt of a retrying stream. */
public final class Substream {
}
