package app.editor.listeners;

import app.ui.listeners.RecyclerViewHolder;

import android.view.View;
import android.widget.ImageView;

/**
 * The creating adapter sets imageView right after constructing the holder.
 */
public final class ImageViewHolder extends RecyclerViewHolder
{
    public ImageView imageView;

    public ImageViewHolder(View view) {
        super(view);
    }
}
