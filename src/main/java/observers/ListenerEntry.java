package observers;

/** A registered listener: the last value it was given, and how it is called. */
public abstract class ListenerEntry {
    public Object value;
    public Object callback;

    public abstract void dispatch(Object callback, Object value);
}
