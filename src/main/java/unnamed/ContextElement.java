package unnamed;

/** One element of an ElementContext, itself a context holding only that element under its key. */
public interface ContextElement extends ElementContext {
    ContextKey getKey();

    @Override
    default ContextElement get(ContextKey key) {
        return getKey() == key ? this : null;
    }

    @Override
    default Object fold(Object initial, SuspendFunction operation) {
        return operation.invoke(initial, this);
    }

    @Override
    default ElementContext minusKey(ContextKey key) {
        return getKey() == key ? EmptyElementContext.INSTANCE : this;
    }
}
