package session;

/**
 * One open session: its manager and the token it is registered under.
 */
public final class SessionHandle {
    public final SessionManager manager;
    public final Object token;

    public SessionHandle(SessionManager manager, Object token) {
        this.manager = manager;
        this.token = token;
    }
}
