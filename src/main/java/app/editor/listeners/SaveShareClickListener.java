/*
 * Serves the buttons of the save and share screen, one mode per button. Mode 0 previews the saved
 * image in a dialog the user can cancel, loaded without Glide's caches. Mode 1 goes back. Mode 2
 * shows an interstitial and then continues to the main screen through SuitHelper. Modes 3 to 5
 * bounce an option button and share to a fixed app package. Any other mode bounces the fourth
 * option and opens a share chooser with the image and a store link.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.dalsalin.jacket.photo.suit.editor.Activity.MainActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SaveAndShareActivity;
import com.dalsalin.jacket.photo.suit.editor.R;

public final class SaveShareClickListener implements View.OnClickListener {
    public final SaveAndShareActivity activity;
    // Selects which button of the save/share screen this listener serves
    public final int mode;

    public SaveShareClickListener(SaveAndShareActivity saveAndShareActivity, int mode) {
        this.mode = mode;
        this.activity = saveAndShareActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SaveAndShareActivity context = this.activity;
                Dialog dialog = new Dialog(context, R.style.ThemeMyDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.preview_dialog_layout);
                ImageView imageView = (ImageView) dialog.findViewById(R.id.imageView);
                ImageView imageView2 = (ImageView) dialog.findViewById(R.id.deleteButton);
                // Both the disk and memory caches are skipped, so the preview loads the file as it
                // is now rather than a cached copy from the same path.
                com.bumptech.glide.Glide.with(context).load(context.imagePath).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
                imageView2.setOnClickListener(new EditorDialogCancelListener(dialog, 3));
                dialog.setOnShowListener(new DialogShowListener(this, 1));
                dialog.show();
                // The dismiss listener is attached after show(); it still runs when this dialog is
                // later dismissed.
                dialog.setOnDismissListener(new DialogCloseListener(this, 1));
                return;
            case 1:
                this.activity.onBackPressed();
                return;
            case 2:
                SaveAndShareActivity context2 = this.activity;
                Intent intent = new Intent(context2, MainActivity.class);
                // Moving to the main screen waits for the interstitial step. SuitHelper, with mode
                // 2, holds this listener and the prepared Intent.
                com.bumptech.glide.AdsHelper.showInterstitialThen(context2, new SuitHelper(2, this, intent));
                return;
            case 3:
                SaveAndShareActivity saveAndShareActivity = this.activity;
                saveAndShareActivity.firstOption.startAnimation(AnimationUtils.loadAnimation(saveAndShareActivity.getApplicationContext(), R.anim.bounce_anim));
                saveAndShareActivity.shareToPackage("com.whatsapp");
                return;
            case 4:
                SaveAndShareActivity saveAndShareActivity2 = this.activity;
                saveAndShareActivity2.secondOption.startAnimation(AnimationUtils.loadAnimation(saveAndShareActivity2.getApplicationContext(), R.anim.bounce_anim));
                // Only this share button is wrapped: an exception from shareToPackage shows the
                // loading error toast. The other two share buttons do not catch it.
                try {
                    saveAndShareActivity2.shareToPackage("com.facebook.katana");
                    return;
                } catch (Exception unused) {
                    Toast.makeText(saveAndShareActivity2, saveAndShareActivity2.getResources().getString(R.string.wrong_loading), Toast.LENGTH_SHORT).show();
                    return;
                }
            case 5:
                SaveAndShareActivity saveAndShareActivity3 = this.activity;
                saveAndShareActivity3.thirdOption.startAnimation(AnimationUtils.loadAnimation(saveAndShareActivity3.getApplicationContext(), R.anim.bounce_anim));
                saveAndShareActivity3.shareToPackage("com.instagram.android");
                return;
            default:
                SaveAndShareActivity saveAndShareActivity4 = this.activity;
                saveAndShareActivity4.fourthOption.startAnimation(AnimationUtils.loadAnimation(saveAndShareActivity4.getApplicationContext(), R.anim.bounce_anim));
                String imagePath = saveAndShareActivity4.imagePath;
                // Without a saved path there is nothing to share, so the click only plays the
                // animation.
                if (imagePath == null || imagePath.isEmpty()) {
                    return;
                }
                Uri imageUri = saveAndShareActivity4.getImageUri();
                // If getImageUri returns null, a loading toast appears instead of the chooser.
                if (imageUri != null) {
                    Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.SEND");
                    intent2.addFlags(1);
                    StringBuilder sb = new StringBuilder("Hey, Check it out awesome ");
                    sb.append((Object) saveAndShareActivity4.getResources().getText(R.string.app_name));
                    sb.append(" App, Download it with using given link \nhttps://play.google.com/store/apps/details?id=");
                    // The message ends with the store link, completed by this app's package name.
                    intent2.putExtra("android.intent.extra.TEXT", sb.toString() + saveAndShareActivity4.getPackageName());
                    // The MIME type is the one the content resolver reports for this Uri.
                    intent2.setDataAndType(imageUri, saveAndShareActivity4.getContentResolver().getType(imageUri));
                    intent2.putExtra("android.intent.extra.STREAM", imageUri);
                    saveAndShareActivity4.startActivity(Intent.createChooser(intent2, "Choose an app"));
                    // The static flag is set only after the chooser has been started.
                    com.bumptech.glide.AdsHelper.outsideScreenOpened = true;
                    return;
                }
                Toast.makeText(saveAndShareActivity4, saveAndShareActivity4.getResources().getString(R.string.loading_share), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
