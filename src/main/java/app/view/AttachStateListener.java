/*
 * Reacts to a view attaching to or detaching from a window, and the kind decides what role the
 * target plays. Kind 0 adds a OneShotDrawListener to the view's tree observer on attach and then
 * unregisters itself. Kinds 1 and 2 do nothing on attach. On detach they remove the MenuPopup's
 * global-layout listener and unregister. Any other kind adds a touch-exploration listener for a
 * TextFieldEndLayout on attach and removes it on detach.
 */
package app.view;

import viewcompat.ViewSupport;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import app.editor.listeners.MultiCallback;

import java.util.WeakHashMap;

import n.MenuPopup;

import s3.TextFieldEndLayout;

import V.TouchExplorationWrapper;

/**
 * The kind picks the branch and the cast of target: 0 as OneShotDrawListener, 1 and 2 as MenuPopup,
 * any other value as TextFieldEndLayout.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    /**
     * The type depends on kind. If it does not match, the callback throws ClassCastException.
     */
    public final Object target;
    public final int kind;

    public AttachStateListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void onAttachHook(final View view) {

    }

    private final void onDetachHook(final View view) {

    }

    @Override
    public final void onViewAttachedToWindow(final View view) {
        switch(this.kind) {
            case 0: {
                // The draw listener is added to the observer of the view that has just attached.
                // Removing this listener afterwards keeps a later attach from adding the draw
                // listener a second time.
                view.getViewTreeObserver().addOnDrawListener((OneShotDrawListener)this.target);
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            case 1:
            case 2:
                break;
            default: {
                final TextFieldEndLayout targetView = (TextFieldEndLayout)this.target;
                if (targetView.touchExplorationListener != null) {
                    final AccessibilityManager manager = targetView.accessibilityManager;
                    if (manager != null) {
                        final WeakHashMap viewMap = ViewSupport.VIEW_MAP;
                        // The touch-exploration listener is added only when both fields are set and
                        // the view is still attached.
                        if (targetView.isAttachedToWindow()) {
                            final MultiCallback listener = targetView.touchExplorationListener;
                            manager.addTouchExplorationStateChangeListener(new TouchExplorationWrapper(listener));
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(final View view) {
        final int kind = this.kind;
        // Kinds 1 and 2 break out of this labelled block so the last line unregisters this
        // listener. The default kind returns without unregistering, so it keeps adding and
        // removing the touch-exploration listener on every later attach and detach.
        detach: {
            switch (kind) {
                default: {
                    final TextFieldEndLayout targetView = (TextFieldEndLayout)this.target;
                    final MultiCallback listener = targetView.touchExplorationListener;
                    if (listener != null) {
                        final AccessibilityManager manager = targetView.accessibilityManager;
                        if (manager != null) {
                            manager.removeTouchExplorationStateChangeListener(new TouchExplorationWrapper(listener));
                            return;
                        }
                    }
                    return;
                }
                // Kind 0 also unregisters on detach, so the draw listener is not added if the view
                // detaches before the attach branch has run.
                case 0: {
                    view.removeOnAttachStateChangeListener(this);
                    return;
                }
                case 1: {
                    final MenuPopup popup = (MenuPopup)this.target;
                    final ViewTreeObserver observer = popup.treeObserver;
                    if (observer != null) {
                        // Listeners cannot be removed through an observer that is no longer alive,
                        // so the popup's stored observer is first replaced with the view's current
                        // one.
                        if (!observer.isAlive()) {
                            popup.treeObserver = view.getViewTreeObserver();
                        }
                        popup.treeObserver.removeGlobalOnLayoutListener(popup.globalLayoutListener);
                        break detach;
                    }
                    break detach;
                }
                // Kind 2 repeats kind 1 exactly, acting on the same MenuPopup fields.
                case 2: {
                    final MenuPopup menuPopup = (MenuPopup)this.target;
                    final ViewTreeObserver z = menuPopup.treeObserver;
                    if (z != null) {
                        if (!z.isAlive()) {
                            menuPopup.treeObserver = view.getViewTreeObserver();
                        }
                        menuPopup.treeObserver.removeGlobalOnLayoutListener(menuPopup.globalLayoutListener);
                        break detach;
                    }
                    break detach;
                }
            }
        }
        view.removeOnAttachStateChangeListener(this);
    }
}
