/*
 * Handles three edit-screen buttons chosen by mode. Mode 0 locks the back and next controls and
 * shows a loading dialog. It then renders two layouts into bitmaps, writes them as PNGs to a temp
 * folder, stores their file URIs on the activity and registers them with MediaStore. Last, it
 * calls CallIntent with activity.mode 1 unless ImageEditActivity.isOtherAppForeground returns
 * true. Mode 1 calls CallIntent with mode 0 straight away, and any other mode opens the exit
 * dialog.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEditActivity;
import com.dalsalin.jacket.photo.suit.editor.R;

import logging.DebugLog;
import text.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SaveImageClickListener implements View.OnClickListener {
    public final ImageEditActivity activity;
    public final int mode;

    public SaveImageClickListener(ImageEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ImageEditActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Back and next stay unclickable after this method; only the back button's tint is
                // restored at the end.
                activity.backButton.setClickable(false);
                activity.nextLabel.setClickable(false);
                activity.backButton.setColorFilter(activity.getColor(R.color.color3));
                activity.titleLabel.setTextColor(activity.getColor(R.color.color3));
                activity.selectedIcon.setColorFilter(activity.getColor(R.color.color4));
                activity.selectedLabel.setTextColor(activity.getColor(R.color.color4));
                // The dialog is stored on the activity and made non-cancelable, and the isShowing
                // check keeps it from being shown twice.
                Dialog dialog = new Dialog(activity, R.style.DialogAnimation);
                activity.loadingDialog = dialog;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                activity.loadingDialog.setCancelable(false);
                activity.loadingDialog.setContentView(R.layout.upload_layout);
                TextView textView = (TextView) activity.loadingDialog.findViewById(R.id.textHint);
                textView.setSelected(true);
                ProgressBar progressBar = (ProgressBar) activity.loadingDialog.findViewById(R.id.pb_splash);
                textView.setText(activity.getResources().getString(R.string.sticker_pushing));
                progressBar.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
                if (!activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.show();
                }
                // A failed capture only builds a log message and clears bitmapA, so the null
                // check below skips that save.
                try {
                    // SaveImage becomes bitmapA, later written as temp100.png and linked to
                    // zoomUri; Fullscreen below becomes bitmap2, written as temp102.png and linked
                    // to suitUri.
                    RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(R.id.SaveImage);
                    // The background is set to transparent (0) before drawing so the PNG keeps its
                    // transparent areas, and it stays transparent afterwards.
                    relativeLayout.setBackgroundColor(0);
                    // A layout not yet measured has a width or height of 0, so createBitmap throws
                    // IllegalArgumentException and the capture falls into the catch.
                    activity.bitmapA = Bitmap.createBitmap(relativeLayout.getMeasuredWidth(), relativeLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    relativeLayout.draw(new Canvas(activity.bitmapA));
                } catch (Exception exc2) {
                    StringBuilder message = DebugLog.newBuilder("Failed to capture screenshot because:");
                    message.append(exc2.getMessage());
                    activity.bitmapA = null;
                }
                Bitmap bitmap = activity.bitmapA;
                Bitmap bitmap2 = null;
                try {
                    RelativeLayout relativeLayout2 = (RelativeLayout) activity.findViewById(R.id.Fullscreen);
                    relativeLayout2.setBackgroundColor(0);
                    // Same capture for Fullscreen; on failure bitmap2 stays null and its file is
                    // skipped.
                    bitmap2 = Bitmap.createBitmap(relativeLayout2.getMeasuredWidth(), relativeLayout2.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    relativeLayout2.draw(new Canvas(bitmap2));
                } catch (Exception exc22) {
                    StringBuilder message2 = DebugLog.newBuilder("Failed to capture screenshot because:");
                    message2.append(exc22.getMessage());
                }
                // Only a file written by this save sets a URI again; CallIntent refuses a missing one.
                activity.suitUri = null;
                // API 19 and below save under the shared external storage root, newer versions
                // under the app's external files dir; both use a temp subfolder, and the save is
                // skipped when that folder can't be created.
                File file2 = (activity.sdkVersion <= 19 ? new File(Environment.getExternalStorageDirectory().getPath() + "/" + "temp") : new File(activity.getExternalFilesDir(null).getAbsolutePath() + "/" + "temp"));
                if ((file2.exists() || file2.mkdirs()) && bitmap2 != null && !bitmap2.isRecycled()) {
                    File file3 = new File(StringUtils.concat(new StringBuilder().append(file2.getPath()), File.separator, "temp102.png"));
                    // An existing file is deleted and recreated empty; FileOutputStream creates
                    // the file anyway, so a failing createNewFile only prints its trace.
                    if (file3.exists() && file3.delete()) {
                        try {
                            file3.createNewFile();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                    }
                    try (FileOutputStream outputStream = new FileOutputStream(file3)) {
                        // The quality of 100 is ignored for PNG, which is lossless.
                        bitmap2.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        ContentValues contentValues2 = new ContentValues(3);
                        contentValues2.put("title", "temp");
                        contentValues2.put("mime_type", "image/png");
                        // _data gives MediaStore the file's path for the new image row.
                        contentValues2.put("_data", file3.getAbsolutePath());
                        // suitUri is set before the MediaStore insert, so it keeps the file URI
                        // even if the insert throws; the empty catch hides that error.
                        activity.suitUri = Uri.fromFile(file3.getAbsoluteFile());
                        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues2);
                    } catch (Exception e4) {
                    }
                }
                // zoomUri is cleared the same way, so a failed capture leaves it null instead of
                // pointing at an earlier save.
                activity.zoomUri = null;
                File file22 = (activity.sdkVersion <= 19 ? new File(Environment.getExternalStorageDirectory().getPath() + "/" + "temp") : new File(activity.getExternalFilesDir(null).getAbsolutePath() + "/" + "temp"));
                if ((file22.exists() || file22.mkdirs()) && bitmap != null && !bitmap.isRecycled()) {
                    File file = new File(StringUtils.concat(new StringBuilder().append(file22.getPath()), File.separator, "temp100.png"));
                    if (file.exists() && file.delete()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    try (FileOutputStream outputStream = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        ContentValues contentValues = new ContentValues(3);
                        contentValues.put("title", "temp");
                        contentValues.put("mime_type", "image/png");
                        contentValues.put("_data", file.getAbsolutePath());
                        activity.zoomUri = Uri.fromFile(file.getAbsoluteFile());
                        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    } catch (Exception e2) {
                    }
                }
                // CallIntent runs only when isOtherAppForeground returns false, with activity.mode
                // set to 1 here and to 0 in mode 1.
                boolean isOtherAppForeground = ImageEditActivity.isOtherAppForeground(activity);
                if (!isOtherAppForeground) {
                    activity.mode = 1;
                    activity.CallIntent(view);
                }
                // The dialog is dismissed in the same call whether or not CallIntent ran.
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                activity.backButton.setColorFilter(activity.getColor(R.color.color4));
                return;
            case 1:
                activity.backButton.setClickable(false);
                activity.nextLabel.setClickable(false);
                activity.selectedIcon.setColorFilter(activity.getColor(R.color.color4));
                activity.selectedLabel.setTextColor(activity.getColor(R.color.color4));
                // Mode 1 skips the captures and calls CallIntent with activity.mode 0, leaving
                // suitUri and zoomUri as the last save left them.
                activity.mode = 0;
                activity.CallIntent(view);
                return;
            default:
                activity.showExitDialog();
                return;
        }
    }
}
