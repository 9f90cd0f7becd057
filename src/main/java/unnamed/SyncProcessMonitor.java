/*
 * Holds the one SyncProcessMonitor2 the process shares, built over four empty ConcurrentHashMaps.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The process-wide monitor of sync stage timings.
 */
public final class SyncProcessMonitor {
    public static final SyncProcessMonitor2 monitor = new SyncProcessMonitor2(new ConcurrentHashMap(),
        new ConcurrentHashMap(), new ConcurrentHashMap(), new ConcurrentHashMap());

    private SyncProcessMonitor() {
    }
}
