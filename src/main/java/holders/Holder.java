package holders;

/** Holds the current value that listeners are given (DispatchTask kind 17). */
public final class Holder {
    public Object value;
}
