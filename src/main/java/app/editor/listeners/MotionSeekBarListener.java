/*
 * Copies one of three motion effect settings from a seek bar into the activity and redraws. Mode 0
 * sets the angle, mode 1 the copy count, and any other mode the alpha. Each change updates the
 * matching label with the raw progress and calls renderEffect(0, 0) at once. The effect therefore
 * redraws on every drag step, not only when the touch ends.
 */
package app.editor.listeners;

import android.widget.SeekBar;

import com.dalsalin.jacket.photo.suit.editor.Activity.MotionEffectActivity;

public final class MotionSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MotionEffectActivity activity;
    // 0: angle, 1: copy count, otherwise alpha
    public final int mode;

    public MotionSeekBarListener(MotionEffectActivity motionEffectActivity, int mode) {
        this.mode = mode;
        this.activity = motionEffectActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.mode) {
            case 0:
                MotionEffectActivity motionEffectActivity = this.activity;
                motionEffectActivity.angleText.setText("" + i);
                // The bar gives degrees, stored as radians: a progress of 90 stores about 1.571, while
                // the label shows 90.
                motionEffectActivity.angleRadians = Math.toRadians((double) i);
                motionEffectActivity.renderEffect(0.0f, 0.0f);
                return;
            case 1:
                MotionEffectActivity motionEffectActivity2 = this.activity;
                // Negative progress is stored as 0, but the label below still shows the raw value.
                motionEffectActivity2.copyCount = i;
                if (i < 0) {
                    motionEffectActivity2.copyCount = 0;
                }
                motionEffectActivity2.countText.setText("" + i);
                motionEffectActivity2.renderEffect(0.0f, 0.0f);
                return;
            default:
                // Percent to 0..255 alpha
                int i2 = (i * 255) / 100;
                MotionEffectActivity motionEffectActivity3 = this.activity;
                motionEffectActivity3.alpha = i2;
                // Only the lower bound is enforced here: negative results become 0.
                if (i2 < 0) {
                    motionEffectActivity3.alpha = 0;
                }
                // The label shows the percent, not the 0..255 value that is stored.
                motionEffectActivity3.alphaText.setText("" + i);
                motionEffectActivity3.renderEffect(0.0f, 0.0f);
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    private final void onSeekEnded(SeekBar seekBar) {
    }

    private final void onSeekStarted(SeekBar seekBar) {
    }

    private final void onSeekCleared(SeekBar seekBar) {
    }

    private final void onSeekReset(SeekBar seekBar) {
    }

    private final void onSeekUpdated(SeekBar seekBar) {
    }

    private final void onSeekDetached(SeekBar seekBar) {
    }
}
