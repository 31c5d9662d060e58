package draw;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Waits for the first draw of {@code view}; {@code state} records that it happened and holds the
 * callbacks still waiting for it (DispatchTask kind 8).
 */
public abstract class DrawListenerHolder implements ViewTreeObserver.OnDrawListener {
    public View view;
    public final State state = new State();

    public static final class State {
        public boolean finished;
        public final List callbacks = new ArrayList();
    }
}
