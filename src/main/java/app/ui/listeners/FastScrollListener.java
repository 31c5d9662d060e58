/*
 * Recomputes the fast scrollbar's geometry on each RecyclerView scroll. For each axis it decides
 * whether a bar is needed, then sizes and places the thumb from the list's scroll offset, scroll
 * range and view extent. When neither axis needs a bar, the scrollbar is set to state 0; otherwise
 * it is moved to state 1 from state 0 or 1.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

public final class FastScrollListener extends RecyclerScrollListener {
    public final FastScrollBar scroller;

    public FastScrollListener(FastScrollBar fastScroller) {
        this.scroller = fastScroller;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
        int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
        FastScrollBar fastScroller = this.scroller;
        int computeVerticalScrollRange = fastScroller.recyclerView.computeVerticalScrollRange();
        int viewHeight = fastScroller.recyclerViewHeight;
        // A bar is needed only when the content is longer than the view and the view is at least
        // scrollbarMinimumRange tall; e.g. range 3000 and height 1000 qualify when the minimum is
        // 1000 or less.
        fastScroller.needVerticalScrollbar = computeVerticalScrollRange - viewHeight > 0 && viewHeight >= fastScroller.scrollbarMinimumRange;

        int computeHorizontalScrollRange = fastScroller.recyclerView.computeHorizontalScrollRange();
        int viewWidth = fastScroller.recyclerViewWidth;
        fastScroller.needHorizontalScrollbar = computeHorizontalScrollRange - viewWidth > 0 && viewWidth >= fastScroller.scrollbarMinimumRange;

        boolean needVertical = fastScroller.needVerticalScrollbar;
        if (!(needVertical || fastScroller.needHorizontalScrollbar)) {
            if (fastScroller.state != 0) {
                fastScroller.setState(0);
                return;
            }
            return;
        }

        if (needVertical) {
            float height = viewHeight;
            // The thumb centre maps the viewport's centre into view coordinates as (height/2 +
            // offset) * height / range; e.g. height 1000, offset 500 and range 4000 give 1000 *
            // 1000 / 4000 = 250.
            fastScroller.verticalThumbCenterY = (int) ((((height / 2.0f) + computeVerticalScrollOffset) * height) / computeVerticalScrollRange);
            // Thumb length is the view's share of the content, height squared over range, capped
            // at the full height; e.g. 1000 * 1000 / 4000 = 250.
            fastScroller.verticalThumbHeight = Math.min(viewHeight, (viewHeight * viewHeight) / computeVerticalScrollRange);
        }

        if (fastScroller.needHorizontalScrollbar) {
            float width = viewWidth;
            fastScroller.horizontalThumbCenterX = (int) ((((width / 2.0f) + computeHorizontalScrollOffset) * width) / computeHorizontalScrollRange);
            fastScroller.horizontalThumbWidth = Math.min(viewWidth, (viewWidth * viewWidth) / computeHorizontalScrollRange);
        }

        int state = fastScroller.state;
        // Only states 0 and 1 are moved to 1; the scrollbar is left in any other state.
        if (state == 0 || state == 1) {
            fastScroller.setState(1);
        }
    }
}
