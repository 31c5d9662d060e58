package model;

import java.util.HashMap;
import java.util.Map;

/**
 * The app-events ML model built from its weights. KEY_MAPPING renames weight keys of older model
 * files to the names the model uses.
 */
public final class ModelGraph {
    public static final HashMap KEY_MAPPING = new HashMap();

    public final Map weights;

    public ModelGraph(Map weights) {
        this.weights = weights;
    }
}
