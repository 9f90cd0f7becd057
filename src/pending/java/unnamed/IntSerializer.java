/*
 * Kotlin serialization serializer for Int, shared through the static instance. serialize writes
 * any Number as its intValue, so a Double of 3.9 is encoded as 3, and a value that is not a Number
 * throws ClassCastException. deserialize boxes the result of decodeInt.
 */
package unnamed;

/**
 * Serializer for Kotlin Int values.
 */
public final class IntSerializer implements KSerializer {

    public final static IntSerializer instance;

    public final static PrimitiveSerialDescriptor descriptor2;

    @Override
    public final void serialize(Encoder encoder, Object value2) {
        encoder.encodeInt(((Number) value2).intValue());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor2;
    }

    @Override
    public final Object deserialize(Decoder2 decoder) {
        return decoder.decodeInt();
    }

    static {
        instance = new IntSerializer();
        descriptor2 = new PrimitiveSerialDescriptor(
                "kotlin.Int", PrimitiveKind.k);
    }
}
