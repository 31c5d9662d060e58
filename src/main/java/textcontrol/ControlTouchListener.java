/*
 * Turns raw screen-coordinate touch events into position, rotation and size changes of a
 * ControlView. onTouch routes each event by the touched view's tag. Drag, rotate and scale each
 * record a start state on ACTION_DOWN and apply changes on ACTION_MOVE, so a move without a down
 * first uses stale or zero start values. Centres are computed in screen coordinates, from the
 * parent's on-screen location plus the view's offset, to match getRawX and getRawY.
 */
package textcontrol;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import controls.ControlView;

/**
 * Touch handling of a text sticker (kind 0). One instance serves three views, told apart by tag:
 * the frame ("DraggableViewGroup") is dragged, the rotate handle ("iv_rotate") turns the frame
 * about its centre, and the scale handle ("iv_scale") resizes it about its centre. Any touch makes
 * the sticker current; a double tap on the frame opens the text dialog.
 */
public final class ControlTouchListener implements View.OnTouchListener {
    public final ControlView view;
    public final int kind;
    /**
     * Only fed events from the frame, so double taps on the handles are not detected.
     */
    private final GestureDetector doubleTap;
    /**
     * Snapshot taken on ACTION_DOWN by rotate or scale; each move is measured against it, not
     * against the previous move.
     */
    private float startRotation;
    private double startAngle;
    private float startDistance;
    private int startWidth;
    private int startHeight;

    public ControlTouchListener(ControlView view, int kind) {
        this.view = view;
        this.kind = kind;
        this.doubleTap = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                EditClickListener.openEditor(ControlTouchListener.this.view);
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View touched, MotionEvent event) {
        Object tag = touched.getTag();
        if ("iv_rotate".equals(tag)) {
            rotate(event);
        } else if ("iv_scale".equals(tag)) {
            scale(event);
        } else {
            doubleTap.onTouchEvent(event);
            drag(event);
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * An operation listener, when set, decides what selecting means; otherwise the sticker's
     * handles are just shown.
     */
    private void select() {
        if (view.operationListener != null) {
            view.operationListener.run();
        } else {
            view.setControlItemsHidden(false);
        }
    }

    /**
     * Parent's on-screen left plus the view's x within the parent plus half its width; getX
     * includes any translation.
     */
    private float centreX() {
        int[] location = new int[2];
        ((View) view.getParent()).getLocationOnScreen(location);
        return location[0] + view.getX() + view.getWidth() / 2f;
    }

    private float centreY() {
        int[] location = new int[2];
        ((View) view.getParent()).getLocationOnScreen(location);
        return location[1] + view.getY() + view.getHeight() / 2f;
    }

    private void drag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                select();
                view.touchDownX = event.getRawX();
                view.touchDownY = event.getRawY();
                // touchX and touchY hold the last point, so each move adds only the step since the
                // previous event.
                view.touchX = view.touchDownX;
                view.touchY = view.touchDownY;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - view.touchX;
                float dy = event.getRawY() - view.touchY;
                float newX = view.getX() + dx;
                float newY = view.getY() + dy;
                // The centre stays on the screen area.
                float halfW = view.getWidth() / 2f;
                float halfH = view.getHeight() / 2f;
                if (view.screenWidth > 0) {
                    // Example: width 200 and screenWidth 1080 keep x between -100 and 980, so the
                    // centre stays between 0 and 1080. A zero screen size skips the clamp.
                    newX = Math.max(-halfW, Math.min(view.screenWidth - halfW, newX));
                }
                if (view.screenHeight > 0) {
                    newY = Math.max(-halfH, Math.min(view.screenHeight - halfH, newY));
                }
                view.setX(newX);
                view.setY(newY);
                view.touchX = event.getRawX();
                view.touchY = event.getRawY();
                break;
            }
            default:
                break;
        }
    }

    private void rotate(MotionEvent event) {
        // Degrees from -180 to 180; screen y grows downward, so a positive angle is clockwise, the
        // same direction as setRotation.
        double angle = Math.toDegrees(Math.atan2(event.getRawY() - centreY(), event.getRawX() - centreX()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                select();
                startRotation = view.getRotation();
                startAngle = angle;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: start rotation 10, down at 0 degrees and the finger now at 45 give 55.
                // A jump from 179 to -179 changes the result by 358, which is the same visual
                // angle.
                view.setRotation((float) (startRotation + angle - startAngle));
                break;
            default:
                break;
        }
    }

    private void scale(MotionEvent event) {
        float distance = (float) Math.hypot(event.getRawX() - centreX(), event.getRawY() - centreY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                select();
                // At least 1, so the division on move never divides by zero when the touch starts
                // on the centre.
                startDistance = Math.max(1f, distance);
                startWidth = view.getWidth();
                startHeight = view.getHeight();
                break;
            case MotionEvent.ACTION_MOVE: {
                float factor = distance / startDistance;
                // Example: 300x150 with the distance going from 100 to 150 gives factor 1.5 and
                // 450x225. Each side is held at baseSize or more, so the aspect ratio can change
                // near that floor.
                int width = Math.max(view.baseSize, Math.round(startWidth * factor));
                int height = Math.max(view.baseSize, Math.round(startHeight * factor));
                // The frame is centred in its host, so it grows or shrinks about its centre.
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = width;
                params.height = height;
                view.setLayoutParams(params);
                break;
            }
            default:
                break;
        }
    }
}
