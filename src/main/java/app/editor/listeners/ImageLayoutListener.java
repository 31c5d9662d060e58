/*
 * Runs once, after the motion effect screen's image view is laid out, to start the cutout work. It
 * first unregisters itself. It refuses with a toast unless the activity's step counter is still 0.
 * Otherwise it copies the source bitmap into the result view and shares the image view's matrix as
 * the saved matrix and, if none was set, the display matrix. It then advances step, shows the
 * progress bar, and starts both a progress timer and the crop task.
 */
package app.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dalsalin.jacket.photo.suit.editor.Activity.MotionEffectActivity;
import com.dalsalin.jacket.photo.suit.editor.Motion.MLCropAsyncTask_Jacket;
import com.dalsalin.jacket.photo.suit.editor.R;

import callbacks.ExitAdCallback;

public final class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MotionEffectActivity activity;
    public final ProgressBar progressBar;

    public ImageLayoutListener(MotionEffectActivity motionEffectActivity, ProgressBar progressBar) {
        this.activity = motionEffectActivity;
        this.progressBar = progressBar;
    }

    @Override
    public final void onGlobalLayout() {
        MotionEffectActivity motionEffectActivity = this.activity;
        // The listener is removed before any check, so later layout passes never call it again,
        // even when it returns early below.
        motionEffectActivity.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // step works as a guard: once it has moved past 0, another call only shows the error toast
        // and does not restart the work.
        if (motionEffectActivity.step != 0) {
            Toast.makeText(motionEffectActivity, motionEffectActivity.getResources().getString(R.string.wrong_loading), Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap bitmap = MotionEffectActivity.sourceBitmap;
        if (bitmap != null) {
            // The width and height passed are the source's own, so the result has the same size as
            // the source.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), MotionEffectActivity.sourceBitmap.getHeight(), true);
            if (scaledBitmap != null) {
                motionEffectActivity.resultView.setImageBitmap(scaledBitmap);
            }
            Matrix imageViewMatrix = motionEffectActivity.imageView.getImageViewMatrix();
            motionEffectActivity.savedMatrix = imageViewMatrix;
            motionEffectActivity.step++;
            motionEffectActivity.resultView.setImageMatrix(imageViewMatrix);
            // The display matrix is set only if nothing set it before; an existing one is kept.
            if (motionEffectActivity.displayMatrix == null) {
                motionEffectActivity.displayMatrix = motionEffectActivity.savedMatrix;
            }
            ProgressBar progressBar = this.progressBar;
            progressBar.setVisibility(View.VISIBLE);
            // The timer and the crop task share the same progress bar: the timer steps it forward
            // while the task runs.
            new ModeCountDownTimer(this).start();
            new MLCropAsyncTask_Jacket(new ExitAdCallback(this, 29), motionEffectActivity, progressBar).execute(new Void[0]);
        }
    }
}
