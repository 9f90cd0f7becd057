/*
 * Combines two jobs in one shared instance. On the login side, onReceive does its work once per
 * instance: it unregisters the receiver and stores the broadcast's extras and two strings read
 * from them. It then routes to handleApkLogin, the failure branch or handleLoginCancel, and each
 * of these calls the callback and reports through MediaUris using the stored fields. On the config
 * side, getSyncConfigByAppName goes through getLoadedList, which calls loadSyncConfig when the
 * cache is empty; that in turn fills the cache with cacheToMem from the database or from
 * JsonLoadTask. The remaining methods read or write per-app HNCLOUD_SYNC_SWITCH_ settings or count
 * the switchState table.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.hihonor.cloudservice.common.apkimpl.DummyActivity;
import com.hihonor.hncloud.bean.AppBean;
import com.hihonor.hncloud.config.db.DbManager;
import com.hihonor.hncloud.config.report.ConfigOpsReport;
import com.hihonor.hncloud.config.task.json.JsonLoadTask;
import com.hihonor.honorid.core.data.HonorAccount;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;

import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

/**
 * Holds both login-broadcast state and the in-memory sync config. The login handlers need listener
 * to hold an AccountChangeCallback or null, and context a WeakReference in onReceive. The sync-config
 * methods need ArrayList fields and a Context.
 */
public final class SyncConfigRepoDelegate {
    public static volatile SyncConfigRepoDelegate instance;
    /**
     * The same fields serve both jobs with different types. After construction listener, appNames,
     * fingerprints and packageNames are ArrayLists filled by cacheToMem. onReceive then replaces
     * appNames with a Bundle and the other two with Strings, and the login handlers cast listener
     * to AccountChangeCallback.
     */
    public Object listener;
    public Cloneable appNames;
    public Serializable fingerprints;
    public Serializable packageNames;
    public boolean unregistered;
    /**
     * Starts as CommonUtils4.context. The settings and database methods cast it to Context, while
     * onReceive casts it to WeakReference.
     */
    public Object context;

    public SyncConfigRepoDelegate() {
        this.listener = new ArrayList();
        this.appNames = new ArrayList();
        this.fingerprints = new ArrayList();
        this.packageNames = new ArrayList();
        this.unregistered = false;
        this.context = CommonUtils4.context;
    }

    /**
     * Returns the one shared instance. The first call creates it with the no-arg constructor, so
     * its lists start empty and its context is whatever CommonUtils4.context holds at that moment.
     */
    public static synchronized SyncConfigRepoDelegate getInstance() {
        if (SyncConfigRepoDelegate.instance == null) {
            synchronized (MiscTaskHandler.class) {
                if (SyncConfigRepoDelegate.instance == null) {
                    SyncConfigRepoDelegate.instance = new SyncConfigRepoDelegate();
                }
            }
        }
        return SyncConfigRepoDelegate.instance;
    }

