package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import com.dalsalin.jacket.photo.suit.editor.Activity.CreationActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.MainActivity;

import ads.AdDismissListener;

/**
 * MainActivity callbacks. Kind 0: the screen's native ad failed, so its frame is hidden. Kind 1:
 * after the interstitial, the creations screen opens.
 */
public final class AdShowCallback implements AdDismissListener {
    public final MainActivity activity;
    public final int kind;

    public AdShowCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAdDismissed() {
        switch (kind) {
            case 0:
                activity.adLoaded = false;
                activity.adContainer.setVisibility(View.GONE);
                return;
            default:
                activity.startActivity(new Intent(activity, CreationActivity.class));
        }
    }
}
