/*
 * A view holder with two public image slots that callers fill after inflating; the constructor
 * assigns neither.
 */
package editor.gallery.view;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;

public final class ImageHolder extends RecyclerView.ViewHolder {

    public ImageView imageView, itemFrame;


    public ImageHolder(View view) {
        super(view);
    }
}
