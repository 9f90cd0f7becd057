/*
 * Resolves hostnames to DNS records. lookup asks the built-in source, while lookupFromRemote tries
 * caller-given sources in order and first checks the hostname and an allow list. Both may override
 * the record's interval and report each success or failure to the registered listeners.
 * updateConfig swaps priority, listeners, sources, allowed hosts and interval under the instance
 * lock, while lookups read those volatile fields without locking. appendCachedIps merges new IPs
 * into a record stored in the backing data source.
 */
package unnamed;

import com.hihonor.hm.httpdns.HttpDns$IpPriority;
import com.hihonor.hm.httpdns.sa.EventType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

public final class HttpDnsResolver {

    public final BackupDataSource dataSource;

    public final DnsSource dnsSource = new DnsSource();

    public volatile ArrayList eventListeners;

    public volatile ArrayList remoteSources;

    public final HashSet hostSet = new HashSet(8);

    public final ConcurrentHashMap hostMap = new ConcurrentHashMap(8);

    public volatile List allowedHosts;
    /**
     * Interval in seconds stamped onto returned records. Zero or less keeps each record's own
     * value.
     */
    public volatile long interval;

    public HttpDnsResolver(BackupDataSource backupDataSource) {
        this.dnsSource.ipPriority = HttpDns$IpPriority.DEFAULT;
        this.dataSource = backupDataSource;
    }

    public static boolean isValidHostname(String str) {
        // Accepts only letters, digits, dots and hyphens, with no leading or trailing hyphen. For
        // example, "a-b.com" passes, while "-ab.com", "a_b.com" and the empty string fail.
        return str.matches("^[a-zA-Z0-9.-]+$") && !str.startsWith("-") && !str.endsWith("-");
    }

    public final synchronized void updateConfig(ConfigUpdate configUpdate) {
        DnsSource dnsSource = this.dnsSource;
        HttpDns$IpPriority httpDns$IpPriority = (HttpDns$IpPriority) configUpdate.ipPriority;
        // A null priority from the config falls back to DEFAULT, the same value the constructor
        // sets.
        if (httpDns$IpPriority == null) {
            httpDns$IpPriority = HttpDns$IpPriority.DEFAULT;
        }
        dnsSource.ipPriority = httpDns$IpPriority;
        // The config fields must hold ArrayList or List values, or null, or these casts throw.
        this.eventListeners = (ArrayList) configUpdate.eventListeners;
        this.remoteSources = (ArrayList) configUpdate.remoteSources;
        this.allowedHosts = (List) configUpdate.allowedHosts;
        this.interval = configUpdate.interval;
    }

    public final DnsData lookup(String str) {
        DnsData dnsData = this.dnsSource.lookup(str);
        // A miss is reported as a failure with source type 1, and the caller gets null.
        if (dnsData == null) {
            reportEvent(EventType.DNS_SERVICE_FAILURE, DnsData.createFailure(1, str));
            return null;
        }
        // A positive interval rebuilds the record; for example, interval 300 gives the returned
        // copy 300 seconds, whatever the source supplied.
        if (this.interval > 0) {
            ScheduleEntry entry = dnsData.toBuilder();
            entry.setIntervalSeconds(this.interval);
            dnsData = new DnsData(entry);
        }
        reportEvent(EventType.DNS_SERVICE_SUCCESS, dnsData);
        return dnsData;
    }

    public final DnsData lookupFromRemote(String str, ArrayList arrayList, List list) {
        if (!isValidHostname(str)) {
            "lookupFromRemote Invalid hostname detected: ".concat(str);
            return null;
        } else if (list != null && list.size() != 0 && !list.contains(str)) {
            return null;
        } else {
            if (arrayList != null) {
                int size = arrayList.size();
                int i = 0;
                // Sources are tried in list order, and each miss reports its own failure event.
                // The first hit is returned, so a later source is queried only after every earlier
                // one returned null.
                while (i < size) {
                    Object obj = arrayList.get(i);
                    i++;
                    DnsSource dnsSource = (DnsSource) obj;
                    DnsData dnsData = dnsSource.lookup(str);
                    if (dnsData != null) {
                        if (this.interval > 0) {
                            ScheduleEntry entry = dnsData.toBuilder();
                            entry.setIntervalSeconds(this.interval);
                            dnsData = new DnsData(entry);
                        }
                        reportEvent(EventType.DNS_SERVICE_SUCCESS, dnsData);
                        return dnsData;
                    }
                    reportEvent(EventType.DNS_SERVICE_FAILURE, DnsData.createFailure(dnsSource.getSourceType(), str));
                }
            }
            return null;
        }
    }

    public final void reportEvent(EventType eventType, DnsData dnsData) {
        // No task is submitted without listeners. Otherwise the report runs asynchronously on the
        // shared executor, so lookups do not wait for listeners.
        if (this.eventListeners != null) {
            ETagDownloadInBatchMonitor eTagDownloadInBatchMonitor = HttpDnsGlobals.executorHolder;
            ((ExecutorService) eTagDownloadInBatchMonitor.sessionMap).submit(DnsReportTask.create(eventType, dnsData, this.eventListeners, null));
        }
    }

    /**
     * Returns false when no record is stored for the id or when building or saving the merged
     * record throws.
     */
    public final boolean appendCachedIps(String str, ArrayList arrayList) {
        BackupDataSource backupDataSource = this.dataSource;
        DnsData findById = backupDataSource.findById(str);
        if (findById == null) {
            return false;
        }
        try {
            List ipList = findById.ipList;
            // The LinkedHashSet keeps the new IPs first, then the stored ones, and drops
            // duplicates. For example, new [a, b] and stored [b, c] are saved as [a, b, c].
            LinkedHashSet linkedHashSet = new LinkedHashSet(arrayList);
            if (ipList != null && !ipList.isEmpty()) {
                linkedHashSet.addAll(ipList);
            }
            ScheduleEntry entry = findById.toBuilder();
            entry.items = new ArrayList(linkedHashSet);
            backupDataSource.saveAll(Collections.singletonList(new DnsData(entry)));
            return true;
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }
}
