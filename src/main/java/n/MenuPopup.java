package n;

import android.view.ViewTreeObserver;

/** Popup menu: the tree observer it listens on and its global-layout listener. */
public final class MenuPopup {
    public ViewTreeObserver treeObserver;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
}
