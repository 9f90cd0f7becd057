package unnamed;

/**
 * Both methods take the model as Object, so each implementation checks its type itself.
 */
public interface ResourceDecoder {
    boolean accepts(Object model);

    ModelLoadResult decode(Object model, int width, int height, LoadOptions options);
}
