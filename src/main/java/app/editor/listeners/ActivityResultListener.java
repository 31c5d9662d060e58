package app.editor.listeners;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.dalsalin.jacket.photo.suit.editor.Activity.MainActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.MaskEffectActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.MotionEffectActivity;
import com.dalsalin.jacket.photo.suit.editor.Motion.Crop.StoreManager;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * onActivityResult decodes the file behind a Uri: kind 1 opens MaskEffectActivity and any other
 * kind opens MotionEffectActivity. onSuccess handles an update-check result.
 */
public final class ActivityResultListener implements ActivityResultCallback, OnSuccessListener {
    public final MainActivity activity;
    public final int kind;

    public ActivityResultListener(final MainActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(final Object o) {
        MainActivity activity = this.activity;
        int kind = this.kind;

        Uri uri = (Uri) o;

        switch (kind){
            case 1: {
                // A null Uri opens nothing, but AdsHelper.outsideScreenOpened is reset to false on
                // every path.
                if (uri != null) {
                    MainActivity.sharedBitmap = BitmapFactory.decodeFile(com.facebook.appevents.AppUtils.getFilePath(activity, uri));
                    activity.startActivity(new Intent(activity, MaskEffectActivity.class));
                    com.bumptech.glide.AdsHelper.outsideScreenOpened = false;
                    break;
                }
                com.bumptech.glide.AdsHelper.outsideScreenOpened = false;
                break;
            }
            default: {
                if (uri != null) {
                    final String path = com.facebook.appevents.AppUtils.getFilePath(activity, uri);
                    // The stored crops are cleared before decoding, so they are gone even when
                    // decoding fails and nothing opens.
                    StoreManager.setCurrentCropedBitmap(activity, null);
                    StoreManager.setCurrentCroppedMaskBitmap(activity, null);
                    final Bitmap bitmap = BitmapFactory.decodeFile(path);
                    // Only a decoded bitmap opens MotionEffectActivity. The bitmap is kept both in
                    // the static field and in StoreManager.
                    if (bitmap != null) {
                        MotionEffectActivity.sourceBitmap = bitmap;
                        StoreManager.setCurrentOriginalBitmap(activity, bitmap);
                        activity.startActivity(new Intent(activity, MotionEffectActivity.class));
                    }
                    com.bumptech.glide.AdsHelper.outsideScreenOpened = false;
                    break;
                }
                com.bumptech.glide.AdsHelper.outsideScreenOpened = false;
                break;
            }
        }
    }

    @Override
    public void onSuccess(Object o) {

        AppUpdateInfo result = (AppUpdateInfo) o;

        MainActivity activity = this.activity;

        // When an update is available (2) and allowed, its flow is started at most once, with
        // request code 11.
        if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE){
            AppUpdateOptions options = AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE);
            if (result.isUpdateTypeAllowed(options)){
                try {
                    AppUpdateManager appUpdateManager = activity.updateManager;
                    appUpdateManager.getClass();
                    // The result is marked as used before starting, so a repeat call with it launches
                    // nothing.
                    appUpdateManager.startUpdateFlowForResult(result, activity, options, 11);
                }
                catch (final IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
                // This returns even after a failed start, so the install-status check runs only when
                // no update is available or the update type is not allowed.
                return;
            }
        }
        // A flexible update is downloaded and ready to install.
        if (result.installStatus() == InstallStatus.DOWNLOADED) {
            final AppUpdateManager updateManager = activity.updateManager;
            if (updateManager != null) {
                updateManager.completeUpdate();
            }
        }
    }
}
