/*
 * Context element that wraps continuations and later releases the wrapped ones.
 */
package unnamed;

public interface ContinuationInterceptor extends ContextElement {
    Continuation2 interceptContinuation(Continuation2 continuation2);

    void releaseInterceptedContinuation(Continuation2 continuation2);
}
