package U;

import java.util.WeakHashMap;

/** View helper: {@code animatorsByView} maps views to the animators made for them. */
public final class ViewAnimators {
    public static final WeakHashMap animatorsByView = new WeakHashMap();
}
