/*
 * A media scanner client whose connect and scan-completed callbacks, like its private helpers,
 * have empty bodies, so it reacts to nothing the scanner reports. The constructor only records the
 * mode.
 */
package app.editor.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    // Selects which of the shared behaviours this instance performs
    public final int mode;

    public MediaScanListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onMediaScannerConnected() {
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }

    private final void reset() {
    }

    private final void release() {
    }

    private final void handleScanResult(Uri uri, String str) {
    }

    private final void handleScanStart(Uri uri, String str) {
    }
}
