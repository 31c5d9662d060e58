package segmentation;

import app.executor.DispatchTask;

import callbacks.ExitAdCallback;

import java.util.concurrent.Executor;

/**
 * One listener of a SegmentationResult and the executor it is told on. An ExitAdCallback is a success
 * listener: DispatchTask kind 11 shows the foreground, and only for a result without exception. Any other
 * listener is a completion listener (DispatchTask kind 10), told either way.
 */
public final class SegmentationHolder {
    public final Object lock = new Object();
    public Object listener;
    private final Executor executor;

    public SegmentationHolder(Executor executor, Object listener) {
        this.executor = executor;
        this.listener = listener;
    }

    final void onComplete(SegmentationResult<?> result) {
        synchronized (lock) {
            if (listener instanceof ExitAdCallback) {
                if (result.exception == null) {
                    executor.execute(new DispatchTask(this, result, 11, false));
                }
            } else if (listener != null) {
                executor.execute(new DispatchTask(this, result, 10, false));
            }
        }
    }
}
