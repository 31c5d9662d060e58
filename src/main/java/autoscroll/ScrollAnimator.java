package autoscroll;

/** Speed curve of an auto-scroll: ramps up from startTime, ramps down after stopTime. */
public final class ScrollAnimator {
    public long startTime;
    public long stopTime = -1L;
    public long lastTime;
    public int rampUpDuration = 500;
    public int rampDownDuration = 500;
    public float stopValue;
    public float velocityY;

    /** Position on the curve at {@code time}: 0 to 0.5 while ramping up, then up to 1 after stop. */
    public float valueAt(long time) {
        if (time < startTime) {
            return 0.0f;
        }
        if (stopTime < 0 || time < stopTime) {
            return 0.5f * Math.min(1.0f, (time - startTime) / (float) rampUpDuration);
        }
        return (1.0f - stopValue) + stopValue * Math.min(1.0f, (time - stopTime) / (float) rampDownDuration);
    }
}
