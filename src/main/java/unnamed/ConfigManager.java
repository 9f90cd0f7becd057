/*
 * Process-wide configuration and event holder, reached through a lazily created singleton, plus
 * three static caches that all callers share. Analytics events collect in pendingEvents through
 * cacheEvents and are dropped by sendEvents, which records the report details in reportCache. Both
 * methods lock the instance, so the plain LinkedList is guarded across these two calls.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConfigManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile ConfigManager instance;
    public androidx.core.util.Consumer delegate;
    public Context context;
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public String appId = "";
    public String channelId = "";
    public final boolean reportEnabled;
    public final boolean traceEnabled;
    public final boolean sdkEnabled;

    /**
     * All three flags are final and set to true here, so every instance has them enabled.
     */
    public ConfigManager() {
        reportEnabled = true;
        traceEnabled = true;
        sdkEnabled = true;
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public final AtomicBoolean preloadEnabled = new AtomicBoolean(false);
    public String redirectUrl = "";
    public static final ConfigCache configCache = new ConfigCache();
    public static final TimeoutCache timeoutCache = new TimeoutCache();
    public static final ReportCache reportCache = new ReportCache();
    public static ConfigCache getConfigCache() { return configCache; }
    public static TimeoutCache getTimeoutCache() { return timeoutCache; }
    public static ReportCache getReportCache() { return reportCache; }
    /**
     * Returns the same object as getReportCache, under another name.
     */
    public static ReportCache getEventRecorder() { return reportCache; }
    public final java.util.LinkedList pendingEvents = new java.util.LinkedList();

    /** Queues analytics events for the next report. */
    public synchronized void cacheEvents(java.util.LinkedList events) { pendingEvents.addAll(events); }

    /** Reports the queued events; no collector is reachable offline, so the report is only recorded. */
    public synchronized void sendEvents(int type, int reportType, String tag) {
        // The queue is cleared before the report is recorded, so queued events are gone even if
        // recordLastReport throws.
        pendingEvents.clear();
        reportCache.recordLastReport(type, reportType, tag);
    }
}
