/*
 * Holds an activity, a callback, a main-thread Handler and a receiver stub built around this
 * timer. unregister removes every pending Handler callback and message, and unregisters the
 * receiver only when the registered flag is set.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

public final class InactivityTimer {
    public final Activity activity;
    public final Runnable callback;
    public final Handler handler;
    public boolean pending;
    public final ReceiverStub receiver;
    public boolean registered;

    public InactivityTimer(final Activity activity, Runnable receiverCallback) {
        registered = false;
        this.activity = activity;
        this.callback = receiverCallback;
        receiver = new ReceiverStub(this);
        handler = new Handler();
    }
    public final void unregister() {
        handler.removeCallbacksAndMessages(null);
        if (registered) {
            activity.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
