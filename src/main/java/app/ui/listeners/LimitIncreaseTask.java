package app.ui.listeners;

import rpc.AtomicLimit;

/** Request to raise {@code limit} from the value it had when the request was made. */
public final class LimitIncreaseTask {
    public long previousValue;
    public AtomicLimit limit;
}
