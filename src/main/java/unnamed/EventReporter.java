/*
 * Sends analytics events whose parameters are a map of page name, event name and any extra fields,
 * kept in insertion order. The convenience methods fill in a shared click id, a fixed page or a
 * switch flag.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Page and click events, sent through HiAnalyticsUtil. */
public final class EventReporter {
    private static final String COMMON_CLICK_ID = "880701100001";

    public static void reportEvent(String pageName, String eventId, String eventName, Map params) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("pageName", pageName);
        map.put("eventName", eventName);
        if (params != null) {
            // Extra fields are added after the two fixed keys, so a caller's pageName or eventName
            // entry replaces them.
            map.putAll(params);
        }
        HiAnalyticsUtil.sendBiEvent(eventId, map);
    }

    public static void reportEvent(String pageName, String eventId, String eventName) {
        reportEvent(pageName, eventId, eventName, null);
    }

    public static void reportClick(String pageName, String eventId, String eventName) {
        reportEvent(pageName, eventId, eventName, null);
    }

    public static void reportEvent(String eventName, Map params) {
        reportEvent("", COMMON_CLICK_ID, eventName, params);
    }

    public static void report(String eventId, LinkedHashMap params) {
        // The map is sent as given, with no pageName or eventName added.
        HiAnalyticsUtil.sendBiEvent(eventId, params);
    }

    public static void reportSwitchClick(String pageName, String eventName, boolean isOpen) {
        LinkedHashMap map = new LinkedHashMap();
        // Example: isOpen true sends switch = "1" alongside pageName and eventName.
        map.put("switch", isOpen ? "1" : "0");
        reportEvent(pageName, COMMON_CLICK_ID, eventName, map);
    }

    public static void reportMenuClick(Map params) {
        reportEvent("HnCloudMainActivity", COMMON_CLICK_ID, "menu_click", params);
    }
}
