package provider;

/**
 * Provides one object on request (dependency-injection provider).
 */
public interface TaskProvider {
    Object provide();
}
