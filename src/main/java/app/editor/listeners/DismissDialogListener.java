/*
 * Dismisses the dialog it was built with when its view is clicked. Kind 0 and every other kind
 * take the same path, so the kind has no effect on what a click does.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DismissDialogListener(final Dialog dialog, final int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            default: {
                this.dialog.dismiss();
                break;
            }
            case 0: {
                this.dialog.dismiss();
                break;
            }
        }
    }
}
