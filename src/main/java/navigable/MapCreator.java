package navigable;

import java.util.concurrent.ConcurrentSkipListMap;

import jsonconstruct.InstanceFactory;

/**
 * Gson default instance for a ConcurrentNavigableMap (kind 27): a ConcurrentSkipListMap.
 */
public final class MapCreator implements InstanceFactory {
    public final int kind;

    public MapCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        return new ConcurrentSkipListMap();
    }
}
