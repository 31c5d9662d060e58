/*
 * A gesture listener whose onGesture ignores every event it receives.
 */
package app.editor.listeners;

import detectors.GestureEvent;
import listener.GestureListenerBase;

public final class NoOpGestureListener extends GestureListenerBase {
    @Override
    public final void onGesture(GestureEvent gestureEvent) {
    }
}
