/*
 * Holds a synchronized list used either as per-app send failure records or as class-to-factory
 * bindings, plus a static helper that posts a payload and times the attempt in nanoseconds. The
 * result of sendRequest feeds recordResult, which updates an app's failure entry from the status
 * code, while findFactory scans bindings.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class FailureTracker {
    public final ArrayList entries;

    /**
     * Both modes create the same empty list.
     */
    public FailureTracker(int mode) {
        switch (mode) {
            case 1:
                entries = new ArrayList();
                return;
            default:
                entries = new ArrayList();
                return;
        }
    }

    public static RequestResult sendRequest(HmacState request) {
        long time = SystemClock.elapsedRealtimeNanos();
        try {
            String[] preloadUrls = ConfigManager2.INSTANCE.settings.preloadUrls.clone();
            int count = request.count;
            String url = (String) request.target;
            Map extra = (Map) request.extra;
            byte[] payload = (byte[]) request.payload;
            // With count 2 and at least one preload URL, the payload goes to the dispatcher under
            // a fixed tag and url is ignored.
            if (count == 2 && preloadUrls.length > 0) {
                return new RequestResult(DispatchHolder.getInstance().report("preload_url_tag", payload, extra), SystemClock.elapsedRealtimeNanos() - time);
            }
            // A null or empty url gives a result that holds only the elapsed time, with no request
            // sent.
            if (TextUtils.isEmpty(url)) {
                return new RequestResult(SystemClock.elapsedRealtimeNanos() - time);
            }
            return new RequestResult(LiteUtil.getHttpClient().report(url, payload, extra), SystemClock.elapsedRealtimeNanos() - time);
        } catch (Throwable error) {
            AnalyticsLogger.log("NetManager", "postData failE=" + LogSanitizer.describe(error));
            return new RequestResult(error, SystemClock.elapsedRealtimeNanos() - time);
        }
    }

    public synchronized void recordResult(String appId, Set events, RequestResult result) {
        if (result == null) {
            return;
        }
        // A fresh record serves as the search key; finding or removing an existing entry relies on
        // FailureRecord's equals.
        FailureRecord record = new FailureRecord();
        record.pendingItems = new HashSet<>();
        record.failCount = 0;
        record.appId = appId;
        boolean succeeded = result.statusCode == 200;
        // Status 200 clears the app's record, 429 only stores the retry-after value, and any other
        // code counts as a failure.
        if (succeeded) {
            this.entries.remove(record);
        } else if (result.statusCode != 429) {
            int indexOf = this.entries.indexOf(record);
            if (indexOf < 0) {
                this.entries.add(record);
            } else {
                record = (FailureRecord) this.entries.get(indexOf);
            }
            // For example, a first 500 adds a record with failCount 1, and a second 500 for the
            // same app finds it and raises the count to 2; the send limit time is recomputed from
            // that count.
            record.failCount++;
            Iterator it = events.iterator();
            while (it.hasNext()) {
                // Event ids go into a set, so an id that fails twice is kept once.
                record.pendingItems.add(((UsageEvent) it.next()).id);
            }
            ConfigManager.getInstance().setSendFailLimitTime(appId, ApplicationDataHelper.getSendFailLimitTime(record.failCount));
        } else {
            ConfigManager.getInstance().setRetryAfter(appId, result.retryAfter());
        }
    }

    public EncodeStrategyProvider findFactory(Class type) {
        synchronized (this) {
            int size = entries.size();
            for (int i = 0; i < size; i++) {
                ServiceBinding binding = (ServiceBinding) this.entries.get(i);
                // The first binding in list order whose class is the requested type or a supertype
                // of it wins; null is returned when none match.
                if (binding.serviceClass.isAssignableFrom(type)) {
                    return binding.config;
                }
            }
            return null;
        }
    }
}
