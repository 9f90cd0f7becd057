/*
 * Performs a one-time setup of sync switches as an IntentService, on its worker thread, accepting
 * only a caller whose resolved package equals a single fixed name. On the first accepted run it
 * collects enabled sync apps and promotes those whose providers report existing data to sync
 * status 1. It then reports the device switch, and for each app with status 1 and no auth ring
 * check it cleans provider data, turns the switch on and asks the providers to sync. The "init"
 * preference then makes later accepted runs skip all of this. syncAppList and packageNamesByApp
 * carry data from the gathering phase to the switch-on phase.
 */
package com.hihonor.hncloud.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import com.hihonor.android.hncloud.manager.CloudServiceManager;
import com.hihonor.android.hncloud.operator.SwitchOperator;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.bean.AppBean;
import com.hihonor.hncloud.config.ConfigManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.CloudUtils;
import unnamed.CommonUtils4;
import unnamed.CryptoUtils2;
import unnamed.HiAnalyticsUtil;
import unnamed.ShareCloudTools;
import unnamed.SyncConfigHelper;
import unnamed.SyncSwitchController;

public class OperateSwitchService extends IntentService {
    private static final String TAG = "OperateSwitchService";
    public SyncSwitchController switchHelper;
    /**
     * Cleared on every accepted call; holds the apps chosen in the gathering phase.
     */
    public final ArrayList syncAppList = new ArrayList();
    /**
     * Maps an app name to its parsed provider package names; entries are replaced per name and
     * never cleared between calls.
     */
    public final HashMap packageNamesByApp = new HashMap();

    public OperateSwitchService() {
        super("OperateSwitch");
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and only handles start intents.
        return null;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        // Created once per service instance, before any intent reaches onHandleIntent.
        this.switchHelper = new SyncSwitchController(this);
    }

