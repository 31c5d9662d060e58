package U;

import java.util.WeakHashMap;

/** View helper (shrunk name): {@code a} maps views to the animators made for them. */
public final class N_2 {
    public static final WeakHashMap a = new WeakHashMap();
}
