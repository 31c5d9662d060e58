package editor.gallery.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the language list: flag, name and the mark of the selected language.
 */
public final class LanguageHolder extends RecyclerView.ViewHolder {
    public ImageView flag;
    public TextView name;
    public ImageView check;

    public LanguageHolder(View view) {
        super(view);
    }
}
