package unnamed;

import java.util.List;

/** One DNS resolver: answers a batch of hosts; its provider name is the DnsData source type. */
public interface DnsLookup {
    List<DnsData> lookup(List<String> hosts);

    int getProviderName();
}
