/*
 * Links a parent job's cancellation to one suspended cancellable continuation, with the mode set
 * at construction choosing whether to cancel it or resume it. isOneShot and onCancel both branch
 * on that mode.
 */
package unnamed;

import kotlin.Result;

import kotlinx.coroutines.JobSupport;

/**
 * Mode 0 passes the parent job's cancellation cause to the continuation; any other mode resumes it
 * normally with Unit.
 */
public final class ContinuationCancelHandler
        extends JobListenerNode {
    public final int mode;
    public final kotlinx.coroutines.CancellableContinuationImpl continuation;

    public ContinuationCancelHandler(kotlinx.coroutines.CancellableContinuationImpl cancellableContinuationImpl, int n) {
        this.mode = n;
        this.continuation = cancellableContinuationImpl;
    }

    /**
     * Only mode 0 reports itself as one-shot.
     */
    @Override
    public final boolean isOneShot() {
        switch (this.mode) {
            default: {
                return false;
            }
            case 0:
        }
        return true;
    }

    /**
     * Neither branch uses th.
     */
    @Override
    public final void onCancel(Throwable th) {
        switch (this.mode) {
            default: {
                // Wrapping Unit as a successful Result lets the suspended caller continue normally
                // rather than see a cancellation.
                Object object = Result.constructor_impl(kotlin.Unit.INSTANCE);
                this.continuation.resumeWith(object);
                return;
            }
            case 0:
        }
        // The cause comes from the parent job rather than from th, so the cast requires getJob to
        // return a JobSupport.
        JobSupport jobSupport = (JobSupport) this.getJob();
        kotlinx.coroutines.CancellableContinuationImpl cancellableContinuation2 = this.continuation;
        cancellableContinuation2.parentCancelled$kotlinx_coroutines_core(cancellableContinuation2.getContinuationCancellationCause(jobSupport));
    }
}
