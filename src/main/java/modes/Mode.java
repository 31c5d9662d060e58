package modes;

/**
 * The mode a session's mode listener is set to; AUTO is the default it returns to on release.
 */
public enum Mode {
    AUTO
}
