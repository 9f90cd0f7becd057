/*
 * Collects completions for awaiting several tasks together and resumes the continuation once. j
 * receives a completion cause. A non-null cause resumes the continuation with that exception if it
 * has not been resumed yet, and then disposes the handles through the HandleDisposer held in
 * _disposer$volatile. A null cause decrements the tracker's shared remaining counter, and the
 * handler that brings it to zero resumes the continuation with every task's value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Result;

public final class AwaitAllHandler extends gj1 {
    /**
     * Gives atomic access to the volatile field by name, so the string must match the field
     * declared below.
     */
    public static final AtomicReferenceFieldUpdater disposerUpdater = AtomicReferenceFieldUpdater.newUpdater(AwaitAllHandler.class, Object.class, "_disposer$volatile");
    public final kotlinx.coroutines.CancellableContinuationImpl continuation;
    private volatile Object _disposer$volatile;
    public kf0 handle;
    public final TaskCompletionTracker tracker;

    public AwaitAllHandler(TaskCompletionTracker aTracker, kotlinx.coroutines.CancellableContinuationImpl aContinuation) {
        super();
        tracker = aTracker;
        continuation = aContinuation;
    }

    @Override
    public final boolean i() {
        return false;
    }

    @Override
    public final void j(Throwable th) {
        kotlinx.coroutines.CancellableContinuationImpl cancellableContinuation = continuation;
        if (th != null) {
            // tryResumeWithException returns null when the continuation has already been resumed
            // or cancelled. Only the first failure therefore completes it and triggers disposal.
            final Object tryResume = cancellableContinuation.tryResumeWithException(th);
            if (tryResume != null) {
                cancellableContinuation.completeResume(tryResume);
                final HandleDisposer disposer = (HandleDisposer) disposerUpdater.get(this);
                if (disposer != null) {
                    disposer.disposeAll();
                    return;
                }
            }
        } else {
            AtomicIntegerFieldUpdater remainingUpdater = TaskCompletionTracker.remainingUpdater;
            TaskCompletionTracker tracker = this.tracker;
            // Only the handler whose decrement reaches exactly zero builds the result, so the list
            // is built once even when tasks finish on different threads. Example: with three
            // tasks, the third completion sees 0.
            if (remainingUpdater.decrementAndGet(tracker) == 0) {
                final ResultProvider[] resultProviders = tracker.tasks;
                final ArrayList list = new ArrayList<>(resultProviders.length);
                // Values are gathered in the tracker's task order, not in completion order.
                for (final ResultProvider resultProvider : resultProviders) {
                    list.add(resultProvider.getValue());
                }
                cancellableContinuation.resumeWith(Result.constructor_impl(list));
            }
        }
    }
}
