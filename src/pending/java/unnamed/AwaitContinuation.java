/*
 * A cancellable continuation for a coroutine waiting on a job, which takes its cancellation cause
 * from that job's own state before falling back to the parent. The cause is checked in order: a
 * root cause held by the job's exception holder, then the cause of an exceptional completion, and
 * only then the parent's cancellation exception.
 */
package unnamed;

import kotlinx.coroutines.JobSupport;

import org.jetbrains.annotations.NotNull;

public final class AwaitContinuation extends kotlinx.coroutines.CancellableContinuationImpl {

    @NotNull
    private final JobSupport job;

    public AwaitContinuation(@NotNull Continuation2<Object> co, @NotNull JobSupport jobSupport) {
        super(co, 1);
        this.job = jobSupport;
    }

    @Override // kotlinx.coroutines.CancellableContinuationImpl
    @NotNull
    public String nameString() {
        return "AwaitContinuation";
    }

    @Override // kotlinx.coroutines.CancellableContinuationImpl
    @NotNull
    public Throwable getContinuationCancellationCause(@NotNull BaseCallback parent) {
        Object state = this.job.getState$kotlinx_coroutines_core();
        // A holder whose root cause is still null falls through to the later checks instead of
        // returning null.
        if (state instanceof JobExceptionHolder) {
            Throwable cause = ((JobExceptionHolder) state).getRootCause();
            if (cause != null) {
                return cause;
            }
        }
        if (state instanceof CompletedExceptionally) {
            return ((CompletedExceptionally) state).cause;
        }
        return parent.getCancellationException();
    }
}
