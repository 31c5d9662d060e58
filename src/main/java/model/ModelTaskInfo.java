package model;

/**
 * One task of the app-events ML model: its name, version and the URL of its rule file.
 */
public final class ModelTaskInfo {
    public final String name;
    public final int version;
    public final String ruleUrl;

    public ModelTaskInfo(String name, int version, String ruleUrl) {
        this.name = name;
        this.version = version;
        this.ruleUrl = ruleUrl;
    }
}
