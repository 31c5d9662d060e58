package editor.gallery.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A suit category row: thumbnail, name and the spinner that ImageLoadCallback type 2 hides once
 * the thumbnail has loaded.
 */
public final class ThumbLoadingHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public TextView name;
    public View progress;

    public ThumbLoadingHolder(View view) {
        super(view);
    }
}
