package com.hihonor.android.hncloud.utils;

import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.android.hncloud.operator.SwitchOperator;
import com.hihonor.hncloud.bean.AppBean;
import com.hihonor.hncloud.config.ConfigManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils4;
import unnamed.CryptoUtils2;
import unnamed.HiAnalyticsUtil;
import unnamed.LogUtil2;
import unnamed.ShareCloudTools;
import unnamed.StringUtils2;
import unnamed.SyncConfigHelper;
import unnamed.TaskRunnable;

public class BaseSyncCommonUtil {
    private static final String TAG = "BaseSyncCommonUtil";

    /**
     * Asks every provider in providerPageNames to sync appName; the query itself is the signal. A
     * null list does nothing, and a failure on one provider is logged before the loop moves on to
     * the next.
     */
    public static void notifyAppSync(Context context, String appName, List<String> providerPageNames) {
        ShareCloudTools.logInfo(TAG, "notifyAppSync...");
        if (context == null || TextUtils.isEmpty(appName)) {
            ShareCloudTools.logError(TAG, "notifyAppSync params error");
            return;
        }
        if (providerPageNames != null) {
            for (String providerPageName : providerPageNames) {
                ContentProviderClient contentProviderClient = null;
                try {
                    try {
                        String syncUri = "content://" + providerPageName + ".cloudSync/sync?scene=1&appName=" + appName;
                        ShareCloudTools.logInfo(TAG, "notifyAppSync appName = " + appName);
                        Uri uri = Uri.parse(syncUri);
                        // An unstable client is used so that a dying provider process surfaces as
                        // an exception, caught below, instead of taking this process down with it.
                        contentProviderClient = context.getContentResolver().acquireUnstableContentProviderClient(uri);
                        if (contentProviderClient != null) {
                            // The returned rows are never read; the cursor is closed at once to
                            // free it.
                            Cursor cursor = contentProviderClient.query(uri, null, null, null, null);
                            if (cursor != null) {
                                cursor.close();
                            }
                            ShareCloudTools.logInfo(TAG, "notifyAppSync success");
                        } else {
                            ShareCloudTools.logError(TAG, "notifyAppSync failed client is null");
                        }
                    } catch (Exception e) {
                        ShareCloudTools.logError(TAG, "notifyAppSync failed message = " + e.getMessage());
                    }
                } finally {
                    // Closing in finally releases the client on every path, including when query
                    // throws.
                    if (contentProviderClient != null) {
                        contentProviderClient.close();
                    }
                }
            }
        }
    }

    /**
     * 发送销毁消息
     */
    public static void sendExitMessageNew(String type, List<AppBean> appBeans) {
        // Starts one background thread per non-null AppBean and returns without waiting. An empty
        // type stops before any thread starts, and appBeans must not be null, since it is iterated
        // without a check.
        ShareCloudTools.logInfo(TAG, "sendExitMessageNew type:" + type);
        if (TextUtils.isEmpty(type)) {
            ShareCloudTools.logError(TAG, "sendExitMessageNew, type is empty.");
            return;
        }
        for (AppBean appBean : appBeans) {
            if (appBean != null) {
                doSendExitMessage(type, appBean);
            }
        }
    }

    public static void handleAppExit(AppBean appBean, String type) {
        // Sends the clean request with type used as the clean mode.
        notifyAppExit(appBean, type);
    }

    public static void doSendExitMessage(String type, final AppBean appBean) {
        // Each call starts a new thread, so the caller returns at once and gets no result or error
        // back.
        new Thread(new TaskRunnable(5, appBean, type)).start();
    }

    private static void doSendExitMessage(Context context, String type, AppBean appBean) {
        // Sends a mode=1 clean request to every provider parsed from type, calling
        // ContentResolver.delete directly instead of acquiring a client. An empty type or a null
        // parse result sends nothing.
        ShareCloudTools.logInfo(TAG, "doSendExitMessage type: 1, appName: " + appBean.getAppName());
        if (TextUtils.isEmpty(type)) {
            return;
        }
        List<String> providerPageNames = CryptoUtils2.parseProviderPageNames(type);
        if (providerPageNames == null) {
            return;
        }
        for (String providerPageName : providerPageNames) {
            String uriString = "content://" + providerPageName + ".cloudSync/clean?mode=1&appName=" + appBean.getAppName();
            try {
                // The true action is reported before the delete is tried; if delete throws, false
                // is reported as well, so a failed provider gets both entries.
                HiAnalyticsUtil.reportInteractiveAction("sendProviderToApp", "true", appBean.getAppName());
                Uri uri = Uri.parse(uriString);
                context.getContentResolver().delete(uri, null, null);
                ShareCloudTools.logInfo(TAG, "sendExitMessage success uriString: " + uriString);
            } catch (Exception e) {
                HiAnalyticsUtil.reportInteractiveAction("sendProviderToApp", "false", appBean.getAppName());
                ShareCloudTools.logErrorWithThrowable(TAG, "sendExitMessage failed uri: " + uriString, e);
            }
        }
    }

