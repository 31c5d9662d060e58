/*
 * Maps seek bar progress onto EraseActivity's drawView by mode: 0 sets the offset, 1 the brush
 * radius and any other mode the threshold; touch start and stop do nothing.
 */
package app.editor.listeners;

import android.widget.SeekBar;

import com.dalsalin.jacket.photo.suit.editor.Activity.EraseActivity;

import drawing.DrawingView;

public final class EraseSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final int mode;
    public final EraseActivity activity;

    public EraseSeekBarListener(EraseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each setting is skipped while drawView is null, so a bar can move before the canvas
        // exists.
        switch (mode) {
            case 0:
                EraseActivity eraseActivity = this.activity;
                DrawingView drawingView = eraseActivity.drawView;
                if (drawingView != null) {
                    // Progress is shifted by 300, so 350 gives an offset of 50 and 0 gives -300.
                    drawingView.setOffset(progress - 300);
                    eraseActivity.drawView.invalidate();
                    return;
                }
                return;
            case 1:
                EraseActivity eraseActivity2 = this.activity;
                DrawingView drawingView2 = eraseActivity2.drawView;
                if (drawingView2 != null) {
                    // The radius is progress plus 10, so 18 gives 28.
                    drawingView2.setRadius(progress + 10);
                    eraseActivity2.drawView.invalidate();
                    return;
                }
                return;
            default:
                DrawingView drawingView3 = this.activity.drawView;
                if (drawingView3 != null) {
                    // The threshold reads the bar's own progress, which equals the progress
                    // argument, plus 10; drawView is not invalidated here.
                    drawingView3.setThreshold(seekBar.getProgress() + 10);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
            default:
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
            default:
        }
    }
}
