package rpcapi;

/** Status of a call: a code and an optional description. */
public final class CallStatus {
    public static final CallStatus UNAVAILABLE = new CallStatus("UNAVAILABLE", null);
    public final String code;
    public final String description;

    private CallStatus(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public CallStatus withDescription(String description) {
        return new CallStatus(code, description);
    }
}
