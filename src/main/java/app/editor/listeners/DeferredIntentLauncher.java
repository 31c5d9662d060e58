/*
 * Holds an intent until an ad is dismissed, then opens it from the edit activity: mode 0 starts it
 * as a plain activity, and every other mode hands it to the activity's permissionLauncher instead.
 */
package app.editor.listeners;

import android.content.Intent;

import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEditActivity;

import ads.AdDismissListener;

public final class DeferredIntentLauncher implements AdDismissListener {
    public final int mode;
    public final ImageEditActivity activity;
    public final Intent intent;

    public DeferredIntentLauncher(ImageEditActivity activity, Intent intent, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onAdDismissed() {
        switch (mode) {
            case 0:
                activity.startActivity(intent);
                return;
            default:
                activity.permissionLauncher.launch(intent);
                return;
        }
    }
}
