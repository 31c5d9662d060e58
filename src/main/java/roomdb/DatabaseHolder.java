package roomdb;

import android.database.Cursor;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import sqlitedb.FrameworkDatabase;
import sqlquery.SimpleQuery;

/** An open database: its close lock, its open helper and its journal mode. */
public abstract class DatabaseHolder {
    public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();
    public OpenHelper openHelper;
    public boolean writeAheadLogging;

    public abstract Cursor query(SimpleQuery query);

    public interface OpenHelper {
        FrameworkDatabase getWritableDatabase();
    }
}
