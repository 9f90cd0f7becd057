/*
 * Resolves service URLs through a GRS client built for a country code, caching them under
 * "service.key" strings. getSingleUrl serves from the cache or falls back to a synchronous client
 * lookup and records whether each key yielded a URL; onQueryUrlSuccess bulk-loads results for the
 * fixed service name. refresh rebuilds the client when the country changes or any recorded lookup
 * came back empty, clears or prunes the cache, and then starts an asynchronous query through
 * queryUrlAsync. The cache and validity map are guarded by this object's monitor.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.framework.network.grs.GrsApi;
import com.hihonor.framework.network.grs.GrsBaseInfo;
import com.hihonor.framework.network.grs.GrsClient;
import com.hihonor.hncloud.base.grs.GrsUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class GrsManager {
    public GrsClient grsClient;
    /**
     * Both the synchronous path and the bulk callback key entries through buildServiceKey, so
     * their entries line up; it is set to null nowhere in the code shown, yet every reader checks
     * for null.
     */
    public HashMap<String, String> urlCache = new HashMap<>(16);
    /**
     * Holds, per key, whether the last getSingleUrl call produced a non-empty URL; refresh
     * rebuilds the client if any value is false.
     */
    public final HashMap<String, Boolean> urlValidityMap = new HashMap<>();
    public final ReentrantReadWriteLock urlLock = new ReentrantReadWriteLock(true);
    /**
     * Created lazily by queryUrlAsync and discarded by refresh, so a new client gets a fresh task.
     */
    public AppLaunchHelper queryTask;
    public volatile boolean queryInProgress;
    /**
     * The country the current client was built with, compared case-insensitively by refresh;
     * countryCode below is the country the cache contents belong to.
     */
    public volatile String lastCountryCode = "";
    public volatile boolean initFlag = false;
    public volatile String countryCode = "";
    public volatile boolean isLoadingTemporary;
    public volatile String temporaryCountryCode;

    public static String buildServiceKey(String serviceName, String key) {
        return CodeUtils.concat3(serviceName, ".", key);
    }

    public final void queryUrlAsync() {
        if (this.queryTask == null) {
            // The task holds this manager only through a weak reference, and the client is read
            // back through that reference.
            AppLaunchHelper appLaunchHelper = new AppLaunchHelper(3);
            appLaunchHelper.target = new WeakReference<>(this);
            appLaunchHelper.reported = true;
            this.queryTask = appLaunchHelper;
        }
        AppLaunchHelper appLaunchHelper2 = this.queryTask;
        long currentTimeMillis = System.currentTimeMillis();
        ShareCloudTools.logDebug("GrsMgr", "QueryUrlAsync query start, beginTime:" + currentTimeMillis);
        GrsClient grsClient = ((GrsManager) ((WeakReference) appLaunchHelper2.target).get()).grsClient;
        // Without a client no asynchronous request is sent, and the task stays cached for a later
        // call.
        if (grsClient == null) {
            return;
        }
        HiAnalyticsReporter hiAnalyticsReporter = new HiAnalyticsReporter();
        hiAnalyticsReporter.contextRef = appLaunchHelper2;
        // The reporter carries the task and the query start time into the asynchronous callback.
        hiAnalyticsReporter.lastReportTime = currentTimeMillis;
        grsClient.ayncGetGrsUrls("hncloudServices", hiAnalyticsReporter);
    }

    public final String getSingleUrl(String serviceName, String key) {
        String serviceKey = buildServiceKey(serviceName, key);
        String url = "";
        synchronized (this) {
            HashMap<String, String> hashMap = this.urlCache;
            // The cache is read under the monitor, but the synchronous lookup below runs outside
            // it so other callers are not blocked meanwhile.
            if (hashMap != null && hashMap.containsKey(serviceKey)) {
                url = this.urlCache.get(serviceKey);
            }
        }
        if (TextUtils.isEmpty(url)) {
            if (this.grsClient == null) {
                ShareCloudTools.logInfo("GrsMgr", "getSyncSingleUrl mGrsClient is null");
                url = "";
            } else {
                url = this.grsClient.synGetGrsUrl(serviceName, key);
                ShareCloudTools.logDebug("GrsMgr", "getSyncSingleUrl url:" + url);
                String serviceKey2 = buildServiceKey(serviceName, key);
                synchronized (this) {
                    if (this.urlCache == null) {
                        this.urlCache = new HashMap<>(16);
                    }
                    // Empty results are not cached, so the next call for that key tries the client
                    // again.
                    if (TextUtils.isEmpty(url)) {
                        ShareCloudTools.logError("GrsMgr", "onQuerySingleUrlSuc error");
                    } else {
                        this.urlCache.put(serviceKey2, url);
                    }
                }
                if (url == null) {
                    url = "";
                }
            }
        }
        // Recorded for both hits and misses; a miss marks the key invalid so the next refresh
        // rebuilds the client.
        Boolean hasUrl = CollectionUtils.isNotEmpty(url);
        synchronized (this) {
            this.urlValidityMap.put(serviceKey, hasUrl);
        }
        ShareCloudTools.logDebug("GrsMgr", "getSingleUrl return url: " + url);
        // Callers always receive a non-null string, empty when nothing was found.
        if (url != null) {
            return url;
        }
        return "";
    }

    public final synchronized void onQueryUrlSuccess(Map map) {
        if (map != null) {
            if (!map.isEmpty()) {
                if (this.urlCache == null) {
                    this.urlCache = new HashMap<>();
                }
                // Each returned key is prefixed with the fixed service name; existing entries are
                // overwritten but stale ones are not removed.
                for (String key : (Set<String>) map.keySet()) {
                    String serviceKey = buildServiceKey("hncloudServices", key);
                    this.urlCache.put(serviceKey, (String) map.get(key));
                }
                return;
            }
        }
        // A null or empty map leaves the cache untouched.
        ShareCloudTools.logError("GrsMgr", "onQueryUrlSuc error:map=null");
    }

    public final void refresh(Context context, String newCountryCode) {
        boolean allUrlsValid;
        synchronized (this) {
            // An empty validity map counts as all valid.
            Iterator<Boolean> it = this.urlValidityMap.values().iterator();
            while (true) {
                if (!it.hasNext()) {
                    allUrlsValid = true;
                    break;
                }
                if (!it.next().booleanValue()) {
                    allUrlsValid = false;
                    break;
                }
            }
        }
        ShareCloudTools.logInfo("GrsMgr", StringUtils2.concatParts("refresh forceRefresh:false,countryCode:", newCountryCode, ", oldCountryCode:").append(this.lastCountryCode).append(", status: ").append(allUrlsValid).toString());
        this.initFlag = false;
        // Same country, ignoring case, with every key valid keeps the current client; for example
        // "de" after "DE" returns here.
        if (newCountryCode != null && newCountryCode.equalsIgnoreCase(this.lastCountryCode) && allUrlsValid) {
            this.initFlag = true;
            return;
        }
        // A null or blank country falls back to the default country code.
        if (TextUtils.isEmpty(newCountryCode)) {
            newCountryCode = GrsUtil.getDefCountryCode();
        }
        AppLaunchHelper appLaunchHelper = this.queryTask;
        if (appLaunchHelper != null) {
            // Marking the old task and dropping it makes the next queryUrlAsync build a new task
            // bound to the new client.
            appLaunchHelper.reported = false;
            this.queryTask = null;
        }
        // This comparison is case-sensitive, so "de" after "DE" also clears the cache when this
        // point is reached.
        if (!newCountryCode.equals(this.countryCode)) {
            synchronized (this) {
                HashMap<String, String> hashMap = this.urlCache;
                if (hashMap != null) {
                    hashMap.clear();
                }
            }
        }
        GrsApi.forceExpire();
        synchronized (this) {
            // initFlag was cleared above, so it is true here only if another refresh finished in
            // between, in which case this one stops.
            if (this.initFlag) {
                return;
            }
            ShareCloudTools.logDebug("GrsMgr", "init countryCode: " + newCountryCode + ", initFlag:" + this.initFlag);
            GrsBaseInfo grsBaseInfo = new GrsBaseInfo(context);
            grsBaseInfo.setAppName("hncloud");
            grsBaseInfo.setSerCountry(newCountryCode);
            this.grsClient = new GrsClient(context, grsBaseInfo);
            this.lastCountryCode = newCountryCode;
            // The monitor is already held, so this nested block just re-enters it.
            synchronized (this) {
                // Pruning applies only when switching from a non-empty previous country to a
                // different one.
                if (this.urlCache != null && !TextUtils.isEmpty(this.countryCode) && !newCountryCode.equals(this.countryCode)) {
                    this.urlCache.entrySet().removeIf(new DispatchPredicate(15));
                }
                this.countryCode = newCountryCode;
            }
            // initFlag is set before the asynchronous query starts, so concurrent refresh calls
            // that reach the check above return early.
            this.initFlag = true;
            queryUrlAsync();
        }
    }
}
