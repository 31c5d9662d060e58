package core;

import model.RuleHandler;

/**
 * In-app messaging: the display registered for triggered messages (null while none is) and what
 * the display callbacks of each shown message are made from.
 */
public final class MessagingController {
    public RuleHandler display;
    public final CallbacksFactory callbacksFactory;

    public MessagingController(CallbacksFactory callbacksFactory) {
        this.callbacksFactory = callbacksFactory;
    }

    /** The shared parts of every message's display callbacks. */
    public static final class CallbacksFactory {
        public Object impressionStore;
        public Object clock;
        public Object schedulers;
        public Object rateLimiter;
        public Object rateLimit;
        public Object metricsLogger;
        public Object dataCollector;
    }
}
