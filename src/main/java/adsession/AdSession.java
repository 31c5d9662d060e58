package adsession;

/**
 * Whether a full-screen ad is on screen; reset() ends the session when the ad is closed.
 */
public final class AdSession {
    public static boolean showing;

    private AdSession() {
    }

    public static void reset() {
        showing = false;
    }
}
