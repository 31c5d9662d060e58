package common;

import com.dalsalin.jacket.photo.suit.editor.Activity.SuitSubCategoryActivity;

import ads.AdDismissListener;

/**
 * Runs after the interstitial gate, told apart by kind. 20: the suit chosen on
 * SuitSubCategoryActivity opened from home goes on to the photo picker.
 */
public final class ActionRunnable implements AdDismissListener {
    public final Object owner;
    public final int kind;

    public ActionRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onAdDismissed() {
        switch (kind) {
            case 20:
                ((SuitSubCategoryActivity) owner).openPicker();
                return;
            default:
                return;
        }
    }
}
