package navigation;

import android.app.Activity;
import android.content.Intent;

import ads.AdDismissListener;

/**
 * Run once the interstitial is gone (kind 27: the eraser's result): the owner activity starts the
 * intent and closes, so back from the next screen does not return to it. The flag is part of the
 * merged constructor and not used by kind 27.
 */
public final class StartActivityTask implements AdDismissListener {
    public final Activity owner;
    public final Intent intent;
    public final int kind;

    public StartActivityTask(Activity owner, Intent intent, int kind, boolean flag) {
        this.owner = owner;
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public final void onAdDismissed() {
        owner.startActivity(intent);
        owner.finish();
    }
}
