package swipe;

/** Drag state of a swipe: keepSettling moves the view one step and says if it must go on. */
public interface SwipeState {
    boolean keepSettling();
}
