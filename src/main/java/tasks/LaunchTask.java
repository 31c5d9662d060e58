package tasks;

import android.content.Intent;

import ads.AdDismissListener;

import app.ui.listeners.DispatchRunnable;

import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEditActivity;

/**
 * Starts {@code intent} once the interstitial before it is gone (or was never shown). Kind 29:
 * ImageEditActivity "Done" (DispatchRunnable default) opens ImageEdit2Activity.
 */
public final class LaunchTask implements AdDismissListener {
    public final Object owner;
    public final Intent intent;
    public final int kind;

    /**
     * flag is accepted but not stored.
     */
    public LaunchTask(Object owner, Intent intent, int kind, boolean flag) {
        this.owner = owner;
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public final void onAdDismissed() {
        switch (kind) {
            case 29:
                ((ImageEditActivity) ((DispatchRunnable) owner).target).startActivity(intent);
                break;
            default:
                break;
        }
    }
}
