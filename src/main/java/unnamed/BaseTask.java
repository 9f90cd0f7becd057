package unnamed;

import android.content.Context;

import com.hihonor.honorid.core.helper.handler.ErrorStatus;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A call to the account service, queued by AidlClientManager and run on its pool. The result goes to
 * the callback once; finished marks that it was delivered.
 */
public abstract class BaseTask implements Runnable {
    protected Context context;
    protected final AtomicBoolean finished = new AtomicBoolean(false);
    protected final AccountChangeCallback callback;

    public BaseTask(Context context) {
        this(context, null);
    }

    public BaseTask(Context context, AccountChangeCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static void deliverError(BaseTask task, ErrorStatus errorStatus) {
        task.onError(errorStatus);
    }

    public abstract void execute();

    public abstract void onTimeout(ErrorStatus errorStatus);

    @Override
    public void run() {
        execute();
    }

    public void onFinish() {
        finished.set(true);
    }

    public void finish() {
        onFinish();
    }

    public void onError(ErrorStatus errorStatus) {
        if (!finished.getAndSet(true) && callback != null) {
            callback.onError(errorStatus);
        }
    }

    public void onLoginSuccess(CloudAccount[] accounts, int index) {
        if (!finished.getAndSet(true) && callback != null) {
            callback.onAccountsAvailable(accounts, index);
        }
    }

    /** Only queued tasks time out (ClientHandler 3005), so a task that got its result has no timer to stop. */
    public void cancelTimeout() {
    }
}
