package gestures;

import detectors.GestureHelper;

/**
 * Listener of a move detector (detectors.GestureHelper).
 */
public abstract class SimpleGestureListener {

    public abstract void onMove(GestureHelper gesture);
}
