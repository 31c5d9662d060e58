/*
 * Forwards the three transaction calls to a wrapped platform SQLiteDatabase; callers follow the
 * platform's begin, mark successful, end order.
 */
package sqlitedb;

import android.database.sqlite.SQLiteDatabase;

/** A platform SQLiteDatabase ({@code delegate}) with its transaction calls. */
public final class FrameworkDatabase {
    /**
     * Typed as Object, so each method casts it back to SQLiteDatabase.
     */
    public final Object delegate;

    public FrameworkDatabase(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    public void beginTransaction() {
        ((SQLiteDatabase) delegate).beginTransaction();
    }

    public void setTransactionSuccessful() {
        ((SQLiteDatabase) delegate).setTransactionSuccessful();
    }

    public void endTransaction() {
        ((SQLiteDatabase) delegate).endTransaction();
    }
}
