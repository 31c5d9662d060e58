package app.editor.listeners;

import com.dalsalin.jacket.photo.suit.editor.R;
import android.app.Dialog;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.dalsalin.jacket.photo.suit.editor.Activity.MainActivity;

/**
 * The button of MainActivity's no-internet dialog (kind 0): it closes the dialog. The no-internet
 * card stays until the connectivity receiver sees the network again.
 */
public final class NoInternetDialogListener implements View.OnClickListener {
    public final MainActivity activity;
    public final View button;
    public final Object owner;
    public final int kind;

    public NoInternetDialogListener(MainActivity activity, View button, Object owner, int kind) {
        this.activity = activity;
        this.button = button;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default: {
                button.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.button_tap));
                Dialog dialog = ((MainActivity) owner).exitDialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }
}
