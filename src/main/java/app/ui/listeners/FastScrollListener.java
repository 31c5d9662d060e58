package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

public final class FastScrollListener extends RecyclerScrollListener {
    public final FastScrollBar scroller;

    public FastScrollListener(FastScrollBar fastScroller) {
        this.scroller = fastScroller;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
        int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
        FastScrollBar fastScroller = this.scroller;
        int computeVerticalScrollRange = fastScroller.recyclerView.computeVerticalScrollRange();
        int i3 = fastScroller.recyclerViewHeight;
        // A scrollbar is needed only when content exceeds the viewport and the viewport is at
        // least scrollbarMinimumRange.
        fastScroller.needVerticalScrollbar = computeVerticalScrollRange - i3 > 0 && i3 >= fastScroller.scrollbarMinimumRange;

        int computeHorizontalScrollRange = fastScroller.recyclerView.computeHorizontalScrollRange();
        int i4 = fastScroller.recyclerViewWidth;
        fastScroller.needHorizontalScrollbar = computeHorizontalScrollRange - i4 > 0 && i4 >= fastScroller.scrollbarMinimumRange;

        boolean z = fastScroller.needVerticalScrollbar;
        if (!(z || fastScroller.needHorizontalScrollbar)) {
            if (fastScroller.state != 0) {
                fastScroller.setState(0);
                return;
            }
            return;
        }

        if (z) {
            float f = i3;
            // Thumb center = (viewport/2 + offset) * viewport / range. Thumb size = viewport² /
            // range, capped at viewport. E.g. height 1000, range 4000: thumb 250; center 125 at
            // offset 0 and 875 at offset 3000.
            fastScroller.verticalThumbCenterY = (int) ((((f / 2.0f) + computeVerticalScrollOffset) * f) / computeVerticalScrollRange);
            fastScroller.verticalThumbHeight = Math.min(i3, (i3 * i3) / computeVerticalScrollRange);
        }

        if (fastScroller.needHorizontalScrollbar) {
            float f2 = i4;
            fastScroller.horizontalThumbCenterX = (int) ((((f2 / 2.0f) + computeHorizontalScrollOffset) * f2) / computeHorizontalScrollRange);
            fastScroller.horizontalThumbWidth = Math.min(i4, (i4 * i4) / computeHorizontalScrollRange);
        }

        int i5 = fastScroller.state;
        // States other than 0 and 1 are left unchanged by scrolling.
        if (i5 == 0 || i5 == 1) {
            fastScroller.setState(1);
        }
    }
}
