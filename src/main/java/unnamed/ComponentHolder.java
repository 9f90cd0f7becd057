/*
 * Builds a ModelLoaderRegistry from the given FactoryPool and a MultiTypeCallback created with 15,
 * and keeps both in final fields.
 */
package unnamed;

public final class ComponentHolder {

    public final MultiTypeCallback callback;
    public final ModelLoaderRegistry registry;

    public ComponentHolder(FactoryPool factoryPool) {
        ModelLoaderRegistry modelLoaderRegistry = new ModelLoaderRegistry(factoryPool);
        MultiTypeCallback fetchCallback = new MultiTypeCallback(15);
        this.callback = fetchCallback;
        this.registry = modelLoaderRegistry;
    }
}
