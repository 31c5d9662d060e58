package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dalsalin.jacket.photo.suit.editor.Activity.IntroActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.MainActivity;

import dialogs.ExitDialogViews;

/**
 * Kind 0: IntroActivity's next button, which turns the page, or on the last page records the
 * intro as seen and opens MainActivity. Kind 1: the rate button of Main's exit dialog, which swaps
 * the rate panel for the feedback panel.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public DialogButtonListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                IntroActivity activity = (IntroActivity) owner;
                ViewPager pager = activity.getBinding().pager;
                int next = pager.getCurrentItem() + 1;
                if (next < pager.getAdapter().getCount()) {
                    pager.setCurrentItem(next);
                    return;
                }
                activity.prefsEditor.putBoolean("IntroShown", true);
                activity.prefsEditor.apply();
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            }
            default: {
                ExitDialogViews views = (ExitDialogViews) owner;
                ((View) views.rateLayout).setVisibility(View.GONE);
                ((View) views.feedbackLayout).setVisibility(View.VISIBLE);
            }
        }
    }
}
