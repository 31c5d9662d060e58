/*
 * Contract for a segmenter that is initialized with a Context, then maps one bitmap to another.
 */
package com.dalsalin.jacket.photo.suit.editor.Motion.Crop;

import android.content.Context;
import android.graphics.Bitmap;

public interface Jacket_Interface {
    boolean initialize(Context context);

    boolean isInitialized();

    int getInputSize();

    Bitmap segment(Bitmap bitmap);
}
