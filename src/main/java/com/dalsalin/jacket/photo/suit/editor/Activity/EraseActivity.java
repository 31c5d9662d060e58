/*
 * Eraser screen for a cut-out image. onCreate decodes the image behind the "zoom" extra URI into
 * bitmap and connects the toolbar and seek bars, and onClick is the single dispatcher for every
 * toolbar view. Each tool case clears all highlights with resetSelectionStatus, highlights its own
 * icon and label, closes the seek-bar panels with hidePanels, and sets drawView's mode number with
 * touches on or off. Apply draws the edited layout into a temporary PNG and opens
 * ImageEditActivity with its URI. Save and share each run a task on a new thread behind a progress
 * dialog the user cannot cancel.
 */
package com.dalsalin.jacket.photo.suit.editor.Activity;

import com.dalsalin.jacket.photo.suit.editor.R;
import app.executor.DispatchTask;

import navigation.StartActivityTask;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import callbacks.DialogTask;

import com.bumptech.glide.AdsHelper;

import app.editor.listeners.BaseActivity;
import app.editor.listeners.EraseLayoutRunnable;
import app.editor.listeners.EraseSeekBarListener;

import logging.DebugLog;

import app.gesture.ZoomRotateTouchListener;

import drawing.DrawingView;
import io.StreamUtils;

