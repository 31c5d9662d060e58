package encoders;

import java.io.IOException;

import proto.ProtobufContext;

/** Writes a whole object as one value of the current field. */
public interface ValueEncoder {
    void encode(Object obj, ProtobufContext context) throws IOException;
}
