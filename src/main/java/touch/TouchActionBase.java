package touch;

import detectors.GestureDelta;

/**
 * Listener of a rotate detector (detectors.GestureDelta).
 */
public abstract class TouchActionBase {

    /** kind numbers the listener types that shared this class; only one remains, so it is not kept. */
    public TouchActionBase(int kind) {
    }

    public abstract void apply(GestureDelta delta);
}
