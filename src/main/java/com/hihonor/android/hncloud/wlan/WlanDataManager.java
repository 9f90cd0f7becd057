/*
 * Keeps an in-memory map from each WLAN configuration's key to its parsed form, loaded from the
 * system's saved Wi-Fi networks, and compares it with per-key hash values stored in the local
 * database to decide whether a sync is needed. getInstance hands out one shared instance. The
 * volatile dirty flag links writers to readers: adds, removals and setDirty raise it,
 * getWlanConfigList rebuilds the map from the system list only while it is set, and
 * checkAndInitWlanConfig rebuilds unconditionally and lowers it. Reads and rebuilds run under the
 * instance lock.
 */
package com.hihonor.android.hncloud.wlan;

import android.content.Context;
import android.net.wifi.WifiConfiguration;

import androidx.annotation.NonNull;

import com.hihonor.android.hncloud.wlan.db.WlanDbUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.LogUtil2;
import unnamed.ShareCloudTools;
import unnamed.StringBuilderHelper;
import unnamed.HiAnalyticsUtil;

public class WlanDataManager {
    private static final String TAG = "WlanDataManager";
    /**
     * Key-to-config cache; when two parsed networks share a key, the one parsed later replaces the
     * earlier entry. The 1000-entry cap applies only to adds through addOrUpdateWlanConfig.
     */
    private final Map<String, WlanConfig> mKeyWlanConfigMap = new HashMap<>();

    /**
     * Starts true so the first list read loads from the system; volatile because setDirty and
     * removeWlanConfig write it without holding the lock.
     */
    private volatile boolean mIsDataDirty = true;

    private static WlanDataManager sInstance;

    private WlanDataManager() {
    }

    /**
     * Rebuilds the cache from scratch: a null or empty system list leaves it empty, and networks
     * that fail to parse are skipped. It is called only from the synchronized readers and relies
     * on their lock.
     */
    private void doGetWlanConfigList() {
        mKeyWlanConfigMap.clear();
        List<WifiConfiguration> source = WlanUtils.getWifiConfigurationFromLocal();
        if (source != null && source.size() > 0) {
            ShareCloudTools.logInfo(TAG, "doGetWlanConfigList source size: " + source.size());
            for (WifiConfiguration config : source) {
                WlanConfig wifiInfo = WlanUtils.parseWlanConfig(config);
                if (wifiInfo != null) {
                    ShareCloudTools.logDebug(TAG, "add " + wifiInfo);
                    mKeyWlanConfigMap.put(wifiInfo.getKey(), wifiInfo);
                }
            }
        }
    }

