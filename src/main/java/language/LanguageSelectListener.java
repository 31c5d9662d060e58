package language;

import com.dalsalin.jacket.photo.suit.editor.Activity.MainActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SuitSubCategoryActivity;

import ads.AdDismissListener;
import app.editor.listeners.DownloadTask;

/**
 * One callback class for several unrelated callers, told apart by kind.
 * 24 LanguageActivity's list listener (holds the activity; ItemClickListener reads it), 25 MainActivity's
 * motion card after the interstitial (picks the photo for the motion effect), 27 DownloadTask (suits).
 */
public final class LanguageSelectListener implements AdDismissListener {
    public final int kind;
    public final Object activity;
    public Object callback;

    public LanguageSelectListener(Object activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissed() {
        switch (kind) {
            case 25: {
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.pickImage(mainActivity.imagePickerLauncherAlt);
                break;
            }
            case 27:
                // The suit downloaded on SuitSubCategoryActivity opened from home: on to the photo picker.
                ((SuitSubCategoryActivity) ((DownloadTask) activity).target).openPicker();
                break;
            default:
                break;
        }
    }
}
