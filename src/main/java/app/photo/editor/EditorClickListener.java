/*
 * Handles clicks on the mask editor screen. Mode 0 goes back. Any other mode shows a wait dialog,
 * draws overlayLayout into an ARGB bitmap, clears the colour range around one sampled pixel,
 * writes the result as a PNG in the app's external files temp folder, registers it with
 * MediaStore, and opens ImageEditActivity with the file URI and the fragment's message.
 * Intermediate results pass through public fields of MaskEditorFragment, and the whole sequence
 * runs synchronously inside the click handler.
 */
package app.photo.editor;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.appevents.AppUtils;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEditActivity;
import com.dalsalin.jacket.photo.suit.editor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class EditorClickListener implements View.OnClickListener {
    // 0: go back, anything else: save the edited image and open the editor
    public final int mode;
    /**
     * Reads overlayLayout, pixelX, pixelY, tolerance and messageText from this fragment, and
     * writes snapshot, snapshotRef, filteredBitmap, savedUri and progressDialog back to it.
     */
    public final MaskEditorFragment fragment;

    public EditorClickListener(MaskEditorFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                fragment.getActivity().onBackPressed();
                break;

            default:
                //// titleView Click Listener
                fragment.titleView.startAnimation(AnimationUtils.loadAnimation(fragment.getContext(), R.anim.blink));

                // The dialog is shown first, but the capture and file writing below run in this
                // same handler on the main thread, and the dialog is dismissed at its end.
                fragment.progressDialog = new Dialog(fragment.getContext(), R.style.CustomDialogTheme);
                fragment.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fragment.progressDialog.setCancelable(false);
                fragment.progressDialog.setContentView(R.layout.progress_spinner);
                TextView tv_title = (TextView) fragment.progressDialog.findViewById(R.id.progresstext);
                tv_title.setSelected(true);
                ProgressBar progressBar = (ProgressBar) fragment.progressDialog.findViewById(R.id.progressBar);
                tv_title.setText(fragment.getResources().getString(R.string.lbl_wait));
                progressBar.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
                if (!fragment.progressDialog.isShowing()) fragment.progressDialog.show();

                //// get Screenshot
                try {
                    RelativeLayout relativeLayout = fragment.overlayLayout;
                    // Clearing the background first leaves areas not covered by child views
                    // transparent in the capture. The bitmap takes the measured size, so the
                    // layout must already be measured; a zero width or height makes createBitmap
                    // throw, and the catch only reads the message.
                    relativeLayout.setBackgroundColor(Color.TRANSPARENT);
                    fragment.snapshot = Bitmap.createBitmap(
                            relativeLayout.getMeasuredWidth(), relativeLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    // Drawing the view tree onto a Canvas backed by the new bitmap captures
                    // overlayLayout and all its children as they currently look.
                    relativeLayout.draw(new Canvas(fragment.snapshot));
                } catch (Exception ex) {
                    ex.getMessage();
                }
                // Sample the colour at (pixelX, pixelY) and clear every pixel within ±tolerance on
                // each channel. With a sample of (200, 50, 50) and tolerance 20, R 180–220, G
                // 30–70 and B 30–70 are cleared. A point outside the bitmap or a null snapshot
                // throws, and filteredBitmap then stays null, so nothing is saved.
                fragment.snapshotRef = fragment.snapshot;
                fragment.filteredBitmap = null;
                try {
                    // pixelX and pixelY are fixed at 100 by the MaskEditorFragment constructor, so
                    // every click samples the same bitmap coordinate.
                    int i_pixelColor = fragment.snapshotRef.getPixel(fragment.pixelX, fragment.pixelY);
                    int i_pixelRed = Color.red(i_pixelColor);
                    int i_pixelGreen = Color.green(i_pixelColor);
                    int i_pixelBlue = Color.blue(i_pixelColor);
                    System.out.println("### r g b " + i_pixelRed + " " + i_pixelGreen + " " + i_pixelBlue);
                    int tolerence = fragment.tolerance;
                    // Bounds may fall below 0 or above 255; removeColorRange compares them
                    // directly, so a sample red of 10 with tolerance 20 gives a lower bound of
                    // -10, which acts as 0.
                    fragment.filteredBitmap = MaskEditorFragment.removeColorRange(fragment.snapshotRef,
                            i_pixelRed - tolerence, i_pixelRed + tolerence, i_pixelGreen - tolerence, i_pixelGreen + tolerence, i_pixelBlue - tolerence, i_pixelBlue + tolerence);
                } catch (Exception ex) {
                }
                Bitmap bitmap = fragment.filteredBitmap;
                // getExternalFilesDir(null) is the app's own folder on external storage, so
                // writing there needs no storage permission.
                String legacyDir = fragment.getActivity().getExternalFilesDir(null).getAbsolutePath();
                File cacheFolder = new File(legacyDir + "/temp");

                boolean folderReady;
                // folderReady is false only when the folder is missing and mkdirs fails; then
                // nothing is written and the failure toast appears.
                if (cacheFolder.exists()) {
                    folderReady = true;
                } else {
                    folderReady = cacheFolder.mkdirs();
                }

                fragment.savedUri = null;
                if (folderReady && bitmap != null && !bitmap.isRecycled()) {
                    // The name is always temp100.png, so each save replaces the previous one.
                    File imageFile = new File(cacheFolder.getPath() + File.separator + "temp" + 100 + ".png");
                    // Delete-and-recreate runs only for an existing file; FileOutputStream below
                    // creates or truncates the file in every case.
                    if (imageFile.exists() && imageFile.delete()) {
                        try {
                            imageFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    try (OutputStream out = new FileOutputStream(imageFile)) {

                        // PNG is lossless, so the quality value has no effect, and it keeps the
                        // alpha channel, so the cleared pixels stay transparent.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

                        ContentValues values = new ContentValues(3);
                        values.put(MediaStore.Images.Media.TITLE, "temp");
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                        values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());

                        // savedUri is a file URI for the written PNG and is set before the
                        // MediaStore insert, whose returned content URI is not kept; if insert
                        // throws, the catch swallows it and savedUri stays set.
                        fragment.savedUri = Uri.fromFile(imageFile.getAbsoluteFile());

                        fragment.getActivity().getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    } catch (Exception e) {
                    }
                }

                // savedUri is cleared before the save above, so only this click's save passes
                // this check.
                if (fragment.savedUri != null) {
                    String imageUri = fragment.savedUri.toString();

                    if (imageUri != null) {
                        AppUtils.segmentPickedImage = false;
                        Intent intent = new Intent(fragment.getActivity(), ImageEditActivity.class);
                        intent.putExtra("image_Uri", imageUri);
                        intent.putExtra("message", fragment.messageText);
                        // The startActivity call is passed as a callback to
                        // AdsHelper.showInterstitialThen, so the editor opens when that helper
                        // runs it, while the dialog below is dismissed as soon as this call
                        // returns.
                        com.bumptech.glide.AdsHelper.showInterstitialThen(fragment.requireActivity(), () -> fragment.startActivity(intent));
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), fragment.getResources().getString(R.string.msg_failed_save_image), Toast.LENGTH_SHORT).show();
                }

                // Reached on both the success and the failure path, so the dialog closes either
                // way.
                if (fragment.progressDialog.isShowing())
                    fragment.progressDialog.dismiss();
                break;
        }
    }
}
