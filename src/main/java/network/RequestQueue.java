package network;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The queue state that NetworkRequest.finish and finishOnQueue update, as in the Volley code that
 * was merged into NetworkRequest: the requests in flight and the finish listeners. Volley's own
 * com.android.volley.RequestQueue keeps these private and does this work itself, and nothing sets
 * NetworkRequest.requestQueue, so these members are only reached through that merged code.
 */
public final class RequestQueue {
    public final Object currentRequests = new HashSet();
    public final Object finishedListeners = new ArrayList();

    /** Volley tells its request-event listeners here; the app registers none. */
    public void sendRequestEvent() {
    }
}
