/*
 * Feeds each animator frame to one of several targets, chosen by kind, which also fixes the type
 * that target is cast to. Kind 0 fades the fast scrollbar's thumb and track by turning the
 * animated fraction into an alpha and redrawing the list. Kind 2 redraws a shimmer drawable. Kind
 * 3 scrolls a tab strip sideways to the animated integer offset. The caller must pair each kind
 * with a target of the matching type, or the first frame fails with a ClassCastException.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

import com.facebook.shimmer.ShimmerDrawable;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import shape.SheetBackgroundDrawable;
import shape.SheetBackgroundState;

/**
 * One listener class serves several animations: kind selects the branch in onAnimationUpdate, and
 * target is the object that branch acts on.
 */
public final class AnimatedUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatedUpdateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0: {
                // The animated float is scaled to an alpha on 0..255, and the cast truncates, so
                // 1.0 gives 255 and 0.5 gives 127.
                int alpha = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
                FastScrollBar fastScrollBar = (FastScrollBar) this.target;
                fastScrollBar.verticalThumbDrawable.setAlpha(alpha);
                fastScrollBar.verticalTrackDrawable.setAlpha(alpha);
                // Setting alpha does not redraw by itself; invalidating the RecyclerView schedules
                // the frame that shows the new value.
                fastScrollBar.recyclerView.invalidate();
                return;
            }
            case 1: {
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                SheetBackgroundDrawable backgroundDrawable = null; // the behaviour's shape drawable is not public in the served Material
                if (backgroundDrawable != null) {
                    SheetBackgroundState drawableState = backgroundDrawable.drawableState;
                    if (drawableState.interpolation != floatValue2) {
                        drawableState.interpolation = floatValue2;
                        backgroundDrawable.stateChanged = true;
                        backgroundDrawable.invalidateSelf();
                        return;
                    }
                    return;
                }
                return;
            }
            // Each update only asks the shimmer drawable to redraw; no animated value is passed to
            // it.
            case 2:
                ((ShimmerDrawable) this.target).invalidateSelf();
                return;
            // The animated value is an Integer x offset and y stays 0, so the tab strip only
            // scrolls horizontally.
            case 3:
                ((TabLayout) this.target).scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
                return;
            default:
                // The expansion fraction of TextInputLayout is not public in the served Material.
                return;
        }
    }
}
