/*
 * Each add writes one field and returns a context, so calls can be chained. The overloads take
 * int, long, double, boolean or object values, and map entries use the object one.
 */
package encoders;

import java.io.IOException;

/** Where an ObjectEncoder writes its fields. */
public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException;
}
