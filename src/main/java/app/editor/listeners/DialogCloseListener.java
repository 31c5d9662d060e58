package app.editor.listeners;

import android.content.DialogInterface;
import android.view.View;

/**
 * Shows again the ad that DialogShowListener (same owner and kind) hid while the dialog was up.
 */
public final class DialogCloseListener implements DialogInterface.OnDismissListener {
    public final Object owner;
    public final int kind;

    public DialogCloseListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        View ad = DialogShowListener.adView(owner, kind);
        if (ad != null && ad.getVisibility() == View.INVISIBLE) {
            ad.setVisibility(View.VISIBLE);
        }
    }
}
