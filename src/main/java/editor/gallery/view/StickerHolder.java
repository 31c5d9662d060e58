/*
 * Holds the views of one sticker cell; StickerAdapter.onCreateViewHolder fills every field, and
 * ImageLoadCallback type 0 toggles loadingAnimation.
 */
package editor.gallery.view;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

public final class StickerHolder extends RecyclerView.ViewHolder {

    public ImageView thumbnail;
    public ImageView downloadIcon;
    public ImageView  doneIcon;
    public LottieAnimationView loadingAnimation;

    public ImageView selectedMark;


    public StickerHolder(View itemView) {
        super(itemView);
    }
}
