package util;

/**
 * Appends a separator and a name to the builder and returns the whole text.
 */
public final class TextJoin {
    private TextJoin() {
    }

    public static String join(StringBuilder sb, String separator, String name) {
        return sb.append(separator).append(name).toString();
    }
}
