package com.dalsalin.jacket.photo.suit.editor.Sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import stickers.StickerItem;

/**
 * A one-line text sticker drawn with its own colour, size and font.
 */
public class TextSticker extends StickerItem {
    public final String text;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();

    public TextSticker(String text, int color, float textSizePx, Typeface typeface) {
        this.text = text;
        paint.setColor(color);
        paint.setTextSize(textSizePx);
        paint.setTypeface(typeface);
        paint.getTextBounds(text, 0, text.length(), bounds);
    }

    @Override
    public int getWidth() {
        return Math.max(1, (int) Math.ceil(paint.measureText(text)));
    }

    @Override
    public int getHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.drawText(text, 0, -paint.getFontMetrics().ascent, paint);
    }
}