    public static synchronized WlanDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new WlanDataManager();
        }
        return sInstance;
    }

    /**
     * Sends an analytics event with the error code, the message and the count of network hashes
     * stored in the local database at that moment.
     */
    private void reportGetWifiError(int errorCode, String errorMsg, int localSize) {
        LinkedHashMap<String, String> eventMap = StringBuilderHelper.createEventMap("eventName", "GetWifiError");
        eventMap.put("errorCode", String.valueOf(errorCode));
        eventMap.put("errorMsg", errorMsg);
        eventMap.put("localIdNum", String.valueOf(localSize));

        HiAnalyticsUtil.sendOmEvent("880701030001", eventMap);
    }

    /**
     * Returns -1 for null input, -2 once the cache holds 1000 or more entries, and otherwise the
     * status from writing to the system; a status of -1 from that write leaves the cache
     * untouched.
     */
    public int addOrUpdateWlanConfig(WlanConfig config) {
        if (config == null) {
            return -1;
        }
        if (mKeyWlanConfigMap.size() >= 1000) {
            ShareCloudTools.logWarning(TAG, "addOrUpdateWlanConfig exceeds max");
            return -2;
        }
        int status = WlanUtils.addOrUpdateWifiConfigToLocal(WlanUtils.wlanConfigToWifiConfiguration(config));
        if (status != -1) {
            // The cached entry is provisional: raising the dirty flag makes the next
            // getWlanConfigList replace it with whatever the system list then reports.
            synchronized (this) {
                mKeyWlanConfigMap.put(config.getKey(), config);
                mIsDataDirty = true;
            }
        }
        return status;
    }

    /**
     * Returns false only when the system list is null, leaving the cache and flag as they were. An
     * empty list is reported but still counts as success and leaves an empty cache marked clean,
     * so a following getWlanConfigList returns it without reloading.
     */
    public synchronized boolean checkAndInitWlanConfig(Context context) {
        List<WifiConfiguration> source = WlanUtils.getWifiConfigurationFromLocal();
        if (source == null) {
            ShareCloudTools.logError(TAG, "checkAndInitWlanConfig error: wifi list is null");
            reportGetWifiError(-1, "wifi list is null", WlanDbUtils.readDbWlanHashAll(context).size());
            return false;
        }
        ShareCloudTools.logInfo(TAG, "checkAndInitWlanConfig source size: " + source.size());
        this.mKeyWlanConfigMap.clear();
        if (source.isEmpty()) {
            reportGetWifiError(0, "wifi list size is 0", WlanDbUtils.readDbWlanHashAll(context).size());
        } else {
            for (WifiConfiguration config : source) {
                WlanConfig wifiInfo = WlanUtils.parseWlanConfig(config);
                if (wifiInfo != null) {
                    ShareCloudTools.logDebug(TAG, "add " + wifiInfo);
                    this.mKeyWlanConfigMap.put(wifiInfo.getKey(), wifiInfo);
                }
            }
        }
        mIsDataDirty = false;
        return true;
    }

    /**
     * Reloads only when the cache is empty and does not consult the dirty flag; a key that is
     * still absent after that, including null, gives null.
     */
    public synchronized WlanConfig getWlanConfigByKey(String key) {
        if (mKeyWlanConfigMap.size() <= 0) {
            doGetWlanConfigList();
        }
        if (mKeyWlanConfigMap.containsKey(key)) {
            return mKeyWlanConfigMap.get(key);
        } else {
            return null;
        }
    }

    @NonNull
    public synchronized List<WlanConfig> getWlanConfigList() {
        if (mIsDataDirty) {
            doGetWlanConfigList();
            mIsDataDirty = false;
        }
        // Returns a new list of the values, so callers can change it without touching the cache;
        // its order follows the HashMap.
        List<WlanConfig> configList = new ArrayList<>(mKeyWlanConfigMap.values());
        ShareCloudTools.logInfo(TAG, "getWlanConfigList size: " + configList.size());
        return configList;
    }

    /**
     * An unsuccessful or interrupted last sync forces true, and a null system list forces false.
     * Otherwise it reloads the cache and compares it with the database: a different count, or any
     * key whose stored hash differs from the config's hashCode, means changed. A key missing from
     * the database is compared against 0, so with 3 local and 3 stored entries where one local key
     * is absent, the size check passes but that key mismatches unless its hashCode is 0.
     */
    public boolean isWifiConfigChanged(Context context) {
        ShareCloudTools.logInfo(TAG, "isWifiConfigChanged----start");
        if (context == null) {
            ShareCloudTools.logWarning(TAG, "isWifiConfigChanged context is null direct return false");
            return false;
        }
        boolean lastSyncSuccess = WlanSpUtils.getLastSyncSuccess(context);
        LogUtil2.logBoolean("lastSyncSuccess: ", TAG, lastSyncSuccess);
        if (!lastSyncSuccess) {
            return true;
        }

        // Reloading here lowers the dirty flag, so getWlanConfigList below returns the fresh cache
        // without a second read from the system.
        if (!checkAndInitWlanConfig(context)) {
            ShareCloudTools.logError(TAG, "isWifiConfigChanged, wifiConfig is null, return false");
            return false;
        }

        List<WlanConfig> wifiConfigurationFromLocal = getWlanConfigList();
        Map<String, Integer> readDbWlanHashAll = WlanDbUtils.readDbWlanHashAll(context);
        int wifiConfigurationFromLocalSize = wifiConfigurationFromLocal.size();
        int readDbWlanHashAllSize = readDbWlanHashAll.size();
        LogUtil2.logInt(readDbWlanHashAllSize, "isWifiConfigChanged dbSize: ", TAG);
        if (wifiConfigurationFromLocalSize != readDbWlanHashAllSize) {
            ShareCloudTools.logWarning(TAG, "wifi data has change for size not the same");
            return true;
        }

        for (WlanConfig wlanConfig : wifiConfigurationFromLocal) {
            Integer num = readDbWlanHashAll.get(wlanConfig.getKey());
            if (num == null) {
                num = 0;
            }
            if (wlanConfig.hashCode() != num) {
                ShareCloudTools.logInfo(TAG, "wifi data has change for compareWlanConfig");
                return true;
            }
        }
        ShareCloudTools.logInfo(TAG, "isWifiConfigChanged----end");
        return false;
    }

    /**
     * Removes the network from the system by network id; the cached entry stays until the raised
     * dirty flag causes the next list reload.
     */
    public boolean removeWlanConfig(WlanConfig config) {
        if (config == null) {
            return false;
        }
        ShareCloudTools.logDebug(TAG, "removeWlanConfig " + config.getKey());
        boolean status = WlanUtils.removeWifiConfigToLocal(config.getNetworkId());
        if (status) {
            mIsDataDirty = true;
        }
        return status;
    }

    /**
     * Forces the next getWlanConfigList to reload; WlanProvider.call invokes it on every request
     * that passes its permission and deletion checks.
     */
    public void setDirty() {
        ShareCloudTools.logInfo(TAG, "setDirty");
        mIsDataDirty = true;
    }
}
