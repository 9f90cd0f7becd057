/*
 * Adapts a service call for a Kotlin suspend function: the raw call goes through callAdapter, is
 * enqueued, and the coroutine waits on a cancellable continuation that the enqueue callback
 * resumes. A cancellation handler built from the same call is registered before enqueueing.
 * Failures while setting this up are passed to KotlinExtensions.suspendAndThrow together with the
 * caller's continuation.
 */
package retrofit2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * 处理协程suspend方法
 */
public final class SuspendForResponse extends HttpServiceMethod {
    /**
     * Applied to every raw call in adapt before it is enqueued; its result must be a Call, because
     * adapt casts it to one.
     */
    public final CallAdapter callAdapter;

    public SuspendForResponse(RequestFactory requestConfig, okhttp3.Call.Factory callFactory, Converter responseConverter, CallAdapter callAdapter) {
        super(requestConfig, callFactory, responseConverter);
        this.callAdapter = callAdapter;
    }

    @Override
    public final Object adapt(Call httpCall, Object[] args) {
        Call call = (Call) callAdapter.adapt(httpCall);
        // 拿到suspend协程方法的最后的参数 Continuation
        Continuation continuation = (Continuation) args[args.length - 1];
        try {
            // Wraps the intercepted continuation, so resumption goes through the coroutine's
            // dispatcher rather than the thread that runs the callback.
            kotlinx.coroutines.CancellableContinuationImpl cancellable = new kotlinx.coroutines.CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
            // Links the wrapper to the caller's job so that cancelling the coroutine reaches it.
            // This is done before the cancellation handler is registered and before the call is
            // enqueued.
            cancellable.initCancellability();

            cancellable.invokeOnCancellation(new KotlinExtensions$awaitResponse$2$1(call));

            call.enqueue(new KotlinExtensions$awaitResponse$2$2(cancellable));
            // If the callback has not resumed yet, this is the COROUTINE_SUSPENDED marker, and
            // returning it tells the caller to suspend. Otherwise it is the value already
            // delivered.
            Object result = cancellable.getResult();
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            return result;
        } catch (Exception e) {
            // Exceptions thrown while starting the call go to suspendAndThrow with the continuation instead of
            // being thrown from here.
            return KotlinExtensions.suspendAndThrow(e, continuation);
        }
    }
}
