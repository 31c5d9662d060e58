package handlers;

import java.util.LinkedHashSet;
import java.util.TreeMap;

import jsonconstruct.InstanceFactory;

import org.json.JSONObject;

import parsers.DefaultHandler;
import settings.SettingsData;
import settings.SettingsTransform;
import stacktrace.TrimmingStrategy;

/**
 * Middle-out trimming: keeps the first and the last frames, at most 1024 in all.
 * Kind 23: parses Crashlytics settings of version 3. Kind 27: Gson's default Set
 * (LinkedHashSet). Kind 28: Gson's default SortedMap (TreeMap).
 */
public final class FallbackHandler implements TrimmingStrategy, InstanceFactory, SettingsTransform {
    public final int kind;

    public FallbackHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= 1024) {
            return stackTrace;
        }
        StackTraceElement[] trimmed = new StackTraceElement[1024];
        System.arraycopy(stackTrace, 0, trimmed, 0, 512);
        System.arraycopy(stackTrace, stackTrace.length - 512, trimmed, 512, 512);
        return trimmed;
    }

    @Override
    public Object construct() {
        switch (this.kind) {
            case 27:
                return new LinkedHashSet();
            default:
                return new TreeMap();
        }
    }

    /**
     * Version 3 settings: cached for "cache_duration" seconds (an hour when absent), unless the
     * JSON already carries "expires_at".
     */
    @Override
    public SettingsData parseSettings(DefaultHandler clock, JSONObject json) {
        int cacheDuration = json.optInt("cache_duration", 3600);
        long expiresAt = json.has("expires_at") ? json.optLong("expires_at")
                : clock.getCurrentTimeMillis() + cacheDuration * 1000L;
        return new SettingsData(expiresAt, json.optInt("settings_version", 3), cacheDuration);
    }
}
