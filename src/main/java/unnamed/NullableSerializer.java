/*
 * Wraps a kotlinx.serialization KSerializer so that null values can be written and read. Each
 * non-null value is preceded by a not-null mark and then handled by the wrapped serializer, while
 * a null is written as an explicit null. Equality and hash depend only on the wrapped serializer.
 */
package unnamed;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.SerialDescriptorForNullable;
import kotlinx.serialization.SerializationStrategy;
import kotlin.jvm.internal.Intrinsics;

public final class NullableSerializer implements KSerializer {
    public final KSerializer serializer;
    public final SerialDescriptorForNullable descriptor;

    public NullableSerializer(KSerializer kSerializer) {
        this.serializer = kSerializer;
        // Wraps the inner descriptor so that it reports itself as nullable while keeping the inner
        // structure.
        this.descriptor = new SerialDescriptorForNullable(kSerializer.getDescriptor());
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // After a not-null mark the wrapped serializer reads the value; otherwise the null is
        // consumed and null is returned.
        if (decoder.decodeNotNullMark()) {
            return decoder.decodeSerializableValue((DeserializationStrategy) this.serializer);
        }
        return decoder.decodeNull();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NullableSerializer nullableSerializer = (NullableSerializer) obj;
        // Two wrappers are equal when their inner serializers are equal, which matches hashCode,
        // since that also uses only the inner serializer.
        return Intrinsics.areEqual(this.serializer, nullableSerializer.serializer);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final int hashCode() {
        return this.serializer.hashCode();
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        if (value != null) {
            encoder.encodeNotNullMark();
            encoder.encodeSerializableValue((SerializationStrategy) this.serializer, value);
        } else {
            encoder.encodeNull();
        }
    }
}
