/*
 * Receives the media scanner's completion for a saved image and takes no action on it.
 */
package app.editor.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener
{
    @Override
    public final void onScanCompleted(String path, Uri uri) {}
}
