package app.ui.listeners;

import androidx.core.view.AccessibilityDelegateCompat;

/** Accessibility delegate for the item views of the RecyclerView that {@code parent} serves. */
public final class ItemAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final RecyclerViewAccessibilityDelegate parent;

    public ItemAccessibilityDelegate(RecyclerViewAccessibilityDelegate parent) {
        this.parent = parent;
    }
}
