package detectors;

import android.view.MotionEvent;

/**
 * Common base of the three multi-touch detectors. The screens feed events either through
 * onTouchEvent or through handle, which is the same call.
 */
public abstract class GestureDetectorBase {

    public abstract boolean onTouchEvent(MotionEvent event);

    public final boolean handle(MotionEvent event) {
        return onTouchEvent(event);
    }

    /** Mean x and y of the pointers still down; the pointer going up in this event is left out. */
    static void focus(MotionEvent event, float[] out) {
        int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0f;
        float sumY = 0f;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                sumX += event.getX(i);
                sumY += event.getY(i);
                count++;
            }
        }
        out[0] = count > 0 ? sumX / count : 0f;
        out[1] = count > 0 ? sumY / count : 0f;
    }
}
