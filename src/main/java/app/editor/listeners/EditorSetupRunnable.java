/*
 * Runs one of two setup steps on the editor activity, chosen by the mode given at construction.
 */
package app.editor.listeners;

import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity;

/**
 * Mode 0 fixes the crop aspect ratio; any other mode creates the background adapter.
 */
public final class EditorSetupRunnable implements Runnable
{
    public final int mode;
    public final ImageEdit2Activity activity;

    public EditorSetupRunnable(ImageEdit2Activity imageEdit2Activity, int mode) {
        this.mode = mode;
        this.activity = imageEdit2Activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                this.activity.cropView.setFixedAspectRatio(true);
                return;
            }
            default: {
                ImageEdit2Activity imageEdit2Activity = this.activity;
                // The grid's item count is fixed to the list size at this moment.
                int size = imageEdit2Activity.backgroundPaths.size();
                // The activity is passed twice: as the owning activity, and as the Context whose
                // display metrics size the cells. The adapter is kept on overlayController.
                imageEdit2Activity.overlayController = new BackgroundGridAdapter(imageEdit2Activity, imageEdit2Activity, size);
                // It fills the grid of bundled backgrounds.
                ((androidx.recyclerview.widget.RecyclerView) imageEdit2Activity.findViewById(com.dalsalin.jacket.photo.suit.editor.R.id.background_local_grid)).setAdapter(imageEdit2Activity.overlayController);
                return;
            }
        }
    }
}
