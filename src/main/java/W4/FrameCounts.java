package W4;

/** Frame counts of a screen: total, slow and frozen frames. */
public final class FrameCounts {
    public int totalFrames;
    public int slowFrames;
    public int frozenFrames;
}
