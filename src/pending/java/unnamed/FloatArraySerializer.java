/*
 * Serializes float arrays through the generic primitive-array serializer, with FloatSerializer for
 * elements. For decoding, toBuilder wraps an existing array in a FloatArrayBuilder whose position
 * is at its end, and readElement appends each decoded float. For encoding, writeContent writes the
 * first size elements, and empty supplies a zero-length array.
 */
package unnamed;

/**
 * 基本类型数据的序列化
 */
public final class FloatArraySerializer extends PrimitiveArraySerializer {
    public static final FloatArraySerializer INSTANCE = new FloatArraySerializer(FloatSerializer.INSTANCE);

    public FloatArraySerializer(KSerializer serializer) {
        super(serializer);
    }

    @Override
    public Object empty() {
        return new float[0];
    }

    @Override
    public void readElement(Decoder3 decoder, int index, Object obj) {
        FloatArrayBuilder builder = (FloatArrayBuilder) obj;
        Preconditions2.checkNotNullParameter(builder, "builder");
        // The float is decoded before capacity is ensured, then written at the current position.
        float decodeFloatElement = decoder.decodeFloatElement(descriptor, index);
        BuilderChecker.ensureNextCapacity(builder);
        float[] values = builder.buffer;
        int position = builder.position;
        // The write uses the old position: at position 3 it stores index 3 and leaves position at
        // 4.
        builder.position = position + 1;
        values[position] = decodeFloatElement;
    }

    @Override
    public Object toBuilder(Object obj) {
        float[] values = (float[]) obj;
        Preconditions2.checkNotNullParameter(values, "<this>");
        FloatArrayBuilder builder = new FloatArrayBuilder();
        // The builder takes the given array as its buffer, so position equals its length.
        // ensureCapacity(10) then requests at least 10 slots.
        builder.buffer = values;
        builder.position = values.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public int collectionSize(Object obj) {
        float[] values = (float[]) obj;
        Preconditions2.checkNotNullParameter(values, "<this>");
        return values.length;
    }

    @Override
    public void writeContent(Encoder2 encoder, Object obj, int size) {
        float[] content = (float[]) obj;
        Preconditions2.checkNotNullParameter(encoder, "encoder");
        Preconditions2.checkNotNullParameter(content, "content");
        // size must not exceed content.length, or indexing throws ArrayIndexOutOfBoundsException.
        for (int index = 0; index < size; index++) {
            encoder.encodeFloatElement(descriptor, index, content[index]);
        }
    }
}
