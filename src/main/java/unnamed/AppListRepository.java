/*
 * Keeps one process-wide object that tracks installed apps for backup. It decides which packages
 * count as eligible, splits app maps into batches for the online-apps query, and queries that
 * service for the result. As a LauncherApps callback it updates labelCache and packageCache when
 * packages are added or removed, and each cache is guarded by its own lock. refreshAppList runs a
 * CloneAppRefreshTask only when the network is confirmed and, if needAppPermission is set, the
 * installed-apps permission is granted; it keeps that task off the main thread.
 */
package unnamed;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.UserHandle;
import android.util.ArrayMap;

import androidx.core.content.ContextCompat;

import com.hihonor.android.backup.filelogic.appdata.AppDataUtils;
import com.hihonor.hncloud.backup.bean.AppOnlineResult;
import com.hihonor.hncloud.backup.task.base.AbstractCallable;
import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.common.AccountSpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppListRepository extends LauncherApps.Callback {
    /**
     * Created eagerly when the class loads, so the context field copies CommonUtils4.context at
     * that moment; that value must already be set by then.
     */
    public static final AppListRepository instance = new AppListRepository();
    public boolean initialized = false;
    public final Context context = CommonUtils4.context;
    public final ConfigDaoHolder settings = ConfigDaoHolder.INSTANCE;
    /**
     * Maps package name to app label and is guarded by itself. onPackageAdded adds to it only
     * after it already holds entries.
     */
    public final ArrayMap labelCache = new ArrayMap();
    /**
     * Guarded by itself; onPackageRemoved drops the removed package's entry.
     */
    public final ArrayMap packageCache = new ArrayMap();
    /**
     * If either this or blacklist is null, the exclusion check in isEligibleApp is skipped.
     */
    public Set whitelist = null;
    public List blacklist = null;
    /**
     * When true, refreshAppList runs only if the installed-apps permission is granted.
     */
    public boolean needAppPermission = false;

    /**
     * Sends the app map with the account's country code and needDownloadUrl false, runs the call
     * with execute(), and returns the data only for business code 0. A null body, a nonzero code
     * or any exception gives null. The first two cases are reported to the app-store query stats
     * with status "1" and the HTTP or business code; success is reported as "0".
     */
    public static AppOnlineResult queryOnlineResult(Context context, Map map) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("apps", map);
        params.put("countryCode", AccountSpUtil.getString(context, "countryCode"));
        params.put("needDownloadUrl", Boolean.FALSE);
        ApiCall<BaseResp<AppOnlineResult>> queryAppsOnline = Pack.backupApi().searchOnlineApps(params);
        try {
            ApiResponse response = queryAppsOnline.execute();
            BaseResp baseResp = (BaseResp) response.body;
            if (baseResp == null) {
                AppUtils.reportBackupQueryToAppStore("1", String.valueOf(response.rawResponse.code()));
                ShareCloudTools.logError("AppListRepository", "queryOnlineResult exception: baseResp is null");
                return null;
            }
            int code = baseResp.getCode();
            ShareCloudTools.logInfo("AppListRepository", "queryOnlineResult code:".concat(String.valueOf(code)));
            AppUtils.reportBackupQueryToAppStore(code == 0 ? "0" : "1", String.valueOf(code));
            if (code != 0) {
                return null;
            }
            return (AppOnlineResult) baseResp.getData();
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("queryOnlineResult exception: "), "AppListRepository");
            return null;
        }
    }

    // Splits the entries into maps of at most 30 entries each.
    public static ArrayList splitIntoBatches(ArrayMap apps) {
        // count resets with each new batch. For example, 65 entries give batches of 30, 30 and 5,
        // and an empty map gives an empty list.
        int count = 0;
        ArrayList<HashMap> arrayList = new ArrayList<HashMap>();
        HashMap batch = new HashMap();
        Iterator it = apps.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Keys and values must be Strings, or these casts throw ClassCastException.
            batch.put((String) entry.getKey(), (String) entry.getValue());
            count++;
            if (count == 30) {
                arrayList.add(batch);
                batch = new HashMap();
                count = 0;
            }
        }
        // Adds the final partial batch. When the size is an exact multiple of 30, this is skipped,
        // so no empty batch is added.
        if (count > 0) {
            arrayList.add(batch);
        }
        return arrayList;
    }

    // Excludes apps that are both whitelisted and blacklisted, system apps and bundle apps.
    public final boolean isEligibleApp(String packageName) {
        // The blacklist counts only for whitelisted packages; a blacklisted package that is not on
        // the whitelist still goes on to the system check.
        Set set = this.whitelist;
        if (set != null && set.contains(packageName)) {
            List list = this.blacklist;
            if (list != null && list.contains(packageName)) {
                return false;
            }
        }
        Context context = this.context;
        PackageManager packageManager = context.getPackageManager();
        boolean isSystemApp = false;
        try {
            int flags = packageManager.getApplicationInfo(packageName, 0).flags;
            // Bit 1 is ApplicationInfo.FLAG_SYSTEM and 128 is FLAG_UPDATED_SYSTEM_APP, so both
            // preinstalled apps and their updates count as system apps.
            if ((flags & 1) != 0 || (flags & 128) != 0) {
                isSystemApp = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package is logged and treated as non-system, so it still goes on to the
            // bundle check.
            ShareCloudTools.logError("ApkUtil", "isSystemApplication fail " + e.getMessage());
        }
        if (isSystemApp || AppDataUtils.isBundleApp(context, packageName)) {
            return false;
        }
        return true;
    }

    public final void refreshAppList() {
        Context context = this.context;
        // Without a confirmed network the method only logs the warning below.
        boolean isNetworkConfirmed = AccountUtil.isNetworkConfirmed(context);
        if (isNetworkConfirmed) {
            // 0 is PackageManager.PERMISSION_GRANTED.
            boolean granted = ContextCompat.checkSelfPermission(context, "com.android.permission.GET_INSTALLED_APPS") == 0;
            StringBuilder sb = new StringBuilder("hasAppPermission granted:");
            sb.append(granted);
            sb.append(" mNeedAppPermission:");
            LogUtil2.logWithFlag(sb, this.needAppPermission, "AppListRepository");
            // The permission matters only when needAppPermission is set; otherwise the task runs
            // even when the permission is denied.
            if (!this.needAppPermission || granted) {
                AbstractCallable refreshTask = new CloneAppRefreshTask(this);
                // On the main thread the task goes to AsyncExecutor; on any other thread it runs
                // inline and the caller waits for call() to return.
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    AsyncExecutor.INSTANCE.submit(refreshTask, false);
                    return;
                } else {
                    refreshTask.call();
                    return;
                }
            }
        }
        // Reached when the network is unconfirmed or when the permission is required but missing;
        // the message says permission denied in both cases.
        ShareCloudTools.logWarning("AppListRepository", "refreshAppList permission denied networkConfirmed: " + isNetworkConfirmed);
    }

    @Override // android.content.pm.LauncherApps.Callback
    public final void onPackageAdded(String packageName, UserHandle user) {
        LogUtil2.logDebug("onPackageAdded packageName:", packageName, "AppListRepository");
        synchronized (this.labelCache) {
            // An empty cache stays empty here, so a new package is added only to a cache that
            // already holds entries; ineligible packages are never added.
            if (!this.labelCache.isEmpty() && isEligibleApp(packageName)) {
                this.labelCache.put(packageName, AppCacheUtil.getAppLabel(this.context, packageName, true, false));
            }
        }
    }

    @Override // android.content.pm.LauncherApps.Callback
    public final void onPackageChanged(String packageName, UserHandle user) {
    }

    @Override // android.content.pm.LauncherApps.Callback
    public final void onPackageRemoved(String packageName, UserHandle user) {
        LogUtil2.logDebug("onPackageRemoved packageName:", packageName, "AppListRepository");
        synchronized (this.labelCache) {
            // Each cache is locked separately, so the two removals do not happen as one atomic
            // step.
            this.labelCache.remove(packageName);
        }
        synchronized (this.packageCache) {
            this.packageCache.remove(packageName);
        }
    }

    @Override // android.content.pm.LauncherApps.Callback
    public final void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
    }

    @Override // android.content.pm.LauncherApps.Callback
    public final void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
    }

    /** appId to whether the app market lists it; guarded by itself, taken before appSignatures. */
    public final ArrayMap shelfApps = new ArrayMap();
    /** appId to its signature, the form the online-apps query takes. */
    public final ArrayMap appSignatures = new ArrayMap();

    /** Hears package installs and removals for the whole process. */
    public static void registerGlobalListener(LauncherApps.Callback callback) {
        CommonUtils4.context.getSystemService(LauncherApps.class).registerCallback(callback);
    }
}
