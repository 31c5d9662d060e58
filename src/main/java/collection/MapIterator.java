package collection;

import java.util.Iterator;

/** Iterator over the entries of an observer map. */
public interface MapIterator extends Iterator {
}
