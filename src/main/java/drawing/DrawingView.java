/*
 * An image view that lets the user edit a working copy of a bitmap with touch tools: erasing to
 * transparency, painting the first loaded image back in (pattern), flood fill, and a closed lasso
 * outline. setImageBitmap must run first, because it creates the bitmap and canvas that every tool
 * draws on; until then onDraw returns early. onTouch turns gestures into paths and fill requests,
 * and onDraw writes the pending path into the bitmap and draws cursors over the view. Each
 * finished erase or pattern stroke is recorded in parallel history lists indexed by historyIndex.
 * replayHistory draws entries 0 through historyIndex back onto the bitmap.
 */
package drawing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.appevents.AppUtils;

import java.util.ArrayList;
import java.util.Vector;

public final class DrawingView extends AppCompatImageView implements View.OnTouchListener {
    /**
     * Bitmap coordinate of the last flood-fill tap that landed inside the bitmap.
     */
    public Point touchPoint;

    /**
     * Brush width in pixels after construction or setRadius. It is used as the stroke width, and
     * half of it is the erase cursor circle's radius.
     */
    public int radius = 18;
    public int radiusPx = 18;
    public Canvas canvas;
    public int mode=1;
    /**
     * Static, so one value is shared by every instance. It holds the pixel color read at the last
     * flood-fill tap.
     */
    public static int pickedColor;
    public int threshold = 30;
    public float touchX = 100;
    public float touchY = 100;
    public int width;
    public int height;
    /**
     * Per-entry list of Point vectors whose pixels a flood-fill replay clears. Erase and pattern
     * strokes store null here.
     */
    public final ArrayList traces = new ArrayList();
    public final ArrayList paths = new ArrayList();
    public final ArrayList strokeWidths = new ArrayList();
    /**
     * Index of the last entry that counts in the history. -1 means no entries count, and
     * replayHistory then draws nothing.
     */
    public int historyIndex = -1;
    /**
     * False while a lasso outline is being drawn and not yet applied, which makes onDraw draw the
     * dashed outline. The other modes set it back to true.
     */
    public boolean drawn = true;
    public Paint circlePaint = new Paint();
    public Paint dashPaint = new Paint();
    public final int strokeWidthPx;
    /**
     * Recorded in masks for every erase or pattern stroke. In replayHistory it chooses the branch
     * of a stroke-mode entry.
     */
    public final boolean maskFlag = true;
    public boolean busy = false;
    public boolean touchEnabled = true;
    public boolean pathDirty = false;
    public Path linePath = new Path();
    public Bitmap sourceBitmap;


    /**
     * fillFlags, masks and modes hold one element per entry in paths, at the same index, like
     * strokeWidths and traces. All six lists must stay the same length.
     */
    public final ArrayList fillFlags = new ArrayList(); // corresponding to paths
    public final ArrayList masks = new ArrayList(); // corresponding to paths
    public final ArrayList modes = new ArrayList(); // corresponding to paths


    /**
     * Distance in pixels by which the point acted on sits above the finger, so the finger does not
     * hide it. offset holds the same distance in dp.
     */
    public int cursorOffset = 100; // px
    public int offset=100;

    public Paint cursorPaint = new Paint();
    public Paint strokePaint=new Paint();
    public ProgressDialog progressDialog = null;
    public Path currentPath = new Path();
    public int cursorSize = 18; // px
    /**
     * Set by setOffset and setRadius, and cleared at the end of each onDraw. While set, onDraw
     * does not commit the pending path, so committing waits one frame.
     */
    public boolean layoutDirty = false;

    public final Context context;


