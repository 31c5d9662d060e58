package permission;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEditActivity;

/**
 * Result of the suit chooser opened from the editor (kind 17): the chosen suit file, given as
 * the "message" extra, replaces the suit shown over the photo.
 */
public final class PermissionCallback implements ActivityResultCallback<ActivityResult> {
    public final Object owner;
    public final int kind;

    public PermissionCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 17: {
                ImageEditActivity activity = (ImageEditActivity) owner;
                Intent data = result.getData();
                if (result.getResultCode() != Activity.RESULT_OK || data == null) {
                    return;
                }
                String path = data.getStringExtra("message");
                if (path == null) {
                    return;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap suit = BitmapFactory.decodeFile(path, options);
                if (suit != null) {
                    activity.thumbnailBitmap = suit;
                    activity.previewImage.setImageBitmap(suit);
                    // The new suit is shown unflipped, so the next flip mirrors it.
                    activity.flagB = Boolean.TRUE;
                }
                break;
            }
            default:
                break;
        }
    }
}
