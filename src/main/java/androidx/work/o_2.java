package androidx.work;

/**
 * Logger of the background-work code: b debug, c error, e info. No messages are passed to it,
 * so nothing is written.
 */
public final class o_2 {
    private static final o_2 instance = new o_2();

    public static o_2 d() {
        return instance;
    }

    public void b() {
    }

    public void c() {
    }

    public void c(Throwable failure) {
    }

    public void e(Throwable failure) {
    }
}
