/*
 * Turns each caller record into an ordered event map and logs it. Once analytics is registered,
 * the map goes straight out; until then it is queued. flush sends the queued maps in arrival order
 * and empties the queue. Both methods lock the instance, so two threads never touch the queue at
 * once. The six named entry points below each do exactly what record does.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Records which package called which component. Records wait until analytics starts (flush),
 * then go out as service events.
 */
public final class AuditLog {
    public static final AuditLog INSTANCE = new AuditLog();
    /**
     * Another name for the same single instance.
     */
    public static final AuditLog instance = INSTANCE;

    private final ArrayList<LinkedHashMap> pending = new ArrayList<>();

    public final synchronized void record(String callingPackage, String component, boolean fromService) {
        ShareCloudTools.logInfo("AuditLog", "caller: " + callingPackage + ", component: " + component);
        LinkedHashMap map = new LinkedHashMap();
        map.put("eventName", "callerAudit");
        map.put("callerPackage", callingPackage);
        map.put("component", component);
        map.put("fromService", String.valueOf(fromService));
        if (HiAnalyticsUtil.isRegistered) {
            HiAnalyticsUtil.reportServiceEvent(map);
        } else {
            // Kept until flush runs.
            pending.add(map);
        }
    }

    public final synchronized void flush() {
        // flush does not check registration itself; it sends whatever is queued.
        for (LinkedHashMap map : pending) {
            HiAnalyticsUtil.reportServiceEvent(map);
        }
        pending.clear();
    }

    public final void starterCaller(String pkg, String component, boolean fromService) { record(pkg, component, fromService); }
    public final void reportCaller(String pkg, String component, boolean fromService) { record(pkg, component, fromService); }
    public final void recordPage(String pkg, String component, boolean fromService) { record(pkg, component, fromService); }
    public final void recordCall(String pkg, String component, boolean fromService) { record(pkg, component, fromService); }
    public final void recordDot(String pkg, String component, boolean fromService) { record(pkg, component, fromService); }
    public final void report(String pkg, String component, boolean fromService) { record(pkg, component, fromService); }
}
