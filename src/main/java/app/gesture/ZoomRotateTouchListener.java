/*
 * Touch listener that lets a view be dragged with one finger and scaled, rotated and moved with
 * two. Each event first goes through a pinch state machine. This machine uses a mode 0
 * GestureState, which tracks two pointer ids and a baseline event, together with the
 * TransformState captured when the pinch starts. It writes the view's scale, rotation, pivot and
 * translation. A second pass handles one-finger dragging with its own active pointer id and stays
 * idle while a pinch runs. Offsets are taken in the view's local coordinates and converted by
 * translateView.
 */
package app.gesture;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import app.photo.editor.VectorF;
import com.bumptech.glide.TouchTimerTask;

public final class ZoomRotateTouchListener implements View.OnTouchListener {
    public final GestureState gesture;
    /**
     * -1 means no pointer is being dragged.
     */
    public int activePointerId = -1;
    public float lastTouchX;
    public float lastTouchY;

    public ZoomRotateTouchListener() {
        TransformState state = new TransformState(this);
        this.gesture = new GestureState(state);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        GestureState gestureState = this.gesture;
        boolean skipDrag = false;
        int actionMasked = event.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            // A new touch sequence discards the previous pinch, including a set invalid flag.
            gestureState.reset();
        }
        boolean invalid = gestureState.invalid;
        TransformState transformState = (TransformState) gestureState.owner;
        if (!invalid) {
            boolean pinching = gestureState.pinching;
            if (pinching) {
                switch (actionMasked) {
                    case MotionEvent.ACTION_UP:
                        gestureState.reset();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Transform only while the pressure ratio stays above the threshold
                        gestureState.updateFromEvent(event);
                        // For example, baseline pressures summing to 1.0 and current ones summing
                        // to 0.6 give a ratio of 0.6, so this move is ignored.
                        if (gestureState.pressureSum / gestureState.prevPressureSum > 0.67f) {
                            // The mode 0 updateFromEvent resets these to -1, so the span lengths
                            // and the factor are recomputed on each move.
                            if(gestureState.scaleFactor == -1.0f) {
                                float scaleCurrent;
                                float scaleDegree;

                                if(gestureState.altBaseSpanX == -1.0f) {
                                    scaleCurrent = gestureState.spanX;
                                    scaleDegree = gestureState.spanY;
                                    gestureState.altBaseSpanX = (float)Math.sqrt(scaleCurrent * scaleCurrent + scaleDegree * scaleDegree);
                                }

                                scaleCurrent = gestureState.altBaseSpanX;
                                if(gestureState.altBaseSpanY == -1.0f) {
                                    scaleDegree = gestureState.baseSpanX;
                                    float baseYDegree = gestureState.baseSpanY;
                                    gestureState.altBaseSpanY = (float)Math.sqrt(scaleDegree * scaleDegree + baseYDegree * baseYDegree);
                                }

                                // For example, a baseline span of (200,0) and a current span of
                                // (300,0) give lengths of 200 and 300, for a factor of 1.5.
                                gestureState.scaleFactor = scaleCurrent / gestureState.altBaseSpanY;
                            }
                            float scaleFactor = gestureState.scaleFactor;
                            VectorF startSpan = transformState.startSpan;
                            VectorF currentSpan = gestureState.focusVector;
                            float angleDegree = VectorF.angleBetween(startSpan, currentSpan);
                            // Displacement of the finger midpoint from the pivot captured at pinch
                            // start.
                            float moveX = gestureState.focusX - transformState.pivotX;
                            float moveY = gestureState.focusY - transformState.pivotY;
                            // Changing the pivot shifts where a scaled or rotated view is drawn,
                            // so the origin is mapped before and after, and the translation
                            // absorbs the difference to keep the view still on screen.
                            if (!(view.getPivotX() == transformState.pivotX && view.getPivotY() == transformState.pivotY)) {
                                float[] pointDstOld = new float[] { 0.0F, 0.0F };
                                float[] pointDstNew = new float[] { 0.0F, 0.0F };
                                view.getMatrix().mapPoints(pointDstOld);
                                view.setPivotX(transformState.pivotX);
                                view.setPivotY(transformState.pivotY);
                                view.getMatrix().mapPoints(pointDstNew);
                                float diffX = pointDstNew[0] - pointDstOld[0];
                                float diffY = pointDstNew[1] - pointDstOld[1];
                                view.setTranslationX(view.getTranslationX() - diffX);
                                view.setTranslationY(view.getTranslationY() - diffY);
                            }
                            float posX = moveX;
                            float posY = moveY;
                            translateView(view, posX, posY);
                            // The scale is clamped to 0.35..5; a scale of 4 times 1.5 gives 6,
                            // which is stored as 5.
                            float newScale = Math.max(0.35f, Math.min(5.0f, view.getScaleX() * scaleFactor));
                            view.setScaleX(newScale);
                            view.setScaleY(newScale);
                            float newRotationDegree = view.getRotation() + angleDegree;
                            float rotationDegree = newRotationDegree - 360.0f;
                            float degree = newRotationDegree + 360.0f;
                            // Keeps the rotation within -180..180; 170 plus 20 becomes -170.
                            if (newRotationDegree > 180.0f) {
                                newRotationDegree = rotationDegree;
                            } else if (newRotationDegree < -180.0f) {
                                newRotationDegree = degree;
                            }
                            view.setRotation(newRotationDegree);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        gestureState.reset();
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // A further finger lands during a pinch; the ids are saved first because
                        // reset sets them to -1.
                        int primaryPointerId = gestureState.primaryPointerId;
                        int secondaryPointerId = gestureState.secondaryPointerId;
                        gestureState.reset();
                        gestureState.previousEvent = MotionEvent.obtain(event);
                        // primaryChanged survives the mode 0 reset and decides which old pointer
                        // pairs with the new one.
                        int secondary = (gestureState.primaryChanged) ? primaryPointerId : secondaryPointerId;
                        gestureState.primaryPointerId = secondary;
                        int secondaryIndex = event.getActionIndex();
                        int secondaryPointerId2 = event.getPointerId(secondaryIndex);
                        gestureState.secondaryPointerId = secondaryPointerId2;
                        gestureState.primaryChanged = false;
                        int pointerIndex = event.findPointerIndex(gestureState.primaryPointerId);
                        // If the chosen id is gone or equals the new pointer, another pointer
                        // takes the primary slot, so the pair stays distinct.
                        if (pointerIndex < 0 || (gestureState.primaryPointerId == gestureState.secondaryPointerId)) {
                            int other = GestureState.findOtherPointer(event, gestureState.secondaryPointerId, -1);
                            gestureState.primaryPointerId = event.getPointerId(other);
                        }
                        gestureState.updateFromEvent(event);
                        transformState.captureStart(gestureState);
                        gestureState.pinching = true;
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        int actionIndex;
                        int actionPointerId;
                        int pointerCount = event.getPointerCount();
                        actionIndex = event.getActionIndex();
                        actionPointerId = event.getPointerId(actionIndex);
                        // With more than two fingers down, the pinch continues by swapping a
                        // remaining pointer in for whichever tracked one lifted.
                        if (pointerCount > 2) {
                            if (actionPointerId == gestureState.primaryPointerId) {
                                // The search skips both the lifted pointer and the other tracked
                                // one; -1 means no replacement exists.
                                int other = GestureState.findOtherPointer(event, gestureState.secondaryPointerId, actionIndex);
                                if (other >= 0) {
                                    gestureState.primaryPointerId = event.getPointerId(other);
                                    gestureState.primaryChanged = true;
                                    gestureState.previousEvent.recycle();
                                    gestureState.previousEvent = MotionEvent.obtain(event);
                                    gestureState.updateFromEvent(event);
                                    transformState.captureStart(gestureState);
                                    gestureState.pinching = true;
                                } else {
                                    skipDrag = true;
                                }
                            } else if (actionPointerId == gestureState.secondaryPointerId) {
                                int otherIndex = GestureState.findOtherPointer(event, gestureState.primaryPointerId, actionIndex);
                                if (otherIndex >= 0) {
                                    gestureState.secondaryPointerId = event.getPointerId(otherIndex);
                                    gestureState.primaryChanged = false;
                                    gestureState.previousEvent.recycle();
                                    gestureState.previousEvent = MotionEvent.obtain(event);
                                    gestureState.updateFromEvent(event);
                                    transformState.captureStart(gestureState);
                                    gestureState.pinching = true;
                                } else {
                                    skipDrag = true;
                                }
                            }
                            // Every path with more than two pointers re-baselines on this event,
                            // including a lift of an untracked finger.
                            gestureState.previousEvent.recycle();
                            gestureState.previousEvent = MotionEvent.obtain(event);
                            gestureState.updateFromEvent(event);
                        } else {
                            skipDrag = true;
                        }
                        // Ends the pinch and keeps the remaining finger as primary. Its position
                        // is written to focusX/focusY, which the following reset does not clear.
                        if (skipDrag) {
                            gestureState.updateFromEvent(event);
                            int oldPrimaryId = gestureState.primaryPointerId;
                            // The survivor is whichever tracked pointer did not lift.
                            int newPrimaryId = actionPointerId == oldPrimaryId ? gestureState.secondaryPointerId : oldPrimaryId;
                            int focusedIndex = event.findPointerIndex(newPrimaryId);
                            gestureState.focusX = event.getX(focusedIndex);
                            gestureState.focusY = event.getY(focusedIndex);
                            gestureState.reset();
                            gestureState.primaryPointerId = newPrimaryId;
                            gestureState.primaryChanged = true;
                        }
                        break;
                }
            } else {
                switch (actionMasked) {
                    case MotionEvent.ACTION_DOWN:
                        int firstId = event.getPointerId(0);
                        gestureState.primaryPointerId = firstId;
                        gestureState.primaryChanged = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        gestureState.reset();
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                    {
                        // The second finger starts a pinch and this event becomes the baseline, so
                        // its first update compares the event with itself and gives a factor of 1.
                        if (gestureState.previousEvent != null) {
                            gestureState.previousEvent.recycle();
                        }
                        gestureState.previousEvent = MotionEvent.obtain(event);
                        int actionIndex = event.getActionIndex();
                        int primaryIndex = event.findPointerIndex(gestureState.primaryPointerId);
                        int actionPointerId = event.getPointerId(actionIndex);
                        gestureState.secondaryPointerId = actionPointerId;
                        if (primaryIndex < 0 || primaryIndex == actionIndex) {
                            int other = GestureState.findOtherPointer(event, actionPointerId, -1);
                            int otherId = event.getPointerId(other);
                            gestureState.primaryPointerId = otherId;
                        }
                        gestureState.primaryChanged = false;
                        gestureState.updateFromEvent(event);
                        // The pivot and start span come from this same event, so later moves are
                        // measured from here.
                        transformState.captureStart(gestureState);
                        gestureState.pinching = true;
                        break;
                    }
                }
            }
        }

        int action = event.getAction();
        view.getId();
        int pointerIndex = 0;
        // getActionMasked only clears bits of the raw action, so ANDing the two gives the masked
        // action unchanged.
        int actionMasked2 = event.getActionMasked() & action;
        switch (actionMasked2) {
            case MotionEvent.ACTION_DOWN:
                this.lastTouchX = event.getX();
                this.lastTouchY = event.getY();
                this.activePointerId = event.getPointerId(0);
                // new Handler() binds to the Looper of the thread delivering touches; the task is
                // posted to run after 200 ms.
                new Handler().postDelayed(new TouchTimerTask(this, 3), 200L);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.activePointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            default:
                break;
            case MotionEvent.ACTION_MOVE:
                int pointerIndex2 = event.findPointerIndex(this.activePointerId);
                if (pointerIndex2 == -1) {
                    break;
                } else {
                    float posX = event.getX(pointerIndex2);
                    float posY = event.getY(pointerIndex2);
                    // A running pinch already moves the view, so dragging is suppressed.
                    if (gestureState.pinching) {
                        break;
                    } else {
                        // lastTouch is not advanced here. Event coordinates are local to the view,
                        // so once the view moves by this offset the finger sits at the down point
                        // again and each move adds only new motion.
                        translateView(view, (float)(posX - this.lastTouchX), (float)(posY - this.lastTouchY));
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Pointer index of the lifted finger, taken from the action's index bits.
                pointerIndex2 = (action & 0xff00) >> 8;
                if (event.getPointerId(pointerIndex2) == this.activePointerId) {
                    // The drag passes to index 1 when index 0 lifts, otherwise to index 0; with
                    // pointers A and B and A lifting, B becomes active.
                    if (pointerIndex2 == 0) {
                        pointerIndex = 1;
                    }

                    this.lastTouchX = event.getX(pointerIndex);
                    this.lastTouchY = event.getY(pointerIndex);
                    this.activePointerId = event.getPointerId(pointerIndex);
                }
        }

        // Consuming every event keeps the rest of the touch sequence coming to this listener.
        return true;
    }

    // Moves the view by a vector given in its local (rotated/scaled) coordinates
    public static void translateView(View view, float localTranslateX, float localTranslateY) {
        // mapVectors applies the view's scale and rotation but not its translation, so a local
        // (10,5) at scale 2 becomes a parent offset of (20,10).
        float[] point = new float[] { localTranslateX, localTranslateY };
        view.getMatrix().mapVectors(point);
        view.setTranslationX(view.getTranslationX() + point[0]);
        view.setTranslationY(view.getTranslationY() + point[1]);
    }
}
