package adloading;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

import jsonconstruct.InstanceFactory;

/**
 * Gson's default instance for the plain collection interfaces. Kind 27: a List or other
 * Collection gets an ArrayList. Kind 28: a Map with String keys gets an insertion-ordered
 * LinkedTreeMap.
 */
public final class CollectionFactory implements InstanceFactory {
    public final int kind;

    public CollectionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        switch (this.kind) {
            case 27:
                return new ArrayList();
            default:
                return new LinkedTreeMap();
        }
    }
}
