/*
 * Base for one-shot asynchronous jobs. A subclass implements execute, and ensureStarted runs it
 * the first time it is called. Results go out through notifySuccess and errors through
 * notifyFailure2. Both log under the subclass name and then forward to their listener, doing
 * nothing when that listener is null.
 */
package unnamed;

import com.hihonor.hncloud.config.exeception.ApiException;

import org.jetbrains.annotations.Nullable;

public abstract class AsyncCallback {
    public ErrorCallback failureListener;
    public boolean started;
    public IntegerCallback successListener;
    /**
     * Holds the runtime subclass's simple name, so logs name the concrete job rather than this
     * base class.
     */
    public final String tag = getClass().getSimpleName();

    public abstract void execute();

    public final void notifyFailure2(Throwable e) {
        Preconditions2.checkNotNull(e, "e");
        ErrorCallback errorCallback = this.failureListener;
        if (errorCallback != null) {
            String str = StringConcat.concat("notifyFailure() : thread = ", Thread.currentThread().getName(),
                    " ; e = ", e.getMessage(), "}");
            ShareCloudTools.logInfo(this.tag, str);
            ApiException.Companion.getClass();
            // The raw throwable is mapped to an ApiException before the listener sees it.
            errorCallback.onError(ApiExceptionMapper.toApiException(e));
        }
    }

    public final void notifySuccess(Integer num) {
        IntegerCallback integerCallback = this.successListener;
        if (integerCallback != null) {
            String str = "notifySuccess result=" + num;
            ShareCloudTools.logInfo(this.tag, str);
            integerCallback.onResult2(num);
        }
    }

    public AsyncCallback withFailureListener(MultiCallbackHandler multiCallbackHandler) {
        this.failureListener = multiCallbackHandler;
        return this;
    }

    public AsyncCallback withSuccessListener(CoreConfigCallback coreConfigCallback) {
        this.successListener = coreConfigCallback;
        return this;
    }

    /**
     * started is set only after execute returns, so an execute that throws leaves it false and a
     * later call runs execute again.
     */
    public AsyncCallback ensureStarted() {
        if (!this.started) {
            execute();
            this.started = true;
        }
        return this;
    }

    public final void setFailureListener(@Nullable ErrorCallback errorCallback) {
        this.failureListener = errorCallback;
    }

    public final void setSuccessListener(@Nullable IntegerCallback integerCallback) {
        this.successListener = integerCallback;
    }
}
