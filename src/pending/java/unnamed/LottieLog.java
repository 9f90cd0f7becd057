/*
 * Writes Lottie warnings to the Android log under the tag LOTTIE and records each message text in
 * the shared PendingRequests.pending set, so a text already recorded is not logged again. The
 * throwable variant keys on the text alone.
 */
package unnamed;

import android.util.Log;

import com.airbnb.lottie.AsyncUpdates;

import java.util.HashSet;

public abstract class LottieLog {
    public static final PendingRequests logger = new PendingRequests();

    public static void trace() {
        logger.getClass();
        AsyncUpdates asyncUpdates = LottieDefaults.asyncUpdates;
    }

    public static void warnOnce(String str) {
        logger.getClass();
        HashSet hashSet = PendingRequests.pending;
        if (hashSet.contains(str)) {
            return;
        }
        Log.w("LOTTIE", str, null);
        hashSet.add(str);
    }

    public static void warnOnceWithThrowable(String str, Throwable th) {
        logger.getClass();
        HashSet hashSet = PendingRequests.pending;
        if (hashSet.contains(str)) {
            return;
        }
        Log.w("LOTTIE", str, th);
        hashSet.add(str);
    }
}
