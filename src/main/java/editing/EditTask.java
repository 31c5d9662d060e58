package editing;

import android.view.View;

import com.bumptech.glide.Glide;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity;

import app.ui.listeners.DispatchRunnable;
import dialogs.ExitDialogViews;
import editor.gallery.view.ItemViewHolder;
import model.EditItem;
import panels.EditorPanel;

/**
 * Steps of applying a downloaded online background. Kind 0 (worker thread) hands over to the UI
 * thread through DispatchRunnable 27, which runs kind 1: the cell's spinner hides and the image
 * becomes the editor's background.
 */
public final class EditTask implements Runnable {
    public final ExitDialogViews views;
    public final int kind;

    public EditTask(ExitDialogViews views, int kind) {
        this.views = views;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                new DispatchRunnable(this, 27).run();
                break;
            case 1: {
                ImageEdit2Activity activity = (ImageEdit2Activity) ((EditorPanel) views.panel).activity;
                ((ItemViewHolder) views.viewHolder).loadingView.setVisibility(View.GONE);
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                ImageEdit2Activity.previewImage.setColorFilter(0);
                Glide.with(activity).load(((EditItem) views.item).imageUrl).into(ImageEdit2Activity.previewImage);
                break;
            }
            default:
                break;
        }
    }
}
