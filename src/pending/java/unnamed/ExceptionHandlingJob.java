/*
 * A coroutine job created active that attaches to the given parent. In its constructor it records
 * whether any ancestor, reached through ChildCancellationNode parent handles, reports that it
 * handles exceptions. That stored answer is what getHandlesException returns.
 */
package unnamed;

import kotlinx.coroutines.JobSupport;

public class ExceptionHandlingJob extends JobSupport implements TaskCallback {
    public final boolean handlesException;

    public ExceptionHandlingJob(BaseCallback baseCallback) {
        super(true);


        boolean z;
        // Must run before the parent handle is read, because it sets that handle up from
        // baseCallback.
        initParentJob(baseCallback);
        CoroutineJob parentHandle = getParentHandle$kotlinx_coroutines_core();
        JobNode jobNode = null;
        if (parentHandle instanceof ChildCancellationNode) {
            jobNode = (ChildCancellationNode) parentHandle;
        }


        if (jobNode == null) {
            z = false;
        } else {
            // 沿父链查找是否有处理异常的 Job
            JobSupport job = jobNode.getJob();
            // The walk starts at the parent's job, not this job, and stops with false as soon as a
            // parent handle is not a ChildCancellationNode, including when there is no handle.
            while (true) {
                if (job.getHandlesException$kotlinx_coroutines_core()) {
                    z = true;
                    break;
                }
                JobNode parentNode = null;
                CoroutineJob parentHandle2 = job.getParentHandle$kotlinx_coroutines_core();
                if (parentHandle2 instanceof ChildCancellationNode) {
                    parentNode = (ChildCancellationNode) parentHandle2;
                }


                if (parentNode == null) {
                    z = false;
                    break;
                }
                job = parentNode.getJob();
            }
        }
        this.handlesException = z;
    }

    @Override
    public final boolean getHandlesException$kotlinx_coroutines_core() {
        return this.handlesException;
    }

    @Override
    public final boolean getOnCancelComplete$kotlinx_coroutines_core() {
        // Always true, regardless of the parent or of handlesException.
        return true;
    }

}
