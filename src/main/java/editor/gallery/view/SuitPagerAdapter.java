/*
 * Builds each suit page on demand. It inflates the page, hides the picture and shows the spinner.
 * Glide then loads the cached file or the server address with an ImageLoadCallback of type 3 on
 * the holder. The page view itself is the key object, so isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package editor.gallery.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dalsalin.jacket.photo.suit.editor.Activity.SuitSubCategoryActivity;
import com.dalsalin.jacket.photo.suit.editor.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The suits of one category in SuitSubCategoryActivity's pager: each page shows the suit picture,
 * from its cache file when it was downloaded before, else from the suit server.
 */
public final class SuitPagerAdapter extends PagerAdapter {
    public final SuitSubCategoryActivity activity;
    public final ArrayList suits;

    public SuitPagerAdapter(SuitSubCategoryActivity activity, ArrayList suits) {
        this.activity = activity;
        this.suits = suits;
    }

    @Override
    public int getCount() {
        return suits.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.suit_page_item, container, false);
        PreviewHolder holder = new PreviewHolder(page);
        holder.image = page.findViewById(R.id.suitPageImage);
        holder.progress = page.findViewById(R.id.suitPageProgress);
        // The picture starts invisible, so the page shows only the spinner until the load ends.
        holder.image.setVisibility(View.INVISIBLE);
        holder.progress.setVisibility(View.VISIBLE);
        StickerItem suit = (StickerItem) suits.get(position);
        File cached = activity.cacheFile(suit);
        // The cache comes first: if cacheFile(suit) exists, that file is loaded and no network
        // request is made. Otherwise SUIT_SERVER plus suit.path is used.
        Object source = cached.exists() ? cached : network.ServerAddress.of(SuitSubCategoryActivity.SUIT_SERVER + suit.path);
        Glide.with(activity).load(source).listener(new ImageLoadCallback(holder, 3)).into(holder.image);
        // ViewPager needs instantiateItem to add the page to the container itself before returning
        // it.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
