package controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import operations.OperationListener;

/**
 * A text sticker: a TextView in a movable frame. Colour, size, alignment, font and shadow are
 * applied to the text; a touch on the frame tells the operation listener, which makes it the
 * current sticker.
 */
public class ControlView extends ControlItem {
    public TextView textView;
    public OperationListener operationListener;
    private int shadowColor = Color.BLACK;
    private int shadowWidth;

    public ControlView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setGravity(android.view.Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f);
    }

    @Override
    public View getMainView() {
        return textView;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setText_Allignment(int gravity) {
        textView.setGravity(gravity);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * Size in sp, as shown on the size bar.
     */
    public void setTextSize(float size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public float getTextSize() {
        return textView.getTextSize() / getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Draws the text with a shadow of the given colour; width is the blur radius in pixels, and 0
     * removes the shadow.
     */
    public void setShadow(int color, int width) {
        shadowColor = color;
        shadowWidth = width;
        textView.setShadowLayer(width, 0f, 0f, color);
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getShadowWidth() {
        return shadowWidth;
    }

    /**
     * Drops any paint effect left on the text (a shader) before a new colour or shadow is set.
     */
    public void resetState() {
        textView.getPaint().setShader(null);
        textView.invalidate();
    }

    public Typeface getFontType() {
        return textView.getTypeface();
    }

    public void setOperationListener(OperationListener listener) {
        this.operationListener = listener;
    }
}
