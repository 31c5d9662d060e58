package callbacks;

import android.app.Dialog;

import app.editor.listeners.EraseLayoutRunnable;

import com.dalsalin.jacket.photo.suit.editor.Activity.EraseActivity;

/**
 * Kind 14, the eraser's undo, run on a worker thread: the step back (EraseLayoutRunnable mode 1)
 * runs on the UI thread, the progress dialog stays up another 500 ms and is then dismissed, also
 * when the wait is interrupted.
 */
public final class DialogTask implements Runnable {
    public final int kind;
    public final EraseActivity activity;
    public final Dialog dialog;

    public DialogTask(int kind, EraseActivity activity, Dialog dialog) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        try {
            activity.runOnUiThread(new EraseLayoutRunnable(activity, 1));
            Thread.sleep(500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
