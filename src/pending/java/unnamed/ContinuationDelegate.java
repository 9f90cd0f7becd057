/*
 * Wraps a continuation under a given context. resumeWith forwards straight to the wrapped
 * continuation, and getContext returns the context passed in here.
 */
package unnamed;

public final class ContinuationDelegate implements Continuation2, CoroutineFrame {

    public final ElementContext context;

    public final Continuation2 delegate;

    public ContinuationDelegate(Continuation2 continuation, ElementContext context) {
        this.delegate = continuation;
        this.context = context;
    }

    @Override
    public final CoroutineFrame getCallerFrame() {
        Continuation2 delegate = this.delegate;
        // The wrapped continuation is exposed as the caller frame only when it is itself a
        // CoroutineFrame; otherwise the result is null.
        return delegate instanceof CoroutineFrame ? (CoroutineFrame) delegate : null;
    }

    @Override
    public final ElementContext getContext() {
        return context;
    }

    @Override
    public final void resumeWith(Object obj) {
        delegate.resumeWith(obj);
    }
}
