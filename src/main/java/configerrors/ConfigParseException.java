package configerrors;

/**
 * Remote Config data could not be read.
 */
public final class ConfigParseException extends Exception {
    public ConfigParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
