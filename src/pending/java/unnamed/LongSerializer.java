/*
 * Shared serializer for Long values. It decodes with the decoder's long reader and boxes the
 * result, encodes any Number by its long value, and reports a primitive descriptor named
 * kotlin.Long.
 */
package unnamed;

public final class LongSerializer implements ValueSerializer {
    public static final LongSerializer instance = new LongSerializer();

    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Long", PrimitiveKinds.LONG);

    @Override
    public final Object deserialize(Decoder2 decoder) {
        Preconditions2.checkNotNull(decoder, "decoder");
        return Long.valueOf(decoder.decodeLong());
    }

    @Override
    public final SerialTypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        // Any Number is accepted: Integer 5 is written as 5L, and a Double is truncated by
        // longValue.
        encoder.encodeLong(((Number) obj).longValue());
    }
}
