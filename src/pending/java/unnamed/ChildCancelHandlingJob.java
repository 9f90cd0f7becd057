/*
 * A job whose childCancelled treats a ChildCancelledException from a child as handled, leaving
 * this job running; any other cause is passed to cancelImpl and its result returned.
 */
package unnamed;

import kotlinx.coroutines.flow.internal.ChildCancelledException;

/**
 * 子协程取消自定处理
 */
public final class ChildCancelHandlingJob extends yj2 {
    @Override
    public final boolean childCancelled(Throwable cause) {
        if (cause instanceof ChildCancelledException) {
            return true;
        }
        return cancelImpl$kotlinx_coroutines_core(cause);
    }

    public ChildCancelHandlingJob(Continuation2 continuation2, ElementContext context) {
        super(continuation2, context);
    }
}
