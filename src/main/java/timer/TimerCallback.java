package timer;

/**
 * Told when ModeCountDownTimer's generic countdown ends.
 */
public interface TimerCallback {
    void onTimerFinish();
}
