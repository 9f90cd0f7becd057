package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The recommendation of the last query and of the one before, to tell whether the recommend
 * selector must be updated.
 */
public final class RecommendInfoBackUp {
    public ConcurrentHashMap<String, RecommendInfo> oldInfoMap = new ConcurrentHashMap<>();

    public ConcurrentHashMap<String, RecommendInfo> currentInfoMap = new ConcurrentHashMap<>();

    /**
     * The key of the first recommendation, or "" when there is none.
     */
    public static String getRecommendKey(Map<String, RecommendInfo> infoMap) {
        for (String key : infoMap.keySet()) {
            return key;
        }
        return "";
    }

    /**
     * 1 when some recommendation has state "1", else 0.
     */
    public static int getRecommendState(Map<String, RecommendInfo> infoMap) {
        for (RecommendInfo info : infoMap.values()) {
            if ("1".equals(info.state)) {
                return 1;
            }
        }
        return 0;
    }
}
