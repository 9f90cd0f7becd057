/*
 * Serializes a UInt as an inline int through a single shared descriptor: deserialize decodes the
 * int and wraps it, and serialize unwraps the value and encodes it the same way.
 */
package unnamed;

public final class UIntSerializer implements KSerializer {
    public static final UIntSerializer INSTANCE = new UIntSerializer();

    public static final ParamEqualityFunction descriptor = DriveUtils.createHolder("kotlin.UInt", IntSerializer.instance);

    @Override
    public final Object deserialize(Decoder2 decoder) {
        Preconditions2.checkNotNull(decoder, "decoder");
        int decodedInt = decoder.decodeInline(descriptor).decodeInt();
        return new UInt(decodedInt);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Any object that is not a UInt fails this cast with ClassCastException.
        int value = ((UInt) obj).value;
        encoder.encodeInline(descriptor).encodeInt(value);
    }
}
