package V;

import android.view.accessibility.AccessibilityManager;

import app.editor.listeners.MultiCallback;

/**
 * Touch-exploration listener registered for a MultiCallback. Two wrappers of the
 * same callback are equal, so a new wrapper removes the one added before.
 */
public final class TouchExplorationWrapper implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final MultiCallback listener;

    public TouchExplorationWrapper(MultiCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        // MultiCallback has no touch-exploration role; the change is not passed on.
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TouchExplorationWrapper && ((TouchExplorationWrapper) other).listener == listener;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(listener);
    }
}
