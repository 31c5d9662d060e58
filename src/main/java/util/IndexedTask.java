package util;

import core.Dispatcher;

/**
 * The dispatcher task AppOpenAdManager creates on each foreground start; kind says which.
 */
public final class IndexedTask extends Dispatcher {
    public final int kind;

    public IndexedTask(int kind) {
        this.kind = kind;
    }
}
