/*
 * Serializes an UnsignedShort as an inline kotlin.UShort value whose descriptor wraps the short
 * serializer, so only its raw short field is written and read back.
 */
package unnamed;

public final class UShortSerializer implements KSerializer {
    public static final UShortSerializer INSTANCE = new UShortSerializer();
    public static final ParamEqualityFunction descriptor = DriveUtils.createHolder("kotlin.UShort", ShortSerializer.INSTANCE);

    @Override
    public final Object deserialize(Decoder2 decoder) {
        Preconditions2.checkNotNullParameter(decoder, "decoder");
        // A null decoder fails the parameter check; the decoded short is wrapped as it is.
        return new UnsignedShort(decoder.decodeInline(descriptor).decodeShort());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        short value = ((UnsignedShort) obj).value;
        encoder.encodeInline(descriptor).encodeShort(value);
    }
}
