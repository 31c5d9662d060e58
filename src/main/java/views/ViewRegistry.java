package views;

import java.util.WeakHashMap;

/** Views known to the view helpers, held weakly. */
public final class ViewRegistry {
    public static final WeakHashMap views = new WeakHashMap();
}
