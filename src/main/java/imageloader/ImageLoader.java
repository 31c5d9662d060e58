package imageloader;

/**
 * Entry point of the app's image loads: ImageLoader.get().load(address) gives a LoadRequest to
 * set up and start with into(view). The loading itself is Glide's.
 */
public final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader get() {
        return INSTANCE;
    }

    public LoadRequest load(String address) {
        return new LoadRequest(address);
    }
}
