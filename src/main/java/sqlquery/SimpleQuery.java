package sqlquery;

/** A SQL text with the number of its arguments. */
public final class SimpleQuery {
    public final String sql;
    public final int argumentCount;

    public SimpleQuery(String sql, int argumentCount) {
        this.sql = sql;
        this.argumentCount = argumentCount;
    }
}
