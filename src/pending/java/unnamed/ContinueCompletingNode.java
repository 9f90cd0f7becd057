/*
 * Job node that holds a JobSupport with its exception holder, child node and pending update. When
 * onCancel fires, it passes all four to JobSupport's continueCompleting accessor, so completion
 * goes on from that child.
 */
package unnamed;

import kotlinx.coroutines.JobSupport;

public final class ContinueCompletingNode extends JobNode {
    public final JobSupport job;
    public final JobExceptionHolder exceptionHolder;
    public final ChildCancellationNode childNode;
    public final Object update;

    public ContinueCompletingNode(JobSupport jobSupport, JobExceptionHolder exceptionHolder, ChildCancellationNode childNode, Object obj) {
        this.job = jobSupport;
        this.exceptionHolder = exceptionHolder;
        this.childNode = childNode;
        this.update = obj;
    }

    @Override // unnamed.JobNode
    public final boolean isOneShot() {
        // Returns false, so the node is not reported as one-shot to whatever checks it.
        return false;
    }

    @Override // unnamed.JobNode
    public final void onCancel(Throwable th) {
        // The Throwable is not used; only the stored values reach continueCompleting.
        JobSupport._access$continueCompleting(this.job, this.exceptionHolder, this.childNode, this.update);
    }
}
