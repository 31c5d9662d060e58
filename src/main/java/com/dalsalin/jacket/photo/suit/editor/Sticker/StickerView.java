package com.dalsalin.jacket.photo.suit.editor.Sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.executor.DispatchTask;
import stickers.StickerItem;

/**
 * The sticker layer of the editor. Stickers (pictures or texts) are drawn over the children; the
 * current one gets a frame with a delete handle (top left) and a scale/rotate handle (bottom
 * right). One finger on a sticker moves it, two fingers scale and turn it, the corner handle
 * scales and turns it about its centre, and the delete handle removes it. Touches that start
 * beside every sticker fall through to the views below.
 */
public class StickerView extends FrameLayout {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int PINCH = 2;
    private static final int HANDLE = 3;

    /**
     * Whether the frame and handles of the current sticker are drawn. Cleared to hide them (for
     * a save, or when the screen returns); a touch on a sticker shows them again.
     */
    public boolean showControls = true;

    private final List<StickerItem> stickers = new ArrayList<>();
    private StickerItem current;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint glyphPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;

    private int mode = NONE;
    private float lastX;
    private float lastY;
    private float startDistance;
    private float startAngle;
    private final android.graphics.Matrix startMatrix = new android.graphics.Matrix();
    private final PointF pivot = new PointF();

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        handleRadius = 12f * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(1.5f * density);
        framePaint.setColor(Color.WHITE);
        handlePaint.setColor(Color.argb(220, 30, 30, 30));
        glyphPaint.setColor(Color.WHITE);
        glyphPaint.setStrokeWidth(2f * density);
        glyphPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Puts a sticker in the middle of the view, at most half the view's size, and makes it
     * current. Before the view has its size the placing waits for the layout (DispatchTask 25).
     */
    public void addSticker(StickerItem sticker) {
        if (getWidth() == 0 || getHeight() == 0) {
            // Placed once the view has a size: the first layout with one posts DispatchTask 25,
            // which comes back here.
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (right - left == 0 || bottom - top == 0) {
                        return;
                    }
                    view.removeOnLayoutChangeListener(this);
                    view.post(new DispatchTask(StickerView.this, sticker, 25, false));
                }
            });
            requestLayout();
            return;
        }
        float scale = Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight());
        scale = Math.min(scale, 1f);
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
        stickers.add(sticker);
        current = sticker;
        showControls = true;
        invalidate();
    }

    public void addSticker(Bitmap bitmap) {
        addSticker(new BitmapSticker(bitmap));
    }

    public StickerItem getCurrentSticker() {
        return current;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public boolean removeCurrentSticker() {
        if (current == null) {
            return false;
        }
        stickers.remove(current);
        current.release();
        current = null;
        invalidate();
        return true;
    }

    public void removeAllStickers() {
        for (StickerItem sticker : stickers) {
            sticker.release();
        }
        stickers.clear();
        current = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (StickerItem sticker : stickers) {
            sticker.draw(canvas);
        }
        if (showControls && current != null) {
            float[] c = current.getMappedCorners();
            canvas.drawLine(c[0], c[1], c[2], c[3], framePaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], framePaint);
            canvas.drawLine(c[6], c[7], c[4], c[5], framePaint);
            canvas.drawLine(c[4], c[5], c[0], c[1], framePaint);
            // Delete handle: a cross on the top-left corner.
            canvas.drawCircle(c[0], c[1], handleRadius, handlePaint);
            float g = handleRadius / 2f;
            canvas.drawLine(c[0] - g, c[1] - g, c[0] + g, c[1] + g, glyphPaint);
            canvas.drawLine(c[0] + g, c[1] - g, c[0] - g, c[1] + g, glyphPaint);
            // Scale/rotate handle: a ring on the bottom-right corner.
            canvas.drawCircle(c[6], c[7], handleRadius, handlePaint);
            canvas.drawCircle(c[6], c[7], g, glyphPaint);
        }
    }

    private boolean onHandle(float x, float y, float hx, float hy) {
        float dx = x - hx;
        float dy = y - hy;
        return dx * dx + dy * dy <= handleRadius * handleRadius * 2.25f;
    }

    private StickerItem findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float angle(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mode = NONE;
                if (current != null && showControls) {
                    float[] c = current.getMappedCorners();
                    if (onHandle(x, y, c[0], c[1])) {
                        removeCurrentSticker();
                        return true;
                    }
                    if (onHandle(x, y, c[6], c[7])) {
                        PointF centre = current.getMappedCenter();
                        pivot.set(centre.x, centre.y);
                        startDistance = distance(centre.x, centre.y, x, y);
                        startAngle = angle(centre.x, centre.y, x, y);
                        startMatrix.set(current.matrix);
                        mode = HANDLE;
                        return true;
                    }
                }
                StickerItem touched = findSticker(x, y);
                if (touched == null) {
                    // Nothing here: the touch belongs to the views below.
                    return false;
                }
                current = touched;
                // The touched sticker comes to the top.
                stickers.remove(touched);
                stickers.add(touched);
                showControls = true;
                lastX = x;
                lastY = y;
                mode = DRAG;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                if (current != null && event.getPointerCount() >= 2) {
                    float x1 = event.getX(0);
                    float y1 = event.getY(0);
                    float x2 = event.getX(1);
                    float y2 = event.getY(1);
                    pivot.set((x1 + x2) / 2f, (y1 + y2) / 2f);
                    startDistance = distance(x1, y1, x2, y2);
                    startAngle = angle(x1, y1, x2, y2);
                    startMatrix.set(current.matrix);
                    mode = PINCH;
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (current == null) {
                    return true;
                }
                if (mode == DRAG) {
                    current.matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                } else if (mode == PINCH && event.getPointerCount() >= 2 && startDistance > 0f) {
                    float x1 = event.getX(0);
                    float y1 = event.getY(0);
                    float x2 = event.getX(1);
                    float y2 = event.getY(1);
                    float scale = distance(x1, y1, x2, y2) / startDistance;
                    current.matrix.set(startMatrix);
                    current.matrix.postScale(scale, scale, pivot.x, pivot.y);
                    current.matrix.postRotate(angle(x1, y1, x2, y2) - startAngle, pivot.x, pivot.y);
                } else if (mode == HANDLE && startDistance > 0f) {
                    float scale = distance(pivot.x, pivot.y, x, y) / startDistance;
                    current.matrix.set(startMatrix);
                    current.matrix.postScale(scale, scale, pivot.x, pivot.y);
                    current.matrix.postRotate(angle(pivot.x, pivot.y, x, y) - startAngle, pivot.x, pivot.y);
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen carries on the drag from where it is.
                if (mode == PINCH) {
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(remaining);
                    lastY = event.getY(remaining);
                    mode = DRAG;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
            default:
                return true;
        }
    }
}
