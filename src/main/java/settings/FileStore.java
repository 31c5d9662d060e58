package settings;

import java.io.File;

/**
 * The directory that cached settings files are kept in.
 */
public final class FileStore {
    public final File baseDir;

    public FileStore(File baseDir) {
        this.baseDir = baseDir;
    }
}
