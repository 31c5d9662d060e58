/*
 * Adds RecyclerView-aware accessibility on top of a base delegate. Events, node info and actions
 * are first handled by the base or framework delegate, then passed on to the layout manager or to
 * the RecyclerView's own compat delegate. In all three methods that second step is skipped while
 * the adapter has pending updates or no layout manager is set.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

import accessibility.NodeInfoWrapper;
import compat.AccessibilityDelegateBase;

public final class RecyclerViewAccessibilityDelegate extends AccessibilityDelegateBase {
    public final RecyclerView recyclerView;
    public final ItemAccessibilityDelegate itemDelegate;

    public RecyclerViewAccessibilityDelegate(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The item delegate is created with this delegate as its parent.
        this.itemDelegate = new ItemAccessibilityDelegate(this);
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        // The view passed in is checked for being a RecyclerView, but the pending-update check
        // uses the stored recyclerView.
        if ((view instanceof RecyclerView) && !this.recyclerView.hasPendingAdapterUpdates()) {
            RecyclerView recyclerView2 = (RecyclerView) view;
            if (recyclerView2.getLayoutManager() != null) {
                recyclerView2.getLayoutManager().onInitializeAccessibilityEvent(accessibilityEvent);
            }
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        // Node info is filled first by the framework delegate directly, bypassing the base class,
        // and then by the list's own delegate through a compat wrapper around the same node
        // object.
        this.frameworkDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
        RecyclerView recyclerView2 = this.recyclerView;
        if (!recyclerView2.hasPendingAdapterUpdates() && recyclerView2.getLayoutManager() != null) {
            // The layout manager's recycler and state are not public: the RecyclerView's own
            // library delegate passes them on.
            recyclerView2.getCompatAccessibilityDelegate().onInitializeAccessibilityNodeInfo(view,
                    androidx.core.view.accessibility.AccessibilityNodeInfoCompat.wrap(nodeInfo.info));
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        // An action the base delegate handles is not passed on, so it runs once; otherwise the
        // list's compat delegate decides, and false is returned when updates are pending or no
        // layout manager exists.
        boolean handled = super.performAccessibilityAction(view, i, bundle);
        if (handled) {
            return true;
        }
        RecyclerView recyclerView2 = this.recyclerView;
        if (!recyclerView2.hasPendingAdapterUpdates() && recyclerView2.getLayoutManager() != null) {
            return recyclerView2.getCompatAccessibilityDelegate().performAccessibilityAction(view, i, bundle);
        }
        return false;
    }
}
