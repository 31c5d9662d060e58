/*
 * Applies a SeekBar's progress to the editor's shared static controlView, storing the value on the
 * activity first. Nothing happens while controlView is null. In mode 0 the stored value is pushed
 * back onto the bar when the touch ends.
 */
package app.editor.listeners;

import android.widget.SeekBar;

import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity;

/**
 * Changes the selected text's size (mode 0) or its shadow radius (any other mode).
 */
public final class TextStyleSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    public final int mode;
    public final ImageEdit2Activity activity;

    public TextStyleSeekBarListener(ImageEdit2Activity imageEdit2Activity, int mode) {
        this.mode = mode;
        this.activity = imageEdit2Activity;
    }

    private void applyBarChange(SeekBar seekBar) {
    }

    private void updateBarState(SeekBar seekBar) {
    }

    private void resetBar(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0: {
                if (ImageEdit2Activity.controlView != null) {
                    // The progress is stored in defaultPadding and used directly as the text size;
                    // e.g. progress 30 gives setTextSize(30).
                    this.activity.defaultPadding = progress;
                    ImageEdit2Activity.controlView.setTextSize(progress);
                }
                return;
            }
            default: {
                if (ImageEdit2Activity.controlView != null) {
                    this.activity.shadowRadius = progress;
                    ImageEdit2Activity imageEdit2Activity = this.activity;
                    // The current shadow colour is read back from the view so that only the radius
                    // changes.
                    imageEdit2Activity.shadowColor = ImageEdit2Activity.controlView.getShadowColor();
                    ImageEdit2Activity imageEdit2Activity2 = this.activity;
                    ImageEdit2Activity.controlView.setShadow(imageEdit2Activity2.shadowColor, imageEdit2Activity2.shadowRadius);
                    return;
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0: {
                if (ImageEdit2Activity.controlView != null) {
                    // Resets the bar to the stored value, which matches the last progress handled
                    // while controlView existed.
                    seekBar.setProgress(this.activity.defaultPadding);
                }
            }
        }
    }
}
