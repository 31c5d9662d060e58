package imagecache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmap cache bounded by total bytes; the least recently used bitmaps leave first.
 */
public final class MemoryCache extends LruCache<String, Bitmap> {
    public MemoryCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
