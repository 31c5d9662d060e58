package W4;

/** Callback posted once a view has drawn its first frame. */
public abstract class FirstFrameCallback implements Runnable {
}
