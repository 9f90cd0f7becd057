/*
 * Sends home and settings page BI events on to EventReporter. reportAction wraps a single action
 * string in a map and goes through reportEvent, which tags every event with the shared click id.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** BI events of the home and settings pages, sent through EventReporter. */
public final class BiReporter {
    /**
     * The one event id that every reportEvent and reportAction call passes to EventReporter.
     */
    private static final String CLICK_ID = "880701100001";

    public static void report(String eventId, LinkedHashMap map) {
        EventReporter.report(eventId, map);
    }

    public static void reportEvent(String pageName, String eventName, Map params) {
        EventReporter.reportEvent(pageName, CLICK_ID, eventName, params);
    }

    public static void reportAction(String pageName, String eventName, String action) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("action", action);
        reportEvent(pageName, eventName, map);
    }
}
