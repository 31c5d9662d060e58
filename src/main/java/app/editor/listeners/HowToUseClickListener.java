/*
 * Click listener for HowToUseActivity that routes a click through the activity's back-pressed
 * dispatcher.
 */
package app.editor.listeners;

import android.view.View;

import com.dalsalin.jacket.photo.suit.editor.Activity.HowToUseActivity;

public final class HowToUseClickListener implements View.OnClickListener {

    public final int mode;
    public final HowToUseActivity activity;

    public HowToUseClickListener(HowToUseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Both branches are identical, so every mode value runs the registered back callbacks or
        // the default back action.
        switch (mode) {
            case 0:
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
