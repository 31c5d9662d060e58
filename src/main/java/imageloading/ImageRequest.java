package imageloading;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import android.graphics.drawable.Drawable;

/**
 * One image load. deferred waits for the target's size and fits the image to it; data holds the
 * scaling options (centerInside keeps the whole image inside the view).
 */
public final class ImageRequest {
    public final String path;
    public boolean deferred;
    public final Options data = new Options();

    public static final class Options {
        public boolean centerInside;
    }

    public ImageRequest(String path) {
        this.path = path;
    }

    public void into(ImageView target) {
        RequestBuilder<Drawable> request = Glide.with(target).load(path);
        if (data.centerInside) {
            request = request.centerInside();
        } else if (deferred) {
            request = request.fitCenter();
        }
        request.into(target);
    }
}
