// Stand-in for Huawei ML Kit (com.huawei.hms:ml-computer-vision-segmentation, not served here): the options
// of a segmentation analyzer, built with its Factory. Only the scene changes what the stand-in analyzer does.
package com.huawei.hms.mlsdk.imgseg;

public class MLImageSegmentationSetting {
    public static final int BODY_SEG = 0;

    private final int scene;

    private MLImageSegmentationSetting(int scene) {
        this.scene = scene;
    }

    public int getScene() {
        return scene;
    }

    public static class Factory {
        private int scene = MLImageSegmentationScene.ALL;

        public Factory setExact(boolean exact) {
            return this;
        }

        public Factory setAnalyzerType(int analyzerType) {
            return this;
        }

        public Factory setScene(int scene) {
            this.scene = scene;
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting(scene);
        }
    }
}
