/*
 * Adapts a coroutine continuation to CancellationHandler by forwarding each cancellation
 * registration to it.
 */
package unnamed;

/**
 * 取消操作处理器包装类
 */
public final class CancelHandlerWrapper implements CancellationHandler {
    public final kotlinx.coroutines.CancellableContinuationImpl continuation;

    public CancelHandlerWrapper(kotlinx.coroutines.CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void invokeOnCancellation(LinkedListSegment cancelHandler, int mode) {
        // The handler and mode pass through unchanged.
        continuation.invokeOnCancellation(cancelHandler, mode);
    }
}
