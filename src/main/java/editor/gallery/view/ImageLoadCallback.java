/*
 * Glide request listener that toggles a loading indicator on the holder it was built for, picking
 * the holder class by a type code: 0 StickerHolder, 1 LoadingHolder, 2 ThumbLoadingHolder, and any
 * other value PreviewHolder. Both callbacks return false, so Glide still does its default work of
 * setting the resource or error drawable on the target.
 */
package editor.gallery.view;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadCallback implements RequestListener {

    /**
     * Must be an instance of the holder class that matches type, or the casts below throw
     * ClassCastException.
     */
    public final RecyclerView.ViewHolder target;
    public final int type;

    public ImageLoadCallback(RecyclerView.ViewHolder target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onLoadFailed(GlideException request, Object model, Target glideTarget, boolean isFirstResource) {
        // On failure, type 0 makes its loading animation visible, type 1 its progress, type 2
        // changes nothing, and the preview type hides its progress.
        switch (this.type) {
            case 0:
                ((StickerHolder) this.target).loadingAnimation.setVisibility(0);
                break;
            case 1:
                ((LoadingHolder) this.target).progress.setVisibility(0);
                break;
            case 2:
                break;
            default:
                ((PreviewHolder) this.target).progress.setVisibility(8);
                break;
        }
        return false;
    }

    @Override
    public final boolean onResourceReady(Object data, Object model, Target glideTarget, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) data;
        // On success every type hides its indicator.
        switch (this.type) {
            case 0:
                ((StickerHolder) this.target).loadingAnimation.setVisibility(8);
                break;
            case 1:
                ((LoadingHolder) this.target).progress.setVisibility(8);
                break;
            case 2:
                ((ThumbLoadingHolder) this.target).progress.setVisibility(8);
                break;
            default:
                // The preview holder also makes its image visible once the load is done.
                PreviewHolder holder = (PreviewHolder) this.target;
                holder.progress.setVisibility(8);
                holder.image.setVisibility(0);
                break;
        }
        return false;
    }

    private void handleFailure(GlideException request) {
    }

}
