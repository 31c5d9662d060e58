/*
 * Custom view that stacks three bitmaps at the origin on every draw. First comes the base bitmap,
 * then an alpha layer cut to the mask's shape and coloured by framePaint, then a copy of the
 * source bitmap drawn through sourcePaint. baseBitmap, maskBitmap, sourceBitmap and maskPaint must
 * be assigned before the first draw, while the other two paints may be null. scaleToFit shrinks or
 * enlarges a bitmap to fit a box without changing its aspect ratio.
 */
package app.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import java.io.PrintStream;

import logging.DebugLog;

public final class MaskedImageView extends View {

    public Bitmap baseBitmap;
    public Bitmap maskBitmap;
    public Bitmap sourceBitmap;
    public Paint maskPaint;
    public Paint sourcePaint;
    public Paint framePaint;
    /**
     * Static, so every instance overwrites the same mask size measured against the last canvas
     * drawn.
     */
    public static int scaledWidth;
    public static int scaledHeight;
    public boolean drawn;
    public int faceResId;
    public int transResId;
    public int viewHeight;

    public int viewWidth;

    public MaskedImageView(Context context) {
        super(context);
    }

    public static Bitmap scaleToFit(Bitmap source, int dw, int dh) {
        float newWidth;
        float newHeight;
        int sw = source.getWidth();
        int sh = source.getHeight();
        if (sh == dh && sw == dw) {
            newWidth = dw;
            newHeight = dh;
        } else {
            float scaleWidth = ((float) dw) / ((float) sw);
            float scaleHeight = ((float) dh) / ((float) sh);
            // The smaller ratio is used so both sides fit; fitting 400x200 into 200x200 gives a
            // ratio of 0.5 and a result of 200x100.
            if (scaleWidth >= scaleHeight) {
                scaleWidth = scaleHeight;
            }
            newWidth = ((float) sw) * scaleWidth;
            newHeight = ((float) sh) * scaleWidth;
        }
        // The int casts truncate, so a computed 99.9 becomes 99.
        return Bitmap.createScaledBitmap(source, (int) newWidth, (int) newHeight, true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Bitmap unscaledBitmap = baseBitmap;

        Bitmap result = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(),
                Bitmap.Config.ALPHA_8);
        Bitmap res2 = Bitmap.createBitmap(
                sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        scaledWidth = maskBitmap.getScaledWidth(canvas);
        scaledHeight = maskBitmap.getScaledHeight(canvas);

        PrintStream out = System.out;
        out.println(DebugLog.builder("###### mask width ").append(maskBitmap.getWidth()).toString());
        out.println(DebugLog.builder("###### mask height ").append(maskBitmap.getHeight()).toString());

        out.println(DebugLog.builder("@@@@@ canvas width ").append(scaledWidth).append("@@@@@@@ canvas height ").append(scaledHeight).toString());
        out.println(DebugLog.builder("@@@@@ bitmap width ").append(baseBitmap.getWidth()).append("@@@@@@@ bitmap height ")
                .append(baseBitmap.getHeight()).toString());

        canvas.drawBitmap(baseBitmap, 0f, 0f, null);

        // Cut the base bitmap through the mask into an alpha layer
        Canvas layerCanvas = new Canvas(result);
        Paint paint = maskPaint;
        // In the ALPHA_8 layer, DST_ATOP takes its alpha from the mask, so the layer ends up
        // shaped like the mask.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        layerCanvas.drawBitmap(unscaledBitmap, 0f, 0f, null);
        layerCanvas.drawBitmap(maskBitmap, 0f, 0f, paint);
        // Clearing the mode keeps maskPaint from carrying DST_ATOP into later draws.
        paint.setXfermode(null);

        // An ALPHA_8 bitmap is painted in its paint's colour, so framePaint decides how the mask
        // shape appears.
        canvas.drawBitmap(result, 0f, 0f, framePaint);

        Canvas finalCanvas = new Canvas(res2);
        finalCanvas.drawBitmap(sourceBitmap, 0f, 0f, sourcePaint);
        drawn = true;
        out.println(DebugLog.builder("Value ").append(drawn).toString());
        canvas.drawBitmap(res2, 0f, 0f, null);

    }

}
