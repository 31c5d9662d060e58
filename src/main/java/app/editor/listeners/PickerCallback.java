package app.editor.listeners;

import android.content.Intent;

import com.dalsalin.jacket.photo.suit.editor.Activity.CreationActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.MainActivity;

import ads.AdDismissListener;

/**
 * MainActivity menu cards after the interstitial. Kind 0: pick the photo for the mask effect.
 * Kind 1: open the creations screen.
 */
public final class PickerCallback implements AdDismissListener {
    public final MainActivity activity;
    public final int kind;

    public PickerCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAdDismissed() {
        switch (kind) {
            case 0:
                activity.pickImage(activity.imagePickerLauncher);
                return;
            default:
                activity.startActivity(new Intent(activity, CreationActivity.class));
        }
    }
}
