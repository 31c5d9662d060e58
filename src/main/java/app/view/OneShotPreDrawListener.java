/*
 * Runs two FirstFrameCallbacks once, after a view's first pre-draw pass. The first onPreDraw
 * claims the view through getAndSet and unregisters itself. It then posts callback at the tail of
 * the main queue and frontCallback at the head, so frontCallback runs first even though it is
 * posted second.
 */
package app.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

import W4.FirstFrameCallback;

public final class OneShotPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final AtomicReference viewRef;
    public final FirstFrameCallback callback;
    public final FirstFrameCallback frontCallback;
    public final Handler handler;

    public OneShotPreDrawListener(final View view, final FirstFrameCallback callback, final FirstFrameCallback frontCallback) {
        this.handler = new Handler(Looper.getMainLooper());
        this.viewRef = new AtomicReference(view);
        this.callback = callback;
        this.frontCallback = frontCallback;
    }

    @Override
    public final boolean onPreDraw() {
        final View view = (View) this.viewRef.getAndSet(null);
        if (view == null) {
            return true;
        }
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        final Handler handler = this.handler;
        handler.post(this.callback);
        handler.postAtFrontOfQueue(this.frontCallback);
        // Returning true lets the frame draw, so this listener never cancels drawing.
        return true;
    }
}
