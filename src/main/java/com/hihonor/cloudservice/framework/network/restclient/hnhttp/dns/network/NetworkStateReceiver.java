/*
 * Reacts to network broadcasts by deciding whether connectivity really changed and, if so,
 * clearing or refreshing the DNS memory cache. onReceiveMsg compares the current NetworkInfo with
 * lastNetworkInfo, grouping types through getNetType, and calls updateAllCache on a change.
 * updateAllCache works on shared static state: the LRU in CacheManager.memoryCache,
 * CacheManager.lastUpdateTime, the DnsCacheManager domain state map and
 * DnResolverManager.updatingDomains. It either evicts every host or queues lazy DNS updates for up
 * to five hosts and removes the rest.
 */
package com.hihonor.cloudservice.framework.network.restclient.hnhttp.dns.network;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.LruCache;

import com.hihonor.framework.common.Logger;
import com.hihonor.framework.common.NetworkUtil;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

import unnamed.CacheManager;
import unnamed.DnResolverManager;
import unnamed.DnsCacheManager;
import unnamed.DnsLazyUpdateTask;
import unnamed.DomainState;
import unnamed.FileCacheManager;
import unnamed.MemoryCache;
import unnamed.TaskManager;

/**
 * Used to monitor the broadcast receiver that is sent when the network status changes
 */
