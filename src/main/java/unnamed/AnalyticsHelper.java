/*
 * Looks up the analytics instance registered under a tag, creating and configuring one only when
 * none exists yet. It also converts property maps into string-valued maps for reporting.
 */
package unnamed;

import android.content.Context;

import com.hihonor.hianalytics.process.HiAnalyticsInstance;
import com.hihonor.hianalytics.process.HiAnalyticsManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AnalyticsHelper {
    /**
     * Holds either the existing tagged instance or the one built in the constructor, and stays
     * null if the factory returns null.
     */
    public HiAnalyticsInstance analyticsInstance;

    public AnalyticsHelper(Context context, String instanceTag, String collectUrl) {
        HiAnalyticsInstance instance = HiAnalyticsManager.getInstanceByTag(instanceTag);
        this.analyticsInstance = instance;
        // The collect URL and app id are applied only to a newly created instance, so an instance
        // already registered under the tag keeps its own settings.
        if (instance == null) {
            AnalyticsConfigBuilder initBuilder = new AnalyticsConfigBuilder(9);
            initBuilder.setCollectUrl(collectUrl);
            AnalyticsReportConfig config = initBuilder.buildConfig();
            AnalyticsClientFactory factory = new AnalyticsClientFactory(context);
            factory.config1 = config;
            LoggingAnalyticsInstance created = factory.create(instanceTag);
            this.analyticsInstance = created;
            if (created != null) {
                created.setAppid("com.example.app");
            }
        }
    }

    /**
     * Keeps the source iteration order and turns each value into its String.valueOf form, so
     * {count=3, tag=null} becomes {count="3", tag="null"}. A null map yields an empty map.
     */
    public static LinkedHashMap toStringMap(Map<String, ?> map) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                linkedHashMap.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return linkedHashMap;
    }
}
