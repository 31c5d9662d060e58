package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/**
 * View helpers; VIEW_MAP keeps one animator per view for as long as the view lives.
 */
public final class ViewSupport {
    public static final WeakHashMap VIEW_MAP = new WeakHashMap();

    private ViewSupport() {
    }

    public static ViewAnimator animate(View view) {
        ViewAnimator animator = (ViewAnimator) VIEW_MAP.get(view);
        if (animator == null) {
            animator = new ViewAnimator(ViewCompat.animate(view));
            VIEW_MAP.put(view, animator);
        }
        return animator;
    }
}
