package workdao;

import android.content.ContentValues;

/**
 * One row to insert into a WorkManager table.
 */
public final class WorkEntity {
    public final String table;
    public final ContentValues values;

    public WorkEntity(String table, ContentValues values) {
        this.table = table;
        this.values = values;
    }
}
