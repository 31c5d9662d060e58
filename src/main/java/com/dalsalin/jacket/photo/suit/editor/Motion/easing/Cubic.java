/*
 * Cubic easing curves that move a value from b to b + c as t runs from 0 to d.
 */
package com.dalsalin.jacket.photo.suit.editor.Motion.easing;

public class Cubic implements Easing {
    public Cubic() {
    }

    @Override
    public double easeIn(double t, double b, double c, double d) {
        return c * (t /= d) * t * t + b;
    }

    @Override
    public double easeOut(double t, double b, double c, double d) {
        return c * ((t = t / d - 1.0D) * t * t + 1.0D) + b;
    }

    @Override
    public double easeInOut(double t, double b, double c, double d) {
        // Midpoint check: t = d/2 makes t equal 1, which takes the second branch and returns b +
        // c/2.
        return (t /= d / 2.0D) < 1.0D ? c / 2.0D * t * t * t + b : c / 2.0D * ((t -= 2.0D) * t * t + 2.0D) + b;
    }
}
