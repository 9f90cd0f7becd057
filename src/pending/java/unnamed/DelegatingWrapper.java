/*
 * A BaseWrapper that holds a UnaryFunction, fixed at construction and exposed as the public
 * delegate.
 */
package unnamed;

public final class DelegatingWrapper extends BaseWrapper {
    public final UnaryFunction delegate;

    public DelegatingWrapper(UnaryFunction delegate) {
        this.delegate = delegate;
    }
}
