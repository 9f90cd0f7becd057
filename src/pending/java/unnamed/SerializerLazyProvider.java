/*
 * Computes one of three values from a ClassSerializerDescriptor, chosen by kind: its child
 * serializers, the descriptors of its type parameters, or a type hash built from the descriptor
 * and those type-parameter descriptors. invoke keeps no result, so each call computes the value
 * again.
 */
package unnamed;

import java.util.ArrayList;

public final class SerializerLazyProvider implements Thunk {

    public final int kind;

    public final ClassSerializerDescriptor descriptor;

    public SerializerLazyProvider(ClassSerializerDescriptor descriptor, int kind) {
        this.kind = kind;
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke() {
        ElementSerializer[] childSerializers;
        // 0: child serializers, 1: type parameter descriptors.
        switch (this.kind) {
            case 0:
                ParametrizedSerializer parametrizedSerializer = this.descriptor.serializer;
                // A missing serializer and a null child array both fall back to the shared
                // CloudGroupManager.emptySerializers array.
                return (parametrizedSerializer == null || (childSerializers = parametrizedSerializer.childSerializers()) == null) ? CloudGroupManager.emptySerializers : childSerializers;
            case 1:
                ParametrizedSerializer parametrizedSerializer2 = this.descriptor.serializer;
                // With no serializer, or no type-parameter array, the list stays null and is
                // passed to toDescriptorArray as null.
                ElementSerializer[] typeParametersSerializers = parametrizedSerializer2 != null ? parametrizedSerializer2.typeParametersSerializers() : null;
                ArrayList arrayList = null;
                if (typeParametersSerializers != null) {
                    arrayList = new ArrayList(typeParametersSerializers.length);
                    for (ElementSerializer serializer : typeParametersSerializers) {
                        arrayList.add(serializer.getDescriptor());
                    }
                }
                return CommonUtils3.toDescriptorArray(arrayList);
            // Any other kind takes the value of the descriptor's typeParametersLazy, cast to
            // LazyValue, as the type-parameter descriptors for the hash.
            default:
                ClassSerializerDescriptor classSerializerDescriptor = this.descriptor;
                return CryptoUtils.computeTypeHash(classSerializerDescriptor, (ElementDescriptor[]) ((LazyValue) classSerializerDescriptor.typeParametersLazy).getValue());
        }
    }
}
