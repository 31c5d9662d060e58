/*
 * Reacts to three edit-screen buttons by flipping state held on ImageEditActivity. Mode 0 moves a
 * new ZoomRotateTouchListener between mainImage and previewImage according to firstRun. Mode 1
 * alternates mainImage between originalBitmap and its flipped copy using flagA, and mode 2 does
 * the same for previewImage with thumbnailBitmap and flagB. Modes 1 and 2 also recolor menu items
 * and post a follow-up task to this thread's handler 250 ms later.
 */
package app.editor.listeners;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEditActivity;
import com.dalsalin.jacket.photo.suit.editor.R;

import app.executor.DispatchTask;
import app.gesture.ZoomRotateTouchListener;
import handlers.DelayedTask;

public final class ToggleClickListener implements View.OnClickListener {
    public final ImageEditActivity activity;
    public final int mode;

    public ToggleClickListener(ImageEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ImageEditActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // firstRun true gives the touch listener to previewImage and points the arrow
                // left; false gives it back to mainImage and points it right. The flag is then
                // inverted for the next click.
                if (activity.firstRun) {
                    activity.mainImage.setOnTouchListener(null);
                    activity.previewImage.setOnTouchListener(new ZoomRotateTouchListener());
                    activity.leftArrowView.setImageResource(R.drawable.arrow_icon_left);
                } else {
                    activity.previewImage.setOnTouchListener(null);
                    activity.mainImage.setOnTouchListener(new ZoomRotateTouchListener());
                    activity.leftArrowView.setImageResource(R.drawable.arrow_icon_right);
                }
                activity.firstRun = !activity.firstRun;
                return;
            case 1:
                activity.zoomButton.setColorFilter(activity.getColor(R.color.color3));
                activity.suitLabel.setTextColor(activity.getColor(R.color.color3));
                activity.selectedIcon.setColorFilter(activity.getColor(R.color.color4));
                activity.selectedLabel.setTextColor(activity.getColor(R.color.color4));
                // DelayedTask with 12 runs 250 ms later on this thread's looper, after the image
                // below has already been swapped.
                new Handler().postDelayed(new DelayedTask(this, 12), 250L);
                // Without a drawable on mainImage nothing is swapped and flagA is left unchanged.
                if (activity.mainImage.getDrawable() != null) {
                    // flagA true shows the flipped original and clears the flag; false shows the
                    // original unflipped and sets it, so clicks alternate. Both branches set the
                    // same zoom icon.
                    if (activity.flagA) {
                        activity.flagA = Boolean.FALSE;
                        Bitmap bitmap = activity.originalBitmap;
                        if (bitmap != null) {
                            activity.mainImage.setImageBitmap(ImageEditActivity.flipBitmap(bitmap));
                        }
                        activity.zoomButton.setImageResource(R.drawable.ic_menu_zoom);
                    } else {
                        activity.flagA = Boolean.TRUE;
                        Bitmap bitmap2 = activity.originalBitmap;
                        if (bitmap2 != null) {
                            activity.mainImage.setImageBitmap(bitmap2);
                        }
                        activity.zoomButton.setImageResource(R.drawable.ic_menu_zoom);
                    }
                }
                return;
            default:
                activity.suitButton.setColorFilter(activity.getColor(R.color.color3));
                activity.zoomLabel.setTextColor(activity.getColor(R.color.color3));
                activity.selectedIcon.setColorFilter(activity.getColor(R.color.color4));
                activity.selectedLabel.setTextColor(activity.getColor(R.color.color4));
                // catName must be non-null here. The four named categories all set resources from
                // self the same way; only categories other than the first three reach the empty
                // previewImage check below.
                if (activity.catName.equals("menSuit")) {
                    activity.resources = activity.self.getResources();
                } else if (activity.catName.equals("foreignSuit")) {
                    activity.resources = activity.self.getResources();
                } else if (activity.catName.equals("independence")) {
                    activity.resources = activity.self.getResources();
                } else {
                    if (activity.catName.equals("WomenPolice")) {
                        activity.resources = activity.self.getResources();
                    }
                    // When previewImage is empty, flagB keeps its value and the thumbnail is shown
                    // plain if the flag is true, flipped if it is false.
                    if (activity.previewImage.getDrawable() == null) {
                        if (activity.flagB) {
                            activity.flagB = Boolean.TRUE;
                            Bitmap bitmap3 = activity.thumbnailBitmap;
                            if (bitmap3 != null) {
                                activity.previewImage.setImageBitmap(bitmap3);
                            }
                            activity.suitButton.setImageResource(R.drawable.ic_suit_selected);
                        } else {
                            activity.flagB = Boolean.FALSE;
                            Bitmap bitmap4 = activity.thumbnailBitmap;
                            if (bitmap4 != null) {
                                activity.previewImage.setImageBitmap(ImageEditActivity.flipBitmap(bitmap4));
                            }
                            activity.suitButton.setImageResource(R.drawable.ic_suit_selected);
                        }
                    }
                }
                new Handler().postDelayed(new DispatchTask(this), 250L);
                // The thumbnail is set unflipped before the toggle, so with a non-null
                // thumbnailBitmap previewImage always has a drawable and the toggle below decides
                // the final image.
                Bitmap bitmap5 = activity.thumbnailBitmap;
                if (bitmap5 != null) {
                    activity.previewImage.setImageBitmap(bitmap5);
                }
                // Example: flagB false becomes true and shows the plain thumbnail; on the next
                // click it becomes false and shows the thumbnail flipped.
                if (activity.previewImage.getDrawable() != null) {
                    if (!activity.flagB) {
                        activity.flagB = Boolean.TRUE;
                        Bitmap bitmap6 = activity.thumbnailBitmap;
                        if (bitmap6 != null) {
                            activity.previewImage.setImageBitmap(bitmap6);
                        }
                        activity.suitButton.setImageResource(R.drawable.ic_suit_selected);
                    } else {
                        activity.flagB = Boolean.FALSE;
                        Bitmap bitmap7 = activity.thumbnailBitmap;
                        if (bitmap7 != null) {
                            activity.previewImage.setImageBitmap(ImageEditActivity.flipBitmap(bitmap7));
                        }
                        activity.suitButton.setImageResource(R.drawable.ic_suit_selected);
                    }
                }
                return;
        }
    }
}
