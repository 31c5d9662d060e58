package editor.gallery.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Cell of the online background list: the thumbnail, and the loading view shown while the full
 * image downloads.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public View loadingView;

    public ItemViewHolder(View view) {
        super(view);
    }
}
