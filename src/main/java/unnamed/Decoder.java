package unnamed;

/** Builds a model loader, asking the registry for the loaders it wraps (a model loader factory). */
public interface Decoder {
    ResourceDecoder build(ModelLoaderRegistry registry);
}
