/*
 * Runs one of two jobs off the main thread, and the constructor used sets which one: the Bitmap
 * constructor sets mode 0, the URL constructor mode 1. Mode 0 writes the bitmap as a timestamped
 * PNG in the save directory and asks the media scanner to index it. When it finishes, it dismisses
 * the editor's loading dialog and opens the share screen with the file path. Mode 1 downloads the
 * URL into the target file and calls the download callback only on a true result. source, target
 * and callback are untyped and cast per mode, so each task must be built by the constructor for
 * its mode.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SaveAndShareActivity;

import download.FileDownloadCallback;
import safety.CrashGuard;
import save.SaveCallback;
import storage.StoragePaths;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Saves a bitmap as a PNG (mode 0) or downloads a URL into a file (mode 1).
 */
public final class ImageSaveTask extends AsyncTask
{
    /**
     * 0 for the bitmap save, 1 for the download; fixed by the constructor.
     */
    public final int mode;
    public final Object source;
    public final Object target;
    public final Object callback;

    public ImageSaveTask(String uriString, File file, FileDownloadCallback downloadCallback) {
        mode = 1;
        this.source = uriString;
        this.target = file;
        this.callback = downloadCallback;
    }

    /**
     * Returns true only when the whole body was read and written, and false on a short read or any
     * exception. It returns null when CrashGuard.isCrashing reports true or a throwable escapes
     * the inner catch.
     */
    public Boolean downloadToFile(String ... args) {
        Boolean result = null;
        if (CrashGuard.isCrashing((Object)this)) {
            return result;
        }
        try {
            try {
                URL url = new URL((String)this.source);
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // This is -1 when the server sends no length, which skips the completeness check
                // below.
                int contentLength = connection.getContentLength();
                ByteArrayOutputStream received = new ByteArrayOutputStream();
                // The body is read through a stream opened from the URL itself, not from
                // connection, and buffered fully in memory in 8 KB chunks before the file is
                // touched.
                try (DataInputStream dataInputStream = new DataInputStream(FirebasePerfUrlConnection.openStream(url))) {
                    byte[] chunk = new byte[8192];
                    int read;
                    while ((read = dataInputStream.read(chunk)) != -1) {
                        received.write(chunk, 0, read);
                    }
                }
                // A body shorter than the advertised length, e.g. 5000 of 8000 bytes, returns
                // false and leaves the target file unwritten.
                if (contentLength >= 0 && received.size() < contentLength) {
                    return Boolean.valueOf((boolean)false);
                }
                byte[] bytes = received.toByteArray();
                try (DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream((File)this.target))) {
                    dataOutputStream.write(bytes);
                    dataOutputStream.flush();
                }
                return Boolean.valueOf(true);
            }
            catch (Exception exception) {
                return Boolean.valueOf((boolean)false);
            }
        }
        catch (Throwable throwable) {
            CrashGuard.handleThrowable((Object)this, (Throwable)throwable);
            return null;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0: {
                String savedPath = null;
                // If mkdirs fails, opening the file below throws, and the returned path stays
                // null.
                File directory = new File(String.valueOf(StoragePaths.saveDirectory));
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                // The English locale keeps the timestamp digits ASCII whatever the device locale
                // is.
                String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                File imageFile = new File(directory, timestamp + ".png");
                try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                    ((Bitmap)this.source).compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // The path is set only after compress, flush and the scan request; any
                    // IOException leaves it null, which onPostExecute treats as failure.
                    MediaScannerConnection.scanFile((Context)this.target, new String[]{imageFile.getAbsolutePath()}, null, (MediaScannerConnection.OnScanCompletedListener)new MediaScanCallback());
                    savedPath = imageFile.getAbsolutePath();
                }
                catch (IOException iOException) {
                    iOException.printStackTrace();
                }
                return savedPath;
            }
            default: {
                Boolean result = null;
                // The download is guarded twice, here and inside downloadToFile, and each guard
                // returns null while CrashGuard reports a crash.
                if (CrashGuard.isCrashing((Object)this)) {
                    return result;
                }
                try {
                    String[] args = (String[])params;
                    result = this.downloadToFile(args);
                }
                catch (Throwable throwable) {
                    CrashGuard.handleThrowable((Object)this, (Throwable)throwable);
                }
                return result;
            }
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        switch (mode) {
            default: {
                Boolean downloaded = null;
                if (CrashGuard.isCrashing((Object)this)) {
                    return;
                }
                try {
                    downloaded = (Boolean)object;
                    // A null result throws when unboxed here, and the outer catch passes that to
                    // CrashGuard, so both false and null skip the callback.
                    if (!CrashGuard.isCrashing((Object)this) && downloaded.booleanValue()) {
                        try {
                            ((FileDownloadCallback)this.callback).onDownloaded((File)this.target);
                        }
                        catch (Throwable throwable) {
                            CrashGuard.handleThrowable((Object)this, (Throwable)throwable);
                        }
                    }
                }
                catch (Throwable throwable) {
                    CrashGuard.handleThrowable((Object)this, (Throwable)throwable);
                }
                return;
            }
            case 0: {
                String path = (String)object;
                // The save callback must wrap a ToolbarClickListener whose activity is the editor.
                // Its loading dialog is dismissed whether or not the save worked.
                ImageEdit2Activity imageEdit2Activity = ((ToolbarClickListener)((SaveCallback)this.callback).listener).activity;
                Dialog dialog = imageEdit2Activity.loadingDialog;
                if (dialog != null && dialog.isShowing()) {
                    imageEdit2Activity.loadingDialog.dismiss();
                }
                // A non-empty path starts SaveAndShareActivity with it under the PATH extra; a
                // null or empty path shows a short toast from a string resource instead.
                if (path != null && !path.isEmpty()) {
                    Intent intent = new Intent((Context)imageEdit2Activity, (Class)SaveAndShareActivity.class);
                    intent.putExtra("PATH", path.toString());
                    imageEdit2Activity.startActivity(intent);
                    return;
                }
                Toast.makeText((Context)imageEdit2Activity, (CharSequence)imageEdit2Activity.getResources().getString(2131886218), (int)0).show();
            }
        }
    }

    public ImageSaveTask(Bitmap bitmap, Context context, SaveCallback saveCallback) {
        this.source = bitmap;
        this.target = context;
        this.callback = saveCallback;
        mode = 0;
    }
}
