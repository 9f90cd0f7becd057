package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Holds the resolve state of each cached host. */
public final class DnsCacheManager {
    private static final DnsCacheManager INSTANCE = new DnsCacheManager();
    public final ConcurrentHashMap<String, DomainState> domainStateMap = new ConcurrentHashMap<>();

    public static DnsCacheManager getInstance() {
        return INSTANCE;
    }
}
