package configdata;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One fetched Remote Config state: the values, the rollout metadata and the fetch time.
 */
public final class ConfigSnapshot {
    public final JSONObject configs;
    public final JSONArray rolloutMetadata;
    public final long fetchTime;

    public ConfigSnapshot(JSONObject configs, JSONArray rolloutMetadata, long fetchTime) {
        this.configs = configs;
        this.rolloutMetadata = rolloutMetadata;
        this.fetchTime = fetchTime;
    }
}
