/*
 * Serializes objects into protocol buffer wire format, writing to out and serving as the
 * ObjectEncoderContext that encoders call back into. Each write reads the field number from the
 * field's Protobuf annotation. It writes a tag (the number shifted left by 3, ORed with the wire
 * type) followed by a varint, fixed 32- or 64-bit, or length-prefixed payload. encodeValue
 * dispatches on runtime type to strings, bytes, repeated collections, map entries, numbers,
 * booleans, registered encoders, enums or a fallback encoder. Nested messages go through
 * encodeLengthDelimited, which encodes twice: first into a counting stream to learn the length,
 * then for real.
 */
package proto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueEncoder;
import encoding.DefaultObjectEncoder;
import util.MapUtils;

public final class ProtobufWriter implements ObjectEncoderContext {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Descriptors tagged 1 and 2, named key and value, matching the field numbers of a protobuf
     * map entry.
     */
    public static final FieldDescriptor keyDescriptor;
    public static final FieldDescriptor valueDescriptor;
    // Encoder used for the entries of map fields.
    public static final DefaultObjectEncoder defaultOption;
    /**
     * A single shared wrapper; encodeValue overwrites its encoded, field and skipDefault fields
     * before each ValueEncoder call.
     */
    public final ProtobufContext contextWrapper = new ProtobufContext(this);
    /**
     * Not final because encodeLengthDelimited swaps in a counting stream for its first pass and
     * restores this stream in a finally block.
     */
    public OutputStream out;
    /**
     * Both maps are looked up with obj.getClass(), so only an exact class match is found; a
     * subclass without its own entry falls through to later cases.
     */
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    /**
     * Used for objects that match no built-in type, registered encoder or enum.
     */
    public final DefaultObjectEncoder fallbackEncoder;

    static {
        // The annotation maps store ProtobufTag instances under Protobuf.class; getFieldTag casts
        // back to ProtobufTag to read the tag.
        HashMap map = MapUtils.newHashMap(Protobuf.class, new ProtobufTag(1));
        keyDescriptor = new FieldDescriptor("key", MapUtils.toImmutableMap(map));
        HashMap map2 = MapUtils.newHashMap(Protobuf.class, new ProtobufTag(2));
        valueDescriptor = new FieldDescriptor("value", MapUtils.toImmutableMap(map2));
        defaultOption = new DefaultObjectEncoder(1);
    }

    public ProtobufWriter(ByteArrayOutputStream byteArrayOutputStream, HashMap objectEncoderMap, HashMap valueEncoderMap, DefaultObjectEncoder defaultObjectEncoder) {
        this.out = byteArrayOutputStream;
        this.objectEncoders = objectEncoderMap;
        this.valueEncoders = valueEncoderMap;
        this.fallbackEncoder = defaultObjectEncoder;
    }

