/*
 * Waits on a background thread for the latch to count down. If that does not happen within
 * timeoutSeconds, it sets the shared timedOut flag and notifies the listener. The listener runs on
 * the UI thread when context is an Activity, otherwise on the waiting thread. An interrupt is
 * treated like a timeout unless the flag is already set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class LoginTimeoutTask implements Runnable {
	final CountDownLatch latch;
	final int timeoutSeconds;
	final AtomicBoolean timedOut;
	final TimeoutCallback listener;
	final Context context;

	public LoginTimeoutTask(SDKAccountManager manager, CountDownLatch latch, int timeoutSeconds, AtomicBoolean timedOut, TimeoutCallback listener, Context context) {
		this.latch = latch;
		this.timeoutSeconds = timeoutSeconds;
		this.timedOut = timedOut;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void run() {
		try {
			// await returns false when time runs out before the count reaches zero. A non-positive
			// timeout checks the count once without waiting.
			boolean finished = this.latch.await(this.timeoutSeconds, TimeUnit.SECONDS);
			CloudAppUtils.logInfoIfEnabled("SDKAccountManager", "isLogin await", true);
			if (!finished) {
				this.timedOut.set(true);
				TimeoutCallback callback = this.listener;
				if (callback != null) {
					Context ctx = this.context;
					if (ctx instanceof Activity) {
						((Activity)ctx).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								LoginTimeoutTask.this.listener.timeout();
							}
						});
						// Returns here so the listener is not also called directly below.
						return;
					}
					callback.timeout();
					return;
				}
			}
		} catch (InterruptedException e) {
			CloudAppUtils.logInfoIfEnabled("SDKAccountManager", "isLogin InterruptedException", true);
			// An interrupt after the flag is already set sends no second notification.
			if (!this.timedOut.get()) {
				this.timedOut.set(true);
				TimeoutCallback callback = this.listener;
				if (callback != null) {
					Context ctx = this.context;
					if (ctx instanceof Activity) {
						((Activity)ctx).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								LoginTimeoutTask.this.listener.timeout();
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
