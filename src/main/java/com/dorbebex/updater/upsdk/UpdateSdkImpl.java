/*
 * Checks whether a newer version of the host app is available, either through an app market or
 * through a system updater, and keeps the found AppInfo in static fields. The public check methods
 * validate the context and hand the work to TaskRunner. The market query asks a content provider
 * first and, where that gives no answer, asks AppMarketInfoRequester instead. Both query paths
 * report to a Callback as AppResponseInfo result codes. The handleUpdateWith methods then combine
 * that response with the cached AppInfo, throttle repeated calls, and either end the interaction
 * with a code or show a reminder or progress dialog on the main thread.
 */
package com.dorbebex.updater.upsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.dorbebex.updater.upsdk.api.AppResponseInfo;
import com.dorbebex.updater.upsdk.api.Callback;
import com.dorbebex.updater.upsdk.api.InteractionCallback;
import com.dorbebex.updater.upsdk.api.UpdateListener;
import com.dorbebex.updater.upsdk.model.AppInfo;
import com.dorbebex.updater.upsdk.model.AppInfoData;
import com.dorbebex.updater.upsdk.model.AppPatchInfo;
import com.dorbebex.updater.upsdk.request.AppMarketInfoRequester;
import com.dorbebex.updater.upsdk.request.SystemUpdaterInfoRequester;
import com.dorbebex.updater.upsdk.utils.AppInfoConverter;
import com.dorbebex.updater.upsdk.utils.PackageUtils2;
import com.dorbebex.updater.upsdk.utils.AppMarketUtils;
import com.dorbebex.updater.upsdk.utils.DialogUtils;
import com.dorbebex.updater.upsdk.utils.Logger2;
import com.dorbebex.updater.upsdk.utils.TaskRunner;
import com.dorbebex.updater.upsdk.utils.NetworkUtils;
import com.dorbebex.updater.upsdk.utils.ToastUtils2;
import com.dorbebex.updater.upsdk.utils.MainThreadUtils;
import com.dorbebex.updater.upsdk.utils.JsonUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import unnamed.CodeUtils;
import unnamed.StringUtils2;
import unnamed.UpSdkTask;
import unnamed.MessageFormatter;
import unnamed.TaskRunnable5;

public class UpdateSdkImpl {
    private static final String TAG = "UpdateSDKImpl";

    /**
     * Held weakly so this static field does not keep the last reminder dialog, or the context it
     * was built on, alive; showRemindDialog dismisses it before a new one is created.
     */
    private static WeakReference<Dialog> remindDialogRef;

    /**
     * Result of the last market query: set when a newer version was found, and null after a
     * no-new-version or non-zero provider answer. handleUpdateWithAppMarket reads it.
     */
    private static AppInfo appMarketAppInfo;

    /**
     * Set from outside through setUpdatingVersion and compared as a string with a candidate
     * version code by isUpdatingVersion.
     */
    private static volatile String updatingVersion;

    /**
     * Result of the last system updater query, cleared when no newer version is reported;
     * handleUpdateWithSystemUpdater reads it.
     */
    private static AppInfo systemUpdaterAppInfo;

    /**
     * Starts at -1, which isUpdatingStatus treats as not updating, until setUpdateStatus stores a
     * reported status.
     */
    private static volatile int updateStatus = -1;

    /**
     * Time from SystemClock.elapsedRealtime of the last interaction that passed the throttle in
     * handleUpdateResponse; 0 until the first one.
     */
    public static volatile long lastInteractionTime;

    /**
     * True from the moment an interaction passes the throttle until endInteraction runs; read by
     * the throttle to allow a longer gap while work is pending.
     */
    public static volatile boolean loading;

