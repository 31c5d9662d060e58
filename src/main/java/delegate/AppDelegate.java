package delegate;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import viewcompat.ViewAnimator;

/**
 * The AppCompat window delegate's action-mode state: the window and its sub-decor, the action
 * mode bar (actionModeView, shown in actionModePopup when floating), its pending show runnable
 * and fade, and the running action mode.
 */
public final class AppDelegate {
    public Window window;
    public ViewGroup subDecor;
    public View actionModeView;
    public PopupWindow actionModePopup;
    public Runnable showPopupRunnable;
    public ViewAnimator fadeAnimation;
    public Object actionMode;
    public boolean handlesBack;

    /** Back closes the action mode while one is running. */
    public void refreshState() {
        this.handlesBack = this.actionMode != null;
    }
}
