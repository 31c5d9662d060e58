package shape;

/** Shape state of a sheet background: 0 square corners, 1 fully rounded. */
public final class SheetBackgroundState {
    public float interpolation = 1.0f;
}
