package editor.gallery.view;

import C0.i0_2;

import android.view.View;
import android.widget.ImageView;

/**
 * Gallery cell; itemFrame plays the tap animation when the delete confirmation opens.
 */
public final class ImageHolder extends i0_2 {

    public ImageView imageView, itemFrame;


    public ImageHolder(View view) {
        super(view);
    }
}
