package pager;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager page transformer (the name ScaleZoomPageTransformer implements).
 */
public interface PageAnimator extends ViewPager.PageTransformer {
}
