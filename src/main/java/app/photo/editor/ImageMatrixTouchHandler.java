package app.photo.editor;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.gesture.GestureState;
import app.gesture.TransformState;

/**
 * Pinch-to-zoom and pan of the picture inside an ImageView, done on the view's image matrix. One
 * finger moves the picture; two fingers scale it about their midpoint and move it with the
 * midpoint. The zoom stays between minScale and maxScale times the scale the picture had when it
 * was first touched. The caller sets gestureState (the two-finger tracker, whose owner is a
 * TransformState for this handler), touchMode (-1, no gesture) and the limits.
 */
public final class ImageMatrixTouchHandler implements View.OnTouchListener {
    public static final int NONE = -1;
    public static final int DRAG = 0;
    public static final int PINCH = 1;

    public int touchMode = NONE;
    public GestureState gestureState;
    public float maxScale = 10.0f;
    public float minScale = 0.5f;

    private final Matrix savedMatrix = new Matrix();
    private final float[] values = new float[9];
    private float baseScale = -1f;
    private float lastX;
    private float lastY;
    private int dragPointerId = -1;

    private static float scaleOf(Matrix matrix, float[] values) {
        matrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    private Matrix currentMatrix(ImageView imageView) {
        Matrix matrix = new Matrix(imageView.getImageMatrix());
        if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            // From the first touch on, the picture keeps the place the layout gave it and is moved
            // by its matrix.
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            imageView.setImageMatrix(matrix);
        }
        if (baseScale < 0f) {
            baseScale = scaleOf(matrix, values);
        }
        return matrix;
    }

    private void startDrag(MotionEvent event, int index) {
        dragPointerId = event.getPointerId(index);
        lastX = event.getX(index);
        lastY = event.getY(index);
        touchMode = DRAG;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView imageView = (ImageView) view;
        if (imageView.getDrawable() == null) {
            return false;
        }
        Matrix matrix = currentMatrix(imageView);
        TransformState start = (TransformState) gestureState.owner;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                gestureState.reset();
                startDrag(event, 0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    gestureState.reset();
                    gestureState.primaryPointerId = event.getPointerId(0);
                    gestureState.secondaryPointerId = event.getPointerId(1);
                    gestureState.currentEvent = MotionEvent.obtain(event);
                    gestureState.updateFromEvent(event);
                    // The midpoint and the finger span at the start of the pinch.
                    start.captureCurrent(gestureState);
                    savedMatrix.set(matrix);
                    touchMode = PINCH;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == DRAG) {
                    int index = event.findPointerIndex(dragPointerId);
                    if (index >= 0) {
                        matrix.postTranslate(event.getX(index) - lastX, event.getY(index) - lastY);
                        lastX = event.getX(index);
                        lastY = event.getY(index);
                        imageView.setImageMatrix(matrix);
                    }
                } else if (touchMode == PINCH) {
                    gestureState.updateFromEvent(event);
                    float startSpan = start.startSpan.length();
                    if (gestureState.primaryChanged || startSpan == 0f) {
                        break;
                    }
                    float factor = gestureState.focusVector.length() / startSpan;
                    float startScale = scaleOf(savedMatrix, values);
                    float wanted = startScale * factor;
                    float clamped = Math.max(baseScale * minScale, Math.min(baseScale * maxScale, wanted));
                    factor = clamped / startScale;
                    matrix.set(savedMatrix);
                    matrix.postScale(factor, factor, start.pivotX, start.pivotY);
                    matrix.postTranslate(gestureState.spanX - start.pivotX, gestureState.spanY - start.pivotY);
                    imageView.setImageMatrix(matrix);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (touchMode == PINCH && event.getPointerCount() == 2) {
                    // The finger left on the screen goes on moving the picture from where it is.
                    gestureState.reset();
                    startDrag(event, event.getActionIndex() == 0 ? 1 : 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                gestureState.reset();
                touchMode = NONE;
                dragPointerId = -1;
                break;
            default:
                break;
        }
        return true;
    }
}
