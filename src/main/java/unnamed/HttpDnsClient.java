/*
 * Holds the HTTP DNS configuration: a primary lookup, backup lookups and hosts, a TTL and the
 * shared DnsCache instance. It also provides a host-name check and an optional event reporter.
 */
package unnamed;

import com.hihonor.hm.httpdns.sa.EventType;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.regex.Pattern;

/** Resolves hosts with a primary resolver, then backup resolvers; answers go to the DNS cache. */
public final class HttpDnsClient {
    /**
     * Matches 1 to 253 characters in dot-separated labels of 1 to 63 letters, digits or hyphens,
     * none starting or ending with a hyphen. For example, "a-b.example" matches, but "-a.com",
     * "a..b" and "a.com." do not.
     */
    private static final Pattern HOST = Pattern.compile("^(?=.{1,253}$)([A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?\\.)*[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?$");
    public final DnsLookup primaryLookup;
    public final List<DnsLookup> backupLookups;
    public final List<String> backupHosts;
    public final long ttl;
    public final DnsCache cache = DnsCache.instance;
    public BiConsumer<EventType, DnsData> reporter;

    public HttpDnsClient(DnsLookup primaryLookup, List<DnsLookup> backupLookups, List<String> backupHosts, long ttl) {
        this.primaryLookup = primaryLookup;
        this.backupLookups = backupLookups;
        this.backupHosts = backupHosts;
        this.ttl = ttl;
    }

    public static boolean isValidHost(String host) {
        // Null is rejected before matching because Pattern.matcher throws on null input.
        return host != null && HOST.matcher(host).matches();
    }

    public void reportEvent(EventType type, DnsData data) {
        // With no reporter set, events are dropped.
        if (reporter != null) {
            reporter.accept(type, data);
        }
    }
}
