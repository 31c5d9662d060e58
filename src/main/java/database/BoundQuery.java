package database;

/**
 * A SQL statement with its arguments, bound by 1-based index (Room's RoomSQLiteQuery).
 */
public final class BoundQuery {
    public final String sql;
    public final String[] args;

    private BoundQuery(int argCount, String sql) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    public static BoundQuery acquire(int argCount, String sql) {
        return new BoundQuery(argCount, sql);
    }

    public void bindNull(int index) {
        args[index - 1] = null;
    }

    public void bindString(int index, String value) {
        args[index - 1] = value;
    }

    /** Clears the bound arguments. */
    public void release() {
        java.util.Arrays.fill(args, null);
    }
}
