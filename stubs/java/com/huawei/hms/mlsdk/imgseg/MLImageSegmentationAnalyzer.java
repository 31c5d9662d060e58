// Stand-in for Huawei ML Kit (com.huawei.hms:ml-computer-vision-segmentation, not served here): no model.
// The background is taken to be what touches the image border in about the border's average colour: a
// flood fill from every border pixel takes in the pixels within TOLERANCE of that colour on each channel.
// Everything else is foreground. The exact flag and the analyzer type change nothing here.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseArray;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;

public class MLImageSegmentationAnalyzer {
    private static final int TOLERANCE = 48;
    private static final int ANALYSIS_SIDE = 512;

    private final MLImageSegmentationSetting setting;

    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
        this.setting = setting;
    }

    /** Segments the frame now; the one result is under key 0 (an empty array for a frame without a bitmap). */
    public SparseArray<MLImageSegmentation> analyseFrame(MLFrame frame) {
        SparseArray<MLImageSegmentation> results = new SparseArray<>();
        Bitmap bitmap = frame.readBitmap();
        if (bitmap != null) {
            results.put(0, segment(bitmap));
        }
        return results;
    }

    /** Segments the frame and answers through the task; listeners run after this call returns. */
    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        TaskCompletionSource<MLImageSegmentation> source = new TaskCompletionSource<>();
        Bitmap bitmap = frame.readBitmap();
        if (bitmap == null) {
            source.setException(new IllegalArgumentException("frame has no bitmap"));
        } else {
            source.setResult(segment(bitmap));
        }
        return source.getTask();
    }

    public void stop() throws IOException {
    }

    private MLImageSegmentation segment(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The background is found on a copy at most ANALYSIS_SIDE pixels wide and high (nearest
        // pixel), then applied to the full-size picture row by row, so memory stays small.
        float scale = Math.min(1f, (float) ANALYSIS_SIDE / Math.max(w, h));
        int sw = Math.max(1, Math.round(w * scale));
        int sh = Math.max(1, Math.round(h * scale));
        int[] row = new int[w];
        int[] pixels = new int[sw * sh];
        for (int sy = 0; sy < sh; sy++) {
            bitmap.getPixels(row, 0, w, 0, sy * h / sh, w, 1);
            for (int sx = 0; sx < sw; sx++) {
                pixels[sy * sw + sx] = row[sx * w / sw];
            }
        }
        boolean[] background = background(pixels, sw, sh);

        int scene = setting.getScene();
        boolean wantForeground = scene == MLImageSegmentationScene.ALL || scene == MLImageSegmentationScene.FOREGROUND_ONLY;
        boolean wantGrayscale = scene == MLImageSegmentationScene.ALL || scene == MLImageSegmentationScene.GRAYSCALE_ONLY;
        Bitmap foreground = wantForeground ? Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) : null;
        Bitmap grayscale = wantGrayscale ? Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) : null;
        int[] mask = new int[w];
        for (int y = 0; y < h; y++) {
            int base = Math.min(sh - 1, y * sh / h) * sw;
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                boolean bg = background[base + Math.min(sw - 1, x * sw / w)];
                if (bg) {
                    row[x] = Color.TRANSPARENT;
                }
                mask[x] = bg ? Color.BLACK : Color.WHITE;
            }
            if (foreground != null) {
                foreground.setPixels(row, 0, w, 0, y, w, 1);
            }
            if (grayscale != null) {
                grayscale.setPixels(mask, 0, w, 0, y, w, 1);
            }
        }
        return new MLImageSegmentation(foreground, grayscale);
    }

    /** Marks the pixels reached by the flood fill from the border. */
    private static boolean[] background(int[] pixels, int w, int h) {
        long r = 0, g = 0, b = 0;
        int count = 0;
        for (int i = 0; i < pixels.length; i++) {
            int x = i % w;
            int y = i / w;
            if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                r += Color.red(pixels[i]);
                g += Color.green(pixels[i]);
                b += Color.blue(pixels[i]);
                count++;
            }
        }
        int border = Color.rgb((int) (r / count), (int) (g / count), (int) (b / count));

        boolean[] background = new boolean[w * h];
        int[] stack = new int[w * h];
        int top = 0;
        for (int x = 0; x < w; x++) {
            top = push(pixels, background, stack, top, x, border);
            top = push(pixels, background, stack, top, (h - 1) * w + x, border);
        }
        for (int y = 0; y < h; y++) {
            top = push(pixels, background, stack, top, y * w, border);
            top = push(pixels, background, stack, top, y * w + w - 1, border);
        }
        while (top > 0) {
            int i = stack[--top];
            int x = i % w;
            if (x > 0) top = push(pixels, background, stack, top, i - 1, border);
            if (x < w - 1) top = push(pixels, background, stack, top, i + 1, border);
            if (i >= w) top = push(pixels, background, stack, top, i - w, border);
            if (i < w * (h - 1)) top = push(pixels, background, stack, top, i + w, border);
        }
        return background;
    }

    private static int push(int[] pixels, boolean[] background, int[] stack, int top, int i, int border) {
        if (background[i]) {
            return top;
        }
        int color = pixels[i];
        if (Math.abs(Color.red(color) - Color.red(border)) > TOLERANCE
                || Math.abs(Color.green(color) - Color.green(border)) > TOLERANCE
                || Math.abs(Color.blue(color) - Color.blue(border)) > TOLERANCE) {
            return top;
        }
        background[i] = true;
        stack[top] = i;
        return top + 1;
    }
}
