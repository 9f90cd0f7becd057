/*
 * Wraps an element serializer for kotlinx.serialization and reports it as its only child, but
 * supports no actual encoding: deserialize, serialize and getDescriptor each throw
 * IllegalStateException.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class UnsupportedSerializer implements ParameterizedSerializer {
    public final KSerializer elementSerializer;

    public UnsupportedSerializer(KSerializer serializer) {
        this.elementSerializer = serializer;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // Reports no type parameter serializers by returning the library's shared empty array.
        return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // A new one-element array is built on each call.
        return new KSerializer[]{this.elementSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Preconditions2.requireNonNullParam(decoder, "decoder");
        throw new IllegalStateException("unsupported");
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        // Any code that asks for this serializer's descriptor fails as well.
        throw new IllegalStateException("unsupported");
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        throw new IllegalStateException("unsupported");
    }
}
