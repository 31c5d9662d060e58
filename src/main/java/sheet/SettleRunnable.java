package sheet;

/** Settles a bottom sheet toward {@code targetState} (DispatchRunnable kind 25). */
public abstract class SettleRunnable {
    public boolean settlePending;
    public Object behavior;
    public int targetState;

    public abstract void settleTo(int state);
}
