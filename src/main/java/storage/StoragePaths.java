package storage;

import android.os.Environment;

import java.io.File;

/**
 * The one folder where finished pictures are written and read back: Download/"Sample Outfit
 * Studio" on the external storage (CreationActivity's own folder, shared through the app's
 * FileProvider from the same storage root). The four names are the same File,
 * used by different callers. The application sets them when it starts (init), so they follow the
 * external storage of the running process.
 */
public final class StoragePaths {
    public static File root;
    public static File saveDirectory;
    public static File directory;
    public static File SAVE_DIR;

    private StoragePaths() {
    }

    public static void init() {
        root = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS), "Sample Outfit Studio");
        saveDirectory = root;
        directory = root;
        SAVE_DIR = root;
    }
}
