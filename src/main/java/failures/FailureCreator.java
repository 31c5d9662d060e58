package failures;

import com.google.gson.JsonIOException;

import jsonconstruct.InstanceFactory;

/**
 * Gson creator that stands for a constructor which could not be made accessible; kind 2 fails
 * each construct() with the message given.
 */
public final class FailureCreator implements InstanceFactory {
    public final String message;
    public final int kind;

    public FailureCreator(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public Object construct() {
        throw new JsonIOException(message);
    }
}
