// Stand-in for WorkManager's generated Room database: the app does not use WorkManager; only SuitHelper's
// merged DAO cases, which nothing in the app constructs, name it. Their calls run on a plain SQLiteDatabase.
package androidx.work.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import database.BoundQuery;

public class WorkDatabase_Impl {
    public final SQLiteDatabase db;

    public WorkDatabase_Impl(SQLiteDatabase db) {
        this.db = db;
    }

    public void assertNotMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    /** Runs the query with its bound arguments (null arguments bind SQL NULL). */
    public Cursor query(final BoundQuery query) {
        return db.rawQueryWithFactory((database, driver, editTable, program) -> {
            for (int i = 0; i < query.args.length; i++) {
                if (query.args[i] == null) {
                    program.bindNull(i + 1);
                } else {
                    program.bindString(i + 1, query.args[i]);
                }
            }
            return new SQLiteCursor(driver, editTable, program);
        }, query.sql, null, null);
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }
}
