// Stand-in for Huawei ML Kit (com.huawei.hms:ml-computer-vision-segmentation, not served here): the result
// of one segmentation. The foreground keeps the person's pixels on a transparent background; the grayscale
// is the mask (white = person, black = background).
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

public class MLImageSegmentation {
    private final Bitmap foreground;
    private final Bitmap grayscale;

    MLImageSegmentation(Bitmap foreground, Bitmap grayscale) {
        this.foreground = foreground;
        this.grayscale = grayscale;
    }

    public Bitmap getForeground() {
        return foreground;
    }

    public Bitmap getGrayscale() {
        return grayscale;
    }
}
