/*
 * Hands out one AnalyticsHelper per key, cached in a shared concurrent map. The collect URL is
 * read from resources on the first cache miss and reused for every later helper.
 */
package unnamed;

import android.content.Context;

import com.hihonor.hm.common.R;

import java.util.concurrent.ConcurrentHashMap;

public abstract class CollectorRegistry {
    public static String collectUrl = null;
    public static final ConcurrentHashMap instances = new ConcurrentHashMap(10);

    public static AnalyticsHelper getCollector(Context context, String str) {
        ConcurrentHashMap concurrentHashMap = instances;
        if (concurrentHashMap.containsKey(str)) {
            AnalyticsHelper analyticsHelper = (AnalyticsHelper) concurrentHashMap.get(str);
            if (analyticsHelper != null) {
                return analyticsHelper;
            }
        }
        // Loaded only once; later helpers reuse the same URL.
        if (collectUrl == null) {
            collectUrl = context.getString(R.string.collect_url);
        }
        AnalyticsHelper analyticsHelper2 = new AnalyticsHelper(context, str, collectUrl);
        // If another thread stored a helper for this key first, that helper is returned and the
        // new one is dropped, so each key keeps one instance.
        Object existing = concurrentHashMap.putIfAbsent(str, analyticsHelper2);
        return existing != null ? (AnalyticsHelper) existing : analyticsHelper2;
    }
}
