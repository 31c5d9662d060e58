package parsing;

/**
 * Picks the settings transform by version; clock is the time source handed to it.
 */
public final class SettingsParser {
    public final Object clock;

    public SettingsParser(Object clock) {
        this.clock = clock;
    }
}
