package inject;

/**
 * Gives the value of a component once it is available.
 */
public interface ProviderRef {
    Object get();
}
