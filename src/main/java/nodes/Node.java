package nodes;

/** One value in a chain of values (see helpers.ToStringHelper). */
public final class Node {
    public final int kind;
    public Object value;
    public Node next;

    public Node(int kind) {
        this.kind = kind;
    }
}