    private static void notifyAppExit(AppBean appBean, String type) {
        // appBean must not be null. The shared CommonUtils4.context is used, and only the app
        // named wlan also has its WlanProvider component disabled after the clean request.
        List<String> providerPageNames = CryptoUtils2.parseProviderPageNames(appBean.getAppPkgs());
        notifyAppDelete(CommonUtils4.context, appBean.getAppName(), providerPageNames, type);
        if ("wlan".equals(appBean.getAppName())) {
            setWlanEnable(CommonUtils4.context, false);
        }
    }

    public static boolean notifyAppDelete(Context context, String name) {
        // Clean mode "2" is the default whenever no deleteType is given.
        return notifyAppDelete(context, name, "2");
    }

    public static boolean notifyAppDelete(Context context, String name, List<String> providerPageNames) {
        return notifyAppDelete(context, name, providerPageNames, "2");
    }

    public static boolean notifyAppDelete(Context context, String name, String deleteType) {
        ConfigManager.getInstance();
        AppBean app = SyncConfigHelper.getAppByName(name);
        // app is used without a null check, so name must match a configured app.
        List<String> providerPageNames = CryptoUtils2.parseProviderPageNames(app.getAppPkgs());
        return notifyAppDelete(context, name, providerPageNames, deleteType);
    }

    public static boolean notifyAppDelete(Context context, String name, List<String> providerPageNames, String deleteType) {
        // Returns true only if every provider accepted the delete. A null or empty provider list
        // gives true with nothing sent; a null context or empty name gives false. Example: for
        // providers a, b and c where b's client is null, a and c still get the delete and the
        // result is false.
        LogUtil2.logJoined("notifyAppDelete: ", name, ", deleteType: ", deleteType, TAG);
        if (context == null || TextUtils.isEmpty(name)) {
            ShareCloudTools.logError(TAG, "notifyAppDelete params error");
            return false;
        }
        boolean result = true;
        if (providerPageNames != null) {
            for (String providerPageName : providerPageNames) {
                ContentProviderClient contentProviderClient = null;
                try {
                    try {
                        Uri uri = Uri.parse("content://" + providerPageName + ".cloudSync/clean?mode=" + deleteType + "&appName=" + name);
                        contentProviderClient = context.getContentResolver().acquireUnstableContentProviderClient(uri);
                        if (contentProviderClient != null) {
                            HiAnalyticsUtil.reportInteractiveAction("sendProviderToApp", "true", name);
                            contentProviderClient.delete(uri, null, null);
                            ShareCloudTools.logInfo(TAG, "notifyAppDelete success");
                        } else {
                            HiAnalyticsUtil.reportInteractiveAction("sendProviderToApp", "false", name);
                            ShareCloudTools.logError(TAG, "notifyAppDelete failed client is null");
                            result = false;
                        }
                    } catch (Exception e) {
                        ShareCloudTools.logError(TAG, "notifyAppDelete failed message = " + e.getMessage());
                        result = false;
                    }
                } finally {
                    if (contentProviderClient != null) {
                        contentProviderClient.close();
                    }
                }
            }
        }
        return result;
    }

    public static void sendVerifyExitMessage() {
        ConfigManager.getInstance();
        // Mode "2" exit messages go, each on its own thread, only to enabled apps whose
        // getAuthRingVerify() is true.
        ArrayList<AppBean> appList = SyncConfigHelper.getEnabledApps();
        ShareCloudTools.logInfo(TAG, "sendVerifyExitMessage: appList = " + appList.size());
        for (AppBean appBean : appList) {
            if (appBean != null && appBean.getAuthRingVerify()) {
                doSendExitMessage("2", appBean);
            }
        }
    }

    public static void setWlanEnable(Context context, boolean enabled) {
        if (context == null) {
            ShareCloudTools.logError(TAG, "setWlanEnable: context is null");
            return;
        }
        // 1 and 2 are PackageManager.COMPONENT_ENABLED_STATE_ENABLED and
        // COMPONENT_ENABLED_STATE_DISABLED. The flag 1 passed below is DONT_KILL_APP, so this
        // app's process keeps running after the change.
        int state = enabled ? 1 : 2;
        PackageManager pm = context.getPackageManager();
        ComponentName cn = new ComponentName(context, "com.hihonor.android.hncloud.wlan.WlanProvider");
        pm.setComponentEnabledSetting(cn, state, 1);
    }

    public static void sendExitMessageToGallery(Context context) {
        ShareCloudTools.logInfo(TAG, "sendExitMessageToGallery");
        // Nothing is sent when no gallery record is found. The app's package string is passed as
        // the type that names the providers, and the message is sent on the caller's thread.
        AppBean app = SwitchOperator.querySwitchState("gallery");
        if (app != null) {
            doSendExitMessage(context, app.getAppPkgs(), app);
        }
    }

    public static void wlanSync(Context context, String method) {
        ShareCloudTools.logInfo(TAG, "wlanSync callMethod: " + method);
        Uri uri = Uri.parse("content://com.hihonor.hncloud.wlan");
        Bundle wlanBundle = new Bundle();
        try {
            // Calls the given provider method with a null argument and an empty Bundle. The
            // returned Bundle is dropped, and any exception is logged rather than thrown.
            context.getApplicationContext().getContentResolver().call(uri, method, null, wlanBundle);
        } catch (Exception e) {
            StringUtils2.logException(e, "wlanSync error = ", TAG);
        }
    }
}
