package lifecycle;

/**
 * Something held open that is given back with release().
 */
public interface Releasable {
    void release();
}
