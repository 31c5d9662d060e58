package encoding;

import java.io.IOException;
import java.util.Map;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import proto.ProtobufWriter;

/**
 * Built-in encoders, by kind: 1 writes a map entry (key in field 1, value in field 2); any other
 * kind is the fallback for types with no encoder and throws.
 */
public final class DefaultObjectEncoder implements ObjectEncoder {
    public final int kind;

    public DefaultObjectEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object obj, ObjectEncoderContext context) throws IOException {
        switch (kind) {
            case 1: {
                Map.Entry entry = (Map.Entry) obj;
                context.add(ProtobufWriter.keyDescriptor, entry.getKey());
                context.add(ProtobufWriter.valueDescriptor, entry.getValue());
                break;
            }
            default:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
