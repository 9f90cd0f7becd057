package unnamed;

/**
 * Exposes the serializers for child elements and for type parameters separately.
 */
public interface ParameterizedSerializer extends sk1 {
    sk1[] childSerializers();

    sk1[] typeParametersSerializers();
}
