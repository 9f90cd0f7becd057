/*
 * Reads the account login state from a content provider on whatever thread runs it, taking a
 * hasLogin flag and a loginLevel from the returned rows, and logs any failure while keeping the
 * defaults. It then counts down the shared latch and, unless the shared cancelled flag is set,
 * passes the level and flag to the callback, posting to the UI thread when the context is an
 * Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class AccountLoginChecker implements Runnable {
    final Context context;
    /**
     * Counted down after the query and cursor close, on the success path and on every caught error
     * path alike.
     */
    final CountDownLatch latch;
    /**
     * Read once, before the callback step; if it is true at that point, no result is delivered.
     */
    final AtomicBoolean cancelled;
    final TimeoutCallback callback;

    public AccountLoginChecker(SDKAccountManager manager, Context context, CountDownLatch latch,
                               AtomicBoolean ab, TimeoutCallback bp) {
        this.context = context;
        this.latch = latch;
        this.cancelled = ab;
        this.callback = bp;
    }

    @Override
    public void run() {
        // These defaults are what gets reported when the query fails or yields no usable row: not
        // logged in, and level -2.
        int isLogin = 0;
        Cursor cursor = null;
        int accountLoginLevel = -2;
        try {
            cursor = this.context.getContentResolver().query(Uri.parse("content://com.hihonor.id.api.provider/has_login"), null, null, null, null);
            if (cursor == null) {
                CloudAppUtils.logError("SDKAccountManager", "isAccountAlreadyLogin cursor is null.");
            }
            // Each row overwrites both values, so with several rows the last row that has the
            // columns decides the result.
            while (cursor != null && cursor.moveToNext()) {
                int index = cursor.getColumnIndex("hasLogin");
                // A missing hasLogin column skips the row, so loginLevel is not read from that row
                // either.
                if (index == -1) {
                    CloudAppUtils.logInfoIfEnabled("SDKAccountManager", "isAccountAlreadyLogin index -1", true);
                } else {
                    // Only the exact value 1 means logged in; 0, 2 or any other int gives false.
                    if (1 == cursor.getInt(index)) {
                        isLogin = 1;
                    } else {
                        isLogin = 0;
                    }
                    index = cursor.getColumnIndex("loginLevel");
                    if (index == -1) {
                        CloudAppUtils.logInfoIfEnabled("SDKAccountManager", "account loginLevel index -1", true);
                    } else {
                        accountLoginLevel = cursor.getInt(index);
                        CloudAppUtils.logInfoIfEnabled("SDKAccountManager", "account loginLevel is" + accountLoginLevel, true);
                    }
                }
            }
        } catch (SQLException sqlEx) {
            CloudAppUtils.logInfoIfEnabled("SDKAccountManager", "isAccountAlreadyLogin SQLException.", true);
        } catch (IllegalArgumentException iaEx) {
            CloudAppUtils.logInfoIfEnabled("SDKAccountManager", "isAccountAlreadyLogin IllegalArgumentException.", true);
        } catch (SecurityException secEx) {
            CloudAppUtils.logInfoIfEnabled("SDKAccountManager", "isAccountAlreadyLogin SecurityException.", true);
        } catch (Throwable th) {
            // Catching Throwable keeps run from throwing here, so the latch is still counted down
            // and the defaults are reported.
            CloudAppUtils.logInfoIfEnabled("SDKAccountManager", "isAccountAlreadyLogin Throwable.", true);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Released before the callback runs, so a thread waiting on the latch may resume before
        // the result is delivered.
        latch.countDown();
        if (!cancelled.get() && callback != null) {
            boolean finalLogin = isLogin != 0;
            int loginLevel = accountLoginLevel;
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(loginLevel, finalLogin);
                    }
                });
            } else {
                callback.onResult(accountLoginLevel, isLogin != 0);
            }
        }
        CloudAppUtils.logInfoIfEnabled("SDKAccountManager", "isLogin result ", true);
    }
}
