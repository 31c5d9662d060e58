package strings;

/**
 * StringBuilder helpers.
 */
public final class BuilderUtils {
    private BuilderUtils() {
    }

    /** Appends value and suffix to builder and returns the whole text. */
    public static String appendAndBuild(int value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
