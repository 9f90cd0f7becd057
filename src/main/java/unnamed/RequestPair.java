/*
 * Immutable holder that ties a DialogHelper to a CancelListener and an int index, all set once in
 * the constructor.
 */
package unnamed;

public final class RequestPair {
    public final DialogHelper primary;
    public final int index;
    public final CancelListener secondary;

    public RequestPair(DialogHelper request, CancelListener listener, int i) {
        this.index = i;
        this.primary = request;
        this.secondary = listener;
    }
}
