package rpc;

import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

/** A named limit that only grows (DispatchRunnable kind 19 doubles it). */
public final class AtomicLimit {
    public static final Logger logger = Logger.getLogger(AtomicLimit.class.getName());
    public final AtomicLong value = new AtomicLong();
    public String name;
}
