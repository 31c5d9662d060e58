package messaging;

/**
 * What a shown in-app message reports back through: impression store, clock, schedulers, rate
 * limiter and limit, metrics logger, data-collection setting, the message and its trigger event.
 */
public final class DisplayCallbacks {
    public final Object impressionStore;
    public final Object clock;
    public final Object schedulers;
    public final Object rateLimiter;
    public final Object rateLimit;
    public final Object metricsLogger;
    public final Object dataCollector;
    public final Object message;
    public final String eventName;

    public DisplayCallbacks(Object impressionStore, Object clock, Object schedulers, Object rateLimiter, Object rateLimit, Object metricsLogger, Object dataCollector, Object message, String eventName) {
        this.impressionStore = impressionStore;
        this.clock = clock;
        this.schedulers = schedulers;
        this.rateLimiter = rateLimiter;
        this.rateLimit = rateLimit;
        this.metricsLogger = metricsLogger;
        this.dataCollector = dataCollector;
        this.message = message;
        this.eventName = eventName;
    }
}
