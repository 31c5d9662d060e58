package workers;

/**
 * The worker threads MaskEffectActivity starts (kinds 3 and 4). They are given no work in
 * this code, so they run nothing and end at once; the kind only names the thread.
 */
public final class ImageLoaderThread extends Thread {

    public ImageLoaderThread(int kind) {
        super("ImageLoaderThread-" + kind);
    }
}
