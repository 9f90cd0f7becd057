/*
 * Serializes UShortArrayCollection values as a sequence of shorts through the element descriptor,
 * with a shared INSTANCE built on UShortSerializer. Decoding appends each element to a
 * UShortArrayBuilder. Encoding writes the given number of leading elements from the collection's
 * array.
 */
package unnamed;

public final class ShortArraySerializer extends PrimitiveArraySerializer {
    public static final ShortArraySerializer INSTANCE = new ShortArraySerializer(UShortSerializer.INSTANCE);

    public ShortArraySerializer(KSerializer kSerializer) {
        super(kSerializer);
    }

    @Override
    public final int collectionSize(Object obj) {
        short[] sArr = ((UShortArrayCollection) obj).storage;
        Preconditions2.checkNotNullParameter(sArr, "$this$collectionSize");
        return sArr.length;
    }

    @Override
    public final void readElement(Decoder2 decoder, int i, Object obj) {
        UShortArrayBuilder uShortArrayBuilder = (UShortArrayBuilder) obj;
        Preconditions2.checkNotNullParameter(uShortArrayBuilder, "builder");
        short decodeShort = decoder.decodeInlineElement(this.descriptor, i).decodeShort();
        // Capacity is ensured before each append, so the write at index size does not run past the
        // array.
        PrimitiveArrayBuilderDefaults.ensureCapacity(uShortArrayBuilder);
        uShortArrayBuilder.storage[uShortArrayBuilder.size++] = decodeShort;
    }

    @Override
    public final Object toBuilder(Object obj) {
        short[] sArr = ((UShortArrayCollection) obj).storage;
        Preconditions2.checkNotNullParameter(sArr, "$this$toBuilder");
        UShortArrayBuilder uShortArrayBuilder = new UShortArrayBuilder();
        // The builder starts with the collection's own array and takes its full length as the
        // size.
        uShortArrayBuilder.storage = sArr;
        uShortArrayBuilder.size = sArr.length;
        uShortArrayBuilder.ensureCapacity(10);
        return uShortArrayBuilder;
    }

    @Override
    public final Object empty() {
        return new UShortArrayCollection(new short[0]);
    }

    @Override
    public final void writeContent(Encoder2 encoder2, Object obj, int i) {
        short[] sArr = ((UShortArrayCollection) obj).storage;
        Preconditions2.checkNotNullParameter(encoder2, "encoder");
        // Only indices below i are written; an i above the array length throws
        // ArrayIndexOutOfBoundsException.
        for (int i2 = 0; i2 < i; i2++) {
            encoder2.encodeInlineElement(this.descriptor, i2).encodeShort(sArr[i2]);
        }
    }
}
