/*
 * Builds one analytics report per sync session, keyed by session key. It keeps two parallel maps:
 * string fields that are sent, and a bean holding start times. recordSyncStart must come first,
 * because every other recorder checks hasSession and does nothing until both maps hold the key.
 * release, also reached through reportError and reportAppError, sends the report and removes both
 * entries, so later calls for that key have no effect.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.hncloud.report.sync.main.bean.SyncSessionReportBean;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class SyncMonitor {
    public ConcurrentHashMap<String, Map<String, String>> sessionReports;

    public ConcurrentHashMap<String, SyncSessionReportBean> sessionBeans;

    public void recordSendMessageEnd(JSONObject jsonObject, String sessionKey) {
        if (hasSession(sessionKey)) {
            SyncSessionReportBean sessionBean = sessionBeans.get(sessionKey);
            Map<String, String> report = sessionReports.get(sessionKey);
            if (sessionBean == null || report == null) {
                return;
            }
            String session = jsonObject.optString("session");
            int msgCode = jsonObject.optInt("msgCode");
            long sendMessageEndTime = jsonObject.optLong("sendMessageEndTime");
            // The stored value joins the code, session, end time and elapsed time with
            // underscores. Example: code 3, session "s1", end 1500 and start 1000 give
            // "3_s1_1500_500".
            report.put("sendMessageEnd", msgCode + "_" + session + "_" + sendMessageEndTime + "_" + (sendMessageEndTime - sessionBean.sendMessageStartTime));
            CopyOnWriteArrayList items = GlobalState.items;
        }
    }

    /**
     * Opens the report of a session with the values of the SDK's sync start report.
     */
    public void recordSyncStart(JSONObject jsonObject, String sessionKey) {
        if (TextUtils.isEmpty(sessionKey)) {
            return;
        }
        // Starting again with the same key replaces any earlier report and bean, which discards
        // fields gathered before.
        Map<String, String> report = new ConcurrentHashMap<>();
        for (java.util.Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Each value is stored as its string form, so a JSON null is stored as "null".
            report.put(key, String.valueOf(jsonObject.opt(key)));
        }
        sessionBeans.put(sessionKey, new SyncSessionReportBean());
        sessionReports.put(sessionKey, report);
    }

    /**
     * Records when the service started the session's sync.
     */
    public void onSyncStart(String sessionKey) {
        if (hasSession(sessionKey)) {
            SyncSessionReportBean sessionBean = sessionBeans.get(sessionKey);
            sessionBean.startTime = System.currentTimeMillis();
            sessionReports.get(sessionKey).put("startSyncTime", String.valueOf(sessionBean.startTime));
        }
    }

    public boolean hasSession(String sessionKey) {
        // Both maps must hold the key. Checking both keeps the recorders from working on a session
        // that is only half registered.
        return !TextUtils.isEmpty(sessionKey) && sessionBeans.containsKey(sessionKey) && sessionReports.containsKey(sessionKey);
    }

    /**
     * Execute report
     */
    public void report(String sessionKey) {
        String eventId = "880705010001";
        ShareCloudTools.logDebug("SyncMonitor", "report, sessionKey = " + sessionKey + ", eventId = " + eventId);
        if (TextUtils.isEmpty(sessionKey)) {
            return;
        }
        Map<String, String> report = sessionReports.get(sessionKey);
        if (report == null) {
            return;
        }
        for (Map.Entry<String, String> stringObjectEntry : report.entrySet()) {
            ShareCloudTools.logDebug("SyncMonitor", stringObjectEntry.getKey() + " --> " + stringObjectEntry.getValue());
        }
        // The map is copied into a LinkedHashMap before sending, so later changes to the session
        // map do not affect the sent event.
        HiAnalyticsUtil.sendBiEvent(eventId, new LinkedHashMap(report));
    }

    /**
     * Reports the session and drops its data.
     */
    public void release(String sessionKey) {
        if (hasSession(sessionKey)) {
            Map<String, String> report = sessionReports.get(sessionKey);
            // "0" is filled in only when no error code exists yet, so codes written by reportError
            // and reportAppError just before release are kept.
            if (report != null && !report.containsKey("errorCode")) {
                report.put("errorCode", "0");
            }
        }
        // Runs even when hasSession is false. report itself returns when no report exists for the
        // key.
        report(sessionKey);
        ShareCloudTools.logDebug("SyncMonitor", "release, sessionKey = " + sessionKey);
        // Both entries are removed for any non-empty key, so the session is forgotten after a
        // single report.
        if (!TextUtils.isEmpty(sessionKey)) {
            sessionBeans.remove(sessionKey);
            sessionReports.remove(sessionKey);
        }
    }

    public void reportError(int errorCode, String sessionKey, String errorMessage) {
        ShareCloudTools.logDebug("SyncMonitor", "reportHnCloudErrorInfo");
        if (hasSession(sessionKey)) {
            Map<String, String> report = sessionReports.get(sessionKey);
            if (report != null) {
                report.put("errorCode", String.valueOf(errorCode));
                report.put("errorMsg", (errorMessage == null ? "" : errorMessage));
            }
            // Ends the session at once: the error fields are sent and the key is dropped.
            release(sessionKey);
        }
    }

    public void reportAppError(JSONObject jsonObject, String sessionKey) {
        if (hasSession(sessionKey)) {
            int errorCode = jsonObject.optInt("errorCode");
            String errorMsg = jsonObject.optString("errorMsg");
            int appErrorCode = jsonObject.optInt("appErrorCode");
            String appErrorMsg = jsonObject.optString("appErrorMsg");
            Map<String, String> report = sessionReports.get(sessionKey);
            if (report != null) {
                report.put("errorCode", String.valueOf(errorCode));
                report.put("errorMsg", (errorMsg == null ? "" : errorMsg));
                report.put("appErrorCode", String.valueOf(appErrorCode));
                report.put("appErrorMsg", (appErrorMsg == null ? "" : appErrorMsg));
            }
            // As with reportError, the session is reported and dropped right after its error
            // fields are stored.
            release(sessionKey);
        }
    }

    /**
     * Records the sendMessage request and its start time.
     */
    public void recordSendMessage(int msgCode, String sessionKey, String session) {
        if (hasSession(sessionKey)) {
            SyncSessionReportBean sessionBean = sessionBeans.get(sessionKey);
            Map<String, String> report = sessionReports.get(sessionKey);
            if (sessionBean == null || report == null) {
                return;
            }
            // This start time is the one recordSendMessageEnd subtracts to get the elapsed time.
            sessionBean.sendMessageStartTime = System.currentTimeMillis();
            report.put("sendMessage", msgCode + "_" + session + "_" + sessionBean.sendMessageStartTime);
        }
    }

    public void updateBatchInfo(JSONObject jsonObject, String sessionKey) {
        ConcurrentHashMap<String, Map<String, String>> sessionReports = this.sessionReports;
        if (hasSession(sessionKey)) {
            String dataCategory = jsonObject.optString("dataCategory");
            int versionCode = jsonObject.optInt("versionCode");
            int downloadBatchNumber = jsonObject.optInt("downloadBatchNumber");
            int uploadBatchNumber = jsonObject.optInt("uploadBatchNumber");
            Map<String, String> report = sessionReports.get(sessionKey);
            if (report != null) {
                report.put("dataCategory", (dataCategory == null ? "" : dataCategory));
                report.put("versionCode", String.valueOf(versionCode));
                report.put("downloadBatchNumber", String.valueOf(downloadBatchNumber));
                report.put("uploadBatchNumber", String.valueOf(uploadBatchNumber));
            }
            // Writes the same map back under the key. The fields were already added to it in place
            // above.
            sessionReports.put(sessionKey, report);
        }
    }
}
