/*
 * Serializes an UnsignedByteArray by writing and reading each element as an inline byte through
 * descriptor. Decoding fills an UnsignedByteArrayBuilder: toBuilder starts from existing storage,
 * and readElement appends one decoded byte at a time. empty() supplies a zero-length array when
 * there is nothing to decode.
 */
package unnamed;

public final class UnsignedByteArraySerializer extends ArraySerializerBase {
    public static final UnsignedByteArraySerializer INSTANCE = new UnsignedByteArraySerializer(UnsignedByteSerializer.INSTANCE);

    public UnsignedByteArraySerializer(SerializerContract elementSerializer) {
        super(elementSerializer);
    }

    @Override
    public final int collectionSize(Object obj) {
        // The size is simply the length of the storage array.
        byte[] bArr = ((UnsignedByteArray) obj).storage;
        Preconditions2.checkNotNullParameter(bArr, "$this$collectionSize");
        return bArr.length;
    }

    @Override
    public final void readElement(Decoder3 decoder3, int i, Object obj) {
        UnsignedByteArrayBuilder byteArrayBuilder = (UnsignedByteArrayBuilder) obj;
        Preconditions2.checkNotNullParameter(byteArrayBuilder, "builder");
        // The index i only selects the inline element to decode. The byte is stored at the
        // builder's position, not at i, so elements must arrive in order.
        byte decodeByte = decoder3.decodeInlineElement(this.descriptor, i).decodeByte();
        ArrayBuilderBase.ensureDefaultCapacity(byteArrayBuilder);
        byteArrayBuilder.buffer[byteArrayBuilder.position++] = decodeByte;
    }

    @Override
    public final Object toBuilder(Object obj) {
        byte[] bArr = ((UnsignedByteArray) obj).storage;
        Preconditions2.checkNotNullParameter(bArr, "$this$toBuilder");
        UnsignedByteArrayBuilder byteArrayBuilder = new UnsignedByteArrayBuilder();
        // The builder takes the storage array itself rather than a copy, with position at its end,
        // so new bytes go after the existing ones.
        byteArrayBuilder.buffer = bArr;
        byteArrayBuilder.position = bArr.length;
        byteArrayBuilder.ensureCapacity(10);
        return byteArrayBuilder;
    }

    @Override
    public final Object empty() {
        return new UnsignedByteArray(new byte[0]);
    }

    @Override
    public final void writeContent(Encoder2 encoder2, Object obj, int i) {
        byte[] bArr = ((UnsignedByteArray) obj).storage;
        Preconditions2.checkNotNullParameter(encoder2, "encoder");
        // Writes only the first i bytes. For example, storage {1, 2, 3} with i = 2 encodes 1 and
        // 2, and an i larger than the storage length throws.
        for (int i2 = 0; i2 < i; i2++) {
            encoder2.encodeInlineElement(this.descriptor, i2).encodeByte(bArr[i2]);
        }
    }
}