    /**
     * Only the first call after construction does any work, because unregistered is set inside the
     * lock and every later call returns at the check.
     */
    public void onReceive(DummyActivity dummyActivity, Intent intent) {
        LogUtil2.logInfoIfEnabled("CloudAccountImpl", " Receive Msg , isUnregister : " + this.unregistered, true);
        Object object = HonorAccountHelper.lock;
        // The check and the set share HonorAccountHelper.lock, so two broadcasts that arrive
        // together cannot both pass.
        synchronized (object) {
            if (this.unregistered) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("LoginBroadcastReceiver", true);
            // If the weakly held context has been collected, the login broadcast is skipped, but
            // the instance is still marked unregistered.
            if (((WeakReference) this.context).get() != null) {
                HonorAccountHelper.sendLoginBroadcast((Context) ((WeakReference) this.context).get(), bundle);
            }
            this.unregistered = true;
        }
        try {
            // The receiver is unregistered before the extras are read, so it is removed even when
            // reading them or a handler below throws.
            HonorAccountHelper.unregisterReceiver(dummyActivity);
            String string = intent.getAction();
            // Missing ServiceType or transaction id keys yield empty strings. When the bundle
            // itself is absent, fingerprints and packageNames keep their earlier values.
            this.appNames = intent.getBundleExtra("bundle_key_for_get_bundle_dummyactivity");
            if (this.appNames != null) {
                this.fingerprints = ((Bundle) this.appNames).getString("ServiceType", "");
                this.packageNames = ((Bundle) this.appNames).getString("bundle_key_transid", "");
            } else {
                LogUtil2.logInfoIfEnabled("CloudAccountImpl", "mBundle is null", true);
            }
            // The action picks the branch; any other action does nothing beyond the unregister
            // above.
            if ("com.hihonor.cloudserive.loginSuccess".equals(string)) {
                this.handleApkLogin(dummyActivity, intent);
            } else if ("com.hihonor.cloudserive.loginFailed".equals(string)) {
                LogUtil2.logInfoIfEnabled("CloudAccountImpl", " action is failed  ", true);
                ErrorStatus errorStatus = intent.getParcelableExtra("parce");
                AccountChangeCallback accountCallback = (AccountChangeCallback) this.listener;
                if (accountCallback != null) {
                    accountCallback.onError(errorStatus);
                    // A failure is reported only when a ServiceType was read and the intent
                    // carried an ErrorStatus.
                    if (!TextUtils.isEmpty((String) this.fingerprints) && errorStatus != null) {
                        MediaUris.reportLoginResult(
                            dummyActivity,
                            (Bundle)this.appNames,
                            907114505,
                            errorStatus.getErrorCode(), 
                            errorStatus.getErrorReason(), 
                            (String)this.fingerprints, 
                            (String) this.packageNames, 
                            "api_ret"
                        );
                    }
                }
            } else if ("com.hihonor.cloudserive.loginCancel".equals(string)) {
                this.handleLoginCancel(dummyActivity, intent);
            }
        } catch (RuntimeException exception) {
            LogUtil2.logError("CloudAccountImpl", "Unhandle exception because of Intent to prevent DDOS");
            this.handleLoginCancel(dummyActivity, intent);
            MediaUris.reportLoginResult(
                dummyActivity,
                (Bundle)this.appNames,
                907114505,
                1000, 
                "Unhandle exception because of Intent to prevent DDOS", 
                (String)this.fingerprints,
                (String) this.packageNames, 
                "api_ret"
            );
        }
    }

    /**
     * Tells the callback that login was cancelled. The default status is 3002. It is replaced by
     * the bundle's code and reason only when isUseSDK is false (it defaults to true), the bundle
     * exists, the code is non-zero and the reason is non-empty. Example: isUseSDK false, errorcode
     * 5 and errorreason "x" give ErrorStatus(5, "x"), while errorcode 0 keeps 3002.
     */
    public void handleLoginCancel(DummyActivity dummyActivity, Intent intent) {
        AccountChangeCallback accountCallback = (AccountChangeCallback) this.listener;
        ErrorStatus errorStatus = new ErrorStatus(3002, "use the sdk: press back key");
        try {
            boolean isUseSDK = intent.getBooleanExtra("isUseSDK", true);
            BaseBundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null && !isUseSDK) {
                int errorcode = bundle.getInt("errorcode");
                String errorreason = bundle.getString("errorreason");
                if (errorcode != 0 && !TextUtils.isEmpty(errorreason)) {
                    errorStatus = new ErrorStatus(errorcode, errorreason);
                }
            }
        } catch (RuntimeException exception) {
            LogUtil2.logError("CloudAccountImpl", "handleLoginCancel read intent extras error");
        }

