/*
 * Serializer for a value with no fields. Its descriptor is built on the first getDescriptor call
 * through a lazy in PUBLICATION mode, so racing first calls may each build one, but later calls
 * all see the single stored value.
 */
package unnamed;

import kotlinx.serialization.encoding.Decoder;

import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;

import kotlinx.serialization.SerializationException;

/**
 * Writes any value as an empty structure and always decodes to kotlin.Unit.INSTANCE.
 */
public final class EmptyObjectSerializer implements Serializer {
    public final EmptyList emptyList = EmptyList.INSTANCE;
    public final Object descriptorLazy = kotlin.a.b(LazyThreadSafetyMode.PUBLICATION, new Callback0(this, 20));

    @Override
    public SerialDescriptor getDescriptor() {
        return (SerialDescriptor) ((LazyValue) this.descriptorLazy).getValue();
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // value must be non-null even though none of it is written.
        Checks.checkNotNullParameter(value, "value");
        encoder.beginStructure(getDescriptor()).endStructure(getDescriptor());
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Checks.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor descriptor = getDescriptor();
        Decoder2 beginStructure = decoder.beginStructure(descriptor);
        // In sequential mode no index is read. Otherwise the first index must be -1, meaning the
        // structure ends at once, and any other index throws a SerializationException.
        if (!beginStructure.decodeSequentially()) {
            int decodeElementIndex = beginStructure.decodeElementIndex(getDescriptor());
            if (decodeElementIndex != -1) {
                throw new SerializationException(CodeUtils.concatInt(decodeElementIndex, "Unexpected index "));
            }
        }
        beginStructure.endStructure(descriptor);
        return kotlin.Unit.INSTANCE;
    }
}
