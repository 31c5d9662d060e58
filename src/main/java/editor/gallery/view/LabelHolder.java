package editor.gallery.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder for mode 1 of EditorAdapter; its label and selector fields are set in
 * EditorAdapter.onCreateViewHolder after inflation.
 */
public final class LabelHolder extends RecyclerView.ViewHolder {
    public TextView label;
    public View selector;

    public LabelHolder(View view) {
        super(view);
    }
}
