/*
 * Declares a keyed element context that supports lookup, key removal, combining with another
 * context, and folding.
 */
package unnamed;

public interface ElementContext {
    Object fold(Object initial, SuspendFunction operation);

    ContextElement get(ContextKey key);

    ElementContext minusKey(ContextKey key);

    ElementContext plus(ElementContext elementContext);
}
