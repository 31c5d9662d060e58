package n;

import android.view.ViewTreeObserver;

/** Popup menu (shrunk name): the tree observer it listens on and its global-layout listener. */
public final class C_2 {
    public ViewTreeObserver z;
    public ViewTreeObserver.OnGlobalLayoutListener i;
}
