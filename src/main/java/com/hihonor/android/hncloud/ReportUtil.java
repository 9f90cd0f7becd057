/*
 * Builds the JSON strings used for local sync reports. Each build method fills a syncInfo object
 * for one kind of event and passes it to buildReportInfo, which wraps it with a business id and a
 * return code and serializes it. Failures never throw. A JSON error while filling syncInfo is
 * logged and the partial object is still passed on. Any failure while wrapping yields an empty
 * string.
 */
package com.hihonor.android.hncloud;

import com.hihonor.android.hncloud.sync.bean.ReportUpdateResult;
import com.hihonor.android.hncloud.sync.util.LogUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportUtil {
    /**
     * Entries of errorCodeMap are written into the caller's own syncInfo, so that object is
     * changed, and a key already present is overwritten. A null errorCodeMap skips the merge.
     * Returns "" on any JSONException or other Throwable.
     */
    public static String buildReportInfo(String businessId, int returnCode, JSONObject syncInfo, Map<String, Integer> errorCodeMap) {
        try {
            if (errorCodeMap != null) {
                for (Map.Entry<String, Integer> entry : errorCodeMap.entrySet()) {
                    LogUtil.i("ReportUtil", "dataCategory = " + entry.getKey() + ", errorCode = " + entry.getValue());
                    syncInfo.put(entry.getKey(), entry.getValue());
                }
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("business_id", businessId);
            jsonObject.put("returnCode", returnCode);
            jsonObject.put("syncInfo", syncInfo);
            LogUtil.i("ReportUtil", "parseReportInfo " + jsonObject.toString());
            return jsonObject.toString();
        } catch (JSONException e) {
            LogUtil.e("ReportUtil", "parseReportInfo " + businessId + " JSONException");
            return "";
        } catch (Throwable e2) {
            return "";
        }
    }

    public static String buildLocalSyncRsn(String appName, int syncRsn) {
        JSONObject syncInfo = new JSONObject();
        try {
            syncInfo.put("appName", appName);
            syncInfo.put("syncRsn", syncRsn);
        } catch (JSONException e) {
            LogUtil.e("ReportUtil", "localSyncRsn error", e);
        }
        // For example, buildLocalSyncRsn("a", 3) gives an object with business_id "local_syncRsn",
        // returnCode 0 and syncInfo {"appName":"a","syncRsn":3}.
        return buildReportInfo("local_syncRsn", 0, syncInfo, null);
    }

    public static String buildLocalUpdateDataResults(String syncType, List<ReportUpdateResult> resultList) {
        JSONObject syncInfo = new JSONObject();
        try {
            syncInfo.put("syncType", syncType);
            // The same syncType value fills both the syncType and the appName keys.
            syncInfo.put("appName", syncType);
            // The list is stored as its toString text, not as a JSON array; a null list becomes an
            // empty string.
            syncInfo.put("updateDataResultList", resultList == null ? "" : resultList.toString());
        } catch (JSONException e) {
            LogUtil.e("ReportUtil", "localUpdateDataResults error", e);
        }
        return buildReportInfo("local_update_data_results", 0, syncInfo, null);
    }

    public static String buildLocalEndSyncResult(String appName, String typeList, String typeResultList) {
        JSONObject syncInfo = new JSONObject();
        try {
            // appName fills both the syncType and the appName keys.
            syncInfo.put("syncType", appName);
            syncInfo.put("appName", appName);
            syncInfo.put("dataTypeList", typeList);
            syncInfo.put("dataTypeResultList", typeResultList);
        } catch (JSONException e) {
            LogUtil.e("ReportUtil", "localEndSyncResult error", e);
        }
        return buildReportInfo("local_end_sync_result", 0, syncInfo, null);
    }

    public static String buildLocalAppExceptionInfo(String dataCategory, int errorCode, String errorMsg) {
        JSONObject syncInfo = new JSONObject();
        try {
            syncInfo.put("dataCategory", dataCategory);
            syncInfo.put("errorCode", errorCode);
            syncInfo.put("errorMsg", errorMsg);
        } catch (JSONException e) {
            LogUtil.e("ReportUtil", "localAppException error", e);
        }
        // Unlike the other builders, this one reports a non-zero return code.
        return buildReportInfo("local_app_exception", 23, syncInfo, null);
    }
}