public class NetworkStateReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "NetworkStateReceiver";

    /**
     * Holds the network from construction or from the last handled change; a disconnect is never
     * stored, so going connected, disconnected, connected within one getNetType group is not seen
     * as a change.
     */
    public NetworkInfo lastNetworkInfo;

    public NetworkStateReceiver() {
        Logger.e("ContextUtil",
            "if used restclient-anno sdk, you must call RestClientGlobalInstance.getInstance().init first;or call HttpClientGlobalInstance.getInstance().init() first");
        // Seeded with a null context; if this yields null, the first connected broadcast counts as
        // a change.
        lastNetworkInfo = NetworkUtil.getNetworkInfo(null);
        Logger.v(TAG,
            "lastActivityNetInfo: %s", lastNetworkInfo == null ? "null" : lastNetworkInfo.toString());
    }

    /**
     * after the broadcast is received, the network status is determined.
     * the DNS cache is refreshed if the network became connected
     * or the type of the connected network changed
     *
     * @param paramContext context
     * @param paramIntent intent
     */
    @Override
    public final void onReceiveMsg(Context paramContext, Intent paramIntent) {
        Logger.v(TAG, "Capture network state change");
        Context context = paramContext;
        NetworkInfo networkInfo = NetworkUtil.getNetworkInfo(context);
        if (networkInfo == null) {
            Logger.v(TAG, "Get NetworkInfo failed");
            return;
        }
        Logger.v(TAG, "networkInfo: %s", networkInfo);
        final NetworkInfo oldNetworkInfo = lastNetworkInfo;
        boolean activityChanged = false;
        // Only a move from no network or a disconnected one to a connected one reaches the else
        // branch; every other case goes to the nested check.
        if ((oldNetworkInfo != null && oldNetworkInfo.isConnected()) || !networkInfo.isConnected()) {
            // With both connected, a change needs different groups, e.g. old type 3 and new type 4
            // both map to 2, so nothing happens.
            if (oldNetworkInfo != null && oldNetworkInfo.isConnected()
                && networkInfo.isConnected()) {
                int oldActivityNetType = getNetType(oldNetworkInfo);
                int newActivityNetType = getNetType(networkInfo);
                if (oldActivityNetType != newActivityNetType) {
                    Logger.v(TAG, "Find activity network changed");
                    activityChanged = true;
                }
            }
        } else {
            Logger.v(TAG, "Find network state changed to connected");
            activityChanged = true;
        }

        if (activityChanged) {
            DnsCacheManager.getInstance();
            updateAllCache();
            // the last network info is only replaced once a change has been handled
            lastNetworkInfo = networkInfo;
        }
    }

    /**
     * Refreshes the cached hosts while the app is in the foreground and the last refresh
     * is old enough, otherwise clears the memory cache.
     */
    private void updateAllCache() {
        // An empty or null snapshot returns early and leaves lastUpdateTime untouched.
        MemoryCache memoryCache = CacheManager.memoryCache;
        LruCache lruCache = (LruCache) memoryCache.lruCache;
        Map map = lruCache.snapshot();
        if (map == null || map.isEmpty()) {
            return;
        }
        Logger.v("CacheManager", "Totol Cache Num: %s", Integer.valueOf(map.size()));
        long currentTimeMillis = System.currentTimeMillis();
        // Refreshes are throttled to one per 300000 ms: with lastUpdateTime 1000000 and now
        // 1200000 the gap is 200000, so the whole cache is evicted instead.
        if (currentTimeMillis - CacheManager.lastUpdateTime < 300000L) {
            Logger.v("CacheManager", "updateAllCache clear all");
            lruCache.evictAll();
            return;
        }
        Logger.e("ContextUtil",
            "if used restclient-anno sdk, you must call RestClientGlobalInstance.getInstance().init first;or call HttpClientGlobalInstance.getInstance().init() first");
        // In the background the cache is cleared rather than refreshed; neither eviction path
        // moves lastUpdateTime, so the window counts only from real refreshes.
        if (!NetworkUtil.isForeground(null)) {
            Logger.v("CacheManager", "updateAllCache clear all");
            lruCache.evictAll();
            return;
        }
        Logger.v("CacheManager", "updateAllCache updateAll all");
        CacheManager.lastUpdateTime = currentTimeMillis;
        int updateCount = 0;
        // walk the cached hosts starting from the last entry
        ListIterator iterator = new ArrayList<>(map.entrySet()).listIterator(map.size());
        // LruCache.snapshot orders entries from least to most recently accessed, so walking
        // backwards gives the most recently used hosts the five refresh slots; iterating a copy
        // keeps lruCache.remove below from affecting the walk.
        while (iterator.hasPrevious()) {
            String host = (String) ((Map.Entry) iterator.previous()).getKey();
            Logger.v("CacheManager", "domains: " + host);
            if (updateCount < 5) {
                Logger.v("CacheManager", "updateAll trigger a lazy localDNS update, host: " + host);
                ConcurrentHashMap domainStates = (ConcurrentHashMap) DnsCacheManager.getInstance().domainStateMap;
                DomainState domainState;
                // An empty host gets no state entry and is treated as state 4.
                if (TextUtils.isEmpty(host)) {
                    domainState = null;
                } else {
                    domainState = (DomainState) domainStates.get(host);
                    // A missing state, or state 5, becomes state 4 in the shared map; any other
                    // state is kept.
                    if (domainState == null || domainState.state == 5) {
                        if (domainState == null) {
                            domainState = new DomainState();
                        }
                        domainState.state = 4;
                        domainStates.put(host, domainState);
                        // Going past 128 entries only logs a warning; nothing is trimmed.
                        if (domainStates.size() > 128) {
                            Logger.w("DNManager", "domain state hashmap exceed max size!");
                        }
                    }
                }
                // After the step above the state is never 5, so each of the first five hosts
                // passes and uses a slot.
                if ((domainState == null ? 4 : domainState.state) != 5) {
                    Set updatingDomains = DnResolverManager.updatingDomains;
                    if (!TextUtils.isEmpty(host)) {
                        // The host is added to updatingDomains before submission, so it is not
                        // queued twice.
                        if (!updatingDomains.contains(host)) {
                            updatingDomains.add(host);
                            Logger.i("DNResolverManager",
                                "enter Dns lazy update flow, domain: %s, trigger type: %s", host,
                                "dns_network_change");
                            DnsLazyUpdateTask task =
                                new DnsLazyUpdateTask(host, "dns_network_change");
                            TaskManager taskManager = DnResolverManager.taskManager;
                            try {
                                taskManager.executor.execute(task);
                            } catch (RejectedExecutionException e) {
                                Logger.v("TaskManager", "the runnable task cannot be accepted for execution");
                            }
                        }
                    }
                    // Counted even for an empty or already updating host, so such hosts still use
                    // up one of the five slots.
                    updateCount++;
                }
                continue;
            }
            // Hosts past the first five are dropped from the memory cache, then a file cache
            // removal is attempted.
            Logger.v("CacheManager", "updateAll excute the max num of betah update, removed, host: " + host);
            Logger.v("CacheManager", "removeInvalidIP");
            if (!TextUtils.isEmpty(host)) {
                Logger.v("MemoryCache", "[DNS Memory Cache]remove one record\uff0chost: %s", host);
                lruCache.remove(host);
                int fileCacheStrategy = FileCacheManager.fileCacheStrategy;
                if (TextUtils.isEmpty(host)) {
                    Logger.w("FileCacheManager", "invalid parameter: domain is null");
                    continue;
                }
                Logger.v("FileCacheManager", "file cache remove operation:", host);
                // Any exception in the file cache step is logged and the walk goes on to the next
                // host.
                try {
                    FileCacheManager.getInstance();
                    throw null;
                } catch (Exception e) {
                    Logger.i("FileCacheManager", "remove exception:".concat(e.getClass().getSimpleName()));
                }
            }
        }
    }

    /**
     * Collapses NetworkUtil types into groups: 1 stays 1, 2 to 4 become 2, anything else 0; only a
     * group difference counts as a change.
     */
    private int getNetType(NetworkInfo networkInfo) {
        int networkType = NetworkUtil.getNetworkType(networkInfo);
        switch (networkType) {
            case 1:
                return 1;
            case 2:
            case 3:
            case 4:
                return 2;
            default:
                return 0;
        }
    }

}
