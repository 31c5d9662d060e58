/*
 * Fits a bitmap to a requested width and height. When both sides are larger, scaleBitmap shrinks
 * the image by the larger of the two scale factors so it still covers the box, then center-crops
 * the overflow. When only one side is larger, it center-crops that side without scaling. When
 * neither side is larger, it stretches the image onto a new canvas of exactly the requested size.
 * Null input yields null, and non-positive sizes return the input unchanged.
 */
package com.dalsalin.jacket.photo.suit.editor.Motion.Crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

public class BitmapUtils {

    /**
     * Returns null for a null bitmap; otherwise the x, y, width, height region must lie inside the
     * bitmap or Bitmap.createBitmap throws IllegalArgumentException.
     */
    public static Bitmap createClippedBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }

    /**
     * The width and height name the source region from the origin, so callers pass the full
     * dimensions; the filtered result measures about width times scale by height times scale.
     */
    private static Bitmap scaleWithMatrix(Bitmap bitmap, float scale, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int desiredWidth, int desiredHeight) {
        if (bitmap == null) {
            return null;
        }

        if (desiredWidth > 0 && desiredHeight > 0) {

            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            if (bitmapWidth > desiredWidth) {
                if (bitmapHeight > desiredHeight) {
                    float scaleX = (float)desiredWidth / (float)bitmapWidth;
                    float scaleY = (float)desiredHeight / (float)bitmapHeight;
                    // Example: 400x200 into 100x100 gives scaleX 0.25 and scaleY 0.5, so the else
                    // branch scales by 0.5 to 200x100 and crops from x = 50.
                    if (scaleX > scaleY) {
                        Bitmap bitmapAux = scaleWithMatrix(bitmap, scaleX, bitmapWidth, bitmapHeight);
                        if (bitmapAux != null) {
                            return createClippedBitmap(bitmapAux, 0, (bitmapAux.getHeight() - desiredHeight) / 2, desiredWidth, desiredHeight);
                        }
                    } else {
                        Bitmap bitmapAux = scaleWithMatrix(bitmap, scaleY, bitmapWidth, bitmapHeight);
                        if (bitmapAux != null) {
                            return createClippedBitmap(bitmapAux, (bitmapAux.getWidth() - desiredWidth) / 2, 0, desiredWidth, desiredHeight);
                        }
                    }
                    return bitmap;
                } else {
                    return createClippedBitmap(bitmap, (bitmap.getWidth() - desiredWidth) / 2, 0, desiredWidth, bitmapHeight);
                }
            } else if (bitmapWidth <= desiredWidth) {
                if (bitmapHeight > desiredHeight) {
                    return createClippedBitmap(bitmap, 0, (bitmap.getHeight() - desiredHeight) / 2, bitmapWidth, desiredHeight);
                } else {
                    Bitmap dstBmp = Bitmap.createBitmap(desiredWidth, desiredHeight, bitmap.getConfig());
                    Canvas canvas = new Canvas(dstBmp);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                            new Rect(0, 0, desiredWidth, desiredHeight), paint);
                    return dstBmp;
                }
            } else {
                return bitmap;
            }
        } else {
            return bitmap;
        }
    }

}
