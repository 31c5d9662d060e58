package network;

import com.android.volley.Cache;

/**
 * The cache entry NetworkRequest builds from the answer's headers: Volley's own Cache.Entry under
 * the name the request code uses.
 */
public class CacheEntry extends Cache.Entry {
}
