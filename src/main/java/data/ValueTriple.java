package data;

/**
 * Up to three values carried together. NetworkRequest uses it for a network answer (body,
 * header map, header list) and for a parsed answer (text, cache entry).
 */
public final class ValueTriple {
    public final Object first;
    public final Object second;
    public final Object third;

    public ValueTriple(Object first, Object second) {
        this(first, second, null);
    }

    public ValueTriple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
