package app.ui.listeners;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fast-scroll bar drawn over a RecyclerView: thumb and track sizes, which bars are needed, and the
 * show/hide fade. state: 0 hidden, 1 visible, 2 dragging. animationState: 0 out, 1 fading in,
 * 2 shown, 3 fading out.
 */
public class FastScrollBar {
    public RecyclerView recyclerView;
    public int recyclerViewWidth;
    public int recyclerViewHeight;
    public int scrollbarMinimumRange;
    public boolean needVerticalScrollbar;
    public boolean needHorizontalScrollbar;
    public int verticalThumbCenterY;
    public int verticalThumbHeight;
    public int horizontalThumbCenterX;
    public int horizontalThumbWidth;
    public Drawable verticalThumbDrawable;
    public Drawable verticalTrackDrawable;
    public final ValueAnimator showHideAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    public int animationState;
    public int state;
    /** Fades the bar out (DispatchRunnable kind 0). */
    public final Runnable hideRunnable = new DispatchRunnable(this, 0);

    /**
     * Any state but hidden fades the bar in; the visible state fades out again after 1.5 s without
     * scrolling.
     */
    public void setState(int state) {
        if (state != 0 && (animationState == 0 || animationState == 3)) {
            if (animationState == 3) {
                showHideAnimator.cancel();
            }
            animationState = 1;
            showHideAnimator.setFloatValues(((Float) showHideAnimator.getAnimatedValue()).floatValue(), 1.0f);
            showHideAnimator.setDuration(500);
            showHideAnimator.start();
        }
        recyclerView.removeCallbacks(hideRunnable);
        if (state == 1) {
            recyclerView.postDelayed(hideRunnable, 1500);
        }
        recyclerView.invalidate();
        this.state = state;
    }
}