    /**
     * Returns the field number that callers shift into the header, for example tag 3 with wire
     * type 2 gives (3 << 3) | 2 = 26; throws EncodingException when the descriptor has no Protobuf
     * entry.
     */
    public static int getFieldTag(FieldDescriptor fieldDescriptor) {
        Protobuf protobuf = (Protobuf) fieldDescriptor.annotations.get(Protobuf.class);
        if (protobuf != null) {
            return ((ProtobufTag) protobuf).tag;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    /**
     * The add overloads pass skipDefault true, so a zero, false, empty or null top-level value
     * writes nothing.
     */
    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int value) throws IOException {
        encodeInt(fieldDescriptor, value, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, double value) throws IOException {
        encodeDouble(fieldDescriptor, value, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        encodeValue(fieldDescriptor, obj, true);
        return this;
    }

    /**
     * Wire type 1 (64-bit): the tag, then the 8 IEEE bytes in little-endian order; for example,
     * tag 2 gives the header byte 17.
     */
    public final void encodeDouble(FieldDescriptor fieldDescriptor, double value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0.0d) {
            return;
        }
        writeVarint32((getFieldTag(fieldDescriptor) << 3) | 1);
        this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());
    }

    /**
     * Wire type 0 with a varint payload; tag 1 and value 150 give bytes 08 96 01, and a negative
     * value is written as its 32-bit unsigned pattern, 5 bytes for -1.
     */
    public final void encodeInt(FieldDescriptor fieldDescriptor, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return;
        }
        Protobuf protobuf = (Protobuf) fieldDescriptor.annotations.get(Protobuf.class);
        if (protobuf != null) {
            writeVarint32(((ProtobufTag) protobuf).tag << 3);
            writeVarint32(value);
            return;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    /**
     * Same as encodeInt but with a 64-bit varint; zero is always skipped, and a negative long
     * takes 10 bytes because the shift is unsigned.
     */
    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long value) throws IOException {
        if (value != 0) {
            Protobuf protobuf = (Protobuf) fieldDescriptor.annotations.get(Protobuf.class);
            if (protobuf != null) {
                writeVarint32(((ProtobufTag) protobuf).tag << 3);
                writeVarint64(value);
            } else {
                throw new EncodingException("Field has no @Protobuf config");
            }
        }
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean value) throws IOException {
        // true becomes varint 1; false becomes 0 and is therefore skipped.
        encodeInt(fieldDescriptor, value ? 1 : 0, true);
        return this;
    }

    /**
     * The order of the instanceof checks matters: Double and Float come before the general Number
     * case, so they get fixed-width wire types 1 and 5, while other numbers become varints.
     */
    public final void encodeValue(FieldDescriptor fieldDescriptor, Object obj, boolean skipDefault) throws IOException {
        if (obj == null) {
            return;
        }
        if (obj instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) obj;
            if (skipDefault && charSequence.length() == 0) {
                return;
            }
            writeVarint32((getFieldTag(fieldDescriptor) << 3) | 2);
            byte[] bytes = charSequence.toString().getBytes(UTF8);
            writeVarint32(bytes.length);
            this.out.write(bytes);
        } else if (obj instanceof Collection) {
            // Each element becomes its own tagged field with skipDefault false, so zeros and empty
            // strings inside a list are kept; an empty collection writes nothing.
            for (Object element : (Collection) obj) {
                encodeValue(fieldDescriptor, element, false);
            }
        } else if (obj instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                // Each entry becomes a length-delimited message under this field's tag, encoded by
                // defaultOption; skipDefault false keeps an entry even when its encoding is empty.
                encodeLengthDelimited(defaultOption, fieldDescriptor, entry, false);
            }
        } else if (obj instanceof Double) {
            encodeDouble(fieldDescriptor, ((Double) obj).doubleValue(), skipDefault);
        } else if (obj instanceof Float) {
            float floatValue = ((Float) obj).floatValue();
            if (!skipDefault || floatValue != 0.0f) {
                // Wire type 5 (32-bit): the 4 little-endian bytes of the float.
                writeVarint32((getFieldTag(fieldDescriptor) << 3) | 5);
                this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            }
        } else if (obj instanceof Number) {
            // Any other Number becomes a varint of longValue(), so a negative Integer takes 10
            // bytes here but only 5 when it goes through encodeInt.
            long longValue = ((Number) obj).longValue();
            if (!skipDefault || longValue != 0) {
                Protobuf protobuf = (Protobuf) fieldDescriptor.annotations.get(Protobuf.class);
                if (protobuf != null) {
                    writeVarint32(((ProtobufTag) protobuf).tag << 3);
                    writeVarint64(longValue);
                    return;
                }
                throw new EncodingException("Field has no @Protobuf config");
            }
        } else if (obj instanceof Boolean) {
            encodeInt(fieldDescriptor, ((Boolean) obj).booleanValue() ? 1 : 0, skipDefault);
        } else if (obj instanceof byte[]) {
            byte[] byteArray = (byte[]) obj;
            if (skipDefault && byteArray.length == 0) {
                return;
            }
            writeVarint32((getFieldTag(fieldDescriptor) << 3) | 2);
            writeVarint32(byteArray.length);
            this.out.write(byteArray);
        } else {
            // Registered ObjectEncoders are tried first, then ValueEncoders, then enums, and
            // finally the fallback encoder.
            ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
            if (objectEncoder != null) {
                encodeLengthDelimited(objectEncoder, fieldDescriptor, obj, skipDefault);
                return;
            }
            ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
            if (valueEncoder != null) {
                ProtobufContext protobufContext = this.contextWrapper;
                // The shared wrapper is primed with this field and skipDefault before the
                // ValueEncoder writes through it.
                protobufContext.encoded = false;
                protobufContext.field = fieldDescriptor;
                protobufContext.skipDefault = skipDefault;
                valueEncoder.encode(obj, protobufContext);
            } else if (obj instanceof ProtoEnum) {
                // ProtoEnum values use number() and plain enums use ordinal(); both pass
                // skipDefault true regardless of the argument, so a constant encoding to 0 is
                // never written, even inside a collection.
                encodeInt(fieldDescriptor, ((ProtoEnum) obj).number(), true);
            } else if (obj instanceof Enum) {
                encodeInt(fieldDescriptor, ((Enum) obj).ordinal(), true);
            } else {
                encodeLengthDelimited(this.fallbackEncoder, fieldDescriptor, obj, skipDefault);
            }
        }
    }

    // Encodes once into a counting stream to learn the size, then writes tag, length and the message itself.
    public final void encodeLengthDelimited(ObjectEncoder objectEncoder, FieldDescriptor fieldDescriptor, Object obj, boolean skipDefault) throws IOException {
        CountingOutputStream countingOutputStream = new CountingOutputStream();
        countingOutputStream.count = 0L;
        long length;
        try {
            OutputStream outputStream = this.out;
            // While out points at the counter, everything the nested encoder writes is only
            // counted; the finally block restores the real stream even if encode throws.
            this.out = countingOutputStream;
            try {
                objectEncoder.encode(obj, this);
            } finally {
                this.out = outputStream;
            }
            length = countingOutputStream.count;
        } catch (Throwable error) {
            // On failure the counting stream is still closed, and any close error is attached as
            // suppressed before the original error is rethrown.
            try {
                countingOutputStream.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        countingOutputStream.close();
        // With skipDefault, a nested message that encodes to zero bytes writes no tag at all.
        if (skipDefault && length == 0) {
            return;
        }
        writeVarint32((getFieldTag(fieldDescriptor) << 3) | 2);
        // The length is written as a varint; a 300-byte body gives the bytes AC 02.
        writeVarint64(length);
        // The encoder runs a second time, now into the real stream; it must produce exactly the
        // bytes it counted, or the length prefix will not match the body.
        objectEncoder.encode(obj, this);
    }

    // Writes the value as a base-128 varint.
    public final void writeVarint32(int value) throws IOException {
        // Each pass writes the low 7 bits with the 128 continuation bit set; the unsigned shift
        // makes the loop end for negatives too, and 300 becomes 0xAC then 0x02.
        while ((value & -128) != 0) {
            this.out.write((value & 127) | 128);
            value >>>= 7;
        }
        this.out.write(value & 127);
    }

    // Writes the value as a base-128 varint.
    public final void writeVarint64(long value) throws IOException {
        // The same scheme on 64 bits; the int cast keeps only the low 7 bits used each step, and
        // -1L ends after 10 bytes.
        while (((-128) & value) != 0) {
            this.out.write((((int) value) & 127) | 128);
            value >>>= 7;
        }
        this.out.write(((int) value) & 127);
    }
}
