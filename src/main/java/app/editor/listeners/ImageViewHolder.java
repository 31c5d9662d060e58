/*
 * Holds one grid cell's view; the adapter sets imageView right after inflating the layout.
 */
package app.editor.listeners;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;

public final class ImageViewHolder extends RecyclerView.ViewHolder
{
    public ImageView imageView;

    public ImageViewHolder(View view) {
        super(view);
    }
}
