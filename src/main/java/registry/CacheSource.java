package registry;

/**
 * The source that a synchronized cache map (SuitHelper kind 17) is filled from.
 */
public interface CacheSource {
}
