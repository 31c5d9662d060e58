package settings;

/**
 * Crashlytics settings read from the settings JSON; expiresAt is when the cached copy goes stale
 * (milliseconds since the epoch).
 */
public final class SettingsData {
    public final long expiresAt;
    public final int settingsVersion;
    public final int cacheDuration;

    public SettingsData(long expiresAt, int settingsVersion, int cacheDuration) {
        this.expiresAt = expiresAt;
        this.settingsVersion = settingsVersion;
        this.cacheDuration = cacheDuration;
    }
}
