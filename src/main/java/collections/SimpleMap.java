package collections;

import androidx.collection.SimpleArrayMap;

/**
 * A small array-backed map (AppCompat keeps one menu wrapper per menu in it).
 */
public final class SimpleMap extends SimpleArrayMap {
}
