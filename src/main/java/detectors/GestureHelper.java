package detectors;

import android.graphics.PointF;
import android.view.MotionEvent;

import gestures.SimpleGestureListener;

/**
 * Move detector: on every move it puts the shift of the fingers' focus point since the last event
 * in delta and tells the listener. A finger going down or up starts a new baseline, so the focus
 * does not jump.
 */
public final class GestureHelper extends GestureDetectorBase {
    public final PointF delta = new PointF();
    private final SimpleGestureListener listener;
    private final float[] focus = new float[2];
    private float lastX;
    private float lastY;
    private boolean tracking;

    public GestureHelper(SimpleGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        focus(event, focus);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                tracking = true;
                lastX = focus[0];
                lastY = focus[1];
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    delta.set(focus[0] - lastX, focus[1] - lastY);
                    lastX = focus[0];
                    lastY = focus[1];
                    listener.onMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
            default:
                break;
        }
        return true;
    }
}
