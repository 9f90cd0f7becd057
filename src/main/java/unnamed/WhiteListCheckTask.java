/*
 * Queries an account content provider on a background thread for whether a login exists and at
 * what level, then reports the result. It counts down a shared latch once the query ends, so a
 * waiting caller unblocks. It invokes the callback only while the shared cancelled flag is false,
 * posting it to the UI thread when the context is an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class WhiteListCheckTask implements Runnable {
    final Context context;
    final CountDownLatch doneLatch;
    final AtomicBoolean cancelled;
    final TimeoutCallback callback;

    public WhiteListCheckTask(SDKAccountManager sDKAccountManager, Context context, final CountDownLatch countDownLatch, final AtomicBoolean atomicBoolean, final TimeoutCallback timeoutCallback) {
        this.context = context;
        this.doneLatch = countDownLatch;
        this.cancelled = atomicBoolean;
        this.callback = timeoutCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        Cursor cursor = null;
        boolean z12 = false;
        // Defaults of false and -2 are what the callback receives when the query fails, returns no
        // cursor or yields no usable row.
        int i = -2;
        try {
            cursor = this.context.getContentResolver().query(Uri.parse("content://com.hihonor.id.api.provider/has_login_with_white_list"), null, null, null, null);
            if (cursor == null) {
                CloudAppUtils.logError("SDKAccountManager", "isLoginWithWhiteList cursor is null.");
            }
            // Each row overwrites the values, so the last row wins. A row without hasLogin is
            // skipped whole; a row without loginLevel still sets hasLogin but keeps the previous
            // level.
            while (cursor != null && cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex("hasLogin");
                if (columnIndex == -1) {
                    CloudAppUtils.logInfoIfEnabled("SDKAccountManager", "isLoginWithWhiteList index -1", true);
                    continue;
                }
                z12 = 1 == cursor.getInt(columnIndex);
                int columnIndex2 = cursor.getColumnIndex("loginLevel");
                if (columnIndex2 == -1) {
                    CloudAppUtils.logInfoIfEnabled("SDKAccountManager", "account loginLevel index -1", true);
                    continue;
                }
                i = cursor.getInt(columnIndex2);
                CloudAppUtils.logInfoIfEnabled("SDKAccountManager", "account loginLevel is" + i, true);
            }
        } catch (SQLException unused) {
            CloudAppUtils.logInfoIfEnabled("SDKAccountManager", "isLoginWithWhiteList SQLException.", true);
        } catch (IllegalArgumentException unused2) {
            CloudAppUtils.logInfoIfEnabled("SDKAccountManager", "isLoginWithWhiteList IllegalArgumentException.", true);
        } catch (SecurityException unused3) {
            CloudAppUtils.logInfoIfEnabled("SDKAccountManager", "isLoginWithWhiteList SecurityException.", true);
        } catch (Throwable th2) {
            CloudAppUtils.logInfoIfEnabled("SDKAccountManager", "isLoginWithWhiteList Throwable.", true);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The latch is released before the cancel check, so a waiter unblocks whether or not the
        // callback runs.
        this.doneLatch.countDown();
        if (!this.cancelled.get()) {
            TimeoutCallback timeoutCallback = this.callback;
            if (timeoutCallback != null) {
                if (this.context instanceof Activity) {
                    // Copies the results into final locals so the UI-thread runnable can capture
                    // them.
                    final boolean hasLogin = z12;
                    final int loginLevel = i;
                    ((Activity) this.context).runOnUiThread(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            TimeoutCallback timeoutCallback2 = WhiteListCheckTask.this.callback;
                            timeoutCallback2.onResult(loginLevel, hasLogin);
                        }
                    });
                } else {
                    timeoutCallback.onResult(i, z12);
                }
            }
        }
        CloudAppUtils.logInfoIfEnabled("SDKAccountManager", "isLoginWithWhiteList result ", true);
    }
}
