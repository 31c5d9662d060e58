/*
 * Turns a gesture into an opacity change on the mask editor: any mode other than 0 adds the gap
 * between the event's current and previous values to the editor's alpha and clamps the result to
 * 0..255. Mode 0 only casts its target to the edit activity and changes nothing.
 */
package app.editor.listeners;

import app.photo.editor.MaskEditorFragment;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEditActivity;
import detectors.GestureEvent;
import listener.GestureListenerBase;

public final class AlphaAdjuster extends GestureListenerBase {
    public final int mode;
    public final Object target;

    public AlphaAdjuster(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onGesture(GestureEvent gestureEvent) {
        switch (this.mode) {
            case 0:
                ((ImageEditActivity) this.target).getClass();
                return;
            default:
                // Example: previous 40 and current 52 on an alpha of 250 give 262, which is
                // clamped to 255 below; the float sum is truncated by the int cast before the
                // clamp.
                float f2 = gestureEvent.current - gestureEvent.previous;
                MaskEditorFragment maskEditorFragment = (MaskEditorFragment) this.target;
                maskEditorFragment.alpha = (int) (f2 + maskEditorFragment.alpha);
                int i = maskEditorFragment.alpha;
                if (i > 255) {
                    maskEditorFragment.alpha = 255;
                } else if (i < 0) {
                    maskEditorFragment.alpha = 0;
                }
                return;
        }
    }
}
