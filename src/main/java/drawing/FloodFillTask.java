package drawing;

import android.graphics.Path;
import android.graphics.Point;
import android.os.AsyncTask;

import java.util.Vector;

/**
 * Auto-erase: clears the region around view.touchPoint whose pixels are within view.threshold of
 * the picked colour on every channel (alpha included), 4-connected. The fill is worked out off
 * the UI thread on a copy of the pixels; onPostExecute writes it into view.bitmap and records it
 * as one history step (mode 2, with its trace of cleared points), the same way a stroke is
 * recorded, then frees the view for the next fill.
 */
public final class FloodFillTask extends AsyncTask<Void, Void, Vector<Point>> {
    public final DrawingView view;
    public final int color;
    private int[] pixels;

    public FloodFillTask(DrawingView view, int color) {
        this.view = view;
        this.color = color;
    }

    @Override
    protected void onPreExecute() {
        pixels = new int[view.width * view.height];
        view.bitmap.getPixels(pixels, 0, view.width, 0, 0, view.width, view.height);
    }

    @Override
    protected Vector<Point> doInBackground(Void... params) {
        int w = view.width;
        int h = view.height;
        int threshold = view.threshold;
        Vector<Point> trace = new Vector<>();
        boolean[] seen = new boolean[w * h];
        int[] stack = new int[w * h];
        int top = 0;
        int start = view.touchPoint.y * w + view.touchPoint.x;
        seen[start] = true;
        stack[top++] = start;
        while (top > 0) {
            int i = stack[--top];
            int x = i % w;
            int y = i / w;
            trace.add(new Point(x, y));
            pixels[i] = 0;
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
            for (int j : next) {
                if (j >= 0 && !seen[j] && close(pixels[j], color, threshold)) {
                    seen[j] = true;
                    stack[top++] = j;
                }
            }
        }
        return trace;
    }

    private static boolean close(int c1, int c2, int threshold) {
        return Math.abs((c1 >>> 24) - (c2 >>> 24)) <= threshold
                && Math.abs(((c1 >> 16) & 0xff) - ((c2 >> 16) & 0xff)) <= threshold
                && Math.abs(((c1 >> 8) & 0xff) - ((c2 >> 8) & 0xff)) <= threshold
                && Math.abs((c1 & 0xff) - (c2 & 0xff)) <= threshold;
    }

    @Override
    protected void onPostExecute(Vector<Point> trace) {
        DrawingView dv = view;
        dv.bitmap.setPixels(pixels, 0, dv.width, 0, 0, dv.width, dv.height);
        int at = dv.historyIndex + 1;
        dv.paths.add(at, new Path());
        dv.strokeWidths.add(at, dv.radius);
        dv.modes.add(at, dv.modeFloodFill);
        dv.fillFlags.add(at, false);
        dv.traces.add(at, trace);
        dv.masks.add(at, dv.maskFlag);
        ++dv.historyIndex;
        // Redo entries beyond the new step are dropped, as after a stroke.
        for (int size = dv.paths.size(); size > dv.historyIndex + 1; --size) {
            dv.paths.remove(dv.historyIndex + 1);
            dv.strokeWidths.remove(dv.historyIndex + 1);
            dv.modes.remove(dv.historyIndex + 1);
            dv.fillFlags.remove(dv.historyIndex + 1);
            dv.traces.remove(dv.historyIndex + 1);
            dv.masks.remove(dv.historyIndex + 1);
        }
        dv.busy = false;
        dv.invalidate();
    }
}
