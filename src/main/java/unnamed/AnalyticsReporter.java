package unnamed;

import android.content.Context;

import com.hihonor.hianalytics.process.HiAnalyticsInstance;
import com.hihonor.hianalytics.process.HiAnalyticsManager;

import java.util.Map;

/** Reports events: statically through EventReporter, or through the app's default analytics instance. */
public final class AnalyticsReporter {
    public static AnalyticsReporter instance;
    public final AnalyticsReporter analytics = this;
    public final HiAnalyticsInstance hiAnalyticsInstance;

    public AnalyticsReporter(Context context) {
        this.hiAnalyticsInstance = HiAnalyticsManager.getInstanceByTag("_default_config_tag");
    }

    public static void reportEvent(String pageName, String eventId, String eventName, Map params) {
        EventReporter.reportEvent(pageName, eventId, eventName, params);
    }
}
