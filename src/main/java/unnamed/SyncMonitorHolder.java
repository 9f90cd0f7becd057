/*
 * Holds one SyncMonitor built at class load, with empty concurrent maps for session reports and
 * beans, so every user of caches shares the same maps.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class SyncMonitorHolder {

    public static final SyncMonitor caches;

    static {
        SyncMonitor monitor = new SyncMonitor();
        monitor.sessionReports = new ConcurrentHashMap<>();
        monitor.sessionBeans = new ConcurrentHashMap<>();
        caches = monitor;
    }
}
