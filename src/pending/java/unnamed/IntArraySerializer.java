/*
 * Serializes int arrays element by element through the primitive-array serializer base, using an
 * IntArrayBuilder while decoding. Decoding appends each int at the builder's position, and
 * encoding writes the first size elements of the array.
 */
package unnamed;

public final class IntArraySerializer extends PrimitiveArraySerializer {
    public static final IntArraySerializer INSTANCE = new IntArraySerializer(IntSerializer.instance);

    public IntArraySerializer(KSerializer element) {
        super(element);
    }

    @Override
    public final int getSize(Object content) {
        int[] array = (int[]) content;
        return array.length;
    }

    @Override
    public final Object toBuilder(Object content) {
        int[] array = (int[]) content;
        IntArrayBuilder builder = new IntArrayBuilder();
        // The existing array becomes the builder's buffer with position at its end, so decoded
        // elements are appended after the current ones.
        builder.buffer = array;
        builder.position = array.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object emptyContent() {
        return new int[0];
    }

    @Override
    public final void readElement(Decoder3 decoder, int index, Object builder) {
        IntArrayBuilder list = (IntArrayBuilder) builder;
        int value = decoder.decodeIntElement(this.descriptor, index);
        // Capacity is requested first because the store that follows writes at position and then
        // advances it by one.
        ArrayBuilder.ensureCapacityDefault(list);
        list.buffer[list.position++] = value;
    }

    @Override
    public final void writeContent(Encoder2 encoder, Object content, int size) {
        int[] array = (int[]) content;

        // size must not exceed the array length, or the indexing throws.
        for (int index = 0; index < size; ++index) {
            encoder.encodeIntElement(this.descriptor, index, array[index]);
        }

    }
}
