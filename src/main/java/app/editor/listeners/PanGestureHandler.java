/*
 * Turns each move event's delta into a new focus point on the object given at construction, which
 * the mode casts to one of three types. Mode 0 moves ImageEdit2Activity's focusX and focusY, mode
 * 1 moves ImageEditActivity's pivotX and pivotY, and any other mode moves MaskEditorFragment's
 * focusX and focusY. The point is written to the target first and clamped afterwards, so the
 * target's fields hold the only state and each move builds on the last clamped value.
 */
package app.editor.listeners;

import android.graphics.PointF;

import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEditActivity;

import app.photo.editor.MaskEditorFragment;
import detectors.GestureHelper;
import gestures.SimpleGestureListener;

/**
 * Moves the target's focus point by the gesture delta, keeping it inside the screen bounds.
 */
public final class PanGestureHandler extends SimpleGestureListener
{
    public final int mode;
    /**
     * Must be the type the mode expects, or every move throws a ClassCastException.
     */
    public final Object target;

    public PanGestureHandler(Object object, int mode) {
        this.mode = mode;
        this.target = object;
    }

    @Override
    public final void onMove(GestureHelper gesture) {
        switch (this.mode) {
            case 0: {
                // The gesture's delta is added to the stored point, so successive moves
                // accumulate.
                PointF delta = gesture.delta;
                float newX = delta.x + ((ImageEdit2Activity)this.target).focusX;
                ((ImageEdit2Activity)this.target).focusX = newX;
                float newY = delta.y + ((ImageEdit2Activity)this.target).focusY;
                ((ImageEdit2Activity)this.target).focusY = newY;
                // Each bound is checked on its own, as left, top, right, bottom, so a move past a
                // corner is held on both axes. The bottom limit is screenHeight - 200, for example
                // 1720 for a height of 1920.
                if (((ImageEdit2Activity)this.target).focusX <= 0.0f) {
                ((ImageEdit2Activity)this.target).focusX = 0.0f;
            }
            if (((ImageEdit2Activity)this.target).focusY <= 0.0f) {
                ((ImageEdit2Activity)this.target).focusY = 0.0f;
            }
            // The right bound is the full screen width, so x runs from 0 to screenWidth; e.g. 1100
            // on a 1080-wide screen becomes 1080.
            if (((ImageEdit2Activity)this.target).focusX > (float)((ImageEdit2Activity)this.target).screenWidth) {
                ((ImageEdit2Activity)this.target).focusX = ((ImageEdit2Activity)this.target).screenWidth;
            }
            if (((ImageEdit2Activity)this.target).focusY > (float)((ImageEdit2Activity)this.target).screenHeight - 200) {
                ((ImageEdit2Activity)this.target).focusY = ((ImageEdit2Activity)this.target).screenHeight - 200;
            }
            return;
            
            }
            case 1: {
                PointF delta = gesture.delta;
                // Same accumulate-then-clamp steps as mode 0, applied to pivotX and pivotY.
                float newX = delta.x + ((ImageEditActivity)this.target).pivotX;
                ((ImageEditActivity)this.target).pivotX = newX;
                float newY = delta.y + ((ImageEditActivity)this.target).pivotY;
                ((ImageEditActivity)this.target).pivotY = newY;
                // A move past the left edge, e.g. 10 + (-25), is held at 0.
                if (((ImageEditActivity)this.target).pivotX <= 0.0f) {
                ((ImageEditActivity)this.target).pivotX = 0.0f;
            }
            if (((ImageEditActivity)this.target).pivotY <= 0.0f) {
                ((ImageEditActivity)this.target).pivotY = 0.0f;
            }
            if (((ImageEditActivity)this.target).pivotX > (float)((ImageEditActivity)this.target).screenWidth) {
                ((ImageEditActivity)this.target).pivotX = ((ImageEditActivity)this.target).screenWidth;
            }
            if (((ImageEditActivity)this.target).pivotY > (float)((ImageEditActivity)this.target).screenHeight - 200) {
                ((ImageEditActivity)this.target).pivotY = ((ImageEditActivity)this.target).screenHeight - 200;
            }
            return;
            
            }
            default: {
                PointF delta = gesture.delta;
                // These bounds come from MaskEditorFragment's own screenWidth and screenHeight.
                float newX = delta.x + ((MaskEditorFragment)this.target).focusX;
                ((MaskEditorFragment)this.target).focusX = newX;
                float newY = delta.y + ((MaskEditorFragment)this.target).focusY;
                ((MaskEditorFragment)this.target).focusY = newY;
                if (((MaskEditorFragment)this.target).focusX <= 0.0f) {
                ((MaskEditorFragment)this.target).focusX = 0.0f;
            }
            if (((MaskEditorFragment)this.target).focusY <= 0.0f) {
                ((MaskEditorFragment)this.target).focusY = 0.0f;
            }
            if (((MaskEditorFragment)this.target).focusX > (float)((MaskEditorFragment)this.target).screenWidth) {
                ((MaskEditorFragment)this.target).focusX = ((MaskEditorFragment)this.target).screenWidth;
            }
            // On a screen shorter than 200 pixels the bottom limit is negative, and this later
            // check then overrides the clamp to 0 above.
            if (((MaskEditorFragment)this.target).focusY > (float)((MaskEditorFragment)this.target).screenHeight - 200) {
                ((MaskEditorFragment)this.target).focusY = ((MaskEditorFragment)this.target).screenHeight - 200;
            }
            return;

            }
        }
    }
}
