/*
 * Serializes double arrays element by element on top of the primitive array serializer base, with
 * a shared instance built on the double element serializer. Decoding starts from a DoubleBuffer
 * made by toBuilder and appends each decoded value. Encoding writes the first given count of
 * elements, each with its index.
 */
package unnamed;

public final class DoubleArraySerializer extends PrimitiveArraySerializer {
    public static final DoubleArraySerializer DOUBLE_ARRAY_SERIALIZER = new DoubleArraySerializer(DoubleSerializer.INSTANCE);

    public DoubleArraySerializer(KSerializer kSerializer) {
        super(kSerializer);
    }

    @Override
    public final int size(Object obj) {
        double[] dArr = (double[]) obj;
        Preconditions2.checkNotNullParameter(dArr, "<this>");
        return dArr.length;
    }

    @Override
    public final void readElement(Decoder3 decoder, int i, Object obj) {
        DoubleBuffer doubleBuffer = (DoubleBuffer) obj;
        Preconditions2.checkNotNullParameter(doubleBuffer, "builder");
        double d = decoder.decodeDoubleElement(this.descriptor, i);
        // BuilderChecker runs on the buffer before the value is stored at values[count]; count is
        // then advanced so the next element lands in the following slot.
        BuilderChecker.check(doubleBuffer);
        doubleBuffer.values[doubleBuffer.count] = d;
        doubleBuffer.count++;
    }

    @Override
    public final Object toBuilder(Object obj) {
        double[] dArr = (double[]) obj;
        Preconditions2.checkNotNullParameter(dArr, "<this>");
        DoubleBuffer doubleBuffer = new DoubleBuffer();
        doubleBuffer.values = dArr;
        // count starts at the array length, so decoded elements are appended after the existing
        // values; ensureCapacity(10) is called before the buffer is returned.
        doubleBuffer.count = dArr.length;
        doubleBuffer.ensureCapacity(10);
        return doubleBuffer;
    }

    @Override
    public final Object empty() {
        return new double[0];
    }

    @Override
    public final void writeContent(Encoder2 encoder2, Object obj, int i) {
        double[] dArr = (double[]) obj;
        Preconditions2.checkNotNullParameter(encoder2, "encoder");
        Preconditions2.checkNotNullParameter(dArr, "content");
        // Only the first i elements are written, so i must not exceed the array length or indexing
        // fails.
        for (int i2 = 0; i2 < i; i2++) {
            encoder2.encodeDoubleElement(this.descriptor, i2, dArr[i2]);
        }
    }
}
