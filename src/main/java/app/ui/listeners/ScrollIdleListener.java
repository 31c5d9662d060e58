package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls snapToTargetView once each time scrolling comes to rest, and only if the list actually
 * moved since the last idle.
 */
public final class ScrollIdleListener extends RecyclerScrollListener {
    public final ScrollSnapper callback;
    public boolean scrolled;

    public ScrollIdleListener(ScrollSnapper scrollSnapper) {
        this.callback = scrollSnapper;
        this.scrolled = false;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        if (i == 0 && this.scrolled) {
            this.scrolled = false;
            this.callback.snapToTargetView();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        // onScrolled(0, 0), which RecyclerView sends after layout, does not count as movement.
        if (i != 0 || i2 != 0) {
            this.scrolled = true;
        }
    }
}
