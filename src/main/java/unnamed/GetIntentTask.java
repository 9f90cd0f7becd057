/*
 * Execute sends the request through the account AIDL service with an IdCallbackStub as its
 * callback. Either onCallback or onTimeout then reaches post, which wraps action 12 (intent) or 10
 * (error) in a TaskRunnable5 for the main looper. The static helpers give other package classes
 * the timeout flag, timeout cancelling and the listener calls.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.hihonor.honorid.core.helper.handler.ErrorStatus;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Asks the account service for the Intent of one of its pages (type, e.g. real-name verification);
 * the Intent (code -1) or the error goes to the listener on the main thread, once.
 */
public class GetIntentTask extends BaseTask {
    private final String type;
    private final String extra;
    private final Bundle options;
    private final ComponentCallbacks listener;
    private final AtomicBoolean timeoutFlag = new AtomicBoolean(false);

    public GetIntentTask(Context context, String type, String extra, Bundle options, ComponentCallbacks listener) {
        super(context);
        this.type = type;
        this.extra = extra;
        this.options = options;
        this.listener = listener;
    }

    public static AtomicBoolean getTimeoutFlag(GetIntentTask task) {
        return task.timeoutFlag;
    }

    public static void cancelTimeout(GetIntentTask task) {
        task.cancelTimeout();
    }

    public static void deliverError(GetIntentTask task, ErrorStatus errorStatus) {
        task.listener.onRealNameError(errorStatus);
    }

    public static void deliverIntent(GetIntentTask task, Intent intent) {
        task.listener.onRealNameFinished(intent);
    }

    @Override
    public void execute() {
        HnIdLogger.i("GetIntentTask", "GetIntentTask execute", true);
        try {
            AccountAidlClientManager.getInstance(context).accountAidlService
                    .getIntent(type, extra, options, new IdCallbackStub(this, 1));
        } catch (RemoteException e) {
            HnIdLogger.i("GetIntentTask", "getIntent remote exception", true);
        }
    }

    @Override
    public void onTimeout(ErrorStatus errorStatus) {
        // The flag is set even when a result was already posted; post then drops this error.
        timeoutFlag.set(true);
        // A null status becomes error code 39.
        post(10, errorStatus != null ? errorStatus : new ErrorStatus(39, "get intent timeout. retry again"));
    }

    public void onCallback(int code, Intent data) {
        if (code == -1) {
            post(12, data);
        } else {
            // Any other code becomes an ErrorStatus that carries that code.
            post(10, new ErrorStatus(code, "get intent failed"));
        }
    }

    private void post(int action, Object result) {
        // getAndSet lets exactly one of callback and timeout post, even when they race on
        // different threads.
        if (!finished.getAndSet(true)) {
            new Handler(Looper.getMainLooper()).post(new TaskRunnable5(action, this, result));
        }
    }
}
