/*
 * Contract for a generated kotlinx serializer that also exposes serializers for its type
 * parameters.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public interface ParameterizedSerializer extends kotlinx.serialization.internal.GeneratedSerializer {
    KSerializer[] childSerializers();

    KSerializer[] typeParametersSerializers();
}
