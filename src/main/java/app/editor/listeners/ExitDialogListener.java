/*
 * On click, dismisses the given dialog and then calls finishAffinity on the main activity, which
 * finishes it together with the activities below it in the same task.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.view.View;

import com.dalsalin.jacket.photo.suit.editor.Activity.MainActivity;

public final class ExitDialogListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public ExitDialogListener(final MainActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
        this.activity.finishAffinity();
    }
}
