/*
 * Row holder for EditorAdapter mode 0; label and selector are assigned after inflation, not in the
 * constructor.
 */
package editor.gallery.view;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

public final class ThemeHolder extends RecyclerView.ViewHolder {
    public View selector;
    public TextView label;


    public ThemeHolder(View view) {
        super(view);

    }
}
