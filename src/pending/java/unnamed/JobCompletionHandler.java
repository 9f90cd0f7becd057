/*
 * Completion handler that links a JobSupport to a continuation. When j runs, it calls
 * continuation.c with the job and a result chosen by handlerType. i() returns false for every
 * handlerType.
 */
package unnamed;

import kotlinx.coroutines.JobSupport;

public final class JobCompletionHandler extends gj1 {
    // 0: passes the job's state on completion, otherwise passes the unit value
    public final int handlerType;
    public final JobSupport job;
    public final bn2 continuation;

    public JobCompletionHandler(JobSupport jobSupport, bn2 continuation, int i) {
        this.handlerType = i;
        this.job = jobSupport;
        this.continuation = continuation;
    }

    @Override
    public final boolean i() {
        switch (this.handlerType) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void j(Throwable cause) {
        switch (this.handlerType) {
            case 0: {
                JobSupport jobSupport = this.job;
                Object state = jobSupport.getState$kotlinx_coroutines_core();
                // A state that is an m00 is passed as it is, and any other state is first
                // unwrapped through AndroidUtils.unwrapObject.
                Object result = !(state instanceof m00) ? AndroidUtils.unwrapObject(state) : state;
                this.continuation.c(jobSupport, result);
                return;
            }
            default:
                this.continuation.c(this.job, v33.a);
                return;
        }
    }
}
