package unnamed;

import java.util.LinkedHashMap;

/**
 * Sends the app's analytics events through HiAnalyticsUtil: an event id with its fields, a click
 * of a page element, the account service results and the sync switch changes.
 */
public final class ReportHelper {
    public static void report(String eventId, LinkedHashMap map) {
        HiAnalyticsUtil.sendBiEvent(eventId, map);
    }

    public static void onEvent(String eventId, LinkedHashMap map) {
        HiAnalyticsUtil.sendBiEvent(eventId, map);
    }

    public static void reportClick(String eventId, LinkedHashMap map) {
        HiAnalyticsUtil.sendBiEvent(eventId, map);
    }

    public static void reportClick(String pageName, String eventId, String eventName) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("eventName", eventName);
        map.put("pageName", pageName);
        map.put("source", getSource());
        HiAnalyticsUtil.sendBiEvent(eventId, map);
    }

    /** An account service call's result (serviceName, resultCode, msg...). */
    public static void reportEvent(LinkedHashMap map) {
        HiAnalyticsUtil.reportServiceEvent(map);
    }

    public static void reportLogin(LinkedHashMap map) {
        HiAnalyticsUtil.reportServiceEvent(map);
    }

    public static void reportSwitch(String appId, String switchType, String type, String srcChannel, String channelId,
            String vipStatus) {
        HiAnalyticsUtil.reportDataSyncClick(appId, switchType, type, srcChannel, channelId, vipStatus);
    }

    public static String getSource() {
        return HiAnalyticsUtil.getSdkVersion();
    }
}
