package unnamed;

/** One host's DNS answer: its addresses, source type, lifetime, server and whether it came from the cache. */
public final class DnsData {
    public final ScheduleEntry entry;
    public final String id;
    public final String host;
    public final int analysisType;
    public final long ttl;
    public final String dnsServerIp;
    public final String analysisIp;
    public final boolean isCache;

    public DnsData(ScheduleEntry entry) {
        this.entry = entry;
        this.id = entry.name;
        this.host = entry.name;
        this.analysisType = entry.count;
        this.ttl = entry.intervalSeconds;
        this.dnsServerIp = entry.label;
        this.analysisIp = entry.items == null ? "" : String.join(";", entry.items);
        this.isCache = entry.enabled;
    }

    /** A lookup of host by the given source that found nothing. */
    public static DnsData createFailure(int sourceType, String host) {
        ScheduleEntry failed = new ScheduleEntry(host);
        failed.count = sourceType;
        return new DnsData(failed);
    }

    /** A copy of the answer to change and wrap again. */
    public ScheduleEntry toBuilder() {
        ScheduleEntry copy = new ScheduleEntry(entry.name);
        copy.count = entry.count;
        copy.intervalSeconds = entry.intervalSeconds;
        copy.timestamp = entry.timestamp;
        copy.items = entry.items;
        copy.label = entry.label;
        copy.enabled = entry.enabled;
        return copy;
    }

    public ScheduleEntry toEntry() {
        return toBuilder();
    }
}
