package n;

import android.view.ViewTreeObserver;

/** Popup menu (shrunk name): the tree observer it listens on and its global-layout listener. */
public final class f_2 {
    public ViewTreeObserver I;
    public ViewTreeObserver.OnGlobalLayoutListener i;
}
