package app.view;

import U.N_2;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import app.editor.listeners.MultiCallback;

import java.util.WeakHashMap;

import n.C_2;
import n.f_2;

import s3.m_2;

import V.b_2;

/**
 * The kind picks the branch and the cast of target: 0 as OneShotDrawListener, 1 as f_2, 2 as C_2,
 * any other value as m_2.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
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
                // The draw listener goes on the attached view's observer. This listener then
                // unregisters, so a reattach adds no second one.
                view.getViewTreeObserver().addOnDrawListener((OneShotDrawListener)this.target);
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            // Kinds 1 and 2 act only on detach.
            case 1:
            case 2:
                break;
            default: {
                final m_2 targetView = (m_2)this.target;
                if (targetView.F != null) {
                    final AccessibilityManager manager = targetView.E;
                    if (manager != null) {
                        final WeakHashMap viewMap = N_2.a;
                        // The touch-exploration listener is added only when F and E are set and
                        // the view is still attached.
                        if (targetView.isAttachedToWindow()) {
                            final MultiCallback listener = targetView.F;
                            manager.addTouchExplorationStateChangeListener(new b_2(listener));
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
        detach: {
            switch (kind) {
                default: {
                    final m_2 targetView = (m_2)this.target;
                    final MultiCallback listener = targetView.F;
                    if (listener != null) {
                        final AccessibilityManager manager = targetView.E;
                        if (manager != null) {
                            manager.removeTouchExplorationStateChangeListener(new b_2(listener));
                            return;
                        }
                    }
                    // Other kinds return here without unregistering, so every later attach adds
                    // the listener again.
                    return;
                }
                case 0: {
                    view.removeOnAttachStateChangeListener(this);
                    return;
                }
                case 1: {
                    final f_2 popup = (f_2)this.target;
                    final ViewTreeObserver observer = popup.I;
                    if (observer != null) {
                        // Calls on an observer that is no longer alive throw, so the view's
                        // current observer replaces it first.
                        if (!observer.isAlive()) {
                            popup.I = view.getViewTreeObserver();
                        }
                        popup.I.removeGlobalOnLayoutListener(popup.i);
                        break detach;
                    }
                    break detach;
                }
                case 2: {
                    final C_2 menuPopup = (C_2)this.target;
                    final ViewTreeObserver z = menuPopup.z;
                    if (z != null) {
                        if (!z.isAlive()) {
                            menuPopup.z = view.getViewTreeObserver();
                        }
                        menuPopup.z.removeGlobalOnLayoutListener(menuPopup.i);
                        break detach;
                    }
                    break detach;
                }
            }
        }
        // Only kinds 1 and 2 reach this line, because kind 0 removes itself above.
        view.removeOnAttachStateChangeListener(this);
    }
}
