/*
 * Handles a click on the motion effect screen in one of two ways, chosen by mode. Mode 0 bounces
 * the activity's title and shows a loading dialog with the saving message that the user cannot
 * cancel. It then runs a DispatchTask, which is given this listener and the dialog, on a fresh
 * single-thread executor. Any other mode sends the activity back as if Back were pressed. Nothing
 * in this listener dismisses the dialog.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.executor.DispatchTask;

import com.dalsalin.jacket.photo.suit.editor.Activity.MotionEffectActivity;
import com.dalsalin.jacket.photo.suit.editor.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DialogClickListener implements View.OnClickListener {
    public final MotionEffectActivity activity;
    // 0: save with a loading dialog, otherwise go back
    public final int mode;

    public DialogClickListener(MotionEffectActivity motionEffectActivity, int mode) {
        this.mode = mode;
        this.activity = motionEffectActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MotionEffectActivity motionEffectActivity = this.activity;
                motionEffectActivity.titleText.startAnimation(AnimationUtils.loadAnimation(motionEffectActivity.getApplicationContext(), R.anim.bounce_anim));
                Dialog dialog = new Dialog(motionEffectActivity, R.style.dialog_style);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The dialog cannot be cancelled, so Back does not close the loading screen while
                // the task runs.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.loading_screen);
                TextView textView = (TextView) dialog.findViewById(R.id.text);
                // A TextView scrolls as a marquee only while it is selected, and only if its
                // layout sets marquee ellipsizing.
                textView.setSelected(true);
                ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progress);
                textView.setText(motionEffectActivity.getResources().getString(R.string.saving_hair_cut));
                progressBar.getIndeterminateDrawable().setColorFilter(-16777216, PorterDuff.Mode.MULTIPLY);
                dialog.show();
                // A new executor is created on every click. Calling shutdown right after execute
                // lets the queued task finish and then frees the thread, and no further work can
                // be submitted to it.
                ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
                newSingleThreadExecutor.execute(new DispatchTask(this, dialog, 22, false));
                newSingleThreadExecutor.shutdown();
                return;
            default:
                this.activity.onBackPressed();
                return;
        }
    }
}
