package settings;

import org.json.JSONException;
import org.json.JSONObject;

import parsers.DefaultHandler;

/**
 * Turns a Crashlytics settings JSON into SettingsData; clock gives the current time for the
 * expiry when the JSON has no "expires_at".
 */
public interface SettingsTransform {
    SettingsData parseSettings(DefaultHandler clock, JSONObject json) throws JSONException;
}
