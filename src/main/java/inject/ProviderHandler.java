package inject;

/**
 * Told when a deferred component becomes available.
 */
public interface ProviderHandler {
    void handle(ProviderRef providerRef);
}
