package settings;

/**
 * What a Crashlytics settings fetch is made for; instanceId identifies this installation.
 */
public final class SettingsRequest {
    public final String instanceId;

    public SettingsRequest(String instanceId) {
        this.instanceId = instanceId;
    }
}
