package imaging;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Shared Glide options for editor images.
 */
public final class ImageOptions {
    /**
     * A transparent placeholder while the image loads; the downloaded file is kept on disk.
     */
    public static final RequestOptions placeholder = new RequestOptions().placeholder(android.R.color.transparent).diskCacheStrategy(DiskCacheStrategy.ALL);

    private ImageOptions() {
    }
}
