/*
 * Singleton serializer for Float values, described as the kotlin.Float primitive; it writes
 * through encodeFloat and reads through decodeFloat.
 */
package unnamed;

public final class FloatSerializer implements ValueSerializer {

    public static final FloatSerializer INSTANCE = new FloatSerializer();

    /**
     * One shared descriptor, returned by getDescriptor for every call.
     */
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Float", ValueKind.FLOAT);

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        // The object must be a Number and is narrowed to float, e.g. a Double 1.5 is written as
        // 1.5f.
        encoder.encodeFloat(((Number) obj).floatValue());
    }

    @Override
    public final Object deserialize(Decoder2 decoder) {
        Checks.checkNotNullParameter(decoder, "decoder");
        // The decoded float is boxed, so callers get a Float object.
        return Float.valueOf(decoder.decodeFloat());
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }
}
