/*
 * Job completion handler whose kind chooses the action taken when the job finishes. Kind 0
 * disposes a handle, kind 1 passes the cause to a function, and any other kind resumes an await
 * continuation with the job's final state. Every kind reports false from getOnCancelling, so the
 * handler runs on completion rather than when cancelling starts.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;

public final class ResumeHandler extends JobNode {

    public final int kind;
    public final Object target;

    public ResumeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean getOnCancelling() {
        switch (kind) {
            case 0 -> {
                return false;
            }
            case 1 -> {
                return false;
            }
            default -> {
                return false;
            }
        }
    }

    @Override
    public final void invoke(Throwable cause) {
        switch (kind) {
            case 0 -> {
                ((DisposableHandle) this.target).dispose();
            }
            case 1 -> {
                ((UnaryFunction) this.target).invoke(cause);
            }
            default -> {
                Continuation2 cont = (AwaitContinuation) this.target;
                // The state comes from the job this node is attached to, so the node must be
                // installed on a job before invoke runs.
                Object stateInternal = getJob().getState$kotlinx_coroutines_core();

                // A failed job resumes the continuation with a failure carrying its cause. Any
                // other state is unwrapped and delivered as the success value.
                if (stateInternal instanceof CompletedExceptionally) {
                    cont.resumeWith(Result.constructor_impl(ResultKt.createFailure(((CompletedExceptionally) stateInternal).cause)));
                } else {
                    Object value = AndroidUtils.unwrapObject(stateInternal);
                    cont.resumeWith(Result.constructor_impl(value));
                }
            }
        }
    }
}
