/*
 * Gathers per-package data sizes into one shared ConcurrentHashMap that is keyed by package name.
 * Each public method first replaces that map. It then fetches each package's size through
 * getPackageSize and polls with waitGetPackageSize until that package's key shows up.
 * getPackageDataSize and pushPackageSizeToMap are package-private so that a stats callback can
 * compute a size and store it in the same map.
 */
package com.hihonor.android.backup.service.logic;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.UserHandle;

import com.hihonor.android.backup.common.utils.ValidateUtils;
import com.hihonor.android.backup.filelogic.utils.LogUtil;
import com.hihonor.android.backup.service.utils.BackupConstant;
import com.hihonor.android.backup.service.utils.BackupUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Package Size Utils
 *
 */
public class PackageSizeUtils {
    private static final String TAG = "PackageSizeUtils";
    /**
     * Counted in loop passes, not milliseconds: 1500 passes of SLEEP_TIME (20 ms) give a timeout
     * of about 30 seconds.
     */
    private static final int WAIT_TIME = 1500;
    private static final int SLEEP_TIME = 20;
    private ConcurrentHashMap<String, Long> packageSizeMap;
    private RequestPackageSize requestPackageSize;

    /**
     * constructor
     *
     * @param context context
     */
    public PackageSizeUtils(Context context) {
        // With a null context requestPackageSize stays null, and getPackageSize creates it later
        // on first use.
        if (context == null) {
            return;
        }

        requestPackageSize = new RequestPackageSize(context);
    }

    /**
     * get Package Data Size
     *
     * @param pStats pStats
     * @param succeeded succeeded
     *
     * @return Data Size
     */
    final long getPackageDataSize(PackageStats pStats, boolean succeeded) {
        long dataSize = 0;

        // A failed stats result counts as size 0.
        if (succeeded) {
            // Packages listed as values of the system module map report only data, so with cache
            // 10 and data 100 they give 100, while other packages give 110.
            if (BackupConstant.getSystemModuleMap().containsValue(pStats.packageName)) {
                dataSize = pStats.dataSize;
            } else {
                dataSize = pStats.cacheSize + pStats.dataSize;
            }
        } else {
            LogUtil.i(TAG, "getPackageSize fail, packageName: ", pStats.packageName);
        }
        return dataSize;
    }

    /**
     * get Package Size
     *
     * @param context context
     * @param mPm PackageManager
     * @param pkgName package name
     * @param userId user id
     */
    private void getPackageSize(Context context, PackageManager mPm,
        String pkgName, int userId) {
        // Storing 0 at once lets the following wait find the key without polling.
        if (! BackupUtils.isHnPhone(context)) {
            pushPackageSizeToMap(pkgName, 0);
            return;
        }
        if (requestPackageSize == null) {
            requestPackageSize = new RequestPackageSize(context);
        }
        // The size is stored in the map here, before the caller's wait starts, so on this path the
        // wait returns on its first check.
        long dataSize = requestPackageSize.getAppDataSize(pkgName, userId);
        pushPackageSizeToMap(pkgName, dataSize);
    }

    /**
     * push Package Size To Map
     *
     * @param store name
     * @param size size
     */
    final void pushPackageSizeToMap(String store, long size) {
        // Created lazily because getPackageSize may run before any public method has set up the
        // map; a repeated key overwrites the earlier size.
        if (packageSizeMap == null) {
            packageSizeMap = new ConcurrentHashMap<String, Long>();
        }
        packageSizeMap.put(store, size);
    }

    /**
     * wait Get Package Size
     *
     * @param pkg package
     *
     * @return true :GetPackageSize success
     */
    private boolean waitGetPackageSize(String pkg) {
        int waitTime = 0;
        // Without a map no result can arrive, so this reports failure instead of polling.
        if (packageSizeMap == null) {
            return false;
        }

        while ((packageSizeMap.size() == 0 || (!packageSizeMap.containsKey(pkg)))) {
            if (waitTime >= WAIT_TIME) {
                LogUtil.w(TAG, "Get package size timeout,packageName: ", pkg);
                return false;
            }
            try {
                Thread.sleep(SLEEP_TIME);
                // Counts passes, not elapsed milliseconds.
                waitTime++;
            } catch (InterruptedException e) {
                LogUtil.e(TAG, "GetPackageSize Interrupted.");
                return false;
            }
        }
        return true;
    }

    /**
     * get App Data Size
     *
     * @param context context
     * @param packageName packageName
     * @param userId userId
     *
     * @return size
     */
    public long getAppDataSize(Context context, String packageName, int userId) {
        // Reset before the context check so that a size left over from an earlier call cannot
        // satisfy the wait below.
        packageSizeMap = new ConcurrentHashMap<String, Long>();
        if(context == null) {
            return 0;
        }
        PackageManager pm = context.getPackageManager();
        getPackageSize(context, pm, packageName, userId);
        // A timeout or interruption falls through to 0, the same value returned for an empty
        // package.
        if (waitGetPackageSize(packageName)) {
            Long size = packageSizeMap.get(packageName);
            if (size != null) {
                return size;
            }
        }
        return 0;
    }

    /**
     * get Package Size Info
     *
     * @param context context
     * @param packages a list of packages
     *
     * @return package size
     */
    public ConcurrentHashMap<String, Long> getPackageSizeInfo(Context context, Set<String> packages) {
        packageSizeMap = new ConcurrentHashMap<String, Long>();
        if (context == null || ValidateUtils.isEmptyCollection(packages)) {
            return packageSizeMap;
        }
        PackageManager colpm = context.getPackageManager();
        String packageName = null;
        for (String pkg : packages) {
            packageName = pkg;
            // map a system module name to its package name
            if (BackupConstant.getSystemModuleMap().containsKey(pkg)) {
                // After this mapping the result map is keyed by the package name, not by the
                // module name the caller passed in.
                packageName = BackupConstant.getSystemModuleMap().get(pkg);
            }
            getPackageSize(context, colpm, packageName, UserHandle.myUserId());
            // The wait result is ignored, so a package that times out is simply missing from the
            // returned map.
            waitGetPackageSize(packageName);
        }
        return packageSizeMap;
    }

    /**
     * get Package Volume Info
     *
     * @param context context
     * @param packages packages
     *
     * @return size map
     */
    public ConcurrentHashMap<String, Long> getPackageVolumeInfo(Context context, Set<String> packages) {
        packageSizeMap = new ConcurrentHashMap<String, Long>();
        if (context == null) {
            return packageSizeMap;
        }
        PackageManager colpm = context.getPackageManager();
        // A null set is allowed here; the loop is skipped and only the system module packages are
        // measured.
        if (packages != null) {
            for (String pkg : packages) {
                getPackageSize(context, colpm, pkg, UserHandle.myUserId());
                waitGetPackageSize(pkg);
            }
        }

        // Every package in the system module map is added after the requested ones; one that was
        // also requested is measured again and its size is overwritten.
        for (Map.Entry<String, String> entry : BackupConstant.getSystemModuleMap().entrySet()) {
            getPackageSize(context, colpm, entry.getValue(), UserHandle.myUserId());
            waitGetPackageSize(entry.getValue());
        }
        return packageSizeMap;
    }
}
