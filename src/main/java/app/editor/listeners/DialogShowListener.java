package app.editor.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.dalsalin.jacket.photo.suit.editor.Activity.MainActivity;

/**
 * While a dialog with its own content is up, the screen's ad below is hidden (kept in place).
 * Kind 0: Main's exit dialog over Main's native ad. Kind 1: the save/share preview over that
 * screen's banner. DialogCloseListener shows it again.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final Object owner;
    public final int kind;

    public DialogShowListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** The ad view of the screen behind the dialog (see the class comment). */
    static View adView(Object owner, int kind) {
        switch (kind) {
            case 0:
                return ((MainActivity) owner).adContainer;
            default:
                return ((SaveShareClickListener) owner).activity.bannerLayoutNew;
        }
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        View ad = adView(owner, kind);
        if (ad != null && ad.getVisibility() == View.VISIBLE) {
            ad.setVisibility(View.INVISIBLE);
        }
    }
}
