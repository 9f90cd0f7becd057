/*
 * Each run resolves its host through the system resolver, turns every address into a string list
 * and stores it under the host in the memory LRU cache.
 */
package unnamed;

import com.hihonor.framework.common.Logger;

import java.net.InetAddress;
import java.util.ArrayList;

/** Resolves one host again through the system DNS and puts its addresses in the memory cache. */
public final class DnsLazyUpdateTask implements Runnable {
    private final String host;
    private final String triggerType;

    public DnsLazyUpdateTask(String host, String triggerType) {
        this.host = host;
        this.triggerType = triggerType;
    }

    @Override
    public void run() {
        try {
            ArrayList<String> ips = new ArrayList<>();
            for (InetAddress address : InetAddress.getAllByName(host)) {
                ips.add(address.getHostAddress());
            }
            // On an exception nothing is put, so any earlier cache entry for the host stays.
            CacheManager.memoryCache.lruCache.put(host, ips);
        } catch (Exception e) {
            Logger.w("DnsLazyUpdateTask", "update failed, host: %s, trigger: %s", host, triggerType);
        } finally {
            // Runs on success and on failure alike, so a failed lookup never leaves the host in
            // the updating set.
            DnResolverManager.updatingDomains.remove(host);
        }
    }
}
