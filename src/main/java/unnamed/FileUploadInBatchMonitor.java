/*
 * Collects per-session upload figures in the shared GlobalState.postProcessConfig.reportMaps map.
 * recordUploadBatch opens a session on its first batch and adds that batch's counts. The two JSON
 * report methods copy keys only into a session that is already open, so calling them before the
 * first batch loses their data. reportAndRelease removes the session and logs what it gathered.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Per session figures of the structured data uploads of a sync: batch counts from the service and
 * the SDK's upload reports, logged and dropped when the session ends.
 */
public final class FileUploadInBatchMonitor {
    private static final String TAG = "FileUploadInBatchMonitor";

    /**
     * This map is shared and not owned here, so its entries can be seen through reportMaps by
     * other code.
     */
    public final ConcurrentHashMap<String, Map<String, String>> sessionParams = GlobalState.postProcessConfig.reportMaps;

    public boolean containsSession(String sessionKey) {
        return !TextUtils.isEmpty(sessionKey) && sessionParams.containsKey(sessionKey);
    }

    /**
     * Adds one uploaded batch to the session's totals; the first batch opens the session.
     */
    public void recordUploadBatch(String session, String sessionKey, String appName, String dataCategory, int add,
        int modify, int copy, int delete) {
        if (TextUtils.isEmpty(sessionKey)) {
            return;
        }
        // computeIfAbsent is atomic on a ConcurrentHashMap, so two first batches of one session
        // share a single inner map.
        Map<String, String> params = sessionParams.computeIfAbsent(sessionKey, k -> new ConcurrentHashMap<>());
        params.put("session", String.valueOf(session));
        params.put("appName", String.valueOf(appName));
        params.put("dataCategory", String.valueOf(dataCategory));
        // The first batch stores "1"; each later batch parses the stored value and adds one.
        params.merge("batchNum", "1", (a, b) -> String.valueOf(Integer.parseInt(a) + 1));
        // The counts are summed as text, e.g. add 3 and then 5 leaves "8".
        params.merge("addNum", String.valueOf(add), FileUploadInBatchMonitor::sum);
        params.merge("modifyNum", String.valueOf(modify), FileUploadInBatchMonitor::sum);
        params.merge("copyNum", String.valueOf(copy), FileUploadInBatchMonitor::sum);
        params.merge("deleteNum", String.valueOf(delete), FileUploadInBatchMonitor::sum);
    }

    public void recordDataTypeUploaded(JSONObject report, String sessionKey) {
        put(report, sessionKey);
    }

    public void recordBatchUploaded(JSONObject report, String sessionKey) {
        put(report, sessionKey);
    }

    public void reportAndRelease(String sessionKey) {
        if (TextUtils.isEmpty(sessionKey)) {
            return;
        }
        // For a session that was never opened, remove returns null and the log shows null.
        Map<String, String> params = sessionParams.remove(sessionKey);
        ShareCloudTools.logDebug(TAG, "release, sessionKey = " + sessionKey + ", " + params);
    }

    private void put(JSONObject report, String sessionKey) {
        // A missing or empty key drops the report.
        Map<String, String> params = containsSession(sessionKey) ? sessionParams.get(sessionKey) : null;
        if (params == null) {
            return;
        }
        for (Iterator<String> keys = report.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // A report key with the same name as a counter overwrites that counter.
            params.put(key, String.valueOf(report.opt(key)));
        }
    }

    private static String sum(String a, String b) {
        return String.valueOf(Long.parseLong(a) + Long.parseLong(b));
    }
}
