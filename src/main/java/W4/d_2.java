package W4;

/** Frame counts of a screen (shrunk name): a total, b slow, c frozen. */
public final class d_2 {
    public int a;
    public int b;
    public int c;
}
