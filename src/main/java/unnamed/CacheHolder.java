package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Batch download operations of the sync download service: the pending report and the time of the first operation. */
public final class CacheHolder {
    public ConcurrentHashMap<String, String> eventMap;
    public long firstOperateTime;

    /** Sends a copy of the report, then empties it for the next operation. */
    public static void reportEvent(ConcurrentHashMap<String, String> eventMap, String eventId) {
        ShareCloudTools.logDebug("FileDownloadInBatchMonitor", "report, eventId = " + eventId);
        for (Map.Entry<String, String> entry : eventMap.entrySet()) {
            ShareCloudTools.logDebug("FileDownloadInBatchMonitor", entry.getKey() + " --> " + entry.getValue());
        }
        HiAnalyticsUtil.sendOmEventWithId(eventId, "900000472", new LinkedHashMap<>(eventMap));
        eventMap.clear();
    }

    /** The batch of this key and app ended: the next operation starts a new batch time. */
    public void remove(String key, String appName) {
        ShareCloudTools.logDebug("FileDownloadInBatchMonitor", "endBatchDownload, key: " + key + ", appName: " + appName);
        firstOperateTime = 0L;
    }
}
