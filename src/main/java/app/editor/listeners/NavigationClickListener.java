/*
 * Handles two MainActivity clicks, chosen by kind. Kind 0 plays the logo's intro animation. Any
 * other kind plays a tap animation and checks the storage or media permissions. It then requests
 * the missing ones, or opens SuitCategoryActivity with extra "key" set to 0.
 */
package app.editor.listeners;

import com.dalsalin.jacket.photo.suit.editor.R;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.dalsalin.jacket.photo.suit.editor.Activity.MainActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SuitCategoryActivity;

import androidx.core.app.ActivityCompat;

/**
 * MainActivity. Kind 0: the logo replays its intro animation. Kind 1: the suit card opens the suit
 * categories once the storage permissions are granted (else they are requested with code 2).
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public NavigationClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.intro_enter));
                return;
            default: {
                view.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.button_tap));
                // From API 33 on, image access is asked for as READ_MEDIA_IMAGES and notifications
                // need runtime approval, so a different pair is checked. On API 30, for example,
                // read and write external storage are checked.
                String[] permissions = Build.VERSION.SDK_INT >= 33
                        ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.POST_NOTIFICATIONS"}
                        : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                if (!activity.hasPermissions(permissions)) {
                    // Request code 2 marks this request in the activity's permission result. The
                    // category screen is not opened on this tap.
                    ActivityCompat.requestPermissions(activity, permissions, 2);
                    return;
                }
                com.facebook.appevents.AppUtils.segmentPickedImage = true;
                Intent intent = new Intent(activity, SuitCategoryActivity.class);
                intent.putExtra("key", 0);
                activity.startActivity(intent);
            }
        }
    }
}
