package proto;

import encoders.FieldDescriptor;

/**
 * Context handed to a ValueEncoder: the writer, the field being written, and whether a default
 * value is skipped.
 */
public final class ProtobufContext {
    public final ProtobufWriter writer;
    public boolean encoded;
    public FieldDescriptor field;
    public boolean skipDefault;

    public ProtobufContext(ProtobufWriter writer) {
        this.writer = writer;
    }
}
