/*
 * Wraps one service invocation so it runs at most once, either synchronously through execute or
 * asynchronously through enqueue. Both take the lock, mark the call executed and get the OkHttp
 * call through getRawCall. getRawCall builds that call once from requestFactory and the args, and
 * remembers either the call or the failure. cancel may arrive before the OkHttp call exists, so
 * the volatile flag is checked again after creation. clone is the way to run the same request
 * again: it gives a fresh, unexecuted copy over the same factory, args and converter.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A service call run through OkHttp: the request is built from the args when first needed, a 2xx
 * body goes through the converter, any other body is kept buffered as the error body.
 */
public final class OkHttpApiCall<T> implements ApiCall<T> {
    public final RequestFactory requestFactory;
    public final Object instance;
    public final Object[] args;
    public final Call.Factory callFactory;
    public final BodyConverter responseConverter;
    /**
     * Volatile because cancel and isCanceled read and write it outside the lock. The three fields
     * below are guarded by this.
     */
    public volatile boolean canceled;
    public Call rawCall;
    public Throwable creationFailure;
    public boolean executed;

    public OkHttpApiCall(RequestFactory requestFactory, Object instance, Object[] args, Call.Factory callFactory, BodyConverter responseConverter) {
        this.requestFactory = requestFactory;
        this.instance = instance;
        this.args = args;
        this.callFactory = callFactory;
        this.responseConverter = responseConverter;
    }

    @Override
    public OkHttpApiCall<T> clone() {
        return new OkHttpApiCall<>(requestFactory, instance, args, callFactory, responseConverter);
    }

    @Override
    public synchronized Request request() {
        try {
            return getRawCall().request();
        } catch (IOException e) {
            // Only an IOException is wrapped; a RuntimeException or Error from creation reaches
            // the caller unchanged.
            throw new RuntimeException("Unable to create request.", e);
        }
    }

    /** The OkHttp call, made once; a failure to make it is kept and thrown again on later tries. */
    private Call getRawCall() throws IOException {
        if (rawCall != null) {
            return rawCall;
        }
        // A stored failure is thrown again instead of retrying creation, so request, execute and
        // enqueue all report the same cause. Only IOException, RuntimeException or Error are ever
        // stored, so the cast in the last branch holds.
        if (creationFailure instanceof IOException) {
            throw (IOException) creationFailure;
        } else if (creationFailure instanceof RuntimeException) {
            throw (RuntimeException) creationFailure;
        } else if (creationFailure != null) {
            throw (Error) creationFailure;
        }
        try {
            return rawCall = callFactory.newCall(requestFactory.create(instance, args));
        } catch (IOException | RuntimeException | Error e) {
            creationFailure = e;
            throw e;
        }
    }

    @Override
    public void enqueue(ApiResponseCallback<T> callback) {
        Call call = null;
        Throwable failure;
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            // Set before creation is tried, so even a failed creation leaves this instance spent:
            // any later enqueue or execute throws IllegalStateException.
            executed = true;
            failure = creationFailure;
            if (failure == null) {
                try {
                    call = getRawCall();
                } catch (IOException | RuntimeException | Error e) {
                    failure = e;
                }
            }
        }
        // The callback is reached outside the lock, and a creation failure never reaches OkHttp.
        if (failure != null) {
            callback.onFailure(this, failure);
            return;
        }
        // cancel may have run before the call existed and found nothing to cancel; this check
        // covers that case.
        if (canceled) {
            call.cancel();
        }
        call.enqueue(new SyncPermissionDelegate(0, callback, this));
    }

    @Override
    public ApiResponse<T> execute() throws IOException {
        Call call;
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
            call = getRawCall();
        }
        if (canceled) {
            call.cancel();
        }
        return parseResponse(call.execute());
    }

    /** 204/205 give no body; other non-2xx codes keep the body unconverted as the error body. */
    public ApiResponse<T> parseResponse(Response rawResponse) throws IOException {
        ResponseBody rawBody = rawResponse.body();
        int code = rawResponse.code();
        // Example: a 404 gives a null body, and the whole response is read into a buffer first, so
        // the error body stays readable after the raw body is closed.
        if (code < 200 || code >= 300) {
            try {
                okio.Buffer buffer = new okio.Buffer();
                rawBody.source().readAll(buffer);
                return new ApiResponse<>(rawResponse, null, ResponseBody.create(rawBody.contentType(), rawBody.contentLength(), buffer));
            } finally {
                rawBody.close();
            }
        }
        // Both codes skip the converter and return with no body and no error body.
        if (code == 204 || code == 205) {
            rawBody.close();
            return new ApiResponse<>(rawResponse, null, null);
        }
        return new ApiResponse<>(rawResponse, (T) responseConverter.convert(rawBody), null);
    }

    @Override
    public synchronized boolean isExecuted() {
        return executed;
    }

    @Override
    public void cancel() {
        // The flag is set before rawCall is read, so either this sees the call or execute and
        // enqueue see the flag after creating it.
        canceled = true;
        Call call;
        synchronized (this) {
            call = rawCall;
        }
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        // Without the flag, the OkHttp call's own state is checked, which covers a call cancelled
        // directly on OkHttp.
        if (canceled) {
            return true;
        }
        synchronized (this) {
            return rawCall != null && rawCall.isCanceled();
        }
    }
}
