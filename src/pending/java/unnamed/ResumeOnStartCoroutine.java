/*
 * A coroutine whose body continuation is created in the constructor but started only when onStart
 * resumes it with Unit through its interceptor.
 */
package unnamed;

import kotlin.Result;

public final class ResumeOnStartCoroutine extends CoroutineBase {
    public final Continuation2 continuation;

    public ResumeOnStartCoroutine(ElementContext context, SuspendFunction block) {
        super(context, false);
        this.continuation = CoroutineHelpers.createCoroutine(block, this, this);
    }

    @Override
    public final void onStart() {
        try {
            CommonUtils4.resumeDispatched(CoroutineHelpers.intercepted(this.continuation), Result.constructor_impl(kotlin.Unit.INSTANCE));
        } catch (Throwable e) {
            // A failure during start completes this coroutine with the exception before it is
            // rethrown to the caller.
            resumeWith(Result.constructor_impl(kotlin.ResultKt.createFailure(e)));
            throw e;
        }
    }
}