import util.TextJoin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class EraseActivity extends BaseActivity implements View.OnClickListener {

    public static final int INITIAL_MODE = 0;
    /**
     * Read once; onClick compares it with 19 to pick the temp folder.
     */
    public final int sdk = Build.VERSION.SDK_INT;
    public TextView applyButton;
    public DrawingView drawView;
    public FrameLayout editLayout;
    public LinearLayout strengthSeekbarLayout;
    public ImageView saveButton;
    public ImageView shareButton2;
    public LinearLayout sizeSeekbarLayout;
    public ImageView sizeButton;
    public TextView sizeButton2;
    public ImageView strengthButton;
    public TextView strengthButton2;
    public ImageView restoreButton;
    public TextView restoreButton2;
    public ImageView eraseButton;
    public TextView eraseButton2;
    public TextView shareButton1;
    public SeekBar manualOffsetBar;
    public SeekBar sizeBar;
    public SeekBar adjustBar;
    public RelativeLayout drawingLayout;
    public DrawingView drawingViewBack;
    public TextView saveButton2;
    public Uri inputStreamUri;
    public InputStream inputStreamBack;
    public Uri inputStreamUriBack;
    public Bitmap bitmap;
    /**
     * Holds the last successful capture from apply and is kept between applies, so a failed
     * capture reuses the previous one.
     */
    public Bitmap capturedBitmap;
    public String zoomUriString;
    public String suitUriString;
    /**
     * URI of the temp PNG. Only apply sets it, once the PNG is written, and it is never cleared,
     * so later applies can fall back to it.
     */
    public Uri uri;
    public SeekBar brushSizeBar;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492895);

        // Both extras hold URI strings. zoom is decoded below into bitmap; suit is passed on, with
        // its scheme stripped, when apply opens ImageEditActivity.
        zoomUriString = getIntent().getStringExtra("zoom");
        suitUriString = getIntent().getStringExtra("suit");
        inputStreamUriBack = Uri.parse(zoomUriString);
        InputStream inputStream = null;
        try {
            // A URI that cannot be opened leaves inputStreamBack null, and that null is what
            // decodeStream and closeQuietly then receive.
            inputStreamBack = getContentResolver().openInputStream(inputStreamUriBack);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            inputStreamBack = null;
        }
        bitmap = BitmapFactory.decodeStream(inputStreamBack);
        StreamUtils.closeQuietly(inputStreamBack);
        inputStreamUri = Uri.parse(suitUriString);
        try {
            inputStream = getContentResolver().openInputStream(inputStreamUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        BitmapFactory.decodeStream(inputStream);
        StreamUtils.closeQuietly(inputStream);


        ((ImageView) findViewById(2131296375)).setOnClickListener(this);
        this.applyButton = (TextView) findViewById(2131296424);
        this.applyButton.setSelected(true);
        this.applyButton.setOnClickListener(this);
        ((LinearLayout) findViewById(2131296700)).setOnClickListener(this);
        ((LinearLayout) findViewById(2131296698)).setOnClickListener(this);
        ((LinearLayout) findViewById(2131296694)).setOnClickListener(this);
        ((LinearLayout) findViewById(2131296696)).setOnClickListener(this);
        this.saveButton = (ImageView) findViewById(2131296697);
        this.saveButton.setOnClickListener(this);
        this.shareButton2 = (ImageView) findViewById(2131296699);
        this.saveButton2 = (TextView) findViewById(2131297163);
        this.saveButton2.setSelected(true);
        this.shareButton2.setOnClickListener(this);
        this.strengthSeekbarLayout = (LinearLayout) findViewById(2131296707);
        this.brushSizeBar = (SeekBar) findViewById(2131296907);
        this.manualOffsetBar = (SeekBar) findViewById(2131296851);
        this.sizeSeekbarLayout = (LinearLayout) findViewById(2131296708);
        this.adjustBar = (SeekBar) findViewById(2131297105);
        this.sizeBar = (SeekBar) findViewById(2131296852);
        // sizeBar and manualOffsetBar share this one listener instance.
        EraseSeekBarListener changeListener1 = new EraseSeekBarListener(this, 0);
        this.sizeBar.setOnSeekBarChangeListener(changeListener1);
        this.manualOffsetBar.setOnSeekBarChangeListener(changeListener1);
        this.drawingLayout = (RelativeLayout) findViewById(2131296750);
        // Queued with post instead of run inline, so EraseLayoutRunnable runs on the UI thread
        // after onCreate returns.
        this.drawingLayout.post(new EraseLayoutRunnable(this, 0));
        EraseSeekBarListener changeListener1Z = new EraseSeekBarListener(this, 1);
        // brushSizeBar and adjustBar each get their own EraseSeekBarListener, variants 1 and 2.
        this.brushSizeBar.setOnSeekBarChangeListener(changeListener1Z);
        EraseSeekBarListener changeListener2 = new EraseSeekBarListener(this, 2);
        this.adjustBar.setOnSeekBarChangeListener(changeListener2);
        this.restoreButton = (ImageView) findViewById(2131296651);
        this.restoreButton2 = (TextView) findViewById(2131297132);
        this.restoreButton2.setSelected(true);
        this.eraseButton = (ImageView) findViewById(2131296660);
        this.eraseButton2 = (TextView) findViewById(2131297133);
        this.eraseButton2.setSelected(true);
        this.sizeButton = (ImageView) findViewById(2131296648);
        this.sizeButton2 = (TextView) findViewById(2131297131);
        this.sizeButton2.setSelected(true);
        this.strengthButton = (ImageView) findViewById(2131296650);
        this.strengthButton2 = (TextView) findViewById(2131297130);
        this.strengthButton2.setSelected(true);
        this.shareButton1 = (TextView) findViewById(2131297165);
        this.shareButton1.setSelected(true);
        this.editLayout = (FrameLayout) findViewById(2131296398);
        getIntent();
    }

    @Override
    public void onClick(View view) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 200.0f);
        int dim_200 = 200;
        // Slides a view up from 200 pixels below its place. The size, strength and restore cases
        // run it on editLayout for 500 ms with fillAfter, so the panel stays at the end position.
        TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, 0.0f, (float) dim_200, 0.0f);

        switch (view.getId()) {
            // Back: closes the panels, hides drawingViewBack when present, then defers to
            // onBackPressed.
            case 2131296375:
                hidePanels();
                View backView = drawingViewBack;
                if (backView != null) {
                    backView.setVisibility(View.GONE);
                }
                onBackPressed();
                return;
            case 2131296424:
                applyButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_tap));
                hidePanels();
                // The field bitmap takes drawView's final result. The local bitmap declared
                // further down is a different variable holding capturedBitmap.
                bitmap = drawView.getFinalBitmap();
                View applyBackView = drawingViewBack;
                if (applyBackView != null) {
                    applyBackView.setVisibility(View.GONE);
                }
                // Touches are turned off and mode 0 is set before the capture below.
                drawView.setTouchEnabled(false);
                drawView.setMODE(0);
                drawView.invalidate();
                // Render the edited layout into a bitmap and store it as a temporary PNG
                try {
                    RelativeLayout relativeLayout = findViewById(2131296751);
                    // Color 0 is fully transparent, so areas with no content stay transparent in
                    // the PNG.
                    relativeLayout.setBackgroundColor(0);
                    // createBitmap throws IllegalArgumentException when the measured width or
                    // height is 0. The catch then leaves capturedBitmap at its previous value, which is
                    // null on the first apply.
                    capturedBitmap = Bitmap.createBitmap(relativeLayout
                            .getMeasuredWidth(), relativeLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(capturedBitmap);
                    relativeLayout.draw(canvas);
                } catch (Exception e) {
                    DebugLog.builder("Failed to capture screenshot because:").append(e.getMessage());
                }
                Bitmap bitmap = capturedBitmap;
                File file;
                // At API 19 or lower the folder is temp under the public external storage root;
                // above that, it is temp under the app's own external files directory.
                if (sdk <= 19) {
                    file = new File(Environment.getExternalStorageDirectory().getPath() + "/temp");
                } else {
                    file = new File(getExternalFilesDir(null).getAbsolutePath() + "/temp");
                }
                // All three conditions must hold for a write. Otherwise no file is written, and
                // the uri check below decides what happens.
                if ((file.exists() || file.mkdirs()) && bitmap != null && !bitmap.isRecycled()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(file.getPath());
                    // The name is fixed, so each apply replaces the same temp100.png.
                    File createdFile = new File(TextJoin.join(sb, File.separator, "temp100.png"));
                    // If delete fails, createNewFile is skipped and FileOutputStream opens the
                    // existing file, truncating it.
                    if (createdFile.exists() && createdFile.delete()) {
                        try {
                            createdFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // try-with-resources closes the stream on both success and failure.
                    try (FileOutputStream outputStream = new FileOutputStream(createdFile)) {
                        // PNG is lossless, so the quality value 100 has no effect on the output.
                        // A failed write leaves uri unset.
                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                            throw new IOException("PNG not written");
                        }
                        // Registers the PNG with MediaStore through the title, mime_type and _data
                        // columns. The row URI that insert returns is not used.
                        ContentValues contentValues = new ContentValues(3);
                        contentValues.put("title", "temp");
                        contentValues.put("mime_type", "image/png");
                        contentValues.put("_data", createdFile.getAbsolutePath());
                        // The intent below reads uri, which is set only here after the PNG is
                        // written, or by an earlier apply. Without it the eraser stays open with a
                        // warning.
                        uri = Uri.fromFile(createdFile.getAbsoluteFile());
                        // uri is assigned before insert, so if insert throws, the exception is
                        // swallowed with uri already pointing at the written file.
                        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    } catch (Exception ignored) {
                    }
                }
                if (uri == null) {
                    Toast.makeText(this, getResources().getString(R.string.msg_failed_save_image), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(this, ImageEditActivity.class);
                intent.putExtra("image_Uri", uri.toString());
                intent.putExtra("message", suitUriString.replace("file://", ""));
                // ImageEditActivity is started by a StartActivityTask handed to
                // AdsHelper.showInterstitialThen, not by a direct startActivity call.
                AdsHelper.showInterstitialThen(this, new StartActivityTask(this, intent, 27, false));
                return;
            // Size tool: drawView mode 2 with touches enabled, showing sizeSeekbarLayout.
            case 2131296694:
                resetSelectionStatus();
                sizeButton.setColorFilter(getColor(2131034932));
                sizeButton2.setTextColor(getColor(2131034932));
                hidePanels();
                View sizeBackView = drawingViewBack;
                if (sizeBackView != null) {
                    sizeBackView.setVisibility(View.GONE);
                }
                // Maps the offset onto the bar by adding 300: an offset of -50 sets progress 250,
                // and an offset of 0 sets 300.
                sizeBar.setProgress(drawView.getOffset() + 300);
                sizeSeekbarLayout.setVisibility(View.VISIBLE);
                translateAnimation2.setDuration(500);
                translateAnimation2.setFillAfter(true);
                editLayout.startAnimation(translateAnimation2);
                drawView.setTouchEnabled(true);
                // Removes any ZoomRotateTouchListener set by the erase case, so drawingLayout no
                // longer handles those touches.
                drawingLayout.setOnTouchListener(null);
                drawView.setMODE(2);
                drawView.invalidate();
                return;
            // Strength tool: mode 1. It shares strengthSeekbarLayout and manualOffsetBar with
            // restore.
            case 2131296696:
                resetSelectionStatus();
                strengthButton.setColorFilter(getColor(2131034932));
                strengthButton2.setTextColor(getColor(2131034932));
                hidePanels();
                View strengthBackView = drawingViewBack;
                if (strengthBackView != null) {
                    strengthBackView.setVisibility(View.GONE);
                }

                // Strength and restore both drive the same bar, manualOffsetBar.
                manualOffsetBar.setProgress(drawView.getOffset() + 300);
                drawView.setTouchEnabled(true);
                drawingLayout.setOnTouchListener(null);
                drawView.setMODE(1);
                drawView.invalidate();
                strengthSeekbarLayout.setVisibility(View.VISIBLE);
                translateAnimation2.setDuration(500);
                translateAnimation2.setFillAfter(true);
                editLayout.startAnimation(translateAnimation2);
                return;
            // Save: highlights its own pair but leaves the panels as they are, then runs
            // DispatchTask on a new thread while the non-cancelable progress dialog is shown.
            case 2131296697:
                resetSelectionStatus();
                saveButton.setColorFilter(getColor(2131034932));
                saveButton2.setTextColor(getColor(2131034932));
                Dialog progresDialogBox1 = ProgressDialog.show(this, "", getString(2131886502) + "...", true);
                progresDialogBox1.setCancelable(false);
                Thread thread = new Thread(new DispatchTask(this, progresDialogBox1, 18, false));
                thread.start();
                return;
            // Restore tool: mode 4. This is the only case that makes drawingViewBack visible;
            // every other case hides it.
            case 2131296698:
                resetSelectionStatus();
                restoreButton.setColorFilter(getColor(2131034932));
                restoreButton2.setTextColor(getColor(2131034932));
                hidePanels();
                View restoreBackView = drawingViewBack;
                if (restoreBackView != null) {
                    restoreBackView.setVisibility(View.VISIBLE);
                }
                manualOffsetBar.setProgress(drawView.getOffset() + 300);
                strengthSeekbarLayout.setVisibility(View.VISIBLE);
                translateAnimation2.setDuration(500);
                translateAnimation2.setFillAfter(true);
                editLayout.startAnimation(translateAnimation2);
                drawView.setTouchEnabled(true);
                drawingLayout.setOnTouchListener(null);
                drawView.setMODE(4);
                drawView.invalidate();
                return;
            // Share: the same pattern as save, with DialogTask variant 14 on its own thread.
            case 2131296699:
                resetSelectionStatus();
                shareButton2.setColorFilter(getColor(2131034932));
                shareButton1.setTextColor(getColor(2131034932));
                Dialog progresDialogBox2 = ProgressDialog.show(this, "", getString(2131886573) + "...", true);
                progresDialogBox2.setCancelable(false);

                Thread thread2 = new Thread(new DialogTask(14, this, progresDialogBox2));
                thread2.start();
                return;
            // Erase tool: drawView stops taking touches and drawingLayout gets a new
            // ZoomRotateTouchListener, with mode 0 as in apply.
            case 2131296700:
                resetSelectionStatus();
                eraseButton.setColorFilter(getColor(2131034932));
                eraseButton2.setTextColor(getColor(2131034932));
                hidePanels();
                View eraseBackView = drawingViewBack;
                if (eraseBackView != null) {
                    eraseBackView.setVisibility(View.GONE);
                }
                drawView.setTouchEnabled(false);
                drawingLayout.setOnTouchListener(new ZoomRotateTouchListener());
                drawView.setMODE(0);
                drawView.invalidate();
                return;

        }
    }

    /**
     * Hides both seek-bar panels. Tool cases call it before showing at most one of them.
     */
    public final void hidePanels() {
        strengthSeekbarLayout.setVisibility(View.GONE);
        sizeSeekbarLayout.setVisibility(View.GONE);
    }

    /**
     * Sets all six icon and label pairs to the normal color, and each case then repaints its own
     * pair with the highlight color. A new tool must therefore be added here too.
     */
    public final void resetSelectionStatus() {
        sizeButton.setColorFilter(getColor(2131034204));
        sizeButton2.setTextColor(getColor(2131034204));
        strengthButton.setColorFilter(getColor(2131034204));
        strengthButton2.setTextColor(getColor(2131034204));
        saveButton.setColorFilter(getColor(2131034204));
        saveButton2.setTextColor(getColor(2131034204));
        restoreButton.setColorFilter(getColor(2131034204));
        restoreButton2.setTextColor(getColor(2131034204));
        shareButton2.setColorFilter(getColor(2131034204));
        shareButton1.setTextColor(getColor(2131034204));
        eraseButton.setColorFilter(getColor(2131034204));
        eraseButton2.setTextColor(getColor(2131034204));
    }
}
