package emoji;

import com.google.gson.JsonIOException;

import jsonconstruct.InstanceFactory;

/**
 * Gson creator for a type that cannot be instantiated (an interface or abstract class); every
 * construct() fails with the message given.
 */
public final class FailedCreator implements InstanceFactory {
    public final String message;

    public FailedCreator(String message) {
        this.message = message;
    }

    @Override
    public Object construct() {
        throw new JsonIOException(message);
    }
}
