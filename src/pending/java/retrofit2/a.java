package retrofit2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import okhttp3.Call;

import unnamed.ApiCall;
import unnamed.BodyConverter;
import unnamed.Cancellable2;
import unnamed.CallFactory2;
import unnamed.ContinuationUtils;
import unnamed.Continuation2;
import unnamed.HttpCallHandler;
import unnamed.MultiTypeCallback;
import unnamed.RequestConfig;

/**
 * 处理协程suspend方法
 */
public final class a extends HttpCallHandler {
    public final CallFactory2 d;

    public a(RequestConfig requestConfig, Call.Factory callFactory, BodyConverter responseConverter, CallFactory2 callFactory2) {
        super(requestConfig, callFactory, responseConverter);
        this.d = callFactory2;
    }

    /**
     * Bridges a suspend method: the call is enqueued and its result comes back through the
     * Continuation passed as the last argument.
     */
    @Override
    public final Object b(Cancellable2 httpCall, Object[] args) {
        ApiCall call = (ApiCall) d.createCall(httpCall);
        // 拿到suspend协程方法的最后的参数 Continuation
        Continuation2 continuation = (Continuation2) args[args.length - 1];
        try {
            kotlinx.coroutines.CancellableContinuationImpl cancellable = new kotlinx.coroutines.CancellableContinuationImpl(ContinuationUtils.intercept(continuation), 1);
            cancellable.initCancellability();

            // Registered before enqueue, so a cancellation that arrives while the request is in
            // flight reaches a handler that holds the call.
            cancellable.invokeOnCancellation(new KotlinExtensions$awaitResponse$2$1(call));

            call.enqueue(new MultiTypeCallback(cancellable, 13));
            // This is either the finished value or the suspended marker, which goes back to the
            // coroutine machinery.
            Object result = cancellable.getResult();
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            return result;
        } catch (Exception e) {
            // Exceptions thrown while starting the call go to b.c with the continuation instead of
            // being thrown from here.
            return b.c(continuation, e);
        }
    }
}
