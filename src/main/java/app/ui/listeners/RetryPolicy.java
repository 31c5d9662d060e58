package app.ui.listeners;

import com.android.volley.DefaultRetryPolicy;

/**
 * NetworkRequest's retry policy: Volley's default one (one retry) with the timeout the request
 * sets in timeoutMs.
 */
public class RetryPolicy extends DefaultRetryPolicy {
    public int timeoutMs = DEFAULT_TIMEOUT_MS;

    @Override
    public int getCurrentTimeout() {
        return timeoutMs;
    }
}
