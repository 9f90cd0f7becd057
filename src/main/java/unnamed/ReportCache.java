package unnamed;

import java.util.HashMap;

/** Last report time per tag, type and report type, and counts of reports held back per code. */
public final class ReportCache {
    public final HashMap lastReports = new HashMap();
    public final HashMap codeCounts = new HashMap();

    public synchronized void recordLastReport(int type, int reportType, String tag) {
        lastReports.put(tag + "-" + type + "-" + reportType, System.currentTimeMillis());
    }

    public synchronized void record(int type, int reportType, int code, String tag) {
        String key = tag + "-" + type + "-" + reportType + "-" + code;
        Integer n = (Integer) codeCounts.get(key);
        codeCounts.put(key, n == null ? 1 : n + 1);
    }
}
