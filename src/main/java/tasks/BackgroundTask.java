package tasks;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity;

import dialogs.ExitDialogViews;
import editing.EditTask;
import model.EditItem;
import panels.EditorPanel;

/**
 * Worker-thread step of picking an online background (kind 0): the full image is downloaded into
 * the image cache, then EditTask applies it on the UI thread.
 */
public final class BackgroundTask implements Runnable {
    public final ExitDialogViews views;
    public final int kind;

    public BackgroundTask(ExitDialogViews views, int kind) {
        this.views = views;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ImageEdit2Activity activity = (ImageEdit2Activity) views.activity;
                EditItem item = (EditItem) views.item;
                try {
                    Glide.with(activity.getApplicationContext()).downloadOnly().load(item.imageUrl).submit().get();
                } catch (Exception e) {
                    // The apply step still runs: it hides the spinner, and the image load fails there.
                    Log.w("ImageEdit2Activity", "background not downloaded: " + item.imageUrl, e);
                }
                EditorPanel panel = new EditorPanel();
                panel.activity = activity;
                views.panel = panel;
                new EditTask(views, 0).run();
                break;
            }
            default:
                break;
        }
    }
}
