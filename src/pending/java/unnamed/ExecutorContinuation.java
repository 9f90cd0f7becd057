/*
 * Continuation that hands follow-up work to an Executor instead of running it on the caller's
 * thread. If the executor rejects the work, it completes the shared completion helper with an
 * error. The kind chosen at construction decides which work wrapper is built.
 */
package unnamed;

import bolts.ExecutorException;

import java.util.concurrent.Executor;

public final class ExecutorContinuation implements ThenCallback {

	public final int kind;
	public final Executor executor;
	public final TaskCompletionHelper tcs;
	public final ThenCallback continuation;

	public ExecutorContinuation(TaskCompletionHelper taskCompletionSource, ThenCallback continuation, Executor executor, int i) {
		this.kind = i;
		this.tcs = taskCompletionSource;
		this.continuation = continuation;
		this.executor = executor;
	}

	@Override
	public final Object then(ChainedResult task) {
		// Kind 0 casts the continuation to TaskContinuation and wraps it in ContinuationTask. Any
		// other kind wraps the continuation unchanged in ContinuationState.
		switch (this.kind) {
			case 0: {
				TaskCompletionHelper taskCompletionSource = this.tcs;
				TaskContinuation taskContinuation = (TaskContinuation) this.continuation;
				Executor executor = this.executor;
				try {
					// Any exception from execute is not thrown to the caller of then. It is stored
					// on the completion helper wrapped in ExecutorException, so whoever reads that
					// helper's result sees the failure.
					executor.execute(new ContinuationTask(null, taskCompletionSource, taskContinuation, task));
				} catch (Exception e) {
					taskCompletionSource.setException(new ExecutorException(e));
				}
				// Returns null immediately. The real outcome arrives later through the completion
				// helper once the executor runs the wrapper.
				return null;
			}
			default: {
				TaskCompletionHelper taskCompletionSource2 = this.tcs;
				ThenCallback continuation = this.continuation;
				Executor executor2 = this.executor;
				try {
					executor2.execute(new ContinuationState(null, taskCompletionSource2, continuation, task));
				} catch (Exception e2) {
					taskCompletionSource2.setException(new ExecutorException(e2));
				}
				return null;
			}
		}
	}
}