    @Override // android.app.IntentService
    public final void onHandleIntent(Intent intent) {
        ShareCloudTools.logInfo(TAG, "onHandleIntent");
        String callingPackageName = "";
        // Same caller lookup as OpenAbilityService: the first resolvable package wins, an unknown
        // name moves to the next, and a null package info stops with "".
        PackageManager packageManager = getPackageManager();
        if (packageManager != null) {
            String[] packagesForUid = packageManager.getPackagesForUid(Binder.getCallingUid());
            if (packagesForUid != null && packagesForUid.length > 0) {
                for (String str : packagesForUid) {
                    try {
                        if (packageManager.getPackageInfo(str, 64) == null) {
                            ShareCloudTools.logDebug(TAG, "getSignForPkgName: packageInfo is null");
                            break;
                        }
                        ShareCloudTools.logDebug(TAG, "getCallingPackageName: " + str);
                        callingPackageName = str;
                        break;
                    } catch (PackageManager.NameNotFoundException e) {
                        ShareCloudTools.logError(TAG, "getSignForPkgName: NameNotFoundException = " + e.toString());
                    }
                }
            }
        }
        // Any other caller, including one resolved to "", returns here without touching "init", so
        // a later accepted call still runs the setup.
        if (!"com.hihonor.hncloud".equals(callingPackageName)) {
            ShareCloudTools.logInfo(TAG, "calling package illegal");
            return;
        }
        ShareCloudTools.logInfo(TAG, "operateSwitch");
        this.syncAppList.clear();
        // The setup runs only while "init" is false; once an accepted call has finished it, later
        // calls skip it.
        if (!AccountSpUtil.getBoolean(CommonUtils4.context, "init", false)) {
            ConfigManager.getSyncConfigRepo();
            ArrayList<AppBean> enabledApps = SyncConfigHelper.getEnabledApps();
            if (enabledApps.size() > 0) {
                ShareCloudTools.logInfo(TAG, "initSync,mAppList.size(): " + enabledApps.size());
                // Iteration holds the returned list's lock, so other code synchronizing on it
                // cannot change it mid-walk.
                synchronized (enabledApps) {
                    for (AppBean appBean : enabledApps) {
                        // Only sync apps with appEnable 1 are kept; among them, switch mode 0 with
                        // status -1 is the only case that checks provider data.
                        if (appBean.getSyncApp() && appBean.getAppEnable() == 1) {
                            if (appBean.getAppSwitchMode() == 0 && appBean.getSyncStatus() == -1) {
                                // A provider result of 1 means data exists: status becomes 1 in
                                // memory and in stored switch state. Any other result leaves
                                // status -1, so the app stays listed but is not switched on below.
                                boolean isDataExistWithAppName = CloudUtils.queryAppDataFromProviders(this, appBean.getAppName(), appBean.getAppPkgs(), null) == 1;
                                if (isDataExistWithAppName) {
                                    appBean.setSyncStatus(1);
                                    ShareCloudTools.logInfo("--setSyncStatus--", "appName: " + appBean.getAppName() + ", syncStatus：" + appBean.getSyncStatus());
                                    SwitchOperator.updateSwitchState(this, appBean.getAppName(), 1);
                                }
                            }
                            this.syncAppList.add(appBean);
                        }
                    }
                }
            }
            // Reported after the gathering phase, so any statuses promoted above are already
            // stored.
            CloudServiceManager.getInstance(CommonUtils4.context).reportDeviceSwitch();
            Iterator it = this.syncAppList.iterator();
            while (it.hasNext()) {
                AppBean appBean2 = (AppBean) it.next();
                this.packageNamesByApp.put(appBean2.getAppName(), CryptoUtils2.parseProviderPageNames(appBean2.getAppPkgs()));
                // Only status-1 apps without auth ring verification are switched on; every listed
                // app still gets its package list stored in the map.
                if (appBean2.getSyncStatus() == 1 && !appBean2.getAuthRingVerify()) {
                    List list = (List) this.packageNamesByApp.get(appBean2.getAppName());
                    if (list != null) {
                        ShareCloudTools.logDebug(TAG, "sendAppDelMessage packageNameList = " + list.size());
                        Iterator it2 = list.iterator();
                        while (it2.hasNext()) {
                            try {
                                String uriString = "content://" + ((String) it2.next()) + ".cloudSync/clean?mode=2&appName=" + appBean2.getAppName();
                                Uri parse = Uri.parse(uriString);
                                getContentResolver().delete(parse, null, null);
                                ShareCloudTools.logDebug(TAG, "sendAppDelMessage ContentProvider delete success uriString = " + uriString);
                            } catch (Exception e) {
                                ShareCloudTools.logError(TAG, "sendAppDelMessage ContentProvider delete failed message = " + e.toString());
                            }
                        }
                    }
                    ShareCloudTools.logInfo(TAG, "===========switchOpen start===========");
                    // Turned on between the clean and the sync requests, so each provider is
                    // cleaned before it is asked to sync.
                    SyncSwitchController.turnOn(appBean2.getAppName());
                    String appName = appBean2.getAppName();
                    List list2 = (List) this.packageNamesByApp.get(appName);
                    if (list2 != null) {
                        Iterator it3 = list2.iterator();
                        while (it3.hasNext()) {
                            try {
                                Uri parse2 = Uri.parse("content://" + ((String) it3.next()) + ".cloudSync/sync?scene=1&appName=" + appName);
                                // The sync request is sent as a query; any returned rows are
                                // ignored and the cursor is closed at once.
                                Cursor query = getContentResolver().query(parse2, null, null, null, null);
                                if (query != null) {
                                    query.close();
                                }
                                ShareCloudTools.logInfo(TAG, "sendAppSyncMessage ContentProvider sync success appName = " + appName);
                            } catch (Exception e2) {
                                ShareCloudTools.logError(TAG, "sendAppSyncMessage ContentProvider sync failed message = " + e2.toString());
                            }
                        }
                    }
                    // Reports a data sync click with value "0" for each app switched on here.
                    HiAnalyticsUtil.reportDataSyncClick(appBean2.getAppName(), "0", null, "", "", "");
                    ShareCloudTools.logInfo(TAG, "===========switchOpen end===========");
                }
            }
        }
        // Reached only by accepted callers; it marks init done even when some provider calls above
        // failed.
        AccountSpUtil.putBoolean(CommonUtils4.context, "init", true);
    }
}
