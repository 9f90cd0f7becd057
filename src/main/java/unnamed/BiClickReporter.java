package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** BI click events of drive, purchase, space card and switch pages, sent through BiReporter. */
public final class BiClickReporter {
    /** extra is the event's parameter map, or an action name, or null. */
    public static void reportEvent(String pageName, String eventName, Object extra) {
        if (extra instanceof String) {
            BiReporter.reportAction(pageName, eventName, (String) extra);
        } else {
            BiReporter.reportEvent(pageName, eventName, (Map) extra);
        }
    }

    public static void reportEvent(String srcChannel, String cardSource, long cardId, long strategyId, String label, String value, String action) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("srcChannel", srcChannel);
        map.put("cardId", String.valueOf(cardId));
        map.put("strategyId", String.valueOf(strategyId));
        map.put("label", label);
        map.put("value", value);
        map.put("action", action);
        BiReporter.reportEvent(cardSource, srcChannel, map);
    }

    public static void trackSwitchClick(String pageName, String eventName, boolean isOpen) {
        EventReporter.reportSwitchClick(pageName, eventName, isOpen);
    }
}
