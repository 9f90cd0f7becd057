/*
 * Keeps per-app trace ids in a concurrent map keyed by app name, and as a backup data source also
 * stores DnsData entries keyed by their id. A trace id is created once per name and kept until it
 * is removed; download and upload lookups can fall back to the entry stored under backup.
 */
package unnamed;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class TraceIdManager implements BackupDataSource {
    public final ConcurrentHashMap traceIds;

    public TraceIdManager(int i) {
        switch (i) {
            case 1:
                this.traceIds = new ConcurrentHashMap();
                return;
            default:
                this.traceIds = new ConcurrentHashMap();
                return;
        }
    }

    @Override
    public DnsData findById(String str) {
        return (DnsData) this.traceIds.get(str);
    }

    public void generateTraceId(String str) {
        // A random UUID with its hyphens removed, giving 32 hex characters.
        String string = UUID.randomUUID().toString().replace("-", "");
        LogUtil2.logPair("generateTraceId appName: ", str, ", traceId: ", string, "TraceIdManager");
        // putIfAbsent keeps the first id for a name, so a later call only logs a warning, after
        // its discarded id was already logged.
        if (this.traceIds.putIfAbsent(str, string) != null) {
            ShareCloudTools.w("TraceIdManager", "generateTraceId containsKey appName: " + str);
            return;
        }
    }

    public String getDownloadTraceId(String appName) {
        LogUtil2.logString("getDownloadTraceId appName: ", appName, "TraceIdManager");
        // A name with no id of its own uses the id stored under backup, which may be null.
        return this.traceIds.containsKey(appName) ? getTraceId(appName) : (String) this.traceIds.get("backup");
    }

    public String getTraceId(String str) {
        LogUtil2.logString("getTraceId appName: ", str, "TraceIdManager");
        return (String) this.traceIds.get(str);
    }

    public String getUploadTraceId(String appName) {
        ShareCloudTools.i("TraceIdManager", "getUploadTraceId appName: " + appName);
        // Every name that starts with backup shares the backup id; a null name throws
        // NullPointerException.
        return appName.startsWith("backup") ? (String) this.traceIds.get("backup") : getTraceId(appName);
    }

    public void removeTraceId(String appName) {
        LogUtil2.logString("removeTraceId appName: ", appName, "TraceIdManager");
        this.traceIds.remove(appName);
    }

    @Override
    public void saveAll(List list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Each entry is rebuilt with enabled set to true and stored under its id, replacing any
        // entry with the same id; a null or empty list changes nothing.
        for (DnsData dnsData : (List<DnsData>) list) {
            ScheduleEntry entryC = dnsData.toEntry();
            entryC.enabled = true;
            DnsData dnsData2 = new DnsData(entryC);
            this.traceIds.put(dnsData2.id, dnsData2);
        }
    }
}
