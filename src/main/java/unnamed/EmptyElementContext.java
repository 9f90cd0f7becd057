/*
 * Singleton empty context: fold returns the seed without running the operation, and lookups give
 * null. Removing a key changes nothing, and adding another context yields that context itself.
 */
package unnamed;

/** The ElementContext with no elements. */
public final class EmptyElementContext implements ElementContext {
    public static final EmptyElementContext INSTANCE = new EmptyElementContext();

    @Override
    public Object fold(Object initial, SuspendFunction operation) {
        return initial;
    }

    @Override
    public ContextElement get(ContextKey key) {
        return null;
    }

    @Override
    public ElementContext minusKey(ContextKey key) {
        return this;
    }

    @Override
    public ElementContext plus(ElementContext context) {
        return context;
    }
}
