/*
 * Shows the activity's background image paths as a grid. Cells are sized from screen metrics read
 * once in the constructor, filled by Glide from backgroundPaths, and given an ItemClickListener in
 * mode 0 that loads the same path into the preview. The item count is fixed at construction, so
 * refresh redraws the cells but cannot change how many there are.
 */
package app.editor.listeners;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity;

/**
 * Grid adapter whose items load the matching background image into the preview when clicked.
 */
public final class BackgroundGridAdapter extends RecyclerView.Adapter
{
    public final ImageEdit2Activity activity;
    public final int count;
    public final int screenWidth;
    public final int screenHeight;

    public BackgroundGridAdapter(ImageEdit2Activity imageEdit2Activity, Context context, int count) {
        this.activity = imageEdit2Activity;
        this.count = count;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
    }

    @Override
    public final int getItemCount() {
        // Must not exceed backgroundPaths.size(), since binding indexes that list by position.
        return this.count;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // RecyclerView will not reuse this holder for another position.
        imageViewHolder.setIsRecyclable(false);
        ImageView imageView = imageViewHolder.imageView;
        imageView.setVisibility(View.VISIBLE);
        // A cell is a third of the screen wide and a quarter of it high, e.g. 360 by 480 pixels on
        // a 1080 by 1920 screen.
        imageView.getLayoutParams().width = this.screenWidth / 3;
        imageView.getLayoutParams().height = this.screenHeight / 4;
        Glide.with(this.activity).load((String) this.activity.backgroundPaths.get(position)).into(imageView);

        View.OnClickListener onClickListener = new ItemClickListener(this, position, 0);
        imageViewHolder.itemView.setOnClickListener(onClickListener);
    }

    /** Redraws every cell, e.g. after the background list changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ImageViewHolder imageViewHolder;
        // The ImageView is found once here and kept on the holder for every later bind.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131492910, viewGroup, false);

        imageViewHolder = new ImageViewHolder(view);
        imageViewHolder.imageView = (ImageView)view.findViewById(2131296643);
        return imageViewHolder;
    }
}
