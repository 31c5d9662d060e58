package app.editor.listeners;

import android.content.DialogInterface;

/**
 * Negative button of MainActivity's permission dialog: closes it.
 */
public final class PermissionCancelListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
