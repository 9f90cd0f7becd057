/*
 * A shared serializer for plain strings. It reads and writes values through the decoder's and
 * encoder's string methods and describes itself with a primitive descriptor named "kotlin.String".
 */
package unnamed;

public final class StringSerializer implements KSerializer {
    public static final StringSerializer INSTANCE = new StringSerializer();
    public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.String", PrimitiveKind.n);

    @Override
    public final Object deserialize(Decoder2 decoder) {
        Preconditions2.checkNotNull(decoder, "decoder");
        return decoder.decodeString();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        String value = (String) obj;
        // A null value is rejected before anything is written to the encoder.
        Preconditions2.checkNotNull(value, "value");
        encoder.encodeString(value);
    }
}
