package unnamed;

import java.util.HashMap;

/** Pending timeouts and delays per id: Pair(start, end time in ms). */
public final class TimeoutCache {
    public final HashMap pendingTimeouts = new HashMap();
    public final HashMap pendingDelays = new HashMap();
}
