package unnamed;

import com.hihonor.hianalytics.process.HiAnalyticsInstance;
import com.hihonor.hianalytics.process.HiAnalyticsManager;

import java.util.Map;

/** Reports the web container's events to its analytics instance, when one is registered. */
public final class LongArithmetic {
    public static void onEvent(String eventId, Map<String, String> values) {
        HiAnalyticsInstance instance = HiAnalyticsManager.getInstanceByTag("h5container");
        if (instance != null) {
            instance.onEvent(0, eventId, values);
        }
    }
}
