package crashconfig;

/**
 * The Crashlytics settings state a settings load works on: context, request, parser, cache store,
 * current settings (AtomicReference), pending settings task (AtomicReference to a
 * TaskCompletionSource) and spiCall, the fetch of fresh settings JSON (a Callable).
 */
public final class SettingsController {
    public Object context;
    public Object request;
    public Object parser;
    public Object cacheStore;
    public Object settings;
    public Object settingsTask;
    public Object spiCall;
}
