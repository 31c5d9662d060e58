/*
 * Applies pinch zoom to one of three editor screens. Each onScale step multiplies the chosen
 * target's scale by the detector's factor and clamps the product to 0.1 through 10. Repeated steps
 * accumulate but never leave that range.
 */
package scaling;

import android.view.ScaleGestureDetector;

import app.photo.editor.MaskEditorFragment;

import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEditActivity;

/**
 * Multiplies the target's scale by each pinch step, kept within 0.1 to 10. kind picks the target:
 * 2 ImageEdit2Activity, 3 ImageEditActivity, any other value MaskEditorFragment.
 */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private static final float MIN_SCALE = 0.1f;
    private static final float MAX_SCALE = 10.0f;

    public final Object target;
    public final int kind;

    public ScaleListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The factor is multiplied into the stored scale at each step. For example, scale 9.5
        // times factor 1.1 gives 10.45, which is clamped to 10.
        float factor = detector.getScaleFactor();
        switch (kind) {
            case 2: {
                ImageEdit2Activity activity = (ImageEdit2Activity) target;
                activity.scaleFactor = clamp(activity.scaleFactor * factor);
                break;
            }
            case 3: {
                ImageEditActivity activity = (ImageEditActivity) target;
                activity.scale = clamp(activity.scale * factor);
                break;
            }
            // Any kind other than 2 or 3 casts target to MaskEditorFragment.
            default: {
                MaskEditorFragment fragment = (MaskEditorFragment) target;
                fragment.scale = clamp(fragment.scale * factor);
                break;
            }
        }
        // Returning true tells the detector the event was handled.
        return true;
    }

    /**
     * Math.min caps the value at 10 first, then Math.max raises anything below 0.1. For example,
     * 0.05 becomes 0.1 and 12 becomes 10.
     */
    private static float clamp(float scale) {
        return Math.max(MIN_SCALE, Math.min(scale, MAX_SCALE));
    }
}
