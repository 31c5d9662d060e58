package jsonrecords;

/**
 * Gson's helper for Java records; one shared instance is kept in ReflectionUtils.SHARED_HELPER.
 * Tells whether the running VM knows records at all.
 */
public final class RecordSupport {
    public final boolean supported;

    public RecordSupport() {
        boolean found;
        try {
            Class.class.getMethod("isRecord");
            found = true;
        } catch (NoSuchMethodException e) {
            found = false;
        }
        this.supported = found;
    }
}
