package listener;

import detectors.GestureEvent;

/**
 * Listener of a shove detector (detectors.GestureEvent).
 */
public abstract class GestureListenerBase {

    public abstract void onGesture(GestureEvent gestureEvent);
}
