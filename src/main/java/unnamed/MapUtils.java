package unnamed;

import java.util.LinkedHashMap;

public final class MapUtils {
    /** Two key/value pairs, kept in this order. */
    public static LinkedHashMap<String, String> linkedMapOf(String k1, String v1, String k2, String v2) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }
}
