/*
 * Wraps an ElementContext together with a Throwable and forwards fold, get, minusKey and plus
 * straight to the wrapped context. The throwable is only stored; none of these methods read it.
 */
package unnamed;

public final class ContextWithThrowable implements ElementContext {
    public final ElementContext delegate;
    public final Throwable throwable;

    public ContextWithThrowable(ElementContext elementContext, Throwable throwable) {
        this.delegate = elementContext;
        this.throwable = throwable;
    }

    @Override // unnamed.ElementContext
    public final Object fold(Object obj, SuspendFunction suspendFunction) {
        return this.delegate.fold(obj, suspendFunction);
    }

    @Override // unnamed.ElementContext
    public final ContextElement get(ContextKey key) {
        return this.delegate.get(key);
    }

    @Override // unnamed.ElementContext
    public final ElementContext minusKey(ContextKey key) {
        return this.delegate.minusKey(key);
    }

    @Override // unnamed.ElementContext
    public final ElementContext plus(ElementContext elementContext) {
        // The result comes from the delegate alone, so the throwable is not passed on to it.
        return this.delegate.plus(elementContext);
    }
}
