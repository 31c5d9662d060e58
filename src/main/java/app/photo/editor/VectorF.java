package app.photo.editor;

import android.graphics.PointF;

/**
 * A 2-D vector (the span between two fingers) with the signed angle between two vectors.
 */
public final class VectorF extends PointF {

    public VectorF() {
        super();
    }

    /**
     * Angle in degrees that turns from to onto to; positive is clockwise on screen (y grows down).
     */
    public static float angleBetween(VectorF from, VectorF to) {
        double radians = Math.atan2(to.y, to.x) - Math.atan2(from.y, from.x);
        return (float) Math.toDegrees(radians);
    }
}