    @SuppressLint("MissingPermission")
    public static void checkUpdateFromAppMarket(Context context, Callback callback) {
        // Synchronous entry point: only the context check runs on the caller's thread, and an
        // invalid context is answered with code 2 without scheduling anything.
        Logger2.info(TAG, "checkUpdateFromAppMarket " + BuildConfig.versionCode + ", inner");
        if (context == null || context.getApplicationContext() == null) {
            Logger2.warn(TAG, "context is invalid");
            if (callback != null) {
                respondCode(2, callback);
                return;
            }
            return;
        }
        // The 0 passed to UpSdkTask is the only difference from checkUpdateFromSystemUpdater,
        // which passes 1.
        TaskRunner.execute(new UpSdkTask(context, callback, 0));
    }

    /**
     * Market check, in order: market installed (else code 10), network available (else code 4),
     * then the provider query where supported. A provider result code of 6, a null bundle or an
     * unsupported query all fall through to the requester query below.
     */
    private static void queryAppMarketUpdate(final Context context, final Callback callback) {
        int i;
        Context mContext = context.getApplicationContext();
        if (!AppMarketUtils.isAppMarketInstalled(mContext)) {
            Logger2.warn(TAG, "app market is not installed");
            if (callback != null) {
                respondCode(10, callback);
                return;
            }
            return;
        }
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            if (AppMarketUtils.isAppMarketQuerySupported(mContext)) {
                Logger2.info(TAG, "queryUpdateFromAppMarket");
                Bundle queryAppMarketBundle = queryAppMarketBundle(mContext);
                if (queryAppMarketBundle != null) {
                    // -1 is the fallback when the bundle has no resultCode, so a missing code goes
                    // to the pass-through branch, not to the code 0 branch.
                    i = queryAppMarketBundle.getInt("resultCode", -1);
                    String string = queryAppMarketBundle.getString("resultMessage");
                    String string2 = queryAppMarketBundle.getString("resultData");
                    Logger2.info(TAG, "queryUpdateFromAppMarket, result code=" + i + " message=" + string);
                    if (!(i == 6)) {
                        if (i == 0) {
                            // On code 0 the provider's resultData is JSON that parseAppInfo turns
                            // into an AppInfo marked as coming from the app market.
                            appMarketAppInfo = parseAppInfo(string2);
                            respondWithAppInfo(appMarketAppInfo, callback, "queryUpdateFromAppMarket");
                            return;
                        }
                        // Any other provider code is cleared from the cache and passed to the
                        // caller unchanged, together with the provider's message.
                        appMarketAppInfo = null;
                        if (callback != null) {
                            callback.onCall(new AppResponseInfo(i, string));
                            return;
                        }
                        return;
                    }
                } else {
                    Logger2.warn(TAG, "query update from app market, bundle is null");
                }
            }
            // The installed version of the calling package, read through the original context, is
            // the baseline that the remote version must exceed.
            long a3 = PackageUtils2.parseLong(PackageUtils2.getVersionCode(PackageUtils2.getPackageInfo(context, context.getPackageName())));
            Logger2.info(TAG, "checkUpdateFromAppMarket, " + a3);
            AppInfoData queryUpdateInfo = AppMarketInfoRequester.queryUpdateInfo(mContext, mContext.getPackageName());
            // When isNoNewVersion is false, the list holds at least one entry with a higher
            // version code, so taking element 0 below is guarded by that check.
            if (isNoNewVersion(queryUpdateInfo, a3)) {
                appMarketAppInfo = null;
                respondWithResult(queryUpdateInfo, callback, "checkUpdateFromAppMarket");
            } else {
                appMarketAppInfo = queryUpdateInfo.getData().get(0);
                respondWithAppInfo(appMarketAppInfo, callback, "checkUpdateFromAppMarket");
            }
        } else {
            Logger2.warn(TAG, "network is not available");
            if (callback != null) {
                respondCode(4, callback);
            }
        }
    }

    /**
     * Gates are checked in order: updater version supported (else code 10), updater not stopped by
     * the user (else code 23), network available (else code 4). Only then is the requester
     * queried.
     */
    private static void querySystemUpdaterUpdate(Context context, Callback callback) {
        Context applicationContext = context.getApplicationContext();
        // Logs the installed version of the system updater package, for diagnosis only.
        Logger2.info(TAG, "updater version:" + PackageUtils2.getVersionCode(PackageUtils2.getPackageInfo(applicationContext, "com.hihonor.systemappsupdater")));
        if (!AppMarketUtils.isUpdaterVersionSupported(applicationContext)) {
            Logger2.warn(TAG, "updater version is not support");
            if (callback != null) {
                respondCode(10, callback);
            }
        } else if (AppMarketUtils.isUpdaterStoppedByUser(applicationContext)) {
            Logger2.warn(TAG, "updater is stopped by user");
            if (callback != null) {
                respondCode(23, callback);
            }
        } else if (NetworkUtils.isNetworkAvailable(applicationContext)) {
            // Same comparison as the market path: the local version code must be lower than the
            // first returned entry's code for a new version to be reported.
            long a2 = PackageUtils2.parseLong(PackageUtils2.getVersionCode(PackageUtils2.getPackageInfo(context, context.getPackageName())));
            Logger2.info(TAG, "checkUpdateFromSystemUpdater, localVersion=" + a2);
            AppInfoData queryUpdateInfo = SystemUpdaterInfoRequester.queryUpdateInfo(applicationContext, applicationContext.getPackageName());
            if (isNoNewVersion(queryUpdateInfo, a2)) {
                systemUpdaterAppInfo = null;
                respondWithResult(queryUpdateInfo, callback, "checkUpdateFromSystemUpdater");
                return;
            }
            systemUpdaterAppInfo = queryUpdateInfo.getData().get(0);
            respondWithAppInfo(systemUpdaterAppInfo, callback, "checkUpdateFromSystemUpdater");
        } else {
            Logger2.warn(TAG, "network is not available");
            if (callback != null) {
                respondCode(4, callback);
            }
        }
    }

    public static void startSystemUpdaterCheck(Context context, Callback callback) {
        querySystemUpdaterUpdate(context, callback);
    }

    public static void startAppMarketCheck(Context context, Callback callback) {
        queryAppMarketUpdate(context, callback);
    }

    /**
     * Calls onToastShow on the given callback on the current thread, without the main-thread hop
     * that notifyInteraction uses.
     */
    public static void notifyToast(InteractionCallback interactionCallback, String str) {
        showToast(interactionCallback, str);
    }

    @SuppressLint("MissingPermission")
    public static void checkUpdateFromSystemUpdater(Context context, Callback callback) {
        // Mirrors checkUpdateFromAppMarket, but schedules UpSdkTask with 1.
        Logger2.info(TAG, "checkUpdateFromSystemUpdater " + BuildConfig.versionCode + ", inner");
        if (context == null || context.getApplicationContext() == null) {
            Logger2.warn(TAG, "context is invalid");
            if (callback != null) {
                respondCode(2, callback);
                return;
            }
            return;
        }
        TaskRunner.execute(new UpSdkTask(context, callback, 1));
    }

    /**
     * Turns a check result into user interaction and finishes with exactly one of these: an
     * onInteractionEnd code, a reminder dialog, or (through checkStatusAndRemind) a progress
     * dialog. canShowToast controls whether notifyInteraction also shows a toast.
     */
    private static void handleUpdateResponse(final Context context, final boolean canShowToast, AppResponseInfo responseInfo, final AppInfo appInfo, final InteractionCallback interactionCallback, final UpdateListener updateListener) {
        // Example: last accepted call at 10,000 ms and this call at 10,600 gives 600, which is
        // rejected; at 13,000 with loading still true, 3,000 is rejected; at 13,000 after
        // endInteraction, the call proceeds.
        long elapsedRealtime = SystemClock.elapsedRealtime() - lastInteractionTime;
        boolean isLoading = isLoading();
        Logger2.info(TAG, "interval=" + elapsedRealtime + ", loading=" + isLoading);
        // Ignore calls within 1s of the last one, or within 5s while the previous one is still loading
        if (elapsedRealtime < 1000 || (isLoading && elapsedRealtime < 5000)) {
            Logger2.info(TAG, "onInteractionEnd code=3018");
            if (interactionCallback != null) {
                interactionCallback.onInteractionEnd(3018);
                return;
            }
            return;
        }
        // The time is recorded only after the throttle passes, so rejected calls do not push the
        // window forward. loading set here is cleared by endInteraction on every early return
        // below.
        lastInteractionTime = SystemClock.elapsedRealtime();
        setLoading(true);
        if (context == null || context.getApplicationContext() == null) {
            Logger2.error(TAG, "context is invalid");
            endInteraction(interactionCallback, 3015);
            return;
        }
        Context applicationContext2 = context.getApplicationContext();
        // A finishing Activity cannot host a dialog, so the interaction ends with 3001.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                Logger2.error(TAG, "activity is null or finishing");
                notifyInteraction(applicationContext2, applicationContext2.getString(R.string.update_get_info_fail), canShowToast, interactionCallback);
                endInteraction(interactionCallback, 3001);
                return;
            }
        } else if (!Settings.canDrawOverlays(context)) {
            Logger2.error(TAG, "no permission draw overlays");
            notifyInteraction(applicationContext2, applicationContext2.getString(R.string.update_get_info_fail), canShowToast, interactionCallback);
            endInteraction(interactionCallback, 3016);
            return;
        }
        if (responseInfo == null) {
            Logger2.warn(TAG, "responseInfo is invalid");
            notifyInteraction(applicationContext2, applicationContext2.getString(R.string.update_get_info_fail), canShowToast, interactionCallback);
            endInteraction(interactionCallback, 3002);
            return;
        }
        int resultCode = responseInfo.getResultCode();
        // Code 4 (no network, from the query methods) maps to 3003, code 17 (timeout, from
        // respondWithResult) maps to 3019, and every other non-zero code is shown as no new
        // version with 3004.
        if (resultCode != 0) {
            if (resultCode != 4) {
                if (resultCode != 17) {
                    notifyInteraction(applicationContext2, applicationContext2.getString(R.string.update_no_new_version), canShowToast, interactionCallback);
                    endInteraction(interactionCallback, 3004);
                    return;
                } else {
                    Logger2.warn(TAG, "check update time out");
                    notifyInteraction(applicationContext2, applicationContext2.getString(R.string.update_get_info_fail), canShowToast, interactionCallback);
                    endInteraction(interactionCallback, 3019);
                    return;
                }
            }
            Logger2.warn(TAG, "network is not available");
            notifyInteraction(applicationContext2, applicationContext2.getString(R.string.app_list_net_not_connect_des), canShowToast, interactionCallback);
            endInteraction(interactionCallback, 3003);
            return;
        }
        if (appInfo != null) {
            if (!TextUtils.isEmpty(appInfo.getPkgName())) {
                // The installed version is compared again here because the cached AppInfo may be
                // older than an update installed since the query; an equal or higher local code
                // ends with 3006.
                long a3 = PackageUtils2.parseLong(PackageUtils2.getVersionCode(PackageUtils2.getPackageInfo(applicationContext2, applicationContext2.getPackageName())));
                long a4 = PackageUtils2.parseLong(appInfo.getVersionCode());
                if (a3 >= a4) {
                    Logger2.warn(TAG, StringUtils2.newBuilderWithLong(a3, "currentVerCode=", " cacheVerCode=").append(a4).toString());
                    notifyInteraction(applicationContext2, applicationContext2.getString(R.string.update_no_new_version), canShowToast, interactionCallback);
                    endInteraction(interactionCallback, 3006);
                    return;
                }
                final AppInfo clone = appInfo.clone();
                // Direct-remind entries skip both update-in-progress checks and show the reminder
                // using their own download type.
                if (clone.isDirectRemind()) {
                    startRemindDialog(context, clone, canShowToast, clone.getDownloadType(), interactionCallback, updateListener);
                    return;
                }
                // Local state from setUpdateStatus and setUpdatingVersion: the same version
                // already in one of the updating states ends with 3014 instead of reminding again.
                if (isUpdatingStatus(updateStatus) && isUpdatingVersion(clone.getVersionCode())) {
                    notifyInteraction(applicationContext2, applicationContext2.getString(R.string.update_message_updating), canShowToast, interactionCallback);
                    endInteraction(interactionCallback, 3014);
                    return;
                } else if (!AppMarketUtils.isStatusQuerySupported(applicationContext2)) {
                    Logger2.info(TAG, "query app status not support");
                    // startRemind passes download type 0, not the AppInfo's own type.
                    startRemind(context, clone, canShowToast, interactionCallback, updateListener);
                    return;
                } else {
                    final Context context2 = applicationContext2;
                    // The provider status query blocks, so it runs on TaskRunner's serial
                    // executor; the dialog it leads to is posted back to the main thread by
                    // startRemindDialog.
                    TaskRunner.executeSerially(() -> checkStatusAndRemind(clone, context2, canShowToast, interactionCallback, context, updateListener));
                    return;
                }
            }
        }
        // Reached when appInfo is null or has an empty package name, for example a parseAppInfo
        // result whose JSON failed to parse.
        Logger2.warn(TAG, "appInfo is invalid");
        notifyInteraction(applicationContext2, applicationContext2.getString(R.string.update_no_new_version), canShowToast, interactionCallback);
        endInteraction(interactionCallback, 3005);
    }

    /**
     * Fills an AppInfo from the provider's resultData JSON using the JsonUtils opt helpers. Any
     * Throwable is logged and the partly filled object is still returned, so callers always get a
     * non-null AppInfo.
     */
    private static AppInfo parseAppInfo(String str) {
        AppInfo appInfo = new AppInfo();
        try {
            JSONObject jSONObject = new JSONObject(str);
            appInfo.setAppName(JsonUtils.optString(jSONObject, "appName"));
            appInfo.setPkgName(JsonUtils.optString(jSONObject, "pkgName"));
            appInfo.setVersionCode(JsonUtils.optString(jSONObject, "versionCode"));
            appInfo.setVersionName(JsonUtils.optString(jSONObject, "versionName"));
            appInfo.setIconAddr(JsonUtils.optString(jSONObject, "iconAddr"));
            appInfo.setDesc(JsonUtils.optString(jSONObject, "desc"));
            appInfo.setApkSize(JsonUtils.optLong(jSONObject, "apkSize"));
            appInfo.setForced(JsonUtils.optString(jSONObject, "forced"));
            appInfo.setPkgChannel(JsonUtils.optString(jSONObject, "pkgChannel"));
            appInfo.setSubChannel(JsonUtils.optString(jSONObject, "subChannel"));
            appInfo.setFromSystemUpdater(false);
            appInfo.setFromAppMarket(true);
            JSONObject c2 = JsonUtils.optJSONObject(jSONObject, "patchInfo");
            // A patchInfo object switches the download type to 1; only patchSize is read from it.
            if (c2 != null) {
                AppPatchInfo appPatchInfo2 = new AppPatchInfo();
                appInfo.setPatchInfo(appPatchInfo2);
                appInfo.setDownloadType(1);
                appPatchInfo2.setPatchSize(JsonUtils.optLong(c2, "patchSize"));
            }
        } catch (Throwable th) {
            MessageFormatter.logError("parseAppInfo error ", TAG, th);
        }
        return appInfo;
    }

    public static void setUpdatingVersion(String str) {
        updatingVersion = str;
    }

    /**
     * Uses whatever appMarketAppInfo the last market query left, with no UpdateListener.
     */
    public static void handleUpdateWithAppMarket(Context context, boolean z, AppResponseInfo appResponseInfo, InteractionCallback interactionCallback) {
        Logger2.info(TAG, "handleUpdateWithAppMarket");
        handleUpdateResponse(context, z, appResponseInfo, appMarketAppInfo, interactionCallback, null);
    }

    public static void handleUpdateWithSystemUpdater(Context context, boolean z, AppResponseInfo appResponseInfo, InteractionCallback interactionCallback, UpdateListener updateListener) {
        Logger2.info(TAG, "handleUpdateWithSystemUpdater");
        handleUpdateResponse(context, z, appResponseInfo, systemUpdaterAppInfo, interactionCallback, updateListener);
    }

    /**
     * Calls queryAppUpdateInfo on the market's content provider with the package name, SDK version
     * and sdkType inner. Returns null when no client is available or any Throwable is thrown; the
     * finally block closes the client on every path, including that early return.
     */
    private static Bundle queryAppMarketBundle(Context context) {
        Bundle bundle = null;
        ContentProviderClient contentProviderClient = null;
        try {
            // An unstable client is used so a crash in the provider process surfaces as an
            // exception caught below rather than affecting this process.
            contentProviderClient = context.getContentResolver().acquireUnstableContentProviderClient(Uri.parse(context.getString(R.string.app_market_provider_uri_string)));
            if (contentProviderClient != null) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("packageName", context.getPackageName());
                bundle2.putString("sdkVersion", String.valueOf(BuildConfig.versionCode));
                bundle2.putString("sdkType", "inner");
                bundle = contentProviderClient.call("queryAppUpdateInfo", "", bundle2);
            }
        } catch (Throwable th) {
            Logger2.error(TAG, "queryUpdateFromAppMarket error  " + th.toString());
            return null;
        } finally {
            AppMarketUtils.closeClient(contentProviderClient);
        }
        return bundle;
    }

    public static boolean isLoading() {
        return loading;
    }

    public static void setUpdateStatus(int i) {
        updateStatus = i;
    }

    public static boolean isUpdatingVersion(String str) {
        Logger2.info(TAG, "updating version=" + updatingVersion + " newVersion=" + str);
        // An unset or empty updatingVersion never matches, so nothing counts as updating before
        // setUpdatingVersion is called.
        return !TextUtils.isEmpty(updatingVersion) && updatingVersion.equals(str);
    }

    public static boolean isUpdatingStatus(int i) {
        Logger2.info(TAG, "current status=" + i);
        // Exactly these four status codes count as updating; the initial -1 and all other values
        // do not.
        return 2009 == i || 2003 == i || 2004 == i || 2011 == i;
    }

    /**
     * Runs on the serial executor. It asks the system updater for the current update status and
     * either shows update progress for a matching ongoing update or falls back to the reminder
     * dialog.
     */
    private static void checkStatusAndRemind(AppInfo appInfo, Context appContext, boolean canShowToast, InteractionCallback interactionCallback, Context context, UpdateListener updateListener) {
        int j2 = appInfo.getDownloadType();
        Bundle querySystemUpdaterBundle = querySystemUpdaterBundle(appContext);
        if (querySystemUpdaterBundle != null) {
            Logger2.info(TAG, "queryAppUpdateStatus result=" + querySystemUpdaterBundle.getInt("resultCode", -1));
            boolean z2 = querySystemUpdaterBundle.getBoolean("SDK_INITIATED_UPDATE", false);
            int i2 = querySystemUpdaterBundle.getInt("APP_UPDATE_STATUS", -1);
            long j3 = querySystemUpdaterBundle.getLong("APP_UPDATE_VERSION", -1);
            int i3 = j2;
            // When the status is 2012 the entry's own download type is kept; otherwise the
            // provider's APP_UPDATE_DOWNLOAD_TYPE overrides it, defaulting to the entry's type if
            // absent.
            if (i2 != 2012) {
                i3 = querySystemUpdaterBundle.getInt("APP_UPDATE_DOWNLOAD_TYPE", j2);
            }
            j2 = i3;
            boolean z3 = querySystemUpdaterBundle.getBoolean("supportMobileNet", false);
            Logger2.info(TAG, "sdkInitiatedUpdate=" + z2 + " state=" + i2 + " updateVersion=" + j3 + " downloadType=" + j2 + " supportMobileNet=" + z3);
            // The version long is compared as text: 121 matches a version code of "121" but not
            // "0121". A missing version reads as -1 and matches nothing valid.
            if (z2 && isUpdatingStatus(i2) && String.valueOf(j3).equals(appInfo.getVersionCode())) {
                notifyInteraction(appContext, appContext.getString(R.string.update_message_updating), canShowToast, interactionCallback);
                endInteraction(interactionCallback, 3014);
                // The interaction is ended with 3014 before the progress dialog opens, so loading
                // is already false while progress is shown.
                DialogUtils.showUpdatingProgress(context, false, appInfo, z3, interactionCallback, updateListener);
                return;
            }
        } else {
            Logger2.warn(TAG, "bundle is null");
        }
        // Reached when the bundle is null, or when the reported update is not an SDK-started,
        // in-progress update of this version.
        startRemindDialog(context, appInfo, canShowToast, j2, interactionCallback, updateListener);
    }

    private static void showToast(InteractionCallback interactionCallback, String str) {
        interactionCallback.onToastShow(str);
    }

    /**
     * Must run on the main thread; startRemindDialog is the only caller shown. Errors while
     * dismissing the old dialog are only logged, while errors while creating the new one end the
     * interaction with 3017.
     */
    private static void showRemindDialog(AppInfo appInfo, int j, Context context, boolean z, InteractionCallback interactionCallback, UpdateListener updateListener) {
        try {
            try {
                WeakReference<Dialog> weakReference = remindDialogRef;
                if (weakReference != null && weakReference.get() != null && remindDialogRef.get().isShowing()) {
                    Logger2.info(TAG, "dismiss last dialog");
                    remindDialogRef.get().dismiss();
                }
            } catch (Throwable e) {
                Logger2.warn(TAG, "dismiss dialog catch error," + e);
            }
            // The download type chosen by the caller is written into the AppInfo before
            // DialogUtils builds the dialog from it.
            appInfo.setDownloadType(j);
            remindDialogRef = new WeakReference<>(DialogUtils.createRemindDialog(context, appInfo, z, interactionCallback, updateListener));
        } catch (Throwable th) {
            Logger2.errorWithCause(TAG, "showRemind error", th);
            String string = context.getApplicationContext().getString(R.string.update_get_info_fail);
            notifyInteraction(context.getApplicationContext(), string, z, interactionCallback);
            endInteraction(interactionCallback, 3017);
        }
    }

    /**
     * Returns true, meaning nothing to offer, for a null response, null or empty data, an empty
     * version code, or a remote code not above the local one. Example: local 120 with remote 121
     * gives false; local 121 with remote 121 gives true.
     */
    private static boolean isNoNewVersion(AppInfoData appInfoData, long j) {
        String str;
        if (appInfoData == null) {
            str = "appInfoData is null";
        } else if (appInfoData.getData() == null) {
            str = "appInfoData data is null";
        } else if (appInfoData.getData().isEmpty()) {
            str = "appInfoData data is empty";
        } else {
            String v = appInfoData.getData().get(0).getVersionCode();
            if (TextUtils.isEmpty(v)) {
                str = "appInfoData verCode is empty";
            } else {
                long a3 = PackageUtils2.parseLong(v);
                if (j >= a3) {
                    str = StringUtils2.newBuilderWithLong(a3, "newVerCode=", " localVersion=").append(j).toString();
                } else {
                    return false;
                }
            }
        }
        Logger2.info(TAG, str);
        return true;
    }

    /**
     * Reports a no-update outcome as code 1, or as 17 when the response code is "-1" and the built
     * message contains an InterruptedIOException timeout. handleUpdateResponse maps 17 to 3019.
     */
    private static void respondWithResult(AppInfoData appInfoData, Callback callback, String str) {
        int i;
        AppResponseInfo appResponseInfo;
        if (appInfoData == null) {
            Logger2.warn(TAG, str + ",respondInfo is null");
            if (callback == null) {
                return;
            }
            appResponseInfo = new AppResponseInfo(1, "");
        } else {
            String message = CodeUtils.newBuilderPair(str, ", respondCode:").append(appInfoData.getCode()).append(", msg:").append(appInfoData.getMessage()).toString();
            if (String.valueOf(-1).equals(appInfoData.getCode()) && message.contains("InterruptedIOException: timeout")) {
                i = 17;
            } else {
                i = 1;
            }
            Logger2.info(TAG, str + ", resultCode=" + i + " " + message);
            if (callback == null) {
                return;
            }
            appResponseInfo = new AppResponseInfo(i, message);
        }
        callback.onCall(appResponseInfo);
    }

    /**
     * Callers check callback for null before calling this.
     */
    private static void respondCode(int code, Callback callback) {
        callback.onCall(new AppResponseInfo(code, ""));
    }

    /**
     * Code 0 responses carry the version code, version name, converted info, description and a
     * forced flag that is true only for the exact string "Y". A null appInfo is reported as code
     * 1.
     */
    private static void respondWithAppInfo(AppInfo appInfo, Callback callback, String str) {
        if (appInfo == null) {
            Logger2.error(TAG, str + ", appInfo is null");
            if (callback != null) {
                callback.onCall(new AppResponseInfo(1, ""));
                return;
            }
            return;
        }
        Logger2.info(TAG, CodeUtils.newBuilderPair(str, ", find new version, ").append(appInfo.getVersionCode()).toString());
        AppResponseInfo appResponseInfo = new AppResponseInfo(0, "", appInfo.getVersionCode(), appInfo.getVersionName(), AppInfoConverter.convert(appInfo), appInfo.getDesc(), "Y".equals(appInfo.getForced()));
        if (callback != null) {
            callback.onCall(appResponseInfo);
        }
    }

    /**
     * The callback is notified through the main thread, while the toast is shown from the calling
     * thread and only when the flag is set; both can happen for one message.
     */
    public static void notifyInteraction(Context context, String str, boolean z, InteractionCallback interactionCallback) {
        if (interactionCallback != null) {
            MainThreadUtils.runOnMainThread(new TaskRunnable5(14, interactionCallback, str));
        }
        if (z) {
            ToastUtils2.showToast(context, str);
        }
    }

    /**
     * Same provider pattern as queryAppMarketBundle, but against the system updater URI with
     * queryAppUpdateStatus and without sdkType; null means unavailable or failed.
     */
    private static Bundle querySystemUpdaterBundle(Context context) {
        Bundle bundle = null;
        ContentProviderClient contentProviderClient = null;
        try {
            contentProviderClient = context.getContentResolver().acquireUnstableContentProviderClient(Uri.parse(context.getString(R.string.sys_updater_provider_uri_string)));
            if (contentProviderClient != null) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("packageName", context.getPackageName());
                bundle2.putString("sdkVersion", String.valueOf(BuildConfig.versionCode));
                bundle = contentProviderClient.call("queryAppUpdateStatus", "", bundle2);
            }
        } catch (Throwable th) {
            Logger2.error(TAG, "queryAppUpdateStatus error " + th);
            return null;
        } finally {
            AppMarketUtils.closeClient(contentProviderClient);
        }
        return bundle;
    }

    /**
     * Every early exit of handleUpdateResponse goes through here, which clears loading so the next
     * call is throttled only by the 1 s rule.
     */
    public static void endInteraction(InteractionCallback interactionCallback, int i) {
        Logger2.info(TAG, "onInteractionEnd code=" + i);
        if (interactionCallback != null) {
            interactionCallback.onInteractionEnd(i);
        }
        setLoading(false);
    }

    public static void setLoading(boolean z) {
        loading = z;
    }

    /**
     * Posts the dialog work to the main thread, because Android dialogs must be created and shown
     * there, whichever thread the caller runs on.
     */
    public static void startRemindDialog(Context context, AppInfo appInfo, boolean z, int j, InteractionCallback interactionCallback, UpdateListener updateListener) {
        final int j2 = j;
        MainThreadUtils.runOnMainThread(() -> showRemindDialog(appInfo, j2, context, z, interactionCallback, updateListener));
    }

    /**
     * Shorthand for a reminder with download type 0.
     */
    public static void startRemind(Context context, AppInfo appInfo, boolean z, InteractionCallback interactionCallback, UpdateListener updateListener) {
        startRemindDialog(context, appInfo, z, 0, interactionCallback, updateListener);
    }
}
