package shape;

import android.graphics.drawable.Drawable;

/** Background of a bottom sheet, whose corners follow {@code drawableState.interpolation}. */
public abstract class SheetBackgroundDrawable extends Drawable {
    public final SheetBackgroundState drawableState = new SheetBackgroundState();
    public boolean stateChanged;
}
