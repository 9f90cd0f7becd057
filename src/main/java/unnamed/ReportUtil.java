/*
 * Turns a recommend card click into a string map, with cardId converted to text, and hands it to
 * PageTracker.trackClick under the recommend card list page with the given action.
 */
package unnamed;

import java.util.LinkedHashMap;

/** Click reports of the recommend card list. */
public final class ReportUtil {
    public static void reportCardClick(String cardName, String title, long cardId, String position, String srcChannel, String value, String action) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("cardName", cardName);
        map.put("title", title);
        map.put("cardId", String.valueOf(cardId));
        map.put("position", position);
        map.put("srcChannel", srcChannel);
        map.put("value", value);
        PageTracker.trackClick("RecommendCardListActivity", action, map);
    }
}
