// Stand-in for Huawei ML Kit (com.huawei.hms:ml-computer-vision-segmentation, not served here): which
// results a segmentation returns.
package com.huawei.hms.mlsdk.imgseg;

public class MLImageSegmentationScene {
    public static final int ALL = 0;
    public static final int FOREGROUND_ONLY = 2;
    public static final int GRAYSCALE_ONLY = 3;
}
