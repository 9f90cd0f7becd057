package unnamed;

import java.util.Map;

/** Reports page click/exposure events, and keeps the auto backup switch state as last set on the record page. */
public final class ExposureTracker {
    public static volatile boolean autoBackupEnabled;

    public static void setAutoBackupEnabled(boolean enabled) {
        autoBackupEnabled = enabled;
    }

    public static void trackEvent(String pageName, String eventId, String eventName, Map params) {
        EventReporter.reportEvent(pageName, eventId, eventName, params);
    }
}