    /**
     * Needs an Activity context, because the cast below throws ClassCastException for any other
     * Context.
     */
    public DrawingView(Context context) {
        super(context, null);
        this.strokeWidthPx = AppUtils.dpToPx(this.getContext(), 2);
        this.mode = modeErase;
        this.context = context;
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        DisplayMetrics metrics = new DisplayMetrics();
        Activity activity = (Activity)context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Convert dp sizes to px
        this.radius = AppUtils.dpToPx(this.getContext(), this.radius);
        this.radiusPx = AppUtils.dpToPx(this.getContext(), this.radius);
        this.cursorSize = AppUtils.dpToPx(this.getContext(), 50);
        AppUtils.dpToPx(this.getContext(), 50);

        // Default paint for erasing: the CLEAR transfer mode makes every pixel under the stroke
        // fully transparent, whatever its color.
        this.strokePaint.setAlpha(0);
        this.strokePaint.setColor(0);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStrokeWidth((float)this.radiusPx / 1.0F);
        this.circlePaint = new Paint();
        this.circlePaint.setAntiAlias(true);
        // Opaque red (0xFFFF0000) for the cursor outline.
        this.circlePaint.setColor(-65536);
        this.circlePaint.setAntiAlias(true);
        this.circlePaint.setStyle(Paint.Style.STROKE);
        this.circlePaint.setStrokeJoin(Paint.Join.MITER);
        this.circlePaint.setStrokeWidth((float)this.strokeWidthPx / 1.0F);
        this.dashPaint = new Paint();
        this.dashPaint.setAntiAlias(true);
        this.dashPaint.setColor(-65536);
        this.dashPaint.setAntiAlias(true);
        this.dashPaint.setStyle(Paint.Style.STROKE);
        this.dashPaint.setStrokeJoin(Paint.Join.MITER);
        this.dashPaint.setStrokeWidth((float)this.strokeWidthPx / 1.0F);
        // The outline alternates 10 pixels drawn with 20 pixels skipped.
        this.dashPaint.setPathEffect(new DashPathEffect(new float[]{10.0F, 20.0F}, 0.0F));
    }

    public static int pixelIndex(int x, int y, int w) {
        // Maps a point to an index in a row-major array of width w. For example, x=5, y=3, w=100
        // gives 5 + 3*100 = 305.
        return x + y * w;
    }

    /**
     * A view with its own listener receives touch events, and removing it stops onTouch from being
     * called.
     */
    public final void setTouchEnabled(boolean v) {
        this.touchEnabled = v;
        if (v) {
            this.setOnTouchListener(this);
        } else {
            this.setOnTouchListener((OnTouchListener)null);
        }

    }

