package download;

import java.io.File;

/**
 * Told when a download has been written completely to its file.
 */
public interface FileDownloadCallback {
    void onDownloaded(File file);
}
