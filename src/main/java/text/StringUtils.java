package text;

/**
 * String joining helper for paths built on a StringBuilder.
 */
public final class StringUtils {

    /** Appends first and second to builder and returns the whole text. */
    public static String concat(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
