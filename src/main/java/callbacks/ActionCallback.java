package callbacks;

import android.content.Intent;

import com.dalsalin.jacket.photo.suit.editor.Activity.IntroActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.LanguageActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.MainActivity;

import ads.AdDismissListener;
import app.editor.listeners.LanguageClickListener;

/**
 * Continues after an interstitial. Kind 28: the Done button of LanguageActivity, which opens the
 * intro until it was seen, then MainActivity. Kind 29: MainActivity's motion card, which picks the
 * photo for the motion effect.
 */
public final class ActionCallback implements AdDismissListener {
    public final Object owner;
    public final int kind;

    public ActionCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onAdDismissed() {
        switch (kind) {
            case 28: {
                LanguageActivity activity = ((LanguageClickListener) owner).activity;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                Intent intent;
                if (activity.introShown) {
                    intent = new Intent(activity, MainActivity.class);
                    // From Settings a MainActivity is already below: go back to it, not on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else {
                    intent = new Intent(activity, IntroActivity.class);
                }
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 29:
                MainActivity mainActivity = (MainActivity) owner;
                mainActivity.pickImage(mainActivity.imagePickerLauncherAlt);
                return;
            default:
                break;
        }
    }
}
