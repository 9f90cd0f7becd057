/*
 * Turns sync report JSON sent by a sync SDK into analytics events, choosing the parser from the
 * SDK version: a plain integer of at least 602107 takes the Gson ReportBean path, and anything
 * else takes the older string-splitting path. Each business_id sets an eventName and is reported
 * through HiAnalyticsUtil, except report_use_continue_sync, which is merged into a SyncMonitor
 * session map. On the newer path, state kept in static fields links calls: local_local_changes
 * records a category, and a later local_sync_time collects those categories' codes, sends one OM
 * summary and resets the per-sync state. So the change events for a sync must arrive before its
 * local_sync_time event.
 */
package com.hihonor.android.hncloud.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import unnamed.SyncMonitorHolder;
import unnamed.HiAnalyticsUtil;
import unnamed.LogUtil2;
import unnamed.ShareCloudTools;
import unnamed.StringBuilderHelper;
import unnamed.SyncMonitor;

public class ReportInfoUtil {
    public static final String TAG = "ReportInfoUtil";
    /**
     * Category names gathered from newer-format local_local_changes events; at local_sync_time
     * each name is looked up as a key in that event's sync info to get its error code.
     */
    private static Set<String> dataCategorySet = new HashSet();
    /**
     * Category to raw error-code string, filled at local_sync_time and read by errorCodeToOM.
     */
    private static Map<String, String> errCodeMap = new HashMap<>();
    /**
     * Comma-joined nonzero codes built by errorCodeToOM; it lives across calls, so clear() must
     * empty it after each summary.
     */
    private static StringBuffer errcodeStringBuffer = new StringBuffer();
    private static String honorCloudVersion = "";
    /**
     * When errCodeMap is empty, errorCodeToOM returns early and all three flags stay 0; otherwise
     * exactly one of them is set to 1.
     */
    private static int sucFlag = 0;
    private static int errFlag = 0;
    private static int psucFlag = 0;
    /**
     * Sync duration in milliseconds as a string; clear() leaves it alone, so a summary whose event
     * lacks syncTime reuses the previous value.
     */
    private static String syncTime;

    /**
     * Resets the per-sync state once the summary is sent; syncTime and honorCloudVersion survive.
     */
    private static void clear() {
        dataCategorySet.clear();
        errCodeMap.clear();
        StringBuffer stringBuffer = errcodeStringBuffer;
        stringBuffer.delete(0, stringBuffer.length());
        sucFlag = 0;
        errFlag = 0;
        psucFlag = 0;
    }