    /**
     * Replaces the strokePaint field with a new Paint and returns it, so the caller and the field
     * share one object. With filled set, no stroke width is applied, and the paint fills the
     * path's interior.
     */
    public final Paint buildPaint(int mode, int size, boolean filled) {
        this.strokePaint = new Paint();
        this.strokePaint.setAlpha(0);
        if (filled) {
            this.strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.strokePaint.setStrokeJoin(Paint.Join.MITER);
            this.strokePaint.setStrokeCap(Paint.Cap.SQUARE);
        } else {
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
            this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
            this.strokePaint.setStrokeWidth((float)size);
        }

        this.strokePaint.setAntiAlias(true);
        // Any mode other than erase or pattern gives a plain paint with no transfer mode or
        // shader.
        if (mode == DrawingView.this.modeErase) {
            this.strokePaint.setColor(0);
            this.strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        // Painting with sourceBitmap tiled from the origin puts back the pixels of the first
        // loaded image at the same coordinates. The color -1 overrides the zero alpha set above,
        // so the shader draws fully opaque. This needs sourceBitmap, which setImageBitmap sets.
        if (mode == modePattern) {
            this.strokePaint.setColor(-1);
            this.strokePaint.setShader(new BitmapShader(sourceBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }

        return this.strokePaint;
    }

    /**
     * Entries are drawn in order from 0 to historyIndex onto the current bitmap, without clearing
     * it first. Because of that, later entries act on the result of earlier ones.
     */
    public final void replayHistory() {
        for(int i = 0; i <= this.historyIndex; ++i) {
            if ((Integer)this.modes.get(i) == modeErase || (Integer)this.modes.get(i) == modePattern) {
                this.currentPath = new Path((Path)this.paths.get(i));
                this.strokePaint = this.buildPaint((int)(Integer)this.modes.get(i), (int)(Integer)this.strokeWidths.get(i), (boolean)(Boolean)this.fillFlags.get(i));
                this.canvas.drawPath(this.currentPath, this.strokePaint);
                this.currentPath.reset();
            }

            // Loads the whole bitmap into a row-major array and sets each traced pixel to 0, which
            // is transparent. A point (5, 3) in a 100-pixel-wide bitmap becomes index 305. Each
            // point must lie inside the bitmap, or the array index is out of range.
            if ((Integer)this.modes.get(i) == DrawingView.this.modeFloodFill) {
                Vector trace = (Vector)this.traces.get(i);
                int[] pixels = new int[this.width * this.height];
                this.bitmap.getPixels(pixels, 0, this.width, 0, 0, this.width, this.height);

                int k;
                for(k = 0; k < trace.size(); ++k) {
                    int px = ((Point)trace.get(k)).x;
                    int py = ((Point)trace.get(k)).y;
                    pixels[pixelIndex(px, py, this.width)] = 0;
                }

                this.bitmap.setPixels(pixels, 0, this.width, 0, 0, this.width, this.height);
            }

            // Stroke entries come in two kinds. A masked entry draws the path with SRC_IN and
            // color 0. An unmasked entry keeps only the area inside the path.
            if ((Integer)this.modes.get(i) == DrawingView.this.modeStroke) {
                Path path = new Path((Path)this.paths.get(i));
                boolean masked = (boolean)(Boolean)this.masks.get(i);
                path.isEmpty();
                if (masked) {
                    Paint p1 = new Paint();
                    p1.setAntiAlias(true);
                    p1.setColor(0);
                    p1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    this.canvas.drawPath(path, p1);
                } else {
                    // Keep only the part of the bitmap inside the path
                    Bitmap copy = this.bitmap.copy(this.bitmap.getConfig(), true);
                    Canvas cnv = new Canvas(copy);
                    cnv.drawBitmap(this.bitmap, 0.0F, 0.0F, (Paint)null);
                    // After this clear, the bitmap is fully transparent. The path is then drawn
                    // with a default opaque paint, and the copy is drawn with SRC_IN, which keeps
                    // it only where the path left pixels.
                    this.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    Paint p = new Paint();
                    p.setAntiAlias(true);
                    this.canvas.drawPath(path, p);
                    p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    this.canvas.drawBitmap(copy, 0.0F, 0.0F, p);
                    // Frees the copy's pixel memory at once, since the copy is not needed after it
                    // is drawn.
                    copy.recycle();
                }

                this.drawn = true;
            }
        }

    }

    /**
     * Returns a mutable copy, so changes the caller makes do not reach the view's bitmap.
     */
    public Bitmap getFinalBitmap() {
        return this.bitmap.copy(this.bitmap.getConfig(), true);
    }

    public int getOffset() {
        return this.offset;
    }

    /**
     * Two layers are drawn. The pending stroke goes into the bitmap through this.canvas and stays
     * in the result. Cursors go only onto the view's canvas, so they never enter the bitmap.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.canvas == null) {
            return;
        }

        // Commit the pending stroke to the bitmap canvas
        if (!this.layoutDirty && this.pathDirty) {
            // Commits the whole path drawn so far. In erase mode, drawing it again each frame adds
            // nothing new. buildPaint also leaves strokePaint pointing at this paint.
            this.strokePaint = this.buildPaint(mode, this.radius, false);
            if (this.currentPath != null) {
                this.canvas.drawPath(this.currentPath, this.strokePaint);
            }
            this.pathDirty = false;
        }

        if (mode == this.modeFloodFill) {
            this.cursorPaint = new Paint();
            this.cursorPaint.setColor(-65536);
            this.circlePaint.setStrokeWidth((float)this.strokeWidthPx / 1.0F);
            // The circle and crosshair mark the point acted on. The filled dot cursorOffset below
            // it sits under the finger.
            canvas.drawCircle(this.touchX, this.touchY, (float)(this.cursorSize / 2), this.circlePaint);
            canvas.drawCircle(this.touchX, this.touchY + (float)this.cursorOffset, (float)AppUtils.dpToPx(this.getContext(), 7) / 1.0F, this.cursorPaint);
            this.cursorPaint.setStrokeWidth((float)AppUtils.dpToPx(this.getContext(), 1) / 1.0F);
            canvas.drawLine(this.touchX - (float)(this.cursorSize / 2), this.touchY, this.touchX + (float)(this.cursorSize / 2), this.touchY, this.cursorPaint);
            canvas.drawLine(this.touchX, this.touchY - (float)(this.cursorSize / 2), this.touchX, this.touchY + (float)(this.cursorSize / 2), this.cursorPaint);
            this.drawn = true;
        }

        if (mode == modeStroke) {
            this.cursorPaint = new Paint();
            this.cursorPaint.setColor(-65536);
            this.circlePaint.setStrokeWidth((float)this.strokeWidthPx / 1.0F);
            canvas.drawCircle(this.touchX, this.touchY, (float)(this.cursorSize / 2), this.circlePaint);
            canvas.drawCircle(this.touchX, this.touchY + (float)this.cursorOffset, (float)AppUtils.dpToPx(this.getContext(), 7) / 1.0F, this.cursorPaint);
            this.cursorPaint.setStrokeWidth((float)AppUtils.dpToPx(this.getContext(), 1) / 1.0F);
            canvas.drawLine(this.touchX - (float)(this.cursorSize / 2), this.touchY, this.touchX + (float)(this.cursorSize / 2), this.touchY, this.cursorPaint);
            canvas.drawLine(this.touchX, this.touchY - (float)(this.cursorSize / 2), this.touchX, this.touchY + (float)(this.cursorSize / 2), this.cursorPaint);

            // Shows the lasso path with a dashed line until drawn becomes true again.
            if (!this.drawn) {
                this.dashPaint.setStrokeWidth((float)this.strokeWidthPx / 1.0F);
                canvas.drawPath(this.linePath, this.dashPaint);
            }
        }

        if (mode == modeErase || mode == modePattern) {
            this.cursorPaint = new Paint();
            this.cursorPaint.setColor(-65536);
            this.circlePaint.setStrokeWidth((float)this.strokeWidthPx / 1.0F);
            // The circle's diameter equals radius, which matches the stroke width, so the circle
            // shows exactly the area the brush will cover.
            canvas.drawCircle(this.touchX, this.touchY, (float)(this.radius / 2), this.circlePaint);
            canvas.drawCircle(this.touchX, this.touchY + (float)this.cursorOffset, (float)AppUtils.dpToPx(this.getContext(), 7) / 1.0F, this.cursorPaint);
        }

        // Cleared after the early-return check, so a frame drawn before setImageBitmap leaves the
        // flag set.
        this.layoutDirty = false;
    }

    /**
     * Only events with one pointer reach the tool branches. Mode does not change inside this
     * method, so at most one branch runs. Event actions 0, 1 and 2 are MotionEvent's DOWN, UP and
     * MOVE.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        final boolean retval = true;
        int action1 = event.getAction();
        if (event.getPointerCount()==1) {
        if (mode == this.modeFloodFill) {
            this.drawn = false;
            this.touchX = event.getX();
            // Works on the point cursorOffset pixels above the finger, the same point onDraw
            // marks.
            this.touchY = event.getY() - (float)this.cursorOffset;
            if (action1 == 0) {
                action1 = event.getAction();
                this.invalidate();
            } else if (action1 == 1) {
                float x = this.touchX;
                float y = this.touchY;
                action1 = event.getAction();
                // Ignores taps outside the bitmap, which also keeps getPixel from throwing.
                if (x >= 0.0F && y >= 0.0F && x < (float)this.bitmap.getWidth() && y < (float)this.bitmap.getHeight()) {
                    touchPoint = new Point((int)x, (int)y);
                    pickedColor = this.bitmap.getPixel((int)x, (int)y);
                    // Only one flood fill runs at a time
                    if (!this.busy) {
                        this.busy = true;
                        (new FloodFillTask(this, pickedColor)).execute(new Void[0]);
                    }
                }

                this.invalidate();
            } else if (action1 == 2) {
                action1 = event.getAction();
                this.invalidate();
            }
        }

        // DOWN starts a new lasso path at the shifted point, and MOVE extends it. UP adds the last
        // point and a segment back to the start, which closes the shape. Other actions return
        // false.
        if (mode == modeStroke) {
            this.touchX = event.getX();
            this.touchY = event.getY() - (float)this.cursorOffset;
            if (action1 == 0) {
                action1 = event.getAction();
                this.drawn = false;
                this.downX = this.touchX;
                this.downY = this.touchY;
                this.linePath = new Path();
                this.linePath.moveTo(this.touchX, this.touchY);
                this.invalidate();
            } else if (action1 == 1) {
                action1 = event.getAction();
                this.linePath.lineTo(this.touchX, this.touchY);
                this.linePath.lineTo(this.downX, this.downY);
                this.invalidate();
            } else {
                if (action1 != 2) {
                    return false;
                }

                action1 = event.getAction();
                this.linePath.lineTo(this.touchX, this.touchY);
                this.invalidate();
            }
        }

        // pathDirty makes the next onDraw draw the whole path so far into the bitmap, so the user
        // sees the erase or pattern stroke grow while moving.
        if (mode == modeErase || mode == modePattern) {
            this.touchX = event.getX();
            this.touchY = event.getY() - (float)this.cursorOffset;
            this.pathDirty = true;
            this.circlePaint.setStrokeWidth((float)this.strokeWidthPx / 1.0F);
            if (action1 == 0) {
                action1 = event.getAction();
                this.strokePaint.setStrokeWidth((float)this.radius);
                this.currentPath = new Path();
                this.currentPath.moveTo(this.touchX, this.touchY);
                this.invalidate();
            } else if (action1 == 1) {
                action1 = event.getAction();
                Path currentCopy = this.currentPath;
                if (currentCopy != null) {
                    this.currentPath.lineTo(this.touchX, this.touchY);
                    // Committed here, as onDraw would: the path is reset and nulled below, before
                    // the next frame.
                    this.canvas.drawPath(this.currentPath, this.buildPaint(mode, this.radius, false));
                    this.invalidate();
                    // The new entry goes into every list at the same index, historyIndex + 1, so
                    // the lists stay aligned.
                    this.paths.add(this.historyIndex + 1, new Path(this.currentPath));
                    this.strokeWidths.add(this.historyIndex + 1, this.radius);
                    this.modes.add(this.historyIndex + 1, mode);
                    this.fillFlags.add(this.historyIndex + 1, (Object)false);
                    this.traces.add(this.historyIndex + 1, (Object)null);
                    this.masks.add(this.historyIndex + 1, this.maskFlag);
                    this.currentPath.reset();
                    ++this.historyIndex;

                    // Drop redo entries beyond the new history position
                    for(int size = this.paths.size(); size > this.historyIndex + 1; --size) {
                        this.paths.remove(this.historyIndex + 1);
                        this.strokeWidths.remove(this.historyIndex + 1);
                        this.modes.remove(this.historyIndex + 1);
                        this.fillFlags.remove(this.historyIndex + 1);
                        this.traces.remove(this.historyIndex + 1);
                        this.masks.remove(this.historyIndex + 1);
                    }

                    // With currentPath null, MOVE events are ignored, and onDraw draws nothing
                    // until the next DOWN creates a path.
                    this.currentPath = null;
                }
            } else {
                if (action1 != 2) {
                    return false;
                }
                action1 = event.getAction();
                Path s = this.currentPath;
                if (s != null) {
                    this.currentPath.lineTo(this.touchX, this.touchY);
                    this.invalidate();
                }
            }
        }
    }

        // Every event is answered with a redraw and returns true, including events with more than
        // one pointer that the branches above skipped.
        this.invalidate();
        return retval;
    }


    /**
     * Only the first non-null bitmap becomes sourceBitmap, so pattern mode keeps painting from
     * that image after later loads. Each call draws bm into a new bitmap of the same size and
     * config and shows that one. This drops earlier edits, but it does not clear the history
     * lists.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm != null) {
            if (sourceBitmap == null) {
                sourceBitmap = bm.copy(bm.getConfig(), true);

            }
            this.width = bm.getWidth();
            this.height = bm.getHeight();
            this.bitmap = Bitmap.createBitmap(this.width, this.height, bm.getConfig());
            this.canvas = new Canvas();
            this.canvas.setBitmap(this.bitmap);
            this.canvas.drawBitmap(bm, 0.0F, 0.0F, (Paint)null);
            if (this.touchEnabled) {
                this.setTouchEnabled(this.touchEnabled);
            }

            super.setImageBitmap(this.bitmap);

        }
    }

    /**
     * Leaving flood-fill mode frees cachedBitmap. Leaving stroke mode hides any dashed lasso
     * outline.
     */
    public void setMODE(int newMode) {
        this.mode = newMode;
        if (newMode != modeFloodFill && this.cachedBitmap != null) {
            this.cachedBitmap.recycle();
            this.cachedBitmap = null;
        }
        if (newMode != modeStroke) {
            this.drawn = true;
        }
    }

    public void setOffset(int offset) {
        this.offset = offset;
        // offset is in dp and cursorOffset is in pixels, so both stay set for getOffset and for
        // touch handling.
        this.cursorOffset = (int)((float) AppUtils.dpToPx(this.context, this.offset)/1.0F);
        this.layoutDirty = true;
    }




    /**
     * Converts the value from dp to pixels and stores it in both radiusPx and radius. The new size
     * applies to strokes started after this call.
     */
    public void setRadius(int radius) {
        this.radiusPx = AppUtils.dpToPx(this.getContext(), radius);
        this.radius = (int)((float)this.radiusPx/1.0F);
        this.layoutDirty = true;
    }

    /**
     * Stores the value in threshold. If history has entries, this also reads the mode of the
     * current entry.
     */
    public void setThreshold(int threshold) {
        this.threshold = threshold;
        if (this.historyIndex >= 0) {
            ((Integer)this.modes.get(this.historyIndex)).intValue();
        }
    }

    /**
     * Mode codes compared with mode: erase 1, flood fill 2, stroke 3, pattern 4. They are instance
     * fields, not static ones.
     */
    public final int modeErase = 1;
    public final int modeStroke = 3;

    public final int modePattern = 4;

    public final int modeFloodFill=2;

    /**
     * Released and set to null when setMODE leaves flood-fill mode.
     */
    public Bitmap cachedBitmap = null;
    /**
     * The editable bitmap. this.canvas draws into it and the view displays it.
     */
    public Bitmap bitmap;

    /**
     * Start point of the current lasso, used on UP to close the outline.
     */
    public float downX;
    public float downY;
}
