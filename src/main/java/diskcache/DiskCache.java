package diskcache;

import java.io.IOException;

import iobuffer.ByteSink;

/**
 * Disk cache with a journal; DispatchRunnable kind 22 trims it and rebuilds the journal when it
 * has too many redundant entries.
 */
public abstract class DiskCache {
    public boolean initialized;
    public boolean closed;
    public boolean trimFailed;
    public boolean rebuildFailed;
    public int redundantOps;
    public ByteSink journalWriter;

    public abstract void trimToSize() throws IOException;

    public abstract boolean needsRebuild();

    public abstract void rebuildJournal() throws IOException;
}
