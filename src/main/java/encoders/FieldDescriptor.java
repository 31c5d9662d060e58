package encoders;

import java.util.Map;

/** A field to encode: its name and its annotations, keyed by annotation type. */
public final class FieldDescriptor {
    public final String name;
    public final Map annotations;

    public FieldDescriptor(String name, Map annotations) {
        this.name = name;
        this.annotations = annotations;
    }
}
