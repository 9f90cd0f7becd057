/*
 * Serializes a UIntArrayCollection backed by an int array. Writing encodes each element as an
 * inline int. Reading appends decoded ints one at a time to an IntArrayBuffer builder. toBuilder
 * seeds the builder with an existing collection's array. INSTANCE is a shared serializer that uses
 * UnsignedIntSerializer for the elements.
 */
package unnamed;

public final class UnsignedIntArraySerializer extends ArraySerializerBase {
    public final static UnsignedIntArraySerializer INSTANCE = new UnsignedIntArraySerializer(UnsignedIntSerializer.INSTANCE);

    public UnsignedIntArraySerializer(ValueSerializer valueSerializer) {
        super(valueSerializer);
    }

    @Override
    public final int collectionSize(Object obj) {
        // The size is the length of the backing array.
        int[] iArr = ((UIntArrayCollection) obj).storage;
        Preconditions2.checkNotNullParameter(iArr, "$this$collectionSize");
        return iArr.length;
    }

    @Override
    public final void readElement(Decoder3 decoder3, int index, Object obj) {
        IntArrayBuffer intArrayBuffer = (IntArrayBuffer) obj;
        Preconditions2.checkNotNullParameter(intArrayBuffer, "builder");
        int value = decoder3.decodeInlineElement(this.descriptor, index).decodeInt();
        // The value goes into slot size and then size grows by one, so size 3 stores at index 3
        // and leaves size 4.
        BuilderChecker.ensureCapacity(intArrayBuffer);
        int[] iArr = intArrayBuffer.data;
        int i = intArrayBuffer.size;
        intArrayBuffer.size = i + 1;
        iArr[i] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        int[] iArr = ((UIntArrayCollection) obj).storage;
        Preconditions2.checkNotNullParameter(iArr, "$this$toBuilder");
        IntArrayBuffer intArrayBuffer = new IntArrayBuffer();
        // The builder starts out referencing the collection's own array, with size set to its full
        // length, and then ensureCapacity(10) is called on it.
        intArrayBuffer.data = iArr;
        intArrayBuffer.size = iArr.length;
        intArrayBuffer.ensureCapacity(10);
        return intArrayBuffer;
    }

    @Override
    public final Object empty() {
        // An empty collection is backed by a zero-length array.
        int[] storage = new int[0];
        return new UIntArrayCollection(storage);
    }

    @Override
    public final void writeContent(Encoder2 encoder, Object obj, int size) {
        int[] iArr = ((UIntArrayCollection) obj).storage;
        Preconditions2.checkNotNullParameter(encoder, "encoder");
        // Only the first size elements are written; a size larger than the array throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < size; i++) {
            encoder.encodeInlineElement(this.descriptor, i).encodeInt(iArr[i]);
        }
    }
}
