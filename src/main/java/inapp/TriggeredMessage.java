package inapp;

/**
 * An in-app message whose trigger fired, with the name of the event that fired it.
 */
public final class TriggeredMessage {
    public final Object message;
    public final String eventName;

    public TriggeredMessage(Object message, String eventName) {
        this.message = message;
        this.eventName = eventName;
    }
}
