package parsers;

import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import jsonconstruct.InstanceFactory;

import org.json.JSONObject;

import settings.SettingsData;
import settings.SettingsTransform;

/**
 * Kind 23: parses Crashlytics settings of any version but 3. Kind 27: Gson's default SortedSet
 * (TreeSet). Kind 28: Gson's default ConcurrentMap (ConcurrentHashMap). Any kind also serves as
 * the clock of the settings parser.
 */
public final class DefaultHandler implements InstanceFactory, SettingsTransform {
    public final int kind;

    public DefaultHandler(int kind) {
        this.kind = kind;
    }

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public Object construct() {
        switch (this.kind) {
            case 27:
                return new TreeSet();
            default:
                return new ConcurrentHashMap();
        }
    }

    /**
     * Settings stay cached for "cache_duration" seconds (an hour when absent), unless the JSON
     * already carries "expires_at".
     */
    @Override
    public SettingsData parseSettings(DefaultHandler clock, JSONObject json) {
        int cacheDuration = json.optInt("cache_duration", 3600);
        long expiresAt = json.has("expires_at") ? json.optLong("expires_at")
                : clock.getCurrentTimeMillis() + cacheDuration * 1000L;
        return new SettingsData(expiresAt, json.optInt("settings_version", 0), cacheDuration);
    }
}
