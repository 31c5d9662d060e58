package editor.gallery.view;

import C0.i0_2;

import E1.x_2;

import U1.e_2;

import android.graphics.drawable.Drawable;

/**
 * type selects the class that target is cast to: 0 StickerHolder, 1 LoadingHolder, 2
 * ThumbLoadingHolder, anything else PreviewHolder. A mismatched pair throws ClassCastException on
 * the first callback.
 */
public final class ImageLoadCallback implements e_2 {

    public final i0_2 target;
    public final int type;

    public ImageLoadCallback(i0_2 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void b(x_2 request) {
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
    }

    @Override
    public final void a(Object data) {
        Drawable drawable = (Drawable) data;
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
                PreviewHolder holder = (PreviewHolder) this.target;
                holder.progress.setVisibility(8);
                holder.image.setVisibility(0);
                break;
        }
    }

    private void handleFailure(x_2 request) {
    }

}
