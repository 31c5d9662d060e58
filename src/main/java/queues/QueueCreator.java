package queues;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;

import jsonconstruct.InstanceFactory;

/**
 * Gson default instances. Kind 27: a Queue gets an ArrayDeque. Kind 28: a Map whose keys are not
 * Strings gets a LinkedHashMap.
 */
public final class QueueCreator implements InstanceFactory {
    public final int kind;

    public QueueCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        switch (this.kind) {
            case 27:
                return new ArrayDeque();
            default:
                return new LinkedHashMap();
        }
    }
}