        if (accountCallback != null) {
            LogUtil2.logInfoIfEnabled("CloudAccountImpl", "acctionLoginCancel from broadcast", true);
            accountCallback.onError(errorStatus);
            // Reported only when onReceive read a non-empty ServiceType.
            if (!TextUtils.isEmpty((String)this.fingerprints)) {
                MediaUris.reportLoginResult(
                        dummyActivity,
                        (Bundle)this.appNames,
                        907114505,
                        errorStatus.getErrorCode(), 
                        errorStatus.getErrorReason(), 
                        (String)this.fingerprints, 
                        (String) this.packageNames, 
                        "api_ret");
            }
        }
    }

    /**
     * Turns a login-success intent into a HonorAccount. The first extra present is used, checked
     * in this order: parcelable hnaccount, then accountBundle, then bundle. If none is present, or
     * reading it throws, the account is null.
     */
    public void handleApkLogin(DummyActivity dummyActivity, Intent intent) {
        AccountChangeCallback accountCallback = (AccountChangeCallback) this.listener;
        if (accountCallback != null) {
            HonorAccount honorAccount;
            try {
                if (intent.hasExtra("hnaccount")) {
                    honorAccount = (HonorAccount) intent.getParcelableExtra("hnaccount");
                } else if (intent.hasExtra("accountBundle")) {
                    honorAccount = new HonorAccount().a(intent.getBundleExtra("accountBundle"));
                } else if (intent.hasExtra("bundle")) {
                    honorAccount = new HonorAccount().a(intent.getBundleExtra("bundle"));
                } else {
                    honorAccount = null;
                }
            } catch (RuntimeException e) {
                LogUtil2.logInfoIfEnabled("CloudAccountImpl", "RuntimeException", true);
                honorAccount = null;
            } catch (Exception e) {
                LogUtil2.logInfoIfEnabled("CloudAccountImpl", "intent getParcelableExtra or getBundleExtra error ", true);
                honorAccount = null;
            }
            LogUtil2.logInfoIfEnabled("CloudAccountImpl", "handleApkLogin", true);
            // Without an account the callback gets a null array and index 0, and nothing is stored
            // or handed to LoginResultHandler.
            if (honorAccount == null) {
                accountCallback.onAccountsAvailable(null, 0);
                if (!TextUtils.isEmpty((String) this.fingerprints)) {
                    MediaUris.reportLoginResult(
                            dummyActivity,
                            (Bundle)this.appNames,
                            907114505,
                            200,
                            "handleApkLogin onLogin,account is null",
                            (String)this.fingerprints,
                            (String) this.packageNames,
                            "api_ret");
                }
                return;
            }
            // The account is added and cached before the account list is read back. The index
            // given to the callback is looked up with c(), or with an empty string when c() is
            // empty.
            SDKAccountManager.getInstance(dummyActivity).addAccount(dummyActivity, honorAccount);
            RemoteConfigFetcher.getInstance(dummyActivity).saveAccountToCache(honorAccount);
            CloudAccount[] cloudAccounts = HonorAccountHelper.getCloudAccounts(dummyActivity);
            String matchKey = !TextUtils.isEmpty(honorAccount.c()) ? honorAccount.c() : "";
            LogUtil2.logInfoIfEnabled("CloudAccountImpl", "onLogin", true);
            accountCallback.onAccountsAvailable(cloudAccounts, HonorAccountHelper.getAccountIndex(cloudAccounts, matchKey));
            if (!TextUtils.isEmpty((String) this.fingerprints)) {
                MediaUris.reportLoginResult(
                        dummyActivity,
                        (Bundle)this.appNames,
                        907114505,
                        200,
                        "handleApkLogin onLogin,account is not null",
                        (String)this.fingerprints,
                        (String) this.packageNames,
                        "api_ret");
            }
            // LoginResultHandler runs last, after the callback and the report.
            LoginResultHandler.getInstance(dummyActivity).handleLogin(dummyActivity, honorAccount);
            return;
        }
        // Reached only when no callback is set; the intent is then ignored.
        LogUtil2.logInfoIfEnabled("CloudAccountImpl", "handler is null,so cannot handler message", true);
    }

    /**
     * Replaces the in-memory config with the given AppBeans and rebuilds three derived lists: one
     * app name per bean, fingerprints split on ',' and packages split on ';'. Example: a bean with
     * crtFingerprt "a,b" and appPkgs "p1;p2" adds "a" and "b" to fingerprints and "p1" and "p2" to
     * packageNames. An empty input leaves the previous cache untouched.
     */
    public void cacheToMem(List list, ConfigOpsReport.CacheType cacheType) {
        ShareCloudTools.logInfo("SyncConfigRepoDelegate", "cacheToMem..., from " + cacheType);
        if (ListUtils2.isEmpty(list)) {
            ShareCloudTools.logInfo("SyncConfigRepoDelegate", "cacheToMem list is empty");
            return;
        }
        // All four lists are cleared and refilled under the instance lock, which
        // getSyncConfigByAppName also holds while it scans, so it never sees a half-built cache.
        synchronized (this) {
            ((ArrayList)this.listener).clear();
            ((ArrayList)this.appNames).clear();
            ((ArrayList)this.fingerprints).clear();
            ((ArrayList)this.packageNames).clear();
            ((ArrayList)this.listener).addAll(list);
            Iterator iterator = ((ArrayList)this.listener).iterator();
            while (iterator.hasNext()) {
                AppBean bean = (AppBean) iterator.next();
                ((ArrayList)this.appNames).add(bean.getAppName());
                String crtFingerprint = bean.getCrtFingerprt();
                // A bean with no text in a field adds nothing for it. Duplicates across beans are
                // kept.
                if (CollectionUtils.hasText(crtFingerprint)) {
                    ((ArrayList)this.fingerprints).addAll(Arrays.asList(crtFingerprint.split(",")));
                }
                String appPkgs = bean.getAppPkgs();
                if (CollectionUtils.hasText(appPkgs)) {
                    ((ArrayList)this.packageNames).addAll(Arrays.asList(appPkgs.split(";")));
                }
            }
        }
    }

    /**
     * Loads the config first when the given list is empty, then returns a copy of the list.
     * Callers pass the listener list itself, which cacheToMem refills in place, so the copy
     * includes what was just loaded. A failed load is only logged, and the copy stays empty.
     */
    public ArrayList getLoadedList(List list) {
        if (list.isEmpty()) {
            try {
                this.loadSyncConfig();
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable(
                    "SyncConfigRepoDelegate",
                    "loadSyncConfig error",
                    (Throwable)e
                );
            }
        }
        return new ArrayList(list);
    }

    /**
     * Returns the first loaded bean whose app name equals appName, or null when none matches or
     * nothing could be loaded. The lock is held across any load; it is reentrant, so the nested
     * cacheToMem call does not block.
     */
    public AppBean getSyncConfigByAppName(String appName) {
        LogUtils.logWithValue("getSyncConfigByAppName appName: ", appName, "SyncConfigRepoDelegate");
        synchronized (this) {
            Iterator iterator = this.getLoadedList((ArrayList)listener).iterator();
            while (iterator.hasNext()) {
                AppBean bean = (AppBean) iterator.next();
                if (bean.getAppName().equals(appName)) {
                    return bean;
                }
            }
        }
        ShareCloudTools.logInfo("SyncConfigRepoDelegate", "getSyncConfigByAppName is not exist");
        return null;
    }

    /**
     * True when the switchState table has no rows, and also when counting fails, since
     * getSwitchCount then returns 0.
     */
    public boolean isSwitchStateEmpty() {
        DbManager dbManager = DbManager.getInstance((Context) this.context);
        return getSwitchCount(dbManager) == 0;
    }

    /**
     * Returns the row count, or 0 when the query fails or the cursor has no row. The cursor is
     * closed in finally either way.
     */
    private int getSwitchCount(DbManager dbManager) {
        int count = 0;
        Cursor query = null;
        try {
            query = dbManager.database.rawQuery("select count(1) from switchState ", null);
            if (query.moveToFirst()) {
                count = query.getInt(0);
            }
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("DbManager", "getCount error", e);
        } finally {
            if (query != null) {
                query.close();
            }
        }
        LogUtils.logCount(count, "getSwitchCount: ", "DbManager");
        return count;
    }

    /**
     * Fills the cache from the database when it holds configs, and otherwise from JsonLoadTask.
     * Running on the main thread only logs a warning. Each call reports one Config_LoadCache
     * event, always tagged CacheType.DB: "1" on success, or "0" with the exception message on
     * failure, after which the exception is rethrown.
     */
    public void loadSyncConfig() throws IOException, JSONException {
        try {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                ShareCloudTools.logWarning("SyncConfigRepoDelegate", "loadSyncConfigUnSafe current is mainThread");
            }

            ArrayList syncConfigList = DbManager.getInstance((Context) this.context).getAllSyncConfig();
            if (!syncConfigList.isEmpty()) {
                cacheToMem(syncConfigList, ConfigOpsReport.CacheType.DB);
            } else {
                JsonLoadTask jsonLoadTask = new JsonLoadTask();
                List<AppBean> call = jsonLoadTask.loadAppList();
                cacheToMem(call, ConfigOpsReport.CacheType.JSON);
            }
            ConfigOpsReport.reportEvent("880703120008", "Config_LoadCache", 1, ConfigOpsReport.CacheType.DB, "1", "", "");
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("SyncConfigRepoDelegate", "loadSyncConfigUnSafe error", e);
            ConfigOpsReport.reportEvent("880703120008", "Config_LoadCache", 1, ConfigOpsReport.CacheType.DB, "0", "202404101440", e.getMessage());
            throw e;
        }
    }

    /**
     * Finds the first JsonLoadTask config whose package list contains appPackage and writes -1 to
     * its HNCLOUD_SYNC_SWITCH_ setting only when no value is stored. Example: appPkgs "a;b",
     * appPackage "b" and no setting give putInt(..., -1). An empty appPackage returns at once, and
     * any failure becomes a warning.
     */
    public void refreshDefaultSwitchStateToSettings(String appPackage) {
        Context context = (Context) this.context;
        ShareCloudTools.logInfo("SyncConfigRepoDelegate", "refreshDefaultSwitchStateToSettings");
        try {
            if (TextUtils.isEmpty(appPackage)) {
                ShareCloudTools.logInfo("SyncConfigRepoDelegate",
                        "refreshDefaultSwitchStateToSettings: get package name is empty");
                return;
            }
            JsonLoadTask jsonLoadTask = new JsonLoadTask();
            List<AppBean> allSyncConfigList = jsonLoadTask.loadAppList();
            ShareCloudTools.logInfo("SyncConfigRepoDelegate",
                    "refreshDefaultSwitchStateToSettings: JsonLoadTask get app list");
            for (AppBean bean : allSyncConfigList) {
                // The package must equal one of the ';'-split entries.
                if (bean == null || TextUtils.isEmpty(bean.getAppPkgs()) ||
                        !Arrays.asList(bean.getAppPkgs().split(";")).contains(appPackage)) {
                    continue;
                }
                String appName = bean.getAppName();
                int result = Settings.System.getInt(context.getContentResolver(), "HNCLOUD_SYNC_SWITCH_" + appName,
                        999);
                // 999 is the default returned when the setting is absent, so a stored 999 is
                // handled the same as a missing setting.
                if (result != 999) break;
                ShareCloudTools.logInfo("SyncConfigRepoDelegate", "refreshDefaultSwitchStateToSettings appName = " +
                        appName + ", ret = " + Settings.System.putInt(context.getContentResolver(),
                        "HNCLOUD_SYNC_SWITCH_" + appName, -1));
                break;
            }
        } catch (Exception e) {
            ShareCloudTools.logWarning("SyncConfigRepoDelegate", "refreshSwitchStateToSettings error: " +
                    e.getMessage());
        }
    }

    /**
     * Sets the app's switch setting to -1 unless it already holds -1. getInt without a default
     * throws SettingNotFoundException for a missing setting; the catch turns that into a warning,
     * so a missing setting is not created here.
     */
    public void refreshSwitchStateToSettings(String string) {
        try {
            ContentResolver resolver = ((Context) this.context).getContentResolver();
            if (Settings.System.getInt(resolver, "HNCLOUD_SYNC_SWITCH_" + string) != -1) {
                if (Settings.System.putInt(resolver, "HNCLOUD_SYNC_SWITCH_" + string, -1)) {
                    ShareCloudTools.logDebug("SyncConfigRepoDelegate",
                        "refreshSwitchStateToSettings, appName = " + string + ", switchState = -1");
                } else {
                    ShareCloudTools.logError("SyncConfigRepoDelegate", "refreshSwitchStateToSettings error, appName = " +
                        string + ", switchState = -1");
                }
            }
        } catch (Exception exception) {
            ShareCloudTools.logWarning("SyncConfigRepoDelegate", "refreshSwitchStateToSettings error: " +
                    exception.getMessage());
        }
    }

    /**
     * Writes switchState unconditionally. A false result from putInt is logged as an error, and
     * exceptions are logged rather than thrown.
     */
    public void updateSettingsSwitchState(int switchState, String appName) {
        try {
            ContentResolver contentResolver = ((Context) this.context).getContentResolver();
            String str = "HNCLOUD_SYNC_SWITCH_" + appName;
            if (Settings.System.putInt(contentResolver, str, switchState)) {
                ShareCloudTools.logDebug("SyncConfigRepoDelegate", "updateSettingsSwitchState, appName = " + appName + ", switchState = " + switchState);
            }
            else {
                ShareCloudTools.logError("SyncConfigRepoDelegate", "updateSettingsSwitchState error, appName = " + appName + ", switchState = " + switchState);
            }
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("SyncConfigRepoDelegate", "updateSettingsSwitchState error", e);
        }
    }

    /**
     * Leaves every field at its Java default of null or false, unlike the no-arg constructor that
     * getInstance uses.
     */
    public SyncConfigRepoDelegate(int i) {}
}
