/*
 * Runs one body-segmentation pass as an AsyncTask. doInBackground, off the main thread, reads the
 * original from StoreManager, builds a single-use analyzer, analyses one frame and writes the
 * foreground and grayscale mask back into StoreManager before returning the foreground.
 * onPostExecute then runs on the main thread with that result. The stored crop and mask are
 * therefore in place before onCropFinished is called.
 */
package com.dalsalin.jacket.photo.suit.editor.Motion;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.SparseArray;
import android.view.View;
import android.widget.ProgressBar;

import com.dalsalin.jacket.photo.suit.editor.Motion.Crop.StoreManager;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationScene;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import java.io.IOException;

/**
 * Cuts the person out of the stored original photo with Huawei body segmentation, off the UI
 * thread, and stores the cut-out (transparent background) and its mask in StoreManager. Then the
 * progress bar is filled and hidden and the listener is told (with null when there was no photo
 * or no result).
 */
public final class MLCropAsyncTask_Jacket extends AsyncTask<Void, Void, Bitmap> {

    public interface OnCropListener {
        void onCropFinished(Bitmap cutOut);
    }

    public final OnCropListener listener;
    public final Activity activity;
    public final ProgressBar progressBar;

    public MLCropAsyncTask_Jacket(OnCropListener listener, Activity activity, ProgressBar progressBar) {
        this.listener = listener;
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        // The photo comes from StoreManager rather than a constructor argument, so it must be
        // stored before execute(); with none the task skips segmentation and only finishes the
        // progress bar.
        Bitmap original = StoreManager.getCurrentOriginalBitmap(activity);
        if (original == null) {
            return null;
        }
        // Body segmentation over all scenes, with setExact(false) asking the SDK for its less
        // exact mode.
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setExact(false)
                .setAnalyzerType(MLImageSegmentationSetting.BODY_SEG)
                .setScene(MLImageSegmentationScene.ALL)
                .create();
        MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
        // Synchronous call on this background thread; the result is keyed by SparseArray index,
        // not by a value the code relies on.
        SparseArray<MLImageSegmentation> results = analyzer.analyseFrame(MLFrame.fromBitmap(original));
        try {
            // The analyzer is created per run, so it is stopped right after its single frame; a
            // failure to stop is only printed and the result is still used.
            analyzer.stop();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (results.size() == 0) {
            return null;
        }
        // Only the first segmentation is used, even if the SDK returns several.
        MLImageSegmentation segmentation = results.valueAt(0);
        StoreManager.setCurrentCropedBitmap(activity, segmentation.getForeground());
        StoreManager.setCurrentCroppedMaskBitmap(activity, segmentation.getGrayscale());
        return segmentation.getForeground();
    }

    @Override
    protected void onPostExecute(Bitmap cutOut) {
        // Runs on the main thread whether or not a cut-out was made, so the bar is always
        // completed and hidden.
        progressBar.setProgress(100);
        progressBar.setVisibility(View.GONE);
        listener.onCropFinished(cutOut);
    }
}
