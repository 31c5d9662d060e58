package drag;

/** Drag state of a sheet: continueSettling moves it one step and says if it must go on. */
public interface SwipeState {
    boolean continueSettling();

    void setDragState(int state);
}
