/*
 * Wraps an ApiCall. enqueue puts the caller's callback inside a CallbackWrapper that also receives
 * this wrapper, and every other method passes straight through to the delegate.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Request;

public final class ExecutorCallWrapper implements ApiCall {
    public final Executor callbackExecutor;

    public final ApiCall delegate;

    public ExecutorCallWrapper(Executor callbackExecutor, ApiCall delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    public final void enqueue(ApiResponseCallback callback) {
        delegate.enqueue(new CallbackWrapper(this, callback));
    }

    @Override
    public final void cancel() {
        delegate.cancel();
    }

    @Override
    public final ApiResponse execute() throws IOException {
        // execute goes directly to the delegate without involving callbackExecutor, and the
        // response is returned on the calling thread.
        return delegate.execute();
    }

    @Override
    public final boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public final boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public final Request request() {
        return delegate.request();
    }

    @Override
    public final ApiCall clone() {
        // The new wrapper keeps the same executor around the result of delegate.clone(), so it
        // shares no call object with this one.
        return new ExecutorCallWrapper(callbackExecutor, delegate.clone());
    }
}
