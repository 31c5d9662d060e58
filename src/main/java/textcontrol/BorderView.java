/*
 * Draws a white dashed rectangle along the edges of its own bounds and keeps a reference to the
 * ControlView it belongs to.
 */
package textcontrol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;

import controls.ControlView;

/**
 * The dashed frame drawn around a text sticker while it is selected.
 */
public final class BorderView extends View {
    public final ControlView owner;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BorderView(ControlView owner, Context context) {
        super(context);
        this.owner = owner;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // Scales with screen density, so at density 3 the line is 6 pixels wide.
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 2f);
        paint.setPathEffect(new DashPathEffect(new float[]{15f, 10f}, 0f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the whole line inside the view instead of half of it
        // being clipped at the edges.
        float inset = paint.getStrokeWidth() / 2f;
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, paint);
    }
}
