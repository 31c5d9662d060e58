package tasks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import app.editor.listeners.SuitHelper;
import app.photo.editor.CropFragment;

import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEditActivity;
import com.dalsalin.jacket.photo.suit.editor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Kind 7, the crop screen's done button, run on a worker: the crop is written as a PNG into the
 * app's external files, under temp (not the cache, which CropSelectionActivity wipes in onStop).
 * Back on the handler's thread the progress dialog goes, and after the interstitial
 * ImageEditActivity opens with "image_Uri" (the file's file:/// URI) and "message"; the crop
 * screen then closes (SuitHelper's default branch). A failed write shows msg_failed_save_image.
 */
public final class SaveBitmapTask implements Runnable {
    public final CropFragment fragment;
    public final Bitmap bitmap;
    public final Handler handler;
    public final int kind;

    public SaveBitmapTask(CropFragment fragment, Bitmap bitmap, Handler handler, int kind) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void run() {
        File saved = null;
        File base = fragment.hostActivity.getExternalFilesDir(null);
        if (base == null) {
            base = fragment.hostActivity.getFilesDir();
        }
        File folder = new File(base, "temp");
        if (folder.exists() || folder.mkdirs()) {
            File file = new File(folder, "crop_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    saved = file;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        final File result = saved;
        handler.post(() -> {
            if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                fragment.progressDialog.dismiss();
            }
            if (result == null) {
                Toast.makeText(fragment.hostActivity, fragment.hostActivity.getResources().getString(R.string.msg_failed_save_image), Toast.LENGTH_SHORT).show();
                return;
            }
            fragment.outputUri = Uri.fromFile(result);
            Intent intent = new Intent(fragment.hostActivity, ImageEditActivity.class);
            intent.putExtra("image_Uri", fragment.outputUri.toString());
            intent.putExtra("message", fragment.message);
            com.bumptech.glide.AdsHelper.showInterstitialThen(fragment.hostActivity, new SuitHelper(7, fragment, intent));
        });
    }
}
