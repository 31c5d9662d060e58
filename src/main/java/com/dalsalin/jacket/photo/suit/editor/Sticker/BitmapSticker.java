/*
 * Sticker that draws a bitmap at its own pixel size, leaving placement, scaling and rotation to
 * the StickerItem base and its matrix.
 */
package com.dalsalin.jacket.photo.suit.editor.Sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import stickers.StickerItem;

/**
 * A picture sticker.
 */
public class BitmapSticker extends StickerItem {
    public final Bitmap bitmap;
    /**
     * Filtering and anti-aliasing keep the bitmap smooth once the matrix scales or turns it.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public BitmapSticker(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // Drawing a recycled bitmap throws, so the sticker just draws nothing.
        if (!bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }
}
