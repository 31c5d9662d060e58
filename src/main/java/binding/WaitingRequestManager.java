package binding;

import app.editor.listeners.NetworkRequest;

import java.util.HashMap;

/**
 * The requests that wait for the answer of an earlier request with the same cache key, and the
 * delivery that hands them a cached answer (the role of Volley's own waiting-request manager,
 * which Volley keeps package-private).
 */
public final class WaitingRequestManager {
    /** Cache key to the list of requests waiting on it. */
    public final HashMap waitingRequests = new HashMap();
    /** The CallbackAdapter (Volley's executor delivery) that posts the answers. */
    public final Object delivery;

    public WaitingRequestManager(Object delivery) {
        this.delivery = delivery;
    }

    /** No usable answer came for this key, so nothing waits on it any longer. */
    public synchronized void onResponseNotUsable(NetworkRequest request) {
        waitingRequests.remove(request.getCacheKey());
    }
}
