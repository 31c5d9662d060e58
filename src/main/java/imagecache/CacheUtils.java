package imagecache;

/**
 * Shared helpers of the image memory cache.
 */
public final class CacheUtils {
    /** Reused for building cache keys on the main thread. */
    public static final StringBuilder builder = new StringBuilder();

    private CacheUtils() {
    }
}
