package controls;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import textcontrol.BorderView;

/**
 * A movable frame on the editor: the main view sits inside a border, with four corner handles
 * (scale, delete, edit, rotate). The frame's builder fills in the handles and sizes; the
 * touch listener uses the touch and screen fields.
 */
public abstract class ControlItem extends FrameLayout {
    public BorderView borderView;
    public ImageView scaleIcon;
    public ImageView deleteIcon;
    public ImageView editIcon;
    public ImageView rotateIcon;
    // Raw screen position where the current gesture started, and where it was last seen.
    public float touchDownX;
    public float touchDownY;
    public float touchX;
    public float touchY;
    // The area the frame's centre is kept inside while it is dragged.
    public int screenWidth;
    public int screenHeight;
    // Smallest width or height, in pixels, the scale handle may shrink the frame to.
    public int baseSize;

    public ControlItem(Context context) {
        super(context);
    }

    public static int dpToPx(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The view the frame decorates; it fills the frame inside the border.
     */
    public abstract View getMainView();

    /**
     * Hides or shows the border and the four handles; the main view stays.
     */
    public void setControlItemsHidden(boolean hidden) {
        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        if (borderView != null) {
            borderView.setVisibility(visibility);
        }
        if (scaleIcon != null) {
            scaleIcon.setVisibility(visibility);
        }
        if (deleteIcon != null) {
            deleteIcon.setVisibility(visibility);
        }
        if (editIcon != null) {
            editIcon.setVisibility(visibility);
        }
        if (rotateIcon != null) {
            rotateIcon.setVisibility(visibility);
        }
    }
}
