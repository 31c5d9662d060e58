package imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;

/**
 * One image load. fit sizes the picture to the view (else it loads at its own size);
 * options.centerInside scales it to lie wholly inside the view.
 */
public final class LoadRequest {
    /** How the picture is placed in the view. */
    public static final class Options {
        public boolean centerInside;
    }

    public final String address;
    public boolean fit;
    public final Options options = new Options();

    public LoadRequest(String address) {
        this.address = address;
    }

    public void into(ImageView view) {
        RequestBuilder<Drawable> request = Glide.with(view).load(address);
        if (!fit) {
            request = request.override(Target.SIZE_ORIGINAL);
        }
        if (options.centerInside) {
            request = request.centerInside();
        }
        request.into(view);
    }
}
