/*
 * Generic serializer for collection-like values. Subclasses supply a builder and hooks that size
 * it, iterate it, fill it and turn it into the result. This class drives element-by-element
 * encoding and decoding through elementSerializer.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public abstract class CollectionSerializer implements KSerializer {
	
	public final KSerializer elementSerializer;

	public CollectionSerializer(KSerializer elementSerializer) {
		this.elementSerializer = elementSerializer;
	}

	public abstract int collectionSize(Object obj);

	public abstract Iterator collectionIterator(Object obj);

	public abstract int builderSize(Object obj);

	public abstract Object toResult(Object obj);

	public abstract Object toBuilder(Object obj);

	public abstract Object newBuilder();

	public abstract void initBuilder(int i, Object obj);

	public abstract void insertElement(int i, Object obj, Object obj2);

	@Override
	public Object deserialize(Decoder2 decoder) {
		Intrinsics.checkNotNullParameter(decoder, "decoder");
		return readCollection(decoder);
	}

	/**
	 * Makes a fresh builder and notes its starting size. In the default mode it reads elements in
	 * whatever index order the decoder reports until -1. In sequential mode it reads exactly the
	 * announced count.
	 */
	public final Object readCollection(Decoder2 decoder) {
		Intrinsics.checkNotNullParameter(decoder, "decoder");
		Object objNewBuilder = newBuilder();
		int iBuilderSize = builderSize(objNewBuilder);
		Decoder3 compositeDecoder = decoder.beginStructure(getDescriptor());
		if (!compositeDecoder.decodeSequentially()) {
			while (true) {
				int iDecodeElementIndex = compositeDecoder.decodeElementIndex(getDescriptor());
				if (iDecodeElementIndex == -1) {
					break;
				}
				// Indexes are shifted by the builder's starting size. With a builder that starts
				// at size 2, decoded index 0 is inserted at position 2.
				int i = iBuilderSize + iDecodeElementIndex;
				readElement(compositeDecoder, i, objNewBuilder);
			}
		} else {
			int iDecodeCollectionSize = compositeDecoder.decodeCollectionSize(getDescriptor());
			// initBuilder receives the size before the negative check, so a size of -1 reaches it
			// before the exception is thrown.
			initBuilder(iDecodeCollectionSize, objNewBuilder);
			if (iDecodeCollectionSize < 0) {
				throw new IllegalArgumentException("Size must be known in advance when using READ_ALL");
			}
			for (int i2 = 0; i2 < iDecodeCollectionSize; i2++) {
				readElement(compositeDecoder, iBuilderSize + i2, objNewBuilder);
			}
		}
		// endStructure runs only after the last element. The builder is turned into the final
		// value after that, so a failure while decoding an element yields no result.
		compositeDecoder.endStructure(getDescriptor());
		return toResult(objNewBuilder);
	}

	public void readElement(Decoder3 compositeDecoder, int i, Object builder) {
		insertElement(i, builder, compositeDecoder.decodeSerializableElement(getDescriptor(), i, (DeserializationStrategy) this.elementSerializer, null));
	}

	@Override
	public void serialize(Encoder encoder, Object obj) {
		int iCollectionSize = collectionSize(obj);
		SerialDescriptor serialDescriptor = getDescriptor();
		// The size is announced before any element is written. The loop then writes exactly
		// collectionSize elements, taking them from the iterator, which must yield at least that
		// many.
		Encoder2 compositeEncoder = encoder.beginCollection(serialDescriptor, iCollectionSize);
		Iterator itCollectionIterator = collectionIterator(obj);
		for (int i = 0; i < iCollectionSize; i++) {
			compositeEncoder.encodeSerializableElement(getDescriptor(), i, (SerializationStrategy) this.elementSerializer, itCollectionIterator.next());
		}
		compositeEncoder.endStructure(serialDescriptor);
	}
}
