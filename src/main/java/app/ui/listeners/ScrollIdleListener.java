/*
 * Calls snapToTargetView once each time the list comes to rest after moving. onScrolled sets a
 * flag on any nonzero delta, and onScrollStateChanged clears it and snaps when the state becomes
 * idle, so an idle event with no movement does not snap.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollIdleListener extends RecyclerScrollListener {
    public final ScrollSnapper callback;
    public boolean scrolled;

    public ScrollIdleListener(ScrollSnapper scrollSnapper) {
        this.callback = scrollSnapper;
        this.scrolled = false;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && this.scrolled) {
            this.scrolled = false;
            this.callback.snapToTargetView();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dx != 0 || dy != 0) {
            this.scrolled = true;
        }
    }
}
