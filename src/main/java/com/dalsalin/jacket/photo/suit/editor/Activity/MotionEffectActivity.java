package com.dalsalin.jacket.photo.suit.editor.Activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.editor.listeners.BaseActivity;
import app.editor.listeners.DialogClickListener;
import app.editor.listeners.EditorDialogCancelListener;
import app.editor.listeners.FinishDialogClickListener;
import app.editor.listeners.ImageLayoutListener;
import app.editor.listeners.MotionSeekBarListener;

import com.dalsalin.jacket.photo.suit.editor.Motion.Crop.StoreManager;
import com.dalsalin.jacket.photo.suit.editor.R;

/**
 * Motion effect: the photo picked on the main screen (sourceBitmap) is cut out by
 * MLCropAsyncTask_Jacket once the image has been laid out (ImageLayoutListener), then
 * renderEffect draws copyCount copies of the cut-out behind the person, stepping along
 * angleRadians with the given alpha: a motion trail. The three bars set angle, copies and
 * alpha; save writes lastBitmap (DialogClickListener 0); back asks before leaving.
 */
public class MotionEffectActivity extends BaseActivity {
    public static Bitmap sourceBitmap;

    public MotionImageView imageView;
    public ImageView resultView;
    public Matrix savedMatrix;
    public Matrix displayMatrix;
    public int step = 0;
    public int progress = 0;
    public TextView titleText;
    public TextView angleText;
    public TextView countText;
    public TextView alphaText;
    /** The trail's direction in radians (MotionSeekBarListener converts the bar's degrees). */
    public double angleRadians = 0.0;
    public int copyCount = 5;
    public int alpha = 127;
    public Bitmap lastBitmap;

    /** The photo under the result: its fit-centre matrix is what the result view copies. */
    public static class MotionImageView extends AppCompatImageView {
        public MotionImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public Matrix getImageViewMatrix() {
            return new Matrix(getImageMatrix());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_motion_effect);
        imageView = findViewById(R.id.motion_image);
        resultView = findViewById(R.id.motion_result);
        titleText = findViewById(R.id.motion_save);
        titleText.setSelected(true);
        angleText = findViewById(R.id.motion_angle_text);
        countText = findViewById(R.id.motion_count_text);
        alphaText = findViewById(R.id.motion_alpha_text);
        ProgressBar progressBar = findViewById(R.id.motion_progress);

        if (sourceBitmap == null) {
            sourceBitmap = StoreManager.getCurrentOriginalBitmap(this);
        }
        lastBitmap = sourceBitmap;
        imageView.setImageBitmap(sourceBitmap);

        bindBar(R.id.motion_angle_bar, 0, 0);
        bindBar(R.id.motion_count_bar, 1, copyCount);
        bindBar(R.id.motion_alpha_bar, 2, 50);

        titleText.setOnClickListener(new DialogClickListener(this, 0));
        findViewById(R.id.motion_back).setOnClickListener(new DialogClickListener(this, 1));
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageLayoutListener(this, progressBar));
    }

    private void bindBar(int id, int mode, int value) {
        SeekBar bar = findViewById(id);
        MotionSeekBarListener listener = new MotionSeekBarListener(this, mode);
        bar.setProgress(value);
        listener.onProgressChanged(bar, value, false);
        bar.setOnSeekBarChangeListener(listener);
    }

    /**
     * Draws the trail on a copy of the photo, offset by (left, top), and shows it. Does nothing
     * until the cut-out exists.
     */
    public void renderEffect(float left, float top) {
        Bitmap cutOut = StoreManager.getCurrentCropedBitmap(this);
        if (sourceBitmap == null || cutOut == null) {
            return;
        }
        Bitmap result = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(alpha);
        // One copy every 1/40 of the longer side, farthest first so nearer copies lie on top.
        float spacing = Math.max(result.getWidth(), result.getHeight()) / 40f;
        float dx = (float) Math.cos(angleRadians) * spacing;
        float dy = (float) Math.sin(angleRadians) * spacing;
        for (int i = copyCount; i >= 1; i--) {
            canvas.drawBitmap(cutOut, left + dx * i, top + dy * i, paint);
        }
        canvas.drawBitmap(cutOut, left, top, null);
        lastBitmap = result;
        resultView.setImageBitmap(result);
    }

    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_mask_exit);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.exit_title).setSelected(true);
        dialog.findViewById(R.id.exit_question).setSelected(true);
        dialog.findViewById(R.id.exit_message).setSelected(true);
        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new EditorDialogCancelListener(dialog, 1));
        dialog.findViewById(R.id.dialog_exit).setOnClickListener(new FinishDialogClickListener(2, this, dialog));
        dialog.show();
    }
}
