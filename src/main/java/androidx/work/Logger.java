package androidx.work;

/**
 * Logger of the background-work code. No messages are passed to it,
 * so nothing is written.
 */
public final class Logger {
    private static final Logger instance = new Logger();

    public static Logger get() {
        return instance;
    }

    public void debug() {
    }

    public void error() {
    }

    public void error(Throwable failure) {
    }

    public void info(Throwable failure) {
    }
}
