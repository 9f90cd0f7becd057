/*
 * Abstract task that resolves one domain: a subclass supplies query(), and run stores its result
 * for get(). When a callback was given, a non-empty result is written to the in-memory LRU cache
 * if it is newer than the cached one. An entry for the file cache is then built as a JSON address
 * list, and the domain is removed from DnResolverManager.resolvingDomains. Without a callback, run
 * only stores the result. Both constructors make sure the shared AccountManagerImpl has a
 * listenerFactory and take ConstantsHolder.INSTANCE as the event listener.
 */
package unnamed;

import android.text.TextUtils;
import android.util.LruCache;

import com.hihonor.cloudservice.framework.network.restclient.hnhttp.dns.DNManager$ResolveTriggerType;
import com.hihonor.cloudservice.framework.network.restclient.hnhttp.dns.DNManager$ResolverSource;
import com.hihonor.framework.common.Logger;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DomainResolver implements Runnable {
    private static final String TAG = "DNResolver";

    protected final String domain;

    @DNManager$ResolverSource
    private final int source;

    @DNManager$ResolveTriggerType
    private String triggerType;

    private DnsResult dnsResult;

    private ConstantsHolder dnsEventListener;

    private DnResolverCallback dnResolverCallback;

    public DomainResolver(String domain, @DNManager$ResolverSource int source, @DNManager$ResolveTriggerType String triggerType) {
        this.domain = domain;
        this.source = source;
        this.triggerType = triggerType;
        this.dnResolverCallback = null;
        AccountManagerImpl manager = AccountManagerImpl.getInstance();
        // Creates the shared factory with 10 on first use only; later resolvers reuse the existing
        // one.
        if (manager.listenerFactory == null) {
            manager.listenerFactory = new ListenerFactory(10);
        }
        manager.listenerFactory.getClass();
        this.dnsEventListener = ConstantsHolder.INSTANCE;
    }

    public DomainResolver(String domain, @DNManager$ResolverSource int source, @DNManager$ResolveTriggerType String triggerType, DnResolverCallback dnResolverCallback) {
        this.domain = domain;
        this.source = source;
        this.triggerType = triggerType;
        AccountManagerImpl manager = AccountManagerImpl.getInstance();
        if (manager.listenerFactory == null) {
            manager.listenerFactory = new ListenerFactory(10);
        }
        manager.listenerFactory.getClass();
        this.dnsEventListener = ConstantsHolder.INSTANCE;
        this.dnResolverCallback = dnResolverCallback;
    }

    @Override
    public void run() {
        Logger.v(TAG, "source:" + source);
        dnsEventListener.getClass();
        // A null or empty domain ends the run before query, leaves dnsResult unchanged and leaves
        // resolvingDomains alone.
        if (TextUtils.isEmpty(domain)) {
            dnsEventListener.getClass();
            new Exception("domain == null");
            return;
        }
        set(query());
        if (CommonUtil2.isEmptyResult(dnsResult)) {
            Logger.i(TAG, "query failed, dnsResult is null, domain:" + domain);
            new Exception("query failed, dnsResult is null, domain:" + domain);
            dnsEventListener.getClass();
            // The callback is only tested for presence; with one, the domain is removed from
            // resolvingDomains on failure too, and without one it stays there.
            if (dnResolverCallback != null){
                Logger.v("DNResolverManager", "lazyUpdateCallback onFailure");
                DnResolverManager.resolvingDomains.remove(domain);
            }
            return;
        }
        dnsEventListener.getClass();
        if (dnResolverCallback != null) {
            String str = domain;
            DnsResult dnsResult = this.dnsResult;
            Logger.v("DNResolverManager", "lazyUpdateCallback onRespone : " + dnsResult);
            MemoryCache memoryCache = CacheManager.memoryCache;
            // An empty host or result skips all caching, but the domain is still removed at the
            // end.
            if (!TextUtils.isEmpty(str) && !CommonUtil2.isEmptyResult(dnsResult)) {
                Logger.v("CacheManager", "saveValidIP, host:%s", str);
                LruCache cache = (LruCache) CacheManager.memoryCache.lruCache;
                DnsResult cached = (DnsResult) cache.get(str);
                // Only replace the cached record with a newer one
                if (CommonUtil2.isEmptyResult(cached) || dnsResult.createTime > cached.createTime) {
                    Logger.v("MemoryCache", "[DNS Memory Cache]Update one record\uff0chost: %s, value: %s",
                            str, dnsResult);
                    cache.put(str, dnsResult);
                    int state = FileCacheManager.state;
                    if (TextUtils.isEmpty(str)) {
                        Logger.w("FileCacheManager", "invalid parameter: domain is null");
                    } else {
                        Logger.v("FileCacheManager", "insertOrUpdateAddress: %s", str);
                        AddressCacheEntry entry;
                        if (!CommonUtil2.isEmptyResult(dnsResult)) {
                            try {
                                JSONObject object = new JSONObject();
                                JSONArray array = new JSONArray();
                                dnsResult.getClass();
                                ArrayList records = dnsResult.addresses;
                                ArrayList addresses = new ArrayList<>(records.size());
                                // One timestamp is taken for the whole loop so that every record
                                // is judged against the same moment.
                                long currentTimeMillis = System.currentTimeMillis();
                                int recordCount = records.size();
                                int i = 0;
                                while (i < recordCount) {
                                    AddressRecord record = (AddressRecord) records.get(i);
                                    i++;
                                    // The age comes from the result's createTime, not the
                                    // record's, so it is the same for every record and either all
                                    // addresses are kept or none; for example, created 5 minutes
                                    // ago gives 300000 ms, which is inside the 10-minute window,
                                    // while 11 minutes gives 660000 ms and an empty list.
                                    long age = currentTimeMillis - dnsResult.createTime;
                                    record.getClass();
                                    if (-600000L < age && age < 600000L) {
                                        addresses.add(record.address);
                                    }
                                }
                                int addressCount = addresses.size();
                                int j = 0;
                                while (j < addressCount) {
                                    Object address = addresses.get(j);
                                    j++;
                                    array.put((String) address);
                                }
                                // The stored content has the form {"address":[...]}, and is an
                                // empty array when the age check dropped every record.
                                object.put("address", array);
                                String content = object.toString();
                                entry = new AddressCacheEntry();
                                // The ttl matches the 600000 ms window used to filter addresses
                                // above.
                                entry.ttl = 600000L;
                                entry.domain = str;
                                entry.content = content;
                                new Date().getTime();
                            } catch (JSONException e) {
                                // A JSON failure leaves entry null, so only a warning is logged
                                // below.
                                Logger.w("FileCacheManager", "ConvertAddress Failed:" + dnsResult.toString());
                                entry = null;
                            }
                        } else {
                            entry = null;
                        }
                        if (entry == null) {
                            Logger.w("FileCacheManager", "convert address failed, domain:", str);
                        } else {
                            // Any exception raised during the insert step is caught and logged by
                            // its class name, so run never fails here.
                            try {
                                FileCacheManager.prepare();
                                throw null;
                            } catch (Exception e) {
                                Logger.w("FileCacheManager",
                                        "insert exception:".concat(e.getClass().getSimpleName()));
                            }
                        }
                    }
                }
            } else {
                Logger.w("CacheManager", "saveValidIP: host or dnsResult is null");
            }
            // Removal happens whether or not anything was cached.
            DnResolverManager.resolvingDomains.remove(str);
        }
    }

    public DnsResult get() {
        return dnsResult;
    }

    public void set(DnsResult result) {
        dnsResult = result;
    }

    /**
     * Subclasses may return an empty result; run then treats the lookup as failed.
     */
    public abstract DnsResult query();

    public String getTriggerType() {
        return triggerType;
    }
}
