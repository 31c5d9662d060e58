package workdao;

import androidx.work.impl.WorkDatabase_Impl;

/**
 * Room insertion adapter of a WorkManager DAO; variant tells which DAO built it.
 */
public final class DeletePrerequisiteCallback {
    public final WorkDatabase_Impl database;
    public final int variant;

    public DeletePrerequisiteCallback(WorkDatabase_Impl database, int variant) {
        this.database = database;
        this.variant = variant;
    }

    /** Inserts the row, replacing a row with the same key. */
    public void insert(WorkEntity entity) {
        database.db.insertWithOnConflict(entity.table, null, entity.values, 5);
    }
}
