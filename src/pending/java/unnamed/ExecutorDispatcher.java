/*
 * Adapts a coroutine dispatcher wrapper to the Executor interface. For each task it asks the
 * wrapper, using the empty coroutine context, whether dispatch is needed; if it is not, the task
 * runs at once on the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;

public final class ExecutorDispatcher implements Executor {
    public final CoroutineDispatcherWrapper dispatcher;

    public ExecutorDispatcher(CoroutineDispatcherWrapper coroutineDispatcherWrapper) {
        this.dispatcher = coroutineDispatcherWrapper;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
        CoroutineDispatcherWrapper coroutineDispatcherWrapper = this.dispatcher;
        // When no dispatch is needed, the runnable completes synchronously before execute returns.
        if (coroutineDispatcherWrapper.isDispatchNeeded(emptyCoroutineContext)) {
            coroutineDispatcherWrapper.dispatch(emptyCoroutineContext, runnable);
        } else {
            runnable.run();
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.dispatcher.toString();
    }
}
