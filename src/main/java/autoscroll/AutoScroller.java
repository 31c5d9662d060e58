package autoscroll;

import android.view.View;
import android.widget.ListView;

/**
 * Scrolls a list while a touch is held near its edge (DispatchRunnable kind 24 is one frame).
 */
public abstract class AutoScroller {
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public final ScrollAnimator animator = new ScrollAnimator();
    public View targetView;
    public ListView listView;

    /** Whether the list can still scroll in the current direction. */
    public abstract boolean shouldAnimate();
}
