/*
 * Immutable pairing of a class with an EncodeStrategyProvider, both set once in the constructor.
 */
package unnamed;

public final class ServiceBinding
{
    public final Class cls;
    public final EncodeStrategyProvider encodeStrategyProvider;

    public ServiceBinding(Class cls, EncodeStrategyProvider encodeStrategyProvider)
    {
        this.cls = cls;
        this.encodeStrategyProvider = encodeStrategyProvider;
    }
}
