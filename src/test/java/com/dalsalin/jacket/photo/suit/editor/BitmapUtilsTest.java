package com.dalsalin.jacket.photo.suit.editor;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import com.dalsalin.jacket.photo.suit.editor.Motion.Crop.BitmapUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {

    @Test
    public void largerPictureIsScaledToCoverAndCroppedAtItsCentre() {
        Bitmap source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        // A blue band at the left edge falls outside the centre crop.
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 40; x++) {
                source.setPixel(x, y, Color.BLUE);
            }
        }
        Bitmap out = BitmapUtils.scaleBitmap(source, 200, 200);
        assertEquals(200, out.getWidth());
        assertEquals(200, out.getHeight());
        assertEquals(Color.RED, out.getPixel(0, 100));
    }
}
