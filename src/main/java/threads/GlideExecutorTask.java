package threads;

/**
 * Settings of a Glide executor thread (DispatchTask kind 4): whether network access is forbidden
 * on it, and the handler for throwables that escape its tasks.
 */
public final class GlideExecutorTask {
    public boolean preventNetwork;
    public Object errorHandler;
}
