package app.executor;

/**
 * Receives the outcome of a finished {@link ListenableFuture}: its value, or the failure that ended
 * it (DispatchTask kind 0 calls exactly one of the two).
 */
public interface FutureCallback {
    void onSuccess(Object value);

    void onFailure(Throwable failure);
}
