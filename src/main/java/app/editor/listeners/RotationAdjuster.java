/*
 * Applies a rotation gesture to one of three editors by subtracting the gesture angle from that
 * target's rotation field: kind 0 targets ImageEdit2Activity, kind 1 ImageEditActivity, and any
 * other kind MaskEditorFragment.
 */
package app.editor.listeners;

import app.photo.editor.MaskEditorFragment;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEditActivity;
import detectors.GestureDelta;
import touch.TouchActionBase;

public final class RotationAdjuster extends TouchActionBase {
    public final Object target;
    public final int kind;

    public RotationAdjuster(Object target, int kind) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void apply(GestureDelta delta) {
        switch (kind) {
            case 0:
                // getClass only throws if delta is null; the angle itself comes from the static
                // GestureDelta.delta(), not from the instance passed in.
                delta.getClass();
                float d = GestureDelta.delta();
                ImageEdit2Activity imageEdit2Activity = (ImageEdit2Activity) target;
                // Because the angle is subtracted, a delta of 15 turns a rotation of 90 into 75.
                imageEdit2Activity.rotationAngle -= d;
                return;
            case 1:
                delta.getClass();
                float d2 = GestureDelta.delta();
                ImageEditActivity imageEditActivity = (ImageEditActivity) target;
                imageEditActivity.rotation -= d2;
                return;
            default:
                delta.getClass();
                float d3 = GestureDelta.delta();
                MaskEditorFragment maskEditorFragment = (MaskEditorFragment) target;
                maskEditorFragment.rotation -= d3;
                return;
        }
    }
}
