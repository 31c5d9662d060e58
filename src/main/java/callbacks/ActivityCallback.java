package callbacks;

import com.dalsalin.jacket.photo.suit.editor.Activity.MainActivity;

import ads.AdDismissListener;

/**
 * Continues after an interstitial with the activity it holds. Kind 18: MainActivity's mask card,
 * which picks the photo for the mask effect.
 */
public final class ActivityCallback implements AdDismissListener {
    public final Object activity;
    public final int kind;

    public ActivityCallback(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAdDismissed() {
        switch (kind) {
            case 18: {
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.pickImage(mainActivity.imagePickerLauncher);
                return;
            }
            default:
                break;
        }
    }
}
