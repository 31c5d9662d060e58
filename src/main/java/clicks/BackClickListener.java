package clicks;

import android.view.View;

import androidx.activity.ComponentActivity;

/**
 * Back icon of a screen (kind 1: CreationActivity): the same as the back key.
 */
public final class BackClickListener implements View.OnClickListener {
    public final ComponentActivity activity;
    public final int kind;

    public BackClickListener(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default:
                activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
