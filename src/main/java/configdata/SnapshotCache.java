package configdata;

/**
 * Holds the last Remote Config snapshot (active or defaults); null until one is stored.
 */
public final class SnapshotCache {
    public volatile ConfigSnapshot snapshot;

    public ConfigSnapshot getSnapshot() {
        return snapshot;
    }
}
