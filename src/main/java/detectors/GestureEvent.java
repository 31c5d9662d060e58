package detectors;

import android.content.Context;
import android.view.MotionEvent;

import listener.GestureListenerBase;

/**
 * Shove detector: while two fingers move, current is the mean y of the first two pointers and
 * previous its value at the last event, so current - previous is the vertical shove in pixels.
 */
public final class GestureEvent extends GestureDetectorBase {
    public float current;
    public float previous;
    private final GestureListenerBase listener;
    private boolean tracking;

    public GestureEvent(Context context, GestureListenerBase listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || event.getPointerCount() < 2) {
            tracking = false;
            return true;
        }
        float y = (event.getY(0) + event.getY(1)) / 2f;
        if (tracking) {
            previous = current;
            current = y;
            listener.onGesture(this);
        } else {
            current = y;
            tracking = true;
        }
        return true;
    }
}
