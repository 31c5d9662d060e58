package handlers;

import app.editor.listeners.ToggleClickListener;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEditActivity;

/**
 * Runs 250 ms after a flip tap (kind 12): the flip-photo button and its label go back to the
 * normal colour, as DispatchTask kind 20 does for the flip-suit pair.
 */
public final class DelayedTask implements Runnable {
    public final Object owner;
    public final int kind;

    public DelayedTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12: {
                ImageEditActivity activity = ((ToggleClickListener) owner).activity;
                activity.zoomButton.setColorFilter(activity.getColor(2131034204));
                activity.suitLabel.setTextColor(activity.getColor(2131034204));
                break;
            }
            default:
                break;
        }
    }
}
