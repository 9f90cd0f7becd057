/*
 * Runnable that, when run, resumes a stored coroutine continuation with a failure carrying the
 * stored exception. The continuation is unwrapped through ContinuationHelper first. The call sits
 * between the NBS instrumentation pre-run and post-run hooks.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * 以异常恢复协程的任务
 */
public final class ResumeRunnable implements Runnable {

    /**
     * Per-instance instrumentation handle; transient keeps it out of Java serialization.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    /**
     * 协程实例
     */
    final Continuation2<?> continuation;

    /**
     * 异常
     */
    final Throwable exception;

    /**
     * 恢复任务
     *
     * @param continuation 协程
     * @param exception    异常
     */
    public ResumeRunnable(final Continuation2<?> continuation, final Throwable exception) {
        this.continuation = continuation;
        this.exception = exception;
    }

    /**
     * 运行任务
     */
    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Result.constructor_impl with createFailure builds Kotlin's failed Result from Java, so
        // the resumed coroutine throws exception at its suspension point.
        ContinuationHelper.unwrap(continuation).resumeWith(Result.constructor_impl(ResultKt.createFailure(exception)));
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
