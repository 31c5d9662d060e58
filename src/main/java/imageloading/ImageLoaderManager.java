package imageloading;

/**
 * Starts image loads: load(path) gives a request that is shaped by its flags and then put into a
 * view with into().
 */
public final class ImageLoaderManager {
    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    private ImageLoaderManager() {
    }

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public ImageRequest load(String path) {
        return new ImageRequest(path);
    }
}
