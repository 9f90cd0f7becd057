/*
 * Runnable that, when run, resumes a cancellable continuation with Unit.a through
 * resumeUndispatched, passing the given dispatcher wrapper. Both values are fixed at construction.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ResumeUndispatchedRunnable implements Runnable {

    @NotNull
    private final CoroutineDispatcherWrapper dispatcher;

    @NotNull
    private final CancellableContinuation continuation;

    public ResumeUndispatchedRunnable(@NotNull CoroutineDispatcherWrapper dispatcherWrapper,
                                      @NotNull CancellableContinuation continuation) {
        this.dispatcher = dispatcherWrapper;
        this.continuation = continuation;
    }

    @Override
    public void run() {
        CancellableContinuation cont = this.continuation;
        CoroutineDispatcherWrapper coroutineDispatcherWrapper = this.dispatcher;
        // resumeUndispatched continues on the thread that runs this Runnable instead of
        // dispatching again.
        cont.resumeUndispatched(coroutineDispatcherWrapper, Unit.a);
    }
}
