package storage;

import android.os.Environment;

import java.io.File;

/**
 * The one folder where finished pictures are written and read back: "Sample Outfit Studio" in
 * the shared Pictures folder. The four names are the same File, used by different callers.
 */
public final class StoragePaths {
    public static final File root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Sample Outfit Studio");
    public static final File saveDirectory = root;
    public static final File directory = root;
    public static final File SAVE_DIR = root;

    private StoragePaths() {
    }
}
