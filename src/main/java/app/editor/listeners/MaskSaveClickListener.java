/*
 * Turns a click on the mask-effect screen into either a save-and-share flow or a plain back
 * navigation, depending on the kind given at construction. For kind 0 it shows a progress dialog,
 * renders the drawing layout into an ARGB bitmap, and writes it as a PNG under the save directory.
 * It then asks the media scanner to index the file and dismisses the dialog. It hands a SuitHelper
 * of kind 0 to the interstitial helper, and that helper's onAdDismissed starts the share screen
 * with the saved path. The whole save runs synchronously inside onClick.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsalin.jacket.photo.suit.editor.Activity.MaskEffectActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SaveAndShareActivity;
import com.dalsalin.jacket.photo.suit.editor.R;

import storage.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class MaskSaveClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick: 0 runs the save flow, and every other value behaves like the
     * back button.
     */
    public final int kind;

    public final MaskEffectActivity activity;

    public MaskSaveClickListener(final MaskEffectActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            default: {
                activity.onBackPressed();
                break;
            }

            case 0:
                MaskEffectActivity activity = this.activity;
                activity.text.startAnimation(AnimationUtils.loadAnimation(activity
                        .getApplicationContext(), R.anim.animation));
                // The dialog is shown and dismissed within this same call. Making it
                // non-cancelable keeps a back press from closing it while the save is running.
                Dialog dialog = new Dialog(activity, R.style.DialogTheme);

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(2131492957);

                TextView textView = dialog.findViewById(R.id.filt);
                textView.setSelected(true);

                ProgressBar progressBar = dialog.findViewById(R.id.prog);
                textView.setText(activity.getResources().getString(R.string.changeingbody));

                progressBar.getIndeterminateDrawable()
                        .setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);

                if (!dialog.isShowing()) {
                    dialog.show();
                }

                try {
                    // Clearing the background to 0, which is fully transparent, keeps areas with
                    // nothing drawn transparent in the ARGB_8888 bitmap, and PNG keeps that alpha.
                    activity.drawingLayout.setBackgroundColor(0);
                    // Uses the layout's measured size. If the layout has not been measured, a zero
                    // width or height makes createBitmap throw, and the catch below is reached.
                    activity.unusedBitmap = Bitmap.createBitmap(
                            activity.drawingLayout.getMeasuredWidth(),
                            activity.drawingLayout.getMeasuredHeight(),
                            Bitmap.Config.ARGB_8888
                    );
                    Canvas canvas = new Canvas(activity.unusedBitmap);
                    activity.drawingLayout.draw(canvas);
                } catch (Exception e) {
                    // the previously stored bitmap is kept when drawing fails
                }
                Bitmap bitmap = activity.unusedBitmap;


                Context context = activity.getApplicationContext();
                File directory = new File(String.valueOf(StoragePaths.SAVE_DIR));
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                // The name has one-second resolution, so two saves within the same second resolve
                // to the same file, and the later FileOutputStream overwrites the earlier one.
                File file = new File(directory, new SimpleDateFormat("yyyyMMdd_HHmmss",
                        Locale.ENGLISH).format(new Date()) + ".png");

                Uri uri = null;
                try (FileOutputStream stream = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.flush();
                    stream.close();

                    String[] path = {file.getAbsolutePath()};

                    // Indexing the new path makes the image visible to gallery apps;
                    // MediaScanListener of kind 0 receives the scan callback.
                    MediaScannerConnection.scanFile(context, path, null, new MediaScanListener(0));

                    // The URI is built from the plain file path, not a content URI. It is set only
                    // after the write succeeded, so null below means the save failed.
                    uri = Uri.parse(file.getPath());

                } catch (IOException e) {
                    e.printStackTrace();
                }

                String imagePath = String.valueOf(uri);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // If writing failed, uri is still null: a toast is shown instead of the share
                // screen.
                if (uri == null) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    break;
                }

                Intent intent = new Intent(activity, SaveAndShareActivity.class);
                intent.putExtra("PATH", imagePath);

                // The share screen is not started here. SuitHelper kind 0 keeps this listener as
                // target and the intent as source, and starts the activity from onAdDismissed.
                com.bumptech.glide.AdsHelper.showInterstitialThen(activity, new SuitHelper(0, this, intent));
                break;
        }
    }
}
