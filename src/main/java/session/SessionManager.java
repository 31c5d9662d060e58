package session;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the open session tokens, the current session and the listener told about mode changes.
 */
public final class SessionManager {
    public final Set tokens = new HashSet();
    public Object current;
    public Object modeListener;

    public void remove(Object token) {
        tokens.remove(token);
    }
}
