/*
 * Stateless serializer whose descriptor is one shared object; encoding and decoding both end in an
 * exception, so no value ever passes through an encoder or decoder.
 */
package unnamed;

import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.SerializationException;

/**
 * Serializer for a type with no values: both directions always throw SerializationException, after
 * the null check.
 */
public final class NothingSerializer implements Serializer {
    /**
     * The class keeps no per-instance state, so this single instance can serve every caller.
     */
    public static final NothingSerializer INSTANCE = new NothingSerializer();
    public static final NothingDescriptor descriptor = NothingDescriptor.INSTANCE;

    @Override
    public SerialDescriptor getDescriptor() {
        // Returns the shared descriptor instance, the same object on every call.
        return descriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Checks.checkNotNullParameter(decoder, "decoder");
        throw new SerializationException("'kotlin.Nothing' does not have instances");
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        Checks.checkNotNullParameter(value, "value");
        throw new SerializationException("'kotlin.Nothing' cannot be serialized");
    }
}
