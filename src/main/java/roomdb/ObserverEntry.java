package roomdb;

import java.util.HashSet;
import java.util.Set;

/** An observer of some tables, told when they change. */
public final class ObserverEntry {
    public final Observer observer;
    public final int[] tableIds;
    public final String[] tableNames;

    public ObserverEntry(Observer observer, int[] tableIds, String[] tableNames) {
        this.observer = observer;
        this.tableIds = tableIds;
        this.tableNames = tableNames;
    }

    /** Tells the observer the names of those of its tables whose ids are among invalidatedIds. */
    public void notifyByTableInvalidStatus(Set invalidatedIds) {
        HashSet tables = new HashSet();
        for (int i = 0; i < this.tableIds.length; i++) {
            if (invalidatedIds.contains(Integer.valueOf(this.tableIds[i]))) {
                tables.add(this.tableNames[i]);
            }
        }
        if (!tables.isEmpty()) {
            this.observer.onInvalidated(tables);
        }
    }

    public interface Observer {
        void onInvalidated(Set tables);
    }
}
