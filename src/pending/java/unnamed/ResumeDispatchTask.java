/*
 * Scheduled task, given a long for its base class, that when run resumes the stored continuation
 * with Unit through resumeUndispatched on the owning LoopScheduler. toString appends the
 * continuation.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ResumeDispatchTask extends ScheduledTask {

    @NotNull
    private final ResumableContinuation continuation;

    final LoopScheduler this$0;

    public ResumeDispatchTask(LoopScheduler loopScheduler, long j, ResumableContinuation resumableContinuation) {
        super(j);
        this.this$0 = loopScheduler;
        this.continuation = resumableContinuation;
    }

    @Override
    public void run() {
        this.continuation.resumeUndispatched(this.this$0, kotlin.Unit.INSTANCE);
    }

    @Override
    @NotNull
    public String toString() {
        return super.toString() + this.continuation;
    }
}
