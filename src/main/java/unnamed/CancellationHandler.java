package unnamed;

/**
 * Single-method callback taking a LinkedListSegment and an int cause.
 */
public interface CancellationHandler {
    void invokeOnCancellation(LinkedListSegment handler, int cancelCause);
}
