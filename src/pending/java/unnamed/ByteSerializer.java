/*
 * Serializer for single bytes: deserialize reads one byte from the decoder and boxes it. serialize
 * narrows any Number to a byte, so 300 is written as 44.
 */
package unnamed;

public final class ByteSerializer implements ValueSerializer {
    public static final ByteSerializer INSTANCE = new ByteSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Byte", PrimitiveTypeKind.BYTE);

    @Override
    public final Object deserialize(Decoder2 decoder2) {
        Preconditions2.checkNotNullParameter(decoder2, "decoder");
        return Byte.valueOf(decoder2.decodeByte());
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        encoder.encodeByte(((Number) obj).byteValue());
    }
}
