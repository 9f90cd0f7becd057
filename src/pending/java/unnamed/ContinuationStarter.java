/*
 * Job that builds a coroutine from a suspend block, with itself as both receiver and completion.
 * The coroutine runs only when onStart resumes it through its dispatcher with Unit.
 */
package unnamed;

import kotlin.Result;

public final class ContinuationStarter extends JobHandle {
    public final Continuation2 continuation;

    public ContinuationStarter(ElementContext elementContext, SuspendBlock block) {
        super(elementContext, false);
        this.continuation = KotlinUtils.createCoroutine(block, this, this);
    }

    @Override
    public final void onStart() {
        Continuation2 continuation = this.continuation;
        try {
            CommonUtils4.resumeDispatched(KotlinUtils.intercepted(continuation),
                    Result.constructor_impl(kotlin.Unit.INSTANCE));
        } catch (Throwable th) {
            resumeWith(Result.constructor_impl(kotlin.b.a(th)));
            throw th;
        }
    }
}
