package editor.gallery.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A suit page: the picture, hidden until it has loaded, and its spinner (ImageLoadCallback type 3).
 */
public final class PreviewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public View progress;

    public PreviewHolder(View view) {
        super(view);
    }
}
