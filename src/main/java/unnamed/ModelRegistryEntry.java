package unnamed;

/** One registration of ModelLoaderRegistry: the factory that loads dataClass from modelClass. */
public final class ModelRegistryEntry {
    public final Class modelClass;
    public final Class dataClass;
    public final Decoder factory;

    public ModelRegistryEntry(Class modelClass, Class dataClass, Decoder factory) {
        this.modelClass = modelClass;
        this.dataClass = dataClass;
        this.factory = factory;
    }
}
