package consumers;

/** Receives one value (DispatchTask kind 7). */
public interface ValueConsumer {
    void accept(Object value);
}
