/*
 * Map key wrapping a serializer: hash comes from the serializer and equality is checked by
 * RuntimeHelpers.areEqual on both wrapped serializers.
 */
package unnamed;

public final class SerializerKey extends BaseWrapper {
    public final KSerializer serializer;

    public SerializerKey(KSerializer serializer) {
        super();
        RuntimeHelpers.checkNotNullParameter(serializer, "serializer");
        this.serializer = serializer;
    }

    @Override
    public final boolean equals(Object obj) {
        // Null and objects of any other type are never equal.
        if (obj instanceof SerializerKey) {
            return RuntimeHelpers.areEqual(((SerializerKey) obj).serializer, this.serializer);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.serializer.hashCode();
    }
}
