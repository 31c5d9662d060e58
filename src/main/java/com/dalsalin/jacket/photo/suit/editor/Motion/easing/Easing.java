/*
 * Easing curves that map elapsed time to a value moving from start by change over duration.
 */
package com.dalsalin.jacket.photo.suit.editor.Motion.easing;

public interface Easing {
    double easeIn(double time, double start, double change, double duration);

    double easeOut(double time, double start, double change, double duration);

    double easeInOut(double time, double start, double change, double duration);
}
