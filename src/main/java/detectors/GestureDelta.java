package detectors;

import android.content.Context;
import android.view.MotionEvent;

import touch.TouchActionBase;

/**
 * Rotate detector: while two fingers move, the turn of the line between the first two pointers
 * since the last event, in degrees (previous angle minus current angle, within -180..180), is
 * reported to the listener. delta() is static: it answers the detector that is reporting, since
 * listeners are told synchronously on the UI thread.
 */
public final class GestureDelta extends GestureDetectorBase {
    private static float currentDelta;
    private final TouchActionBase listener;
    private float previousAngle;
    private boolean tracking;

    public GestureDelta(Context context, TouchActionBase listener) {
        this.listener = listener;
    }

    public static float delta() {
        return currentDelta;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_MOVE || event.getPointerCount() < 2) {
            // Any change in the set of fingers starts a new baseline on the next move.
            tracking = false;
            return true;
        }
        float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
        if (tracking) {
            float d = previousAngle - angle;
            if (d > 180f) {
                d -= 360f;
            } else if (d < -180f) {
                d += 360f;
            }
            currentDelta = d;
            previousAngle = angle;
            listener.apply(this);
        } else {
            previousAngle = angle;
            tracking = true;
        }
        return true;
    }
}
