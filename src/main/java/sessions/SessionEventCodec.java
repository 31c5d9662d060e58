package sessions;

import com.google.gson.Gson;

/**
 * Encodes session events as JSON text; EVENT_ENCODER is the shared encoder.
 */
public final class SessionEventCodec {
    public static final SessionEventCodec EVENT_ENCODER = new SessionEventCodec();

    private final Gson gson = new Gson();

    public String encode(SessionEvent event) {
        return gson.toJson(event);
    }
}
