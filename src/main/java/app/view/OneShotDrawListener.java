/*
 * Runs a FirstFrameCallback once, on the main thread, after a view's first draw. The atomic
 * getAndSet lets the first onDraw claim the view, and every later call returns early. Instead of
 * removing itself inside onDraw, this listener adds a DrawListenerRemover, built from itself and
 * the view, as a global-layout listener.
 */
package app.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

import W4.FirstFrameCallback;

// On the first draw, releases the view and posts the callback at the front of the main queue.
public final class OneShotDrawListener implements ViewTreeObserver.OnDrawListener {
    public final AtomicReference viewRef;
    public final FirstFrameCallback callback;
    public final Handler handler;

    public OneShotDrawListener(final View view, final FirstFrameCallback callback) {
        this.handler = new Handler(Looper.getMainLooper());
        this.viewRef = new AtomicReference(view);
        this.callback = callback;
    }

    @Override
    public final void onDraw() {
        final View view = (View) this.viewRef.getAndSet(null);
        if (view == null) {
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new DrawListenerRemover(this, view));
        this.handler.postAtFrontOfQueue(this.callback);
    }
}
