/*
 * Handles a failed native-ad load on the intro screen: it sets the activity's skipIntro flag and
 * hides the ad frame.
 */
package app.editor.listeners;

import android.view.View;

import com.dalsalin.jacket.photo.suit.editor.Activity.IntroActivity;

import callbacks.AdLoadCallback;

/**
 * Native-ad failure on IntroActivity (kind 0): the ad frame stays hidden on every page.
 */
public final class NativeAdListener extends AdLoadCallback {
    public final Object owner;
    public final int type;

    public NativeAdListener(Object owner, int type) {
        super();
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onAdLoadFailed() {
        // Every type takes the one branch, so owner must be an IntroActivity or the cast throws
        // ClassCastException.
        switch (type) {
            default: {
                IntroActivity activity = (IntroActivity) owner;
                activity.skipIntro = true;
                // INVISIBLE keeps the frame's space in the layout, where GONE would not.
                activity.getBinding().frameView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
