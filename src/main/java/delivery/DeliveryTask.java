package delivery;

import com.android.volley.Response;

import app.editor.listeners.NetworkRequest;
import app.executor.DispatchTask;

/**
 * Hands one parsed response to its request on the delivery thread (Volley's response-delivery
 * runnable), then finishes the request and runs the follow-up task if any.
 */
public final class DeliveryTask implements Runnable {
    public final NetworkRequest request;
    public final Response response;
    public final DispatchTask followUp;
    public final int kind;
    public final boolean intermediate;

    public DeliveryTask(NetworkRequest request, Response response, DispatchTask followUp, int kind, boolean intermediate) {
        this.request = request;
        this.response = response;
        this.followUp = followUp;
        this.kind = kind;
        this.intermediate = intermediate;
    }

    @Override
    public void run() {
        // A request canceled before delivery gets no callback.
        if (request.isCanceled()) {
            request.finish("canceled-at-delivery");
            return;
        }
        if (response.isSuccess()) {
            request.responseListener.onResponse((String) response.result);
        } else {
            request.deliverError(response.error);
        }
        if (intermediate || response.intermediate) {
            request.addMarker("intermediate-response");
        } else {
            request.finish("done");
        }
        if (followUp != null) {
            followUp.run();
        }
    }
}
