/*
 * Waits up to timeoutSeconds for a latch. If the wait times out or is interrupted, it sets the
 * shared timedOut flag and calls the optional timeout callback. The callback is posted to the UI
 * thread when the context is an Activity and otherwise runs on the watcher's own thread. timedOut
 * is an AtomicBoolean passed in by the creator, so other threads holding it can see that the wait
 * ended without the latch opening.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class LoginTimeoutWatcher implements Runnable {

    final CountDownLatch latch;
    final int timeoutSeconds;
    final AtomicBoolean timedOut;
    final TimeoutCallback callback;
    final Context context;

    public LoginTimeoutWatcher(SDKAccountManager sdkAccountManager, CountDownLatch latch, int timeoutSeconds, AtomicBoolean timedOut, TimeoutCallback callback, Context context) {
        this.latch = latch;
        this.timeoutSeconds = timeoutSeconds;
        this.timedOut = timedOut;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // await returns false when time runs out before the count reaches zero. A timeout of 0
            // or less returns at once with the latch's current state.
            boolean success = this.latch.await((long) this.timeoutSeconds, TimeUnit.SECONDS);
            // Logged whichever way the wait ended.
            CloudAppUtils.logInfoIfEnabled("SDKAccountManager", "isLoginWithWhiteList await", true);
            if (!success) {
                timedOut.set(true);
                if (callback != null) {
                    // Only an Activity can post to its UI thread; any other context runs the
                    // callback directly.
                    if (context instanceof Activity) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.timeout();
                            }
                        });
                    } else {
                        callback.timeout();
                    }
                }
            }
        } catch (InterruptedException e) {
            CloudAppUtils.logInfoIfEnabled("SDKAccountManager", "isLoginWithWhiteList InterruptedException", true);
            // An interruption counts as a timeout, but the flag check stops the callback firing
            // when timedOut is already true.
            if (!timedOut.get()) {
                timedOut.set(true);
                if (callback != null) {
                    if (context instanceof Activity) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.timeout();
                            }
                        });
                    } else {
                        callback.timeout();
                    }
                }
            }
        }
    }
}
