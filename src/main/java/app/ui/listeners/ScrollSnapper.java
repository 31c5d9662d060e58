package app.ui.listeners;

/** Snaps a list to its target item once scrolling has stopped (see ScrollIdleListener). */
public abstract class ScrollSnapper {
    public abstract void snapToTargetView();
}
