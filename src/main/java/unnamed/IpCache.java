package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/** Host lists kept in memory by version key, fastest first. */
public final class IpCache {
    public static final IpCache instance = new IpCache();
    private final ConcurrentHashMap<String, List<String>> lists = new ConcurrentHashMap<>();

    public void put(String key, List<String> hosts) {
        lists.put(key, new ArrayList<>(hosts));
    }

    public List<String> get(String key) {
        return lists.get(key);
    }
}
