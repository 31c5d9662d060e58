package results;

/**
 * The result of a call that finished and has no value to give.
 */
public final class Done {
    public static final Done INSTANCE = new Done();

    private Done() {
    }

    @Override
    public String toString() {
        return "Done";
    }
}
