package release;

/** Released once the task it guards has run (DispatchTask kind 23). */
public interface ReleaseHandle {
    void release();
}
