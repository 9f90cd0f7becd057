/*
 * Serializes a ULongArray as a list of inline long elements. writeContent encodes each stored
 * long, while decoding goes through a builder: toBuilder seeds it with the existing storage, and
 * readElement appends one decoded long at a time. empty supplies a zero-length array.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ULongArraySerializer extends PrimitiveArraySerializer {
    public static final ULongArraySerializer INSTANCE = new ULongArraySerializer(ULongSerializer.INSTANCE);

    public ULongArraySerializer(KSerializer kSerializer) {
        super(kSerializer);
    }

    @Override
    public final int collectionSize(Object obj) {
        long[] jArr = ((ULongArray) obj).storage;
        Intrinsics.checkNotNullParameter(jArr, "$this$collectionSize");
        return jArr.length;
    }

    @Override
    public final void readElement(CompositeDecoder decoder, int i, Object obj) {
        ULongArrayBuilder builder = (ULongArrayBuilder) obj;
        Intrinsics.checkNotNullParameter(builder, "builder");
        long value = decoder.decodeInlineElement(this.descriptor, i).decodeLong();
        BuilderChecker.ensureCapacity(builder);
        // The element index only selects what to decode; the value is stored at the builder's
        // position, e.g. position 3 writes buffer[3] and moves to 4.
        builder.buffer[builder.position++] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        long[] jArr = ((ULongArray) obj).storage;
        Intrinsics.checkNotNullParameter(jArr, "$this$toBuilder");
        ULongArrayBuilder builder = new ULongArrayBuilder();
        builder.buffer = jArr;
        // Setting the position at the end makes decoded elements follow the existing ones.
        builder.position = jArr.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object empty() {
        return new ULongArray(new long[0]);
    }

    @Override
    public final void writeContent(CompositeEncoder encoder, Object obj, int i) {
        // i is the number of elements to write, and element k goes to inline index k.
        long[] jArr = ((ULongArray) obj).storage;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        for (int i2 = 0; i2 < i; i2++) {
            encoder.encodeInlineElement(this.descriptor, i2).encodeLong(jArr[i2]);
        }
    }
}
