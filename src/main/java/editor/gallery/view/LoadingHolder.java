package editor.gallery.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A cell whose spinner ImageLoadCallback type 1 hides once its picture has loaded.
 */
public final class LoadingHolder extends RecyclerView.ViewHolder {
    public View progress;

    public LoadingHolder(View view) {
        super(view);
    }
}
