/*
 * A ViewPager adapter that builds each intro page on demand as an ImageView showing one drawable
 * resource. It adds the view to the pager's container and removes it when the pager discards the
 * page, and the view itself serves as the page key.
 */
package editor.gallery.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Intro pages: one full-size picture per entry of imageIds.
 */
public final class IntroPagerAdapter extends PagerAdapter {
    public int[] imageIds;
    public Context context;

    @Override
    public int getCount() {
        // A null array gives an empty pager instead of failing; imageIds and context must both be
        // set before the first page is built.
        return imageIds == null ? 0 : imageIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the very view it added as the page's key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(imageIds[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
