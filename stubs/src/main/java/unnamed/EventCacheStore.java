// Stand-in for the analytics SDK's event cache: the stand-in SDK caches no events.
package unnamed;

public final class EventCacheStore {
    public static long getRecordCount() { return 0L; }
    public static boolean needReportAll() { return false; }
    public static void resetReportState(String spName) { }
}
