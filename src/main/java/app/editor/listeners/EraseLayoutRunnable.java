/*
 * Runs one of two editing steps for EraseActivity, chosen by mode. Mode 0 rebuilds the erase
 * canvas: it makes fresh front and back DrawingViews, scales the activity's bitmap to fit the
 * drawing area, resets the three seek bars and stacks both views in drawingLayout. When there is
 * no bitmap it shows a toast instead. Any other mode restores drawView's source image and replays
 * its history one step shorter.
 */
package app.editor.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalsalin.jacket.photo.suit.editor.Activity.EraseActivity;

import drawing.DrawingView;

import java.util.ArrayList;

public final class EraseLayoutRunnable implements Runnable {

    /**
     * 0 selects the canvas rebuild; every other value selects the step back through history.
     */
    public final int mode;
    public final EraseActivity activity;

    public EraseLayoutRunnable(EraseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                EraseActivity eraseActivity = this.activity;
                Bitmap bitmap = eraseActivity.bitmap;
                if (bitmap != null) {
                    // Both views are replaced on every run, so views from an earlier run are no
                    // longer referenced by the activity fields.
                    eraseActivity.drawView = new DrawingView(eraseActivity);
                    eraseActivity.drawingViewBack = new DrawingView(eraseActivity);
                    // Scaling needs a laid-out area; while the layout width is still 0, no bitmap
                    // is set on drawView.
                    if (eraseActivity.drawingLayout.getWidth() > 0) {
                        DrawingView drawingView = eraseActivity.drawView;
                        int areaWidth = eraseActivity.drawingLayout.getWidth();
                        int areaHeight = eraseActivity.drawingLayout.getHeight();
                        float targetWidth = areaWidth;
                        float targetHeight = areaHeight;
                        float bitmapWidth = bitmap.getWidth();
                        float bitmapHeight = bitmap.getHeight();
                        // Example with a 1000×800 area: a 2000×1000 bitmap is wider, so its height
                        // becomes 0.5×1000=500, giving 1000×500. A 300×600 bitmap fits both ways,
                        // yet 1000×2=2000 exceeds 800, so the width becomes 800×0.5=400, giving
                        // 400×800. Bitmaps smaller than the area are therefore scaled up.
                        float widthRatio = bitmapWidth / bitmapHeight;
                        float heightRatio = bitmapHeight / bitmapWidth;
                        // Fits the bitmap into the touch area, keeping its aspect ratio
                        if (!(bitmapWidth > targetWidth)) {
                            if (bitmapHeight > targetHeight) {
                                float fittedWidth = widthRatio * targetHeight;
                                if (!(fittedWidth > targetWidth)) {
                                    targetWidth = fittedWidth;
                                } else {
                                    targetHeight = targetWidth * heightRatio;
                                }
                            } else if (targetWidth * heightRatio > targetHeight) {
                                targetWidth = targetHeight * widthRatio;
                            } else {
                                targetHeight = targetWidth * heightRatio;
                            }
                        } else {
                            float fittedHeight = heightRatio * targetWidth;
                            if (!(fittedHeight > targetHeight)) {
                                targetHeight = fittedHeight;
                            } else {
                                targetWidth = targetHeight * widthRatio;
                            }
                        }
                        drawingView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, (int) targetWidth, (int) targetHeight, false));
                    }
                    eraseActivity.drawView.setTouchEnabled(false);
                    eraseActivity.drawView.setMODE(0);
                    eraseActivity.drawView.invalidate();
                    eraseActivity.manualOffsetBar.setProgress(350);
                    eraseActivity.brushSizeBar.setProgress(18);
                    eraseActivity.adjustBar.setProgress(20);
                    RelativeLayout relativeLayout = (RelativeLayout) eraseActivity.findViewById(2131296751);
                    // The params capture the relative layout's current pixel size and are applied
                    // below, pinning it to that size.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(relativeLayout.getWidth(), relativeLayout.getHeight());
                    // Clearing the children and the scale undoes any zoom from an earlier run. The
                    // back view is added first so that drawView draws over it.
                    eraseActivity.drawingLayout.removeAllViews();
                    eraseActivity.drawingLayout.setScaleX(1.0f);
                    eraseActivity.drawingLayout.setScaleY(1.0f);
                    eraseActivity.drawingLayout.addView(eraseActivity.drawingViewBack);
                    eraseActivity.drawingLayout.addView(eraseActivity.drawView);
                    relativeLayout.setLayoutParams(layoutParams);
                    // The back view gets mode 5, takes no touches and is left gone.
                    eraseActivity.drawingViewBack.setMODE(5);
                    eraseActivity.drawingViewBack.setTouchEnabled(false);
                    eraseActivity.drawView.invalidate();
                    DrawingView drawingView2 = eraseActivity.drawingViewBack;
                    if (drawingView2 != null) {
                        drawingView2.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                // Reached only when the activity has no bitmap; nothing else is changed.
                Toast.makeText(eraseActivity, eraseActivity.getResources().getString(2131886218), Toast.LENGTH_SHORT).show();
                return;
            default:
                // Resetting to sourceBitmap and then replaying paths rebuilds the image from
                // history. Lowering historyIndex first leaves out the latest step, so index 2
                // replays up to 1; at -1 only the source image is restored.
                DrawingView drawingView3 = this.activity.drawView;
                drawingView3.setImageBitmap(drawingView3.sourceBitmap);
                ArrayList arrayList = drawingView3.paths;
                arrayList.size();
                int index = drawingView3.historyIndex;
                if (index >= 0) {
                    drawingView3.historyIndex = index - 1;
                    drawingView3.replayHistory();
                    arrayList.size();
                    return;
                }
                return;
        }
    }
}
