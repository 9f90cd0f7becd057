package unnamed;

/**
 * Implemented by items that expose a long id.
 */
public interface Identifiable {
    long getId();
}
