package V4;

/** Logger (shrunk name) of the frame-metrics code; {@link #a} is its debug hook. */
public final class a_2 {
    private static final a_2 instance = new a_2();

    public static a_2 d() {
        return instance;
    }

    /** Debug output is off in this build: nothing is written. */
    public void a() {
    }
}
