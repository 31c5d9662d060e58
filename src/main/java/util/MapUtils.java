/*
 * Two map helpers: one builds a HashMap holding a single class-keyed entry, the other copies a map
 * into a read-only view.
 */
package util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Small map helpers for field descriptors. */
public final class MapUtils {
    public static HashMap newHashMap(Class key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static Map toImmutableMap(Map map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }
}
