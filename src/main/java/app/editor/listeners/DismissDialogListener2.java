package app.editor.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Every mode dismisses the dialog the same way, so any int value for mode behaves identically.
 */
public final class DismissDialogListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public final int mode;

    public DismissDialogListener2(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
