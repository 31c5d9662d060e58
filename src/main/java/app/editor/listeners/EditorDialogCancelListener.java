package app.editor.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * The cancel (keep editing) button of the editors' exit dialogs, and the close button of the save
 * screen's preview. Every mode dismisses the dialog the same way, so any int value for mode behaves
 * identically.
 */
public final class EditorDialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int mode;

    public EditorDialogCancelListener(Dialog dialog, int mode) {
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
