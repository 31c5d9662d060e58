/*
 * Handles taps on the main screen's settings button and three cards, chosen by kind, and each
 * branch first plays the button_tap animation on its own view. Kind 0 opens SettingActivity
 * directly. The card branches check a pair of permissions that depends on the SDK level. If the
 * permissions are granted, the branch passes a callback to AdsHelper.showInterstitialThen. If not,
 * it asks for them with a request code specific to that card.
 */
package app.editor.listeners;

import com.dalsalin.jacket.photo.suit.editor.R;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.dalsalin.jacket.photo.suit.editor.Activity.MainActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SettingActivity;

import androidx.core.app.ActivityCompat;

import callbacks.ActivityCallback;

import callbacks.ActionCallback;

import language.LanguageSelectListener;

/**
 * Kind 0 opens settings. Kinds 1, 2 and any other value are the mask, motion and creations cards.
 * Each plays the same animation on its own view first.
 */
public final class MainMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainMenuClickListener(final MainActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                MainActivity activity = this.activity;
                activity.settingsButton.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.button_tap));
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            }
            case 1: {
                MainActivity activity = this.activity;
                activity.maskCard.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.button_tap));
                // API 33 and above checks READ_MEDIA_IMAGES with POST_NOTIFICATIONS. Older levels
                // check the two external-storage permissions instead.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (activity.hasPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.POST_NOTIFICATIONS"})) {
                        // Each side of the SDK check passes a different callback object:
                        // PickerCallback kind 0 here, and ActivityCallback code 18 on older
                        // levels.
                        com.bumptech.glide.AdsHelper.showInterstitialThen(activity, new PickerCallback(activity, 0));
                    } else {
                        // The request code tells the permission result which card asked: 1 for
                        // mask, 4 for motion, 3 for creations.
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.POST_NOTIFICATIONS"}, 1);
                    }
                } else if (activity.hasPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                    com.bumptech.glide.AdsHelper.showInterstitialThen(activity, new ActivityCallback(activity, 18));
                } else {
                    // This uses the same code 1 as the API 33 branch, so the permission result
                    // reports this view the same way on every SDK level.
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                }
                break;
            }
            case 2: {
                MainActivity activity = this.activity;
                // Kind 2 animates creationCard. It passes LanguageSelectListener 25 or
                // ActionCallback 29 depending on the SDK level, and asks for permissions with
                // request code 4.
                activity.creationCard.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.button_tap));
                if (Build.VERSION.SDK_INT >= 33) {
                    if (activity.hasPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.POST_NOTIFICATIONS"})) {
                        com.bumptech.glide.AdsHelper.showInterstitialThen(activity, new LanguageSelectListener(activity, 25));
                    } else {
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.POST_NOTIFICATIONS"}, 4);
                    }
                } else if (activity.hasPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                    com.bumptech.glide.AdsHelper.showInterstitialThen(activity, new ActionCallback(activity, 29));
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 4);
                }
                break;
            }
            // Every kind other than 0, 1 and 2, negatives included, is treated as the creations card.
            default: {
                MainActivity activity = this.activity;
                // The default animates galleryCard and asks for permissions with code 3. Example:
                // on API 30 with storage permission denied, a tap requests the storage pair with
                // code 3 and never calls showInterstitialThen.
                activity.galleryCard.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.button_tap));
                if (Build.VERSION.SDK_INT >= 33) {
                    if (activity.hasPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.POST_NOTIFICATIONS"})) {
                        com.bumptech.glide.AdsHelper.showInterstitialThen(activity, new AdShowCallback(activity, 1));
                    } else {
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.POST_NOTIFICATIONS"}, 3);
                    }
                } else if (activity.hasPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                    com.bumptech.glide.AdsHelper.showInterstitialThen(activity, new PickerCallback(activity, 1));
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
                }
                break;
            }
        }
    }
}
