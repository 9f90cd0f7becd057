package unnamed;

/**
 * Single-method callback taking a CancelHandler2 and an int cause.
 */
public interface CancellationHandler {
    void invokeOnCancellation(CancelHandler2 handler, int cancelCause);
}
