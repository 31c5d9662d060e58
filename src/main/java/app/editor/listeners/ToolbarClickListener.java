/*
 * Handles taps on the editor's toolbar buttons. Each instance is bound to one button through the
 * action code given at construction. onClick switches on that code. Most branches show or hide
 * panels and recolor labels and icons held in static fields of ImageEdit2Activity: the textsel
 * color marks the active tool, and white or a transparent tint marks the rest. The text-tool
 * branches first read the shared static controlView, the selected text sticker, and show a toast
 * when it is null. Other branches capture and save the layout as a bitmap, go back, toggle the
 * overlay and background panels, or build and select a new text sticker.
 */
package app.editor.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import actions.DeleteClickListener;
import save.SaveCallback;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity;
import com.dalsalin.jacket.photo.suit.editor.R;
import com.dalsalin.jacket.photo.suit.editor.Sticker.StickerView;
import app.executor.DispatchTask;
import operations.OperationListener;
import textcontrol.BorderView;
import controls.ControlItem;
import textcontrol.ControlTouchListener;
import controls.ControlView;
import textcontrol.EditClickListener;

/**
 * Beyond its two final fields this class keeps no state. Everything it reads and changes lives in
 * the activity and its static views, so listeners with different action codes all act on the same
 * shared UI.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values 0 to 13 have their own case. Any other value,
     * including a negative one, falls through to the default decoration-panel branch.
     */
    public final int action;
    /**
     * Activity whose instance fields are read and written here, such as panels, top icons, the
     * loading dialog and the captured bitmap. Its static views are reached through the class
     * itself.
     */
    public final ImageEdit2Activity activity;

    /**
     * No check is made on action, so any int is accepted and an unmatched one ends up in the
     * default branch.
     */
    public ToolbarClickListener(ImageEdit2Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Dispatches on the stored action code, not on the clicked view. The view is only passed
        // on to apply_format in the formatting branches. The click callback arrives on the UI
        // thread, so every view change here is applied directly.
        switch (action) {
            case 0: {
                // Shadow tool. It needs a selected sticker; with none, only a toast is shown and
                // no view changes.
                ControlView currentSticker = ImageEdit2Activity.controlView;
                ImageEdit2Activity activity = this.activity;
                if (currentSticker == null) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.select_a_text), Toast.LENGTH_SHORT).show();
                } else {
                    // Marks shadow as the active tool: its label and icon get textsel, and the
                    // other four text tools get white labels and untinted icons.
                    ImageEdit2Activity.shadowLabel.setTextColor(activity.getColor(R.color.textsel));
                    ImageEdit2Activity.fontLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.decorationLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.sizeLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.formatLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.decorationIcon.setBackgroundColor(0);
                    // A fully transparent tint. With the default SRC_ATOP mode the icon's own
                    // pixels show through unchanged, so this clears any earlier highlight.
                    // setColorFilter(0) elsewhere in this class has the same effect.
                    ImageEdit2Activity.decorationIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    ImageEdit2Activity.sizeIcon.setBackgroundColor(0);
                    ImageEdit2Activity.sizeIcon.setColorFilter(Color.parseColor("#00ffffff"), PorterDuff.Mode.SRC_ATOP);
                    ImageEdit2Activity.fontIcon.setBackgroundColor(0);
                    ImageEdit2Activity.fontIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    ImageEdit2Activity.formatIcon.setBackgroundColor(0);
                    ImageEdit2Activity.formatIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    ImageEdit2Activity.shadowIcon.setBackgroundColor(0);
                    ImageEdit2Activity.shadowIcon.setColorFilter(activity.getColor(R.color.textsel));
                    // Hides the other tools' panels so only one text-tool panel is open at a time.
                    // Visibility 4 is INVISIBLE, which keeps their layout space; 0 is VISIBLE.
                    ImageEdit2Activity.sizePanel.setVisibility(4);
                    ImageEdit2Activity.fontPanel.setVisibility(4);
                    activity.findViewById(R.id.textDecorationPanel2).setVisibility(4);
                    ImageEdit2Activity.formatPanel.setVisibility(4);
                    ImageEdit2Activity.sizeSeekBar.setVisibility(4);
                    // The chained assignment stores the sticker's shadow width in
                    // activity.shadowRadius and also puts it on the seek bar, so both start from
                    // the sticker's current value.
                    ImageEdit2Activity.shadowSeekBar.setProgress(activity.shadowRadius = ImageEdit2Activity.controlView.getShadowWidth());
                    // A width of 0 is shown on the bar as 3 instead. For example, getShadowWidth()
                    // returning 0 gives progress 3 while shadowRadius stays 0. A non-zero width
                    // such as 7 is shown as is.
                    if (ImageEdit2Activity.shadowSeekBar.getProgress() == 0) {
                        ImageEdit2Activity.shadowSeekBar.setProgress(3);
                    }

                    // Toggle. All three shadow views open only when all three are INVISIBLE. If
                    // any one of them is VISIBLE or GONE, the else branch closes all three and
                    // clears every text-tool highlight, including the one set just above.
                    if (ImageEdit2Activity.shadowPanel.getVisibility() == 4 && ImageEdit2Activity.shadowSeekBar.getVisibility() == 4 && ImageEdit2Activity.shadowColorPanel.getVisibility() == 4) {
                        ImageEdit2Activity.shadowPanel.setVisibility(0);
                        ImageEdit2Activity.shadowSeekBar.setVisibility(0);
                        ImageEdit2Activity.shadowColorPanel.setVisibility(0);
                    } else {
                        ImageEdit2Activity.shadowPanel.setVisibility(4);
                        ImageEdit2Activity.shadowSeekBar.setVisibility(4);
                        ImageEdit2Activity.shadowColorPanel.setVisibility(4);
                        ImageEdit2Activity.formatLabel.setTextColor(activity.getColor(R.color.white));
                        ImageEdit2Activity.fontLabel.setTextColor(activity.getColor(R.color.white));
                        ImageEdit2Activity.decorationLabel.setTextColor(activity.getColor(R.color.white));
                        ImageEdit2Activity.sizeLabel.setTextColor(activity.getColor(R.color.white));
                        ImageEdit2Activity.shadowLabel.setTextColor(activity.getColor(R.color.white));
                        ImageEdit2Activity.shadowIcon.setBackgroundColor(0);
                        ImageEdit2Activity.shadowIcon.setColorFilter(Color.parseColor("#00ffffff"));
                        ImageEdit2Activity.fontIcon.setBackgroundColor(0);
                        ImageEdit2Activity.fontIcon.setColorFilter(Color.parseColor("#00ffffff"));
                        ImageEdit2Activity.sizeIcon.setBackgroundColor(0);
                        ImageEdit2Activity.sizeIcon.setColorFilter(Color.parseColor("#00ffffff"));
                        ImageEdit2Activity.decorationIcon.setBackgroundColor(0);
                        ImageEdit2Activity.decorationIcon.setColorFilter(0);
                        ImageEdit2Activity.formatIcon.setBackgroundColor(0);
                        ImageEdit2Activity.formatIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    }
                }
                break;
            }
            // Cases 1 to 3 hand the click to apply_format with the clicked view, then move the
            // textsel highlight among the three alignment icons: case 1 right, case 2 left, case 3
            // center. Unlike the panel branches, there is no selected-sticker check here.
            case 1: {
                ImageEdit2Activity activity = this.activity;
                activity.apply_format(view);
                ImageEdit2Activity.rightAlignIcon.setColorFilter(activity.getColor(R.color.textsel));
                ImageEdit2Activity.leftAlignIcon.setColorFilter(activity.getColor(R.color.white));
                ImageEdit2Activity.centerAlignIcon.setColorFilter(activity.getColor(R.color.white));
                break;
            }
            // Left alignment is highlighted; the right and center icons go back to white.
            case 2: {
                ImageEdit2Activity activity = this.activity;
                activity.apply_format(view);
                ImageEdit2Activity.rightAlignIcon.setColorFilter(activity.getColor(R.color.white));
                ImageEdit2Activity.leftAlignIcon.setColorFilter(activity.getColor(R.color.textsel));
                ImageEdit2Activity.centerAlignIcon.setColorFilter(activity.getColor(R.color.white));
                break;
            }
            // Center alignment is highlighted; the right and left icons go back to white.
            case 3: {
                ImageEdit2Activity activity = this.activity;
                activity.apply_format(view);
                ImageEdit2Activity.rightAlignIcon.setColorFilter(activity.getColor(R.color.white));
                ImageEdit2Activity.leftAlignIcon.setColorFilter(activity.getColor(R.color.white));
                ImageEdit2Activity.centerAlignIcon.setColorFilter(activity.getColor(R.color.textsel));
                break;
            }
            // Only delegates to apply_format; no icon is recolored in this branch.
            case 4:
                this.activity.apply_format(view);
                break;
            // Underline toggle driven by activity.isLocked. With no selected sticker nothing
            // happens, not even a toast.
            case 5: {
                ControlView currentSticker = ImageEdit2Activity.controlView;
                if (currentSticker != null) {
                    ImageEdit2Activity activity = this.activity;
                    boolean locked = activity.isLocked;
                    // A first tap (isLocked false) goes through apply_format, tints the underline
                    // icon and sets isLocked. The next tap flips the flag on the text view
                    // directly, turns the icon white and clears isLocked. Taps therefore alternate
                    // between the two paths.
                    if (!locked) {
                        activity.apply_format(view);
                        ImageEdit2Activity.underlineIcon.setColorFilter(activity.getColor(R.color.textsel));
                        activity.isLocked = true;
                    } else if (locked) {
                        // Flips the underline paint flag
                        TextView textView = currentSticker.textView;
                        // XOR with 8, Paint.UNDERLINE_TEXT_FLAG, leaves every other paint flag
                        // unchanged. For example, flags 0x81 become 0x89, and the next flip turns
                        // them back into 0x81.
                        textView.setPaintFlags(textView.getPaintFlags() ^ 8);
                        ImageEdit2Activity.underlineIcon.setColorFilter(activity.getColor(R.color.white));
                        activity.isLocked = false;
                    }
                }
                break;
            }
            // Save. It shows a loading dialog, removes editing chrome, captures the full layout
            // into activity.overlayBitmap and hands that bitmap, the application context and a
            // SaveCallback holding this listener to an ImageSaveTask.
            case 6: {
                ImageEdit2Activity activity = this.activity;
                // Visual feedback only: the add-text button spins with the rotate_image animation.
                activity.addTextButton.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.rotate_image));
                TextView loadingText = (TextView) activity.loadingDialog.findViewById(R.id.text);
                // If the label is set up as a marquee, selecting it lets long text scroll while
                // the dialog is shown.
                loadingText.setSelected(true);
                ProgressBar progressBar = (ProgressBar) activity.loadingDialog.findViewById(R.id.pb_loading);
                loadingText.setText(activity.getResources().getString(R.string.saving));
                // -16777216 is 0xFF000000, opaque black; MULTIPLY darkens the spinner's drawable
                // toward it.
                progressBar.getIndeterminateDrawable().setColorFilter(-16777216, PorterDuff.Mode.MULTIPLY);
                activity.loadingDialog.show();
                StickerView stickerView = activity.stickerView;
                // The sticker view's controls flag and the text sticker's control items are
                // cleared before the layout is drawn into the bitmap. The capture happens in this
                // same call, so that state must already be set when draw runs. invalidate
                // refreshes the screen as well.
                stickerView.showControls = false;
                stickerView.invalidate();
                ControlItem currentItem = ImageEdit2Activity.controlView;
                if (currentItem != null) {
                    currentItem.setControlItemsHidden(true);
                }

                // Closes every tool panel and unhighlights the top-level buttons, so nothing is
                // left open or tinted while saving.
                ImageEdit2Activity.fontLabel.setVisibility(4);
                activity.shadowScroll.setVisibility(4);
                ImageEdit2Activity.fontPanel.setVisibility(4);
                activity.findViewById(R.id.textDecorationPanel2).setVisibility(4);
                ImageEdit2Activity.textToolsPanel.setVisibility(4);
                ImageEdit2Activity.shadowPanel.setVisibility(4);
                ImageEdit2Activity.formatPanel.setVisibility(4);
                ImageEdit2Activity.sizeSeekBar.setVisibility(4);
                ImageEdit2Activity.shadowSeekBar.setVisibility(4);
                ImageEdit2Activity.shadowColorPanel.setVisibility(4);
                ImageEdit2Activity.sizePanel.setVisibility(4);
                activity.backgroundIcon.setBackgroundColor(0);
                activity.backgroundIcon.setColorFilter(Color.parseColor("#00ffffff"));
                activity.shadowIconTop.setBackgroundColor(0);
                activity.shadowIconTop.setColorFilter(Color.parseColor("#00ffffff"));
                ImageEdit2Activity.addTextIcon.setBackgroundColor(0);
                ImageEdit2Activity.addTextIcon.setColorFilter(Color.parseColor("#00ffffff"));
                ImageEdit2Activity.overlayLabel.setTextColor(activity.getColor(R.color.white));
                ImageEdit2Activity.backgroundLabel.setTextColor(activity.getColor(R.color.white));
                ImageEdit2Activity.addTextLabel.setTextColor(activity.getColor(R.color.white));
                activity.shadowColorButton.setBackgroundColor(0);
                activity.colorButton.setBackgroundColor(0);

                try {
                    RelativeLayout fullLayout = (RelativeLayout) activity.findViewById(R.id.FulllayoutId);
                    // Clearing the layout background first leaves unpainted areas transparent in
                    // the capture, and ARGB_8888 keeps that alpha channel.
                    fullLayout.setBackgroundColor(0);
                    // The size comes from the last measure pass. If the layout has not been
                    // measured, width or height is 0 and createBitmap throws. The catch then
                    // swallows the exception, and overlayBitmap keeps whatever it held before,
                    // which is null if it was never set.
                    activity.overlayBitmap = Bitmap.createBitmap(fullLayout.getMeasuredWidth(), fullLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(activity.overlayBitmap);
                    // Draws the layout and all its children synchronously into the bitmap through
                    // the canvas.
                    fullLayout.draw(canvas);
                } catch (Exception e) {
                    // A failed capture is ignored
                }

                // Read after the try block, so the task gets the fresh capture on success or the
                // earlier value on failure.
                Bitmap bitmap = activity.overlayBitmap;
                Context applicationContext = activity.getApplicationContext();
                SaveCallback callback = new SaveCallback(this, 20);
                (new ImageSaveTask(bitmap, applicationContext, callback)).execute(new Void[0]);
                break;
            }
            // Back button: defers to the activity's own back handling.
            case 7:
                this.activity.onBackPressed();
                break;
            // Overlay button. The body hides the selected sticker's controls, closes the text-tool
            // panels, resets every highlight and then toggles the overlay panel.
            case 8: {
                ImageEdit2Activity activity = this.activity;
                // The whole overlay branch runs only when AppUtils.isNetworkAvailable(activity)
                // returns true. Otherwise only the permission warning toast shows and nothing else
                // changes.
                if (com.facebook.appevents.AppUtils.isNetworkAvailable(activity)) {
                    ControlItem currentItem = ImageEdit2Activity.controlView;
                    if (currentItem != null) {
                        currentItem.setControlItemsHidden(true);
                    }

                    // 8 is GONE, so the edit panel also gives up its layout space, unlike the
                    // INVISIBLE tool panels.
                    activity.editPanel.setVisibility(8);
                    ImageEdit2Activity.fontLabel.setVisibility(4);
                    activity.shadowScroll.setVisibility(4);
                    ImageEdit2Activity.fontPanel.setVisibility(4);
                    activity.findViewById(R.id.textDecorationPanel2).setVisibility(4);
                    ImageEdit2Activity.textToolsPanel.setVisibility(4);
                    ImageEdit2Activity.shadowPanel.setVisibility(4);
                    ImageEdit2Activity.formatPanel.setVisibility(4);
                    ImageEdit2Activity.sizeSeekBar.setVisibility(4);
                    ImageEdit2Activity.shadowSeekBar.setVisibility(4);
                    ImageEdit2Activity.shadowColorPanel.setVisibility(4);
                    ImageEdit2Activity.sizePanel.setVisibility(4);
                    // The overlay icon is tinted here, but the toggle below sets it again and
                    // decides its final state.
                    activity.shadowIconTop.setColorFilter(activity.getColor(R.color.textsel));
                    activity.backgroundIcon.setBackgroundColor(0);
                    activity.backgroundIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    ImageEdit2Activity.addTextIcon.setBackgroundColor(0);
                    ImageEdit2Activity.addTextIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    ImageEdit2Activity.backgroundLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.addTextLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.overlayLabel.setTextColor(activity.getColor(R.color.textsel));
                    ImageEdit2Activity.formatLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.fontLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.decorationLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.sizeLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.shadowLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.shadowIcon.setBackgroundColor(0);
                    ImageEdit2Activity.shadowIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    ImageEdit2Activity.fontIcon.setBackgroundColor(0);
                    ImageEdit2Activity.fontIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    ImageEdit2Activity.sizeIcon.setBackgroundColor(0);
                    ImageEdit2Activity.sizeIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    ImageEdit2Activity.decorationIcon.setBackgroundColor(0);
                    ImageEdit2Activity.decorationIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    ImageEdit2Activity.formatIcon.setBackgroundColor(0);
                    ImageEdit2Activity.formatIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    activity.shadowColorButton.setBackgroundColor(0);
                    activity.colorButton.setBackgroundColor(0);
                    // Toggle. A VISIBLE overlay panel is hidden and unhighlighted. Otherwise the
                    // else-if always holds, because shadowScroll was set INVISIBLE a few lines up,
                    // so an INVISIBLE or GONE overlay panel is shown and highlighted.
                    if (activity.overlayPanel.getVisibility() == 0) {
                        activity.overlayPanel.setVisibility(4);
                        activity.shadowIconTop.setColorFilter(Color.parseColor("#00ffffff"));
                        ImageEdit2Activity.overlayLabel.setTextColor(activity.getColor(R.color.white));
                    } else if (activity.overlayPanel.getVisibility() == 4 || activity.editPanel.getVisibility() == 4 || activity.shadowScroll.getVisibility() == 4) {
                        activity.overlayPanel.setVisibility(0);
                        activity.shadowIconTop.setColorFilter(activity.getColor(R.color.textsel));
                        ImageEdit2Activity.overlayLabel.setTextColor(activity.getColor(R.color.textsel));
                    }
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.permission_warning), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Background button. It is guarded by the same network check and warning toast as the
            // overlay branch. It removes the overlay panel from layout, closes the text-tool
            // panels, highlights the background icon and label, then runs two toggles in turn.
            case 9: {
                ImageEdit2Activity activity = this.activity;
                if (com.facebook.appevents.AppUtils.isNetworkAvailable(activity)) {
                    ControlItem currentItem = ImageEdit2Activity.controlView;
                    if (currentItem != null) {
                        currentItem.setControlItemsHidden(true);
                    }

                    activity.overlayPanel.setVisibility(8);
                    activity.shadowScroll.setVisibility(4);
                    ImageEdit2Activity.fontPanel.setVisibility(4);
                    activity.findViewById(R.id.textDecorationPanel2).setVisibility(4);
                    ImageEdit2Activity.shadowPanel.setVisibility(4);
                    ImageEdit2Activity.textToolsPanel.setVisibility(4);
                    ImageEdit2Activity.formatPanel.setVisibility(4);
                    ImageEdit2Activity.sizeSeekBar.setVisibility(4);
                    ImageEdit2Activity.shadowSeekBar.setVisibility(4);
                    ImageEdit2Activity.shadowColorPanel.setVisibility(4);
                    ImageEdit2Activity.sizePanel.setVisibility(4);
                    activity.backgroundIcon.setBackgroundColor(0);
                    activity.backgroundIcon.setColorFilter(activity.getColor(R.color.textsel));
                    activity.shadowIconTop.setBackgroundColor(0);
                    activity.shadowIconTop.setColorFilter(Color.parseColor("#00ffffff"));
                    ImageEdit2Activity.addTextIcon.setBackgroundColor(0);
                    ImageEdit2Activity.addTextIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    ImageEdit2Activity.overlayLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.addTextLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.backgroundLabel.setTextColor(activity.getColor(R.color.textsel));
                    activity.shadowColorButton.setBackgroundColor(0);
                    activity.colorButton.setBackgroundColor(0);
                    ImageEdit2Activity.formatLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.fontLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.decorationLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.sizeLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.shadowLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.shadowIcon.setBackgroundColor(0);
                    ImageEdit2Activity.shadowIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    ImageEdit2Activity.fontIcon.setBackgroundColor(0);
                    ImageEdit2Activity.fontIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    ImageEdit2Activity.sizeIcon.setBackgroundColor(0);
                    ImageEdit2Activity.sizeIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    ImageEdit2Activity.decorationIcon.setBackgroundColor(0);
                    ImageEdit2Activity.decorationIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    ImageEdit2Activity.formatIcon.setBackgroundColor(0);
                    ImageEdit2Activity.formatIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    // The first toggle keys on fontLabel. When fontLabel is INVISIBLE it is shown
                    // and background stays highlighted. In any other state the else-if holds,
                    // since shadowScroll is INVISIBLE by now, and background is unhighlighted.
                    if (ImageEdit2Activity.fontLabel.getVisibility() == 4) {
                        ImageEdit2Activity.fontLabel.setVisibility(0);
                        activity.backgroundIcon.setBackgroundColor(0);
                        activity.backgroundIcon.setColorFilter(activity.getColor(R.color.textsel));
                        ImageEdit2Activity.backgroundLabel.setTextColor(activity.getColor(R.color.textsel));
                    } else if (ImageEdit2Activity.fontLabel.getVisibility() == 0 || activity.shadowScroll.getVisibility() == 4) {
                        activity.backgroundIcon.setBackgroundColor(0);
                        activity.backgroundIcon.setColorFilter(Color.parseColor("#00ffffff"));
                        ImageEdit2Activity.backgroundLabel.setTextColor(activity.getColor(R.color.white));
                    }

                    // The second toggle keys on editPanel and runs last, so its tint and label
                    // color override the first toggle. A VISIBLE edit panel becomes INVISIBLE with
                    // background in white. An INVISIBLE or GONE edit panel becomes VISIBLE with
                    // background highlighted, the else-if again holding through shadowScroll.
                    if (activity.editPanel.getVisibility() == 0) {
                        activity.editPanel.setVisibility(4);
                        activity.backgroundIcon.setColorFilter(Color.parseColor("#00ffffff"));
                        ImageEdit2Activity.backgroundLabel.setTextColor(activity.getColor(R.color.white));
                    } else if (activity.editPanel.getVisibility() == 4 || activity.editPanel.getVisibility() == 4 || activity.shadowScroll.getVisibility() == 4) {
                        activity.editPanel.setVisibility(0);
                        activity.backgroundIcon.setColorFilter(activity.getColor(R.color.textsel));
                        ImageEdit2Activity.backgroundLabel.setTextColor(activity.getColor(R.color.textsel));
                    }
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.permission_warning), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Add text. It closes the overlay and edit panels and opens the text tools bar with
            // add-text highlighted. It then builds a fresh sticker, makes it the selected one and
            // gives it a default look. An already selected sticker is simply replaced in
            // controlView.
            case 10: {
                // Hides the handles of the sticker selected so far, before the new one takes its
                // place.
                ControlItem currentItem = ImageEdit2Activity.controlView;
                if (currentItem != null) {
                    currentItem.setControlItemsHidden(true);
                }

                ImageEdit2Activity activity = this.activity;
                activity.overlayPanel.setVisibility(8);
                activity.editPanel.setVisibility(8);
                // fontLabel is made VISIBLE here, and the background branch reads its visibility
                // for its first toggle.
                ImageEdit2Activity.fontLabel.setVisibility(0);
                activity.shadowScroll.setVisibility(4);
                ImageEdit2Activity.formatLabel.setTextColor(activity.getColor(R.color.white));
                ImageEdit2Activity.fontLabel.setTextColor(activity.getColor(R.color.white));
                ImageEdit2Activity.decorationLabel.setTextColor(activity.getColor(R.color.white));
                ImageEdit2Activity.sizeLabel.setTextColor(activity.getColor(R.color.white));
                ImageEdit2Activity.shadowLabel.setTextColor(activity.getColor(R.color.white));
                ImageEdit2Activity.shadowIcon.setBackgroundColor(0);
                ImageEdit2Activity.shadowIcon.setColorFilter(Color.parseColor("#00ffffff"));
                ImageEdit2Activity.fontIcon.setBackgroundColor(0);
                ImageEdit2Activity.fontIcon.setColorFilter(Color.parseColor("#00ffffff"));
                ImageEdit2Activity.sizeIcon.setBackgroundColor(0);
                ImageEdit2Activity.sizeIcon.setColorFilter(Color.parseColor("#00ffffff"));
                ImageEdit2Activity.decorationIcon.setBackgroundColor(0);
                ImageEdit2Activity.decorationIcon.setColorFilter(0);
                ImageEdit2Activity.formatIcon.setBackgroundColor(0);
                ImageEdit2Activity.formatIcon.setColorFilter(Color.parseColor("#00ffffff"));
                activity.backgroundIcon.setBackgroundColor(0);
                activity.backgroundIcon.setColorFilter(Color.parseColor("#00ffffff"));
                activity.shadowIconTop.setColorFilter(Color.parseColor("#00ffffff"));
                ImageEdit2Activity.addTextIcon.setColorFilter(activity.getColor(R.color.textsel));
                ImageEdit2Activity.overlayLabel.setTextColor(activity.getColor(R.color.white));
                ImageEdit2Activity.backgroundLabel.setTextColor(activity.getColor(R.color.white));
                ImageEdit2Activity.addTextLabel.setTextColor(activity.getColor(R.color.textsel));
                ImageEdit2Activity.formatPanel.setVisibility(4);
                // Only the text tools bar is opened; each tool panel inside it stays closed until
                // its own button is tapped.
                ImageEdit2Activity.textToolsPanel.setVisibility(0);
                ImageEdit2Activity.fontPanel.setVisibility(4);
                ImageEdit2Activity.sizePanel.setVisibility(4);
                ImageEdit2Activity.sizeSeekBar.setVisibility(4);
                activity.findViewById(R.id.textDecorationPanel2).setVisibility(4);
                ImageEdit2Activity.shadowPanel.setVisibility(4);
                ImageEdit2Activity.shadowSeekBar.setVisibility(4);
                ImageEdit2Activity.shadowColorPanel.setVisibility(4);
                activity.shadowColorButton.setBackgroundColor(0);
                activity.colorButton.setBackgroundColor(0);

                // Builds a new draggable text sticker with its border and corner controls
                ImageEdit2Activity host = activity.context;
                // The border and the four icons are assigned after construction, and they must
                // exist before the addView calls further down, which read these fields.
                ControlView textSticker = new ControlView(host);
                textSticker.baseSize = 70;
                ControlTouchListener touchListener = new ControlTouchListener(textSticker, 0);
                textSticker.touchDownX = -1.0F;
                textSticker.touchDownY = -1.0F;
                textSticker.touchX = -1.0F;
                textSticker.touchY = -1.0F;
                textSticker.borderView = new BorderView(textSticker, host);
                textSticker.scaleIcon = new ImageView(host);
                textSticker.deleteIcon = new ImageView(host);
                textSticker.editIcon = new ImageView(host);
                textSticker.rotateIcon = new ImageView(host);
                DisplayMetrics displayMetrics = textSticker.getResources().getDisplayMetrics();
                // The screen size is cached on the sticker in pixels.
                textSticker.screenWidth = displayMetrics.widthPixels;
                textSticker.screenHeight = displayMetrics.heightPixels;
                System.out.println((new StringBuilder("hei--------------- ")).append(textSticker.screenWidth).append("wei--------------------- ").append(textSticker.screenHeight).toString());
                // The height is reduced by 100 dp converted to pixels, and the float result is
                // truncated to int. For example, 1920 px at density 3.0 gives 1920 - 300 = 1620.
                textSticker.screenHeight = (int) (textSticker.screenHeight - textSticker.getResources().getDisplayMetrics().density * 100.0F);
                textSticker.scaleIcon.setImageResource(R.drawable.ic_scale);
                textSticker.deleteIcon.setImageResource(R.drawable.ic_cancel);
                textSticker.editIcon.setImageResource(R.drawable.ic_edit);
                textSticker.rotateIcon.setImageResource(R.drawable.ic_rotate);
                // Each child gets a string tag, and any lookup by tag has to use exactly the same
                // text.
                textSticker.setTag("DraggableViewGroup");
                textSticker.borderView.setTag("iv_border");
                textSticker.scaleIcon.setTag("iv_scale");
                textSticker.deleteIcon.setTag("iv_delete");
                textSticker.editIcon.setTag("iv_edit");
                textSticker.rotateIcon.setTag("iv_rotate");
                textSticker.borderView.setBackgroundResource(R.drawable.border_bg_1);
                // The border is drawn at 30% opacity.
                textSticker.borderView.setAlpha(0.3F);
                // margin is half the corner icon size. The main view and the border are inset by
                // it on every side, so each 32 dp icon pinned to a corner of the 150 dp sticker
                // straddles the border's corner. For example, if dpToPx(32) returns 96, margin is
                // 48 and each icon spans 0 to 96 around a corner at 48. An odd pixel size loses
                // one pixel to integer division.
                int margin = ControlItem.dpToPx(32.0F, textSticker.getContext()) / 2;
                int stickerSize = ControlItem.dpToPx(150.0F, textSticker.getContext());
                FrameLayout.LayoutParams stickerParams = new FrameLayout.LayoutParams(stickerSize, stickerSize);
                // -1 is MATCH_PARENT, so the main view and the border fill the sticker less the
                // margins.
                ViewGroup.MarginLayoutParams mainParams = new FrameLayout.LayoutParams(-1, -1);
                mainParams.setMargins(margin, margin, margin, margin);
                ViewGroup.MarginLayoutParams borderParams = new FrameLayout.LayoutParams(-1, -1);
                borderParams.setMargins(margin, margin, margin, margin);
                FrameLayout.LayoutParams scaleParams = new FrameLayout.LayoutParams(ControlItem.dpToPx(32.0F, textSticker.getContext()),
                        ControlItem.dpToPx(32.0F, textSticker.getContext()));
                // Gravity 85 is BOTTOM|RIGHT (0x55), which puts the scale handle in the
                // bottom-right corner.
                scaleParams.gravity = 85;
                FrameLayout.LayoutParams deleteParams = new FrameLayout.LayoutParams(ControlItem.dpToPx(32.0F, textSticker.getContext()),
                        ControlItem.dpToPx(32.0F, textSticker.getContext()));
                // Gravity 53 is TOP|RIGHT (0x35), which puts the delete handle in the top-right
                // corner.
                deleteParams.gravity = 53;
                FrameLayout.LayoutParams editParams = new FrameLayout.LayoutParams(ControlItem.dpToPx(32.0F, textSticker.getContext()),
                        ControlItem.dpToPx(32.0F, textSticker.getContext()));
                // Gravity 51 is TOP|LEFT (0x33), which puts the edit handle in the top-left
                // corner.
                editParams.gravity = 51;
                FrameLayout.LayoutParams rotateParams = new FrameLayout.LayoutParams(ControlItem.dpToPx(32.0F, textSticker.getContext()),
                        ControlItem.dpToPx(32.0F, textSticker.getContext()));
                // Gravity 83 is BOTTOM|LEFT (0x53), which puts the rotate handle in the
                // bottom-left corner.
                rotateParams.gravity = 83;
                textSticker.setLayoutParams(stickerParams);
                // The add order is the drawing order: main view at the bottom, border over it,
                // icons on top. Because touches go to later children first, the icons get first
                // chance at touches in their corners.
                textSticker.addView(textSticker.getMainView(), mainParams);
                textSticker.addView(textSticker.borderView, borderParams);
                textSticker.addView(textSticker.scaleIcon, scaleParams);
                textSticker.addView(textSticker.deleteIcon, deleteParams);
                textSticker.addView(textSticker.editIcon, editParams);
                textSticker.addView(textSticker.rotateIcon, rotateParams);
                // One listener instance receives touches from the sticker body and from the rotate
                // and scale handles, each passing its own view. The delete and edit handles use
                // click listeners instead.
                textSticker.setOnTouchListener(touchListener);
                textSticker.rotateIcon.setOnTouchListener(touchListener);
                textSticker.scaleIcon.setOnTouchListener(touchListener);
                textSticker.deleteIcon.setOnClickListener(new DeleteClickListener(textSticker, 4));
                textSticker.editIcon.setOnClickListener(new EditClickListener());
                // Publishing the sticker in the static field makes it the selection that every
                // other branch checks, so the re-read just below always finds it non-null.
                ImageEdit2Activity.controlView = textSticker;
                textSticker.setText("Double tap to Edit");
                ControlView currentSticker = ImageEdit2Activity.controlView;
                if (currentSticker != null) {
                    currentSticker.setText_Allignment(17);
                }

                // Loads the font from the asset file each time a sticker is added and keeps it in
                // activity.currentTypeface; style 0 is Typeface.NORMAL.
                Typeface typeface = activity.currentTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/BELL.TTF");
                textSticker.textView.setTypeface(typeface, 0);
                // -16776961 is 0xFF0000FF, opaque blue. The shadow that follows is opaque black
                // with width 0.
                textSticker.setTextColor(-16776961);
                textSticker.setShadow(-16777216, 0);
                textSticker.setTextSize(30.0F);
                // Copies the new sticker's shadow color and width back to the activity and the
                // shadow seek bar, so the shadow tool opens with them. For example, width 0 sets
                // progress 0.
                activity.shadowColor = textSticker.getShadowColor();
                int shadowWidth = activity.shadowRadius = textSticker.getShadowWidth();
                ImageEdit2Activity.shadowSeekBar.setProgress(shadowWidth);
                textSticker.setOperationListener(new OperationListener(this, textSticker, 28, false));
                // The click already runs on the UI thread, so runOnUiThread runs this task at once
                // instead of queueing it.
                activity.runOnUiThread(new DispatchTask(this, textSticker, 19, false));
                break;
            }
            // Format tool. Whenever it runs it resets the alignment, bold and underline icons to
            // white, then toggles the format panel.
            case 11: {
                ControlView currentSticker = ImageEdit2Activity.controlView;
                ImageEdit2Activity activity = this.activity;
                if (currentSticker == null) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.select_a_text), Toast.LENGTH_SHORT).show();
                } else {
                    ImageEdit2Activity.formatLabel.setTextColor(activity.getColor(R.color.textsel));
                    ImageEdit2Activity.fontLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.decorationLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.sizeLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.shadowLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.shadowIcon.setBackgroundColor(0);
                    ImageEdit2Activity.shadowIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    ImageEdit2Activity.fontIcon.setBackgroundColor(0);
                    ImageEdit2Activity.fontIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    ImageEdit2Activity.sizeIcon.setBackgroundColor(0);
                    ImageEdit2Activity.sizeIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    ImageEdit2Activity.decorationIcon.setBackgroundColor(0);
                    ImageEdit2Activity.decorationIcon.setColorFilter(0);
                    ImageEdit2Activity.formatIcon.setBackgroundColor(0);
                    ImageEdit2Activity.formatIcon.setColorFilter(activity.getColor(R.color.textsel));
                    ImageEdit2Activity.shadowColorPanel.setVisibility(4);
                    ImageEdit2Activity.sizePanel.setVisibility(4);
                    ImageEdit2Activity.shadowSeekBar.setVisibility(4);
                    activity.findViewById(R.id.textDecorationPanel2).setVisibility(4);
                    ImageEdit2Activity.shadowPanel.setVisibility(4);
                    ImageEdit2Activity.fontPanel.setVisibility(4);
                    ImageEdit2Activity.sizeSeekBar.setVisibility(4);
                    // These resets do not read the sticker's real alignment or style, so the panel
                    // always opens with nothing marked.
                    ImageEdit2Activity.rightAlignIcon.setColorFilter(activity.getColor(R.color.white));
                    ImageEdit2Activity.leftAlignIcon.setColorFilter(activity.getColor(R.color.white));
                    ImageEdit2Activity.centerAlignIcon.setColorFilter(activity.getColor(R.color.white));
                    ImageEdit2Activity.boldIcon.setColorFilter(activity.getColor(R.color.white));
                    ImageEdit2Activity.underlineIcon.setColorFilter(activity.getColor(R.color.white));
                    // The panel opens only when INVISIBLE. VISIBLE or GONE takes the else branch,
                    // which closes it and clears all text-tool highlights.
                    if (ImageEdit2Activity.formatPanel.getVisibility() == 4) {
                        ImageEdit2Activity.formatPanel.setVisibility(0);
                    } else {
                        ImageEdit2Activity.formatPanel.setVisibility(4);
                        ImageEdit2Activity.formatLabel.setTextColor(activity.getColor(R.color.white));
                        ImageEdit2Activity.fontLabel.setTextColor(activity.getColor(R.color.white));
                        ImageEdit2Activity.decorationLabel.setTextColor(activity.getColor(R.color.white));
                        ImageEdit2Activity.sizeLabel.setTextColor(activity.getColor(R.color.white));
                        ImageEdit2Activity.shadowLabel.setTextColor(activity.getColor(R.color.white));
                        ImageEdit2Activity.shadowIcon.setBackgroundColor(0);
                        ImageEdit2Activity.shadowIcon.setColorFilter(Color.parseColor("#00ffffff"));
                        ImageEdit2Activity.fontIcon.setBackgroundColor(0);
                        ImageEdit2Activity.fontIcon.setColorFilter(Color.parseColor("#00ffffff"));
                        ImageEdit2Activity.sizeIcon.setBackgroundColor(0);
                        ImageEdit2Activity.sizeIcon.setColorFilter(Color.parseColor("#00ffffff"));
                        ImageEdit2Activity.decorationIcon.setBackgroundColor(0);
                        ImageEdit2Activity.decorationIcon.setColorFilter(0);
                        ImageEdit2Activity.formatIcon.setBackgroundColor(0);
                        ImageEdit2Activity.formatIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    }
                }
                break;
            }
            // Font tool, following the same pattern as format but toggling fontPanel.
            case 12: {
                ControlView currentSticker = ImageEdit2Activity.controlView;
                ImageEdit2Activity activity = this.activity;
                if (currentSticker == null) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.select_a_text), Toast.LENGTH_SHORT).show();
                } else {
                    ImageEdit2Activity.formatLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.fontLabel.setTextColor(activity.getColor(R.color.textsel));
                    ImageEdit2Activity.decorationLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.sizeLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.shadowLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.shadowIcon.setBackgroundColor(0);
                    ImageEdit2Activity.shadowIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    ImageEdit2Activity.formatIcon.setBackgroundColor(0);
                    ImageEdit2Activity.formatIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    ImageEdit2Activity.sizeIcon.setBackgroundColor(0);
                    ImageEdit2Activity.sizeIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    ImageEdit2Activity.decorationIcon.setBackgroundColor(0);
                    ImageEdit2Activity.decorationIcon.setColorFilter(0);
                    // Here the tint is set before the background, unlike for the other icons.
                    // setBackgroundColor does not touch the image's color filter, so the order
                    // makes no difference.
                    ImageEdit2Activity.fontIcon.setColorFilter(activity.getColor(R.color.textsel));
                    ImageEdit2Activity.fontIcon.setBackgroundColor(0);
                    ImageEdit2Activity.shadowColorPanel.setVisibility(4);
                    ImageEdit2Activity.sizePanel.setVisibility(4);
                    ImageEdit2Activity.shadowSeekBar.setVisibility(4);
                    activity.findViewById(R.id.textDecorationPanel2).setVisibility(4);
                    ImageEdit2Activity.shadowPanel.setVisibility(4);
                    ImageEdit2Activity.formatPanel.setVisibility(4);
                    ImageEdit2Activity.sizeSeekBar.setVisibility(4);
                    // fontPanel opens only from INVISIBLE; from VISIBLE or GONE it closes and all
                    // highlights reset.
                    if (ImageEdit2Activity.fontPanel.getVisibility() == 4) {
                        ImageEdit2Activity.fontPanel.setVisibility(0);
                    } else {
                        ImageEdit2Activity.fontPanel.setVisibility(4);
                        ImageEdit2Activity.formatLabel.setTextColor(activity.getColor(R.color.white));
                        ImageEdit2Activity.fontLabel.setTextColor(activity.getColor(R.color.white));
                        ImageEdit2Activity.decorationLabel.setTextColor(activity.getColor(R.color.white));
                        ImageEdit2Activity.sizeLabel.setTextColor(activity.getColor(R.color.white));
                        ImageEdit2Activity.shadowLabel.setTextColor(activity.getColor(R.color.white));
                        ImageEdit2Activity.shadowIcon.setBackgroundColor(0);
                        ImageEdit2Activity.shadowIcon.setColorFilter(Color.parseColor("#00ffffff"));
                        ImageEdit2Activity.fontIcon.setBackgroundColor(0);
                        ImageEdit2Activity.fontIcon.setColorFilter(Color.parseColor("#00ffffff"));
                        ImageEdit2Activity.sizeIcon.setBackgroundColor(0);
                        ImageEdit2Activity.sizeIcon.setColorFilter(Color.parseColor("#00ffffff"));
                        ImageEdit2Activity.decorationIcon.setBackgroundColor(0);
                        ImageEdit2Activity.decorationIcon.setColorFilter(0);
                        ImageEdit2Activity.formatIcon.setBackgroundColor(0);
                        ImageEdit2Activity.formatIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    }
                }
                break;
            }
            // Size tool. It loads the selected sticker's text size into the size seek bar before
            // toggling.
            case 13: {
                ControlView currentSticker = ImageEdit2Activity.controlView;
                ImageEdit2Activity activity = this.activity;
                if (currentSticker == null) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.select_a_text), Toast.LENGTH_SHORT).show();
                } else {
                    // The float size is truncated toward zero, e.g. 30.9 gives progress 30.
                    // controlView is read again from the static field, which still holds the
                    // sticker checked above.
                    ImageEdit2Activity.sizeSeekBar.setProgress((int) ImageEdit2Activity.controlView.getTextSize());
                    ImageEdit2Activity.decorationLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.fontLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.formatLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.sizeLabel.setTextColor(activity.getColor(R.color.textsel));
                    ImageEdit2Activity.shadowLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.shadowIcon.setBackgroundColor(0);
                    ImageEdit2Activity.shadowIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    ImageEdit2Activity.formatIcon.setBackgroundColor(0);
                    ImageEdit2Activity.formatIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    ImageEdit2Activity.fontIcon.setBackgroundColor(0);
                    ImageEdit2Activity.fontIcon.setColorFilter(0);
                    ImageEdit2Activity.sizeIcon.setBackgroundColor(0);
                    ImageEdit2Activity.sizeIcon.setColorFilter(activity.getColor(R.color.textsel));
                    ImageEdit2Activity.decorationIcon.setBackgroundColor(0);
                    ImageEdit2Activity.decorationIcon.setColorFilter(0);
                    ImageEdit2Activity.shadowColorPanel.setVisibility(4);
                    ImageEdit2Activity.shadowSeekBar.setVisibility(4);
                    ImageEdit2Activity.shadowPanel.setVisibility(4);
                    ImageEdit2Activity.fontPanel.setVisibility(4);
                    ImageEdit2Activity.formatPanel.setVisibility(4);
                    activity.findViewById(R.id.textDecorationPanel2).setVisibility(4);
                    // Both size views open only when both are INVISIBLE; in any other case both
                    // close and the highlights reset.
                    if (ImageEdit2Activity.sizeSeekBar.getVisibility() == 4 && ImageEdit2Activity.sizePanel.getVisibility() == 4) {
                        ImageEdit2Activity.sizePanel.setVisibility(0);
                        ImageEdit2Activity.sizeSeekBar.setVisibility(0);
                    } else {
                        ImageEdit2Activity.sizePanel.setVisibility(4);
                        ImageEdit2Activity.sizeSeekBar.setVisibility(4);
                        ImageEdit2Activity.formatLabel.setTextColor(activity.getColor(R.color.white));
                        ImageEdit2Activity.fontLabel.setTextColor(activity.getColor(R.color.white));
                        ImageEdit2Activity.decorationLabel.setTextColor(activity.getColor(R.color.white));
                        ImageEdit2Activity.sizeLabel.setTextColor(activity.getColor(R.color.white));
                        ImageEdit2Activity.shadowLabel.setTextColor(activity.getColor(R.color.white));
                        ImageEdit2Activity.shadowIcon.setBackgroundColor(0);
                        ImageEdit2Activity.shadowIcon.setColorFilter(Color.parseColor("#00ffffff"));
                        ImageEdit2Activity.fontIcon.setBackgroundColor(0);
                        ImageEdit2Activity.fontIcon.setColorFilter(Color.parseColor("#00ffffff"));
                        ImageEdit2Activity.sizeIcon.setBackgroundColor(0);
                        ImageEdit2Activity.sizeIcon.setColorFilter(Color.parseColor("#00ffffff"));
                        ImageEdit2Activity.decorationIcon.setBackgroundColor(0);
                        ImageEdit2Activity.decorationIcon.setColorFilter(0);
                        ImageEdit2Activity.formatIcon.setBackgroundColor(0);
                        ImageEdit2Activity.formatIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    }
                }
                break;
            }
            // Decoration tool, also reached by any action code not matched above. Its panel is
            // looked up by id on every use rather than held in a field.
            default: {
                ControlView currentSticker = ImageEdit2Activity.controlView;
                ImageEdit2Activity activity = this.activity;
                if (currentSticker == null) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.select_a_text), Toast.LENGTH_SHORT).show();
                } else {
                    ImageEdit2Activity.sizeLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.fontLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.decorationLabel.setTextColor(activity.getColor(R.color.textsel));
                    ImageEdit2Activity.formatLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.shadowLabel.setTextColor(activity.getColor(R.color.white));
                    ImageEdit2Activity.shadowIcon.setBackgroundColor(0);
                    ImageEdit2Activity.shadowIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    ImageEdit2Activity.formatIcon.setBackgroundColor(0);
                    ImageEdit2Activity.formatIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    ImageEdit2Activity.fontIcon.setBackgroundColor(0);
                    ImageEdit2Activity.fontIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    ImageEdit2Activity.sizeIcon.setBackgroundColor(0);
                    ImageEdit2Activity.sizeIcon.setColorFilter(0);
                    ImageEdit2Activity.decorationIcon.setBackgroundColor(0);
                    ImageEdit2Activity.decorationIcon.setColorFilter(activity.getColor(R.color.textsel));
                    ImageEdit2Activity.shadowColorPanel.setVisibility(4);
                    ImageEdit2Activity.sizePanel.setVisibility(4);
                    ImageEdit2Activity.shadowSeekBar.setVisibility(4);
                    ImageEdit2Activity.shadowPanel.setVisibility(4);
                    ImageEdit2Activity.fontPanel.setVisibility(4);
                    ImageEdit2Activity.formatPanel.setVisibility(4);
                    ImageEdit2Activity.sizeSeekBar.setVisibility(4);
                    // Toggle on textDecorationPanel2. INVISIBLE opens it; VISIBLE or GONE closes
                    // it and clears every text-tool highlight.
                    if (activity.findViewById(R.id.textDecorationPanel2).getVisibility() == 4) {
                        activity.findViewById(R.id.textDecorationPanel2).setVisibility(0);
                    } else {
                        activity.findViewById(R.id.textDecorationPanel2).setVisibility(4);
                        ImageEdit2Activity.formatLabel.setTextColor(activity.getColor(R.color.white));
                        ImageEdit2Activity.fontLabel.setTextColor(activity.getColor(R.color.white));
                        ImageEdit2Activity.decorationLabel.setTextColor(activity.getColor(R.color.white));
                        ImageEdit2Activity.sizeLabel.setTextColor(activity.getColor(R.color.white));
                        ImageEdit2Activity.shadowLabel.setTextColor(activity.getColor(R.color.white));
                        ImageEdit2Activity.shadowIcon.setBackgroundColor(0);
                        ImageEdit2Activity.shadowIcon.setColorFilter(Color.parseColor("#00ffffff"));
                        ImageEdit2Activity.fontIcon.setBackgroundColor(0);
                        ImageEdit2Activity.fontIcon.setColorFilter(Color.parseColor("#00ffffff"));
                        ImageEdit2Activity.sizeIcon.setBackgroundColor(0);
                        ImageEdit2Activity.sizeIcon.setColorFilter(Color.parseColor("#00ffffff"));
                        ImageEdit2Activity.decorationIcon.setBackgroundColor(0);
                        ImageEdit2Activity.decorationIcon.setColorFilter(0);
                        ImageEdit2Activity.formatIcon.setBackgroundColor(0);
                        ImageEdit2Activity.formatIcon.setColorFilter(Color.parseColor("#00ffffff"));
                    }
                }
            }
        }

    }
}
