package encoders;

import java.io.IOException;

/** Writes the fields of one object type through the context. */
public interface ObjectEncoder {
    void encode(Object obj, ObjectEncoderContext context) throws IOException;
}
