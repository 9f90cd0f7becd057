package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Hosts whose lazy DNS update is under way, and the tasks that run them. */
public final class DnResolverManager {
    public static final Set<String> updatingDomains = ConcurrentHashMap.newKeySet();
    public static final TaskManager taskManager = new TaskManager();
}
