package encoders;

/** Thrown when a value cannot be encoded, e.g. a field without its protobuf tag. */
public class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
