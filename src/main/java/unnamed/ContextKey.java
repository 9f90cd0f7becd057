package unnamed;

/** The key an element of an ElementContext is found by. */
public interface ContextKey {
}
