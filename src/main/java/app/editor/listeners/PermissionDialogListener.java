package app.editor.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.dalsalin.jacket.photo.suit.editor.Activity.MainActivity;

/**
 * Positive button of MainActivity's permission dialog: opens this app's page of the system
 * settings, where the refused permissions can be granted.
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public PermissionDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        // An outside screen was opened, so no app-open ad on return.
        com.bumptech.glide.AdsHelper.outsideScreenOpened = true;
    }
}
