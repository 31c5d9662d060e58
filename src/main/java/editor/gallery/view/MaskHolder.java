package editor.gallery.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Mask effect row of EditorAdapter: the effect picture and the mark of the selected effect.
 */
public final class MaskHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public ImageView selectedMark;

    public MaskHolder(View view) {
        super(view);
    }
}
