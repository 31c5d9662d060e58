package helpers;

import nodes.Node;

/**
 * Builds "ClassName{value1, value2}" texts: the values are a chain of nodes from {@code head};
 * {@code tail} is the last node, where the next one is linked.
 */
public final class ToStringHelper {
    public final String className;
    public final Node head = new Node(0);
    public Object tail = head;

    public ToStringHelper(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(32).append(className).append('{');
        String separator = "";
        for (Node node = head.next; node != null; node = node.next) {
            builder.append(separator).append(node.value);
            separator = ", ";
        }
        return builder.append('}').toString();
    }
}