    /**
     * Splits the codes into zero and nonzero counts and builds the errCode list. Example:
     * {contacts:"0", calendar:"1005.0"} gives i=1, i2=1 and buffer "1005", so psucFlag=1. Values
     * go through Double, so "3.0" becomes 3; a non-numeric code throws NumberFormatException out
     * of reportInfoJsonToBean.
     */
    private static void errorCodeToOM() {
        if (errCodeMap.size() == 0) {
            return;
        }
        int i = 0;
        int i2 = 0;
        for (String str : errCodeMap.keySet()) {
            String str2 = errCodeMap.get(str);
            if (!TextUtils.isEmpty(str2)) {
                int intValue = Double.valueOf(str2).intValue();
                if (intValue == 0) {
                    i2++;
                } else {
                    i++;
                    errcodeStringBuffer.append(intValue);
                    errcodeStringBuffer.append(",");
                }
            }
        }
        if (errcodeStringBuffer.length() > 0) {
            StringBuffer stringBuffer = errcodeStringBuffer;
            // drop the trailing separator
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        // Empty values count toward neither total, so a map with only empty values still sets
        // sucFlag.
        if (i == 0) {
            sucFlag = 1;
        } else if (i2 == 0) {
            errFlag = 1;
        } else if (!(i == 0 || i2 == 0)) {
            psucFlag = 1;
        }
    }

    public static void getVersion(String str, Context context) {
        honorCloudVersion = str;
    }

    /**
     * Example: "602107" gives true, "602106" gives false, and any dotted string such as "6.2.1"
     * gives false. A dotless non-numeric string throws NumberFormatException from parseInt.
     */
    private static Boolean isNewVersion(String str) {
        if (TextUtils.isEmpty(str)) {
            return Boolean.valueOf(false);
        }
        if (str.contains(".")) {
            return Boolean.valueOf(false);
        }
        if (Integer.parseInt(str) < 602107) {
            return Boolean.valueOf(false);
        }
        return Boolean.valueOf(true);
    }

    /**
     * Tells whether a comma-split piece has matching square and curly bracket counts, so a value
     * with commas inside brackets can be rejoined. Example: "b=[x" gives false and "b=[x,y]" gives
     * true. Only net counts are compared, so "][" also passes; an empty string gives true.
     */
    private static Boolean isWholeStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return Boolean.valueOf(true);
        }
        int i = 0;
        int i2 = 0;
        for (int i3 = 0; i3 < str.length(); i3++) {
            if (str.charAt(i3) == '[') {
                i++;
            } else if (str.charAt(i3) == ']') {
                i--;
            } else if (str.charAt(i3) == '{') {
                i2++;
            } else if (str.charAt(i3) == '}') {
                i2--;
            }
        }
        if (i == 0 && i2 == 0) {
            return Boolean.valueOf(true);
        }
        return Boolean.valueOf(false);
    }

    /**
     * errorCodeToOM must run before the flags are read. Without a syncTime the summary carries
     * no costTime or timeLevel.
     */
    private static void localEndSyncResultForOM() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        errorCodeToOM();
        linkedHashMap.put("version", honorCloudVersion);
        linkedHashMap.put("sucFlag", Integer.valueOf(sucFlag));
        linkedHashMap.put("errFlag", Integer.valueOf(errFlag));
        linkedHashMap.put("psucFlag", Integer.valueOf(psucFlag));
        if (!TextUtils.isEmpty(syncTime)) {
            // Example: syncTime "12500" gives costTime "12.5" and timeLevel 15.
            linkedHashMap.put("costTime", syncTimeToSecond(syncTime));
            linkedHashMap.put("timeLevel", Integer.valueOf(syncTimeLevel(syncTime)));
        }
        if (!TextUtils.isEmpty(errcodeStringBuffer)) {
            // Added only when at least one nonzero code was found.
            linkedHashMap.put("errCode", errcodeStringBuffer);
        }
        Context appContext = HiAnalyticsUtil.appContext;
        // The same OM event id carries the start-of-sync record from local_syncRsn; a copy of the
        // map is passed.
        HiAnalyticsUtil.sendOmEvent("880701101", new LinkedHashMap(linkedHashMap));
        clear();
    }

    /**
     * The map starts with appName, then the sync info entries, then eventName, so a sync info key
     * named appName overrides the argument. A null sdkVersionName returns after logging; nothing
     * is reported.
     */
    public static void reportInfoJsonToBean(String sessionKey, String appName, String jsonData, String sdkVersionName) {
        if (TextUtils.isEmpty(jsonData)) {
            return;
        }
        LogUtil2.appendAndLog(LogUtil2.concat("reportInfoJsonToBean appName = ", appName, " ,jsonData=", jsonData,
                " ,sdkversionname="), sdkVersionName, TAG);
        if (sdkVersionName == null) {
            return;
        }
        LinkedHashMap<String, String> map = StringBuilderHelper.linkedMapOf("appName", appName);
        if (isNewVersion(sdkVersionName)) {
            ReportBean bean = new Gson().fromJson(jsonData, ReportBean.class);
            LinkedHashMap<String, String> syncInfo = bean.getSyncInfo();
            for (String key : syncInfo.keySet()) {
                map.put(key, syncInfo.get(key));
            }
            switch (bean.getBusiness_id()) {
                case "local_update_sync_result":
                    map.put("eventName", "localUpdateSyncResult");
                    HiAnalyticsUtil.reportEvent(map);
                    return;
                // Marks the end of a sync: the summary is sent even when syncTime is absent or no
                // categories were seen.
                case "local_sync_time":
                    if (!TextUtils.isEmpty(map.get("syncTime"))) {
                        syncTime = map.get("syncTime");
                    }
                    if (dataCategorySet.size() > 0) {
                        for (String category : dataCategorySet) {
                            // Example: the set {contacts} with map contacts="0" stores
                            // contacts="0" as that category's code.
                            if (!TextUtils.isEmpty(map.get(category))) {
                                errCodeMap.put(category, map.get(category));
                            }
                        }
                    }
                    localEndSyncResultForOM();
                    return;
                case "local_ctag_info":
                    map.put("eventName", "localCtagInfo");
                    HiAnalyticsUtil.reportEvent(map);
                    return;
                case "local_end_sync_result":
                    map.put("eventName", "localEndSyncResult");
                    HiAnalyticsUtil.reportEvent(map);
                    return;
                case "local_cloud_changes":
                    map.put("eventName", "localCloudChanges");
                    HiAnalyticsUtil.reportEvent(map);
                    return;
                case "local_local_changes":
                    map.put("eventName", "localLocalChanges");
                    HiAnalyticsUtil.reportEvent(map);
                    // dataCategory wins over dataType; the category is recorded only after the
                    // event has been reported.
                    if (!TextUtils.isEmpty(map.get("dataCategory"))) {
                        dataCategorySet.add(map.get("dataCategory"));
                    } else if (!TextUtils.isEmpty(map.get("dataType"))) {
                        dataCategorySet.add(map.get("dataType"));
                    }
                    return;
                case "local_syncRsn":
                    // The same map goes out first as a start-sync event and then, with operation
                    // and localSyncSum=1 added, as an OM event.
                    map.put("sdkVersion", sdkVersionName);
                    map.put("eventName", "localStartSync");
                    HiAnalyticsUtil.reportEvent(map);
                    map.put("operation", "localSync");
                    map.put("localSyncSum", "1");
                    HiAnalyticsUtil.sendOmEvent("880701101", new LinkedHashMap(map));
                    return;
                // Merges the sync info into the report map registered for sessionKey; if no map
                // exists for that key, nothing is recorded or reported.
                case "report_use_continue_sync": {
                    SyncMonitor monitor = SyncMonitorHolder.caches;
                    ShareCloudTools.logDebug("SyncMonitor", "addReportInfo, sessionKey = " + sessionKey);
                    Map reportInfo = (Map) monitor.sessionReports.get(sessionKey);
                    if (reportInfo != null) {
                        reportInfo.putAll(map);
                        ShareCloudTools.logDebug("SyncMonitor", "addReportInfo end map: " + reportInfo);
                    }
                    return;
                }
                case "local_update_struct_data":
                    map.put("eventName", "localUpdateStructData");
                    HiAnalyticsUtil.reportEvent(map);
                    return;
                case "local_cloud_delete":
                    map.put("eventName", "localCloudDelete");
                    HiAnalyticsUtil.reportEvent(map);
                    return;
                case "local_update_data_results":
                    map.put("eventName", "localUpdateDataResults");
                    HiAnalyticsUtil.reportEvent(map);
                    return;
                case "local_update_unstruct_data":
                    map.put("eventName", "localUpdateUnstructData");
                    HiAnalyticsUtil.reportEvent(map);
                    return;
                // Unknown business ids are dropped without any report.
                default:
                    break;
            }
        } else {
            // older SDKs send syncInfo as a comma-separated list of key=value pairs
            try {
                // The first and last characters of jsonData are stripped before parsing; input
                // shorter than two characters throws, and the catch below logs it.
                ReportInfoBean bean = (ReportInfoBean) new Gson().fromJson(
                        jsonData.substring(1, jsonData.length() - 1), new TypeToken<ReportInfoBean>() {}.getType());
                String[] items = bean.getSyncInfo().split(",");
                ArrayList<String> list = new ArrayList<>();
                String entry = "";
                // Rejoins comma-split pieces until the brackets balance. Example: "a =1,b =[x,y]"
                // splits into "a =1", "b =[x", "y]"; "b =[x" is incomplete, so "y]" is appended to
                // give "b =[x,y]".
                for (int i = 0; i < items.length; i++) {
                    if (!TextUtils.isEmpty(entry)) {
                        entry = entry + ",";
                    }
                    entry = entry + items[i];
                    if (isWholeStr(entry)) {
                        list.add(entry);
                        entry = "";
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    // The key drops the character just before '=', so "name =x" gives key "name"
                    // and value "x". A piece without '=' makes the substring throw, which is
                    // caught below.
                    int indexOf = list.get(i).indexOf("=");
                    map.put(list.get(i).substring(0, indexOf - 1), "" + list.get(i).substring(indexOf + 1));
                }
                switch (bean.getBusiness_id()) {
                    case "local_update_sync_result":
                        map.put("eventName", "localUpdateSyncResult");
                        HiAnalyticsUtil.reportEvent(map);
                        break;
                    // On this path only syncTime is stored; no OM summary is sent, and
                    // local_local_changes records no categories.
                    case "local_sync_time":
                        if (!TextUtils.isEmpty(map.get("syncTime"))) {
                            syncTime = map.get("syncTime");
                            return;
                        }
                        break;
                    case "local_ctag_info":
                        map.put("eventName", "localCtagInfo");
                        HiAnalyticsUtil.reportEvent(map);
                        return;
                    case "local_end_sync_result":
                        map.put("eventName", "localEndSyncResult");
                        HiAnalyticsUtil.reportEvent(map);
                        return;
                    case "local_cloud_changes":
                        map.put("eventName", "localCloudChanges");
                        HiAnalyticsUtil.reportEvent(map);
                        return;
                    case "local_local_changes":
                        map.put("eventName", "localLocalChanges");
                        HiAnalyticsUtil.reportEvent(map);
                        return;
                    case "local_syncRsn":
                        map.put("sdkVersion", sdkVersionName);
                        map.put("eventName", "localStartSync");
                        HiAnalyticsUtil.reportEvent(map);
                        map.put("operation", "localSync");
                        map.put("localSyncSum", "1");
                        HiAnalyticsUtil.sendOmEvent("880701101", new LinkedHashMap(map));
                        return;
                    case "local_update_struct_data":
                        map.put("eventName", "localUpdateStructData");
                        HiAnalyticsUtil.reportEvent(map);
                        return;
                    case "local_cloud_delete":
                        map.put("eventName", "localCloudDelete");
                        HiAnalyticsUtil.reportEvent(map);
                        return;
                    case "local_update_data_results":
                        map.put("eventName", "localUpdateDataResults");
                        HiAnalyticsUtil.reportEvent(map);
                        return;
                    case "local_update_unstruct_data":
                        map.put("eventName", "localUpdateUnstructData");
                        HiAnalyticsUtil.reportEvent(map);
                        return;
                    default:
                        break;
                }
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable(TAG, "reportInfoJsonToBean", e);
            }
        }
    }

    /**
     * Converts milliseconds to seconds and returns the first bucket bound at or above that value;
     * anything above 800 seconds gives 10000. Example: 2000 ms gives 2, and 12500 ms (12.5 s)
     * gives 15.
     */
    private static int syncTimeLevel(String str) {
        double parseDouble = Double.parseDouble(str) / 1000.0d;
        if (parseDouble <= 2.0d) {
            return 2;
        }
        if (parseDouble <= 5.0d) {
            return 5;
        }
        if (parseDouble <= 10.0d) {
            return 10;
        }
        if (parseDouble <= 15.0d) {
            return 15;
        }
        if (parseDouble <= 20.0d) {
            return 20;
        }
        if (parseDouble <= 25.0d) {
            return 25;
        }
        if (parseDouble <= 30.0d) {
            return 30;
        }
        if (parseDouble <= 40.0d) {
            return 40;
        }
        if (parseDouble <= 50.0d) {
            return 50;
        }
        if (parseDouble <= 70.0d) {
            return 70;
        }
        if (parseDouble <= 90.0d) {
            return 90;
        }
        if (parseDouble <= 120.0d) {
            return 120;
        }
        if (parseDouble <= 150.0d) {
            return 150;
        }
        if (parseDouble <= 180.0d) {
            return 180;
        }
        if (parseDouble <= 240.0d) {
            return 240;
        }
        if (parseDouble <= 300.0d) {
            return 300;
        }
        if (parseDouble <= 360.0d) {
            return 360;
        }
        if (parseDouble <= 480.0d) {
            return 480;
        }
        if (parseDouble <= 800.0d) {
            return 800;
        }
        return 10000;
    }

    /**
     * Example: "2000" gives "2.0".
     */
    private static String syncTimeToSecond(String str) {
        return String.valueOf(Double.parseDouble(str) / 1000.0d);
    }

    /**
     * Passes an empty sessionKey, so report_use_continue_sync only finds a session registered
     * under "".
     */
    public static void reportInfoJsonToBean(String str, String str2, String str3) {
        reportInfoJsonToBean("", str, str2, str3);
    }

    /**
     * Formats epoch milliseconds in the default time zone with a numeric offset such as +08:00.
     */
    private static String dateFormat(long j) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date(j));
    }
}
