/*
 * Holds the pivot point and span vector captured when a pinch starts; ZoomRotateTouchListener
 * measures later movement and rotation against them.
 */
package app.gesture;

import android.view.View;

import app.photo.editor.ImageMatrixTouchHandler;
import app.photo.editor.VectorF;

public final class TransformState {
   public final View.OnTouchListener listener;
   public float pivotX;
   public float pivotY;
   public final VectorF startSpan;

   public TransformState(ZoomRotateTouchListener listener) {
      this.listener = listener;
      this.startSpan = new VectorF();
   }

   public TransformState(ImageMatrixTouchHandler listener) {
      this.listener = listener;
      this.startSpan = new VectorF();
   }

   public void captureStart(GestureState gesture) {
      this.pivotX = gesture.focusX;
      this.pivotY = gesture.focusY;
      this.startSpan.set(gesture.focusVector);
   }

   /**
    * Reads spanX/spanY, which hold the midpoint under GestureState's mode 1 layout; captureStart
    * matches mode 0.
    */
   public void captureCurrent(GestureState gesture) {
      this.pivotX = gesture.spanX;
      this.pivotY = gesture.spanY;
      this.startSpan.set(gesture.focusVector);
   }
}
