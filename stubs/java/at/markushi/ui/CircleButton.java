// Stand-in for CircleButton (com.github.markushi:circlebutton, not served): an ImageView drawn on a
// filled circle. The circle colour comes from the layout attribute app:cb_color (when the app
// declares that attribute), else black; the pressed state darkens it.
package at.markushi.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleButton extends ImageView {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.BLACK;

    public CircleButton(Context context) {
        this(context, null);
    }

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_INSIDE);
        setClickable(true);
        circlePaint.setStyle(Paint.Style.FILL);
        if (attrs != null) {
            int resId = attrs.getAttributeResourceValue(APP_NS, "cb_color", 0);
            if (resId != 0) {
                color = context.getColor(resId);
            } else {
                color = attrs.getAttributeIntValue(APP_NS, "cb_color", Color.BLACK);
            }
        }
        circlePaint.setColor(color);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (circlePaint != null) {
            // Pressing here only darkens the fill to 80 % per channel; the library's CircleButton
            // also animates a ring around the circle when pressed.
            circlePaint.setColor(isPressed() ? darker(color) : color);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.8f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        super.onDraw(canvas);
    }

    private static int darker(int value) {
        return Color.argb(Color.alpha(value), Color.red(value) * 8 / 10, Color.green(value) * 8 / 10, Color.blue(value) * 8 / 10);
    }
}
