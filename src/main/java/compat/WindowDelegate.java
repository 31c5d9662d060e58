package compat;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * The window state of an AppCompat delegate that the status-guard insets listener works on: the
 * action-mode bar, the sub-decor it sits in and the lazily created status guard view.
 */
public final class WindowDelegate {
    public Context context;
    public ViewGroup subDecor;
    public View actionModeView;
    public View statusGuard;
    public boolean overlayActionMode;
    public Rect insetsRect;
    public Rect localInsetsRect;
}
