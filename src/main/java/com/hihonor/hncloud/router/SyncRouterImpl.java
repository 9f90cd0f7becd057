/*
 * Implements CloudAbilityApi by forwarding each call into the sync module. Most methods null-check
 * their Context and name arguments, then hand off to SyncRepository, SwitchOperator, a sync screen
 * or a started service. The calls that turn sync off first write the per-app switch state through
 * SwitchOperator, then update SyncRepository with the same value 0. Three getters hand out
 * SyncRepository's state flows, and notifyAppSync and reportDeviceSwitch run their work on
 * Dispatchers.IO, so callers return before that work finishes.
 */
package com.hihonor.hncloud.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.android.hncloud.manager.CloudServiceManager;
import com.hihonor.android.hncloud.manager.SyncRetryManager;
import com.hihonor.android.hncloud.operator.SwitchOperator;
import com.hihonor.android.hncloud.ui.SyncRecordActivity;
import com.hihonor.android.hncloud.utils.BaseSyncCommonUtil;
import com.hihonor.hncloud.activity.IncreaseEntryActivity;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.bean.AppBean;
import com.hihonor.hncloud.service.OperateSwitchService;
import com.hihonor.hncloud.sync.activity.SyncGalleryActivity;
import com.hihonor.hncloud.sync.activity.SyncMainActivity;
import com.hihonor.hncloud.sync.core.SyncRepository;
import com.hihonor.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;

import unnamed.ActivityLauncher;
import unnamed.CommonUtils4;
import unnamed.CfsManager;
import unnamed.CloudAbilityApi;
import unnamed.CommonUtils2;
import unnamed.CryptoUtils2;
import unnamed.DispatchRunnable;
import unnamed.HiAnalyticsUtil;
import unnamed.LogUtil2;
import unnamed.Preconditions2;
import unnamed.SecretKeyManager;
import unnamed.ShareCloudTools;
import unnamed.AppUtils;

/**
 * Keeps no fields, so every call reads shared singletons such as SyncRepository.INSTANCE and
 * SecretKeyManager.INSTANCE.
 */
public final class SyncRouterImpl implements CloudAbilityApi {
    @Override
    public final void notifyUpgrade(Context context, String appName, String appDesc, UpgradeBean upgradeBean) {
        Preconditions2.checkNotNullParameter(context, "context");
        CommonUtils2.startSyncGallery(context, appName, appDesc, true, false, upgradeBean);
    }

    @Override
    public final void dismissPrompt(Context context, String appName) {
        // Turns an app's sync off in a fixed order: queryCode writes switch state 0, the
        // repository gets the same state, that app's file tasks are stopped, and the app is told
        // its data was deleted.
        Preconditions2.checkNotNullParameter(context, "context");
        Preconditions2.checkNotNullParameter(appName, "appName");
        queryCode(context, appName, 0);
        SyncRepository.INSTANCE.switchSyncAppOld(0, appName);
        CfsManager.getInstance(context).fileTaskStop(appName);
        BaseSyncCommonUtil.notifyAppDelete(context, appName);
        // Only the "wlan" entry also needs its separate enable flag cleared; every other name
        // skips this.
        if ("wlan".equals(appName)) {
            BaseSyncCommonUtil.setWlanEnable(context, false);
        }
    }

    @Override
    public final void reportEvent(Context context, String appName, String appDesc, String from) {
        Preconditions2.checkNotNullParameter(context, "context");
        // Launches the entry screen with the constant 2, login check on and outside flag off.
        IncreaseEntryActivity.launch(context, appName, appDesc, from, 2, true, false);
    }

    @Override
    public final Flow<?> getConfig() {
        // Returns the repository's static flow itself, so collectors see every later emission.
        return SyncRepository.syncListState;
    }

    @Override
    public final void prepareService(Context context) {
        Preconditions2.checkNotNullParameter(context, "context");
        ShareCloudTools.logInfo("SyncRouterImpl", "jumpToOperateSwitchService");
        // The explicit component plus setPackage keeps the start request inside this app's own
        // package.
        SafeIntent safeIntent = new SafeIntent(new Intent(context, OperateSwitchService.class));
        safeIntent.setPackage(context.getPackageName());
        context.startService(safeIntent);
    }

    @Override
    public final void handleResult(Context context, Bundle params) {
        Preconditions2.checkNotNullParameter(context, "context");
        Preconditions2.checkNotNullParameter(params, "params");
        // Missing keys yield null strings and false booleans, so an empty bundle opens the gallery
        // with no app name and both flags off.
        String appName = params.getString("app_name");
        String appDesc = params.getString("app_desc");
        boolean isOutside = params.getBoolean("app_is_outside");
        boolean checkLogin = params.getBoolean("is_check_login");
        CommonUtils2.startSyncGallery(context, appName, appDesc, checkLogin, isOutside, null);
    }

    @Override
    public final void syncData(String appName, String appDesc, List list, boolean enable) {
        SyncRepository syncRepository = SyncRepository.INSTANCE;
        // enable alone decides on or off; the final true is passed the same way on every call.
        SyncRepository.switchSyncApp(enable, appName, appDesc, list, true);
    }

    @Override
    public final void exitService(Context context) {
        Preconditions2.checkNotNullParameter(context, "context");
        // Only records whose getAuthRingVerify() is true are turned off, each with its own
        // DispatchRunnable thread, then state 0 locally and in the repository; for example, three
        // records flagged true, false, true start two threads.
        HiAnalyticsUtil.reportInteractiveAction("receivePush", "2", null);
        for (AppBean appBean : SwitchOperator.selectAppNameList(context)) {
            if (appBean.getAuthRingVerify()) {
                String appName = appBean.getAppName();
                String appPkgs = appBean.getAppPkgs();
                Preconditions2.checkNotNull(appName);
                Preconditions2.checkNotNull(appPkgs);
                ShareCloudTools.logDebugWithError(null, "SyncRouterImpl", LogUtil2.formatMessage("========= sendAppDelMessage============  appName: ", appName, " appPkgs : ", appPkgs));
                // The thread is started but not awaited, so the local switch state changes while
                // the dispatch may still be running.
                new Thread(new DispatchRunnable(appPkgs, context, 16, appName)).start();
                SwitchOperator.updateSwitchState(context, appName, 0);
                SyncRepository.INSTANCE.switchSyncAppOld(0, appName);
            }
        }
    }

    @Override
    public final void release() {
        // Only reports the device switch; the report itself runs later on the IO dispatcher.
        reportDeviceSwitch();
    }

    @Override
    public final void initialize(Context context) {
        // Passes true as the second argument on every initialization.
        SyncRetryManager.INSTANCE.checkShouldRetrySync(context, true);
    }

    @Override
    public final String readValue(String encryptUserId, Context context) {
        // Returns the decrypted user id, or "" when no working key exists or decryption throws.
        Preconditions2.checkNotNullParameter(encryptUserId, "encryptUserId");
        Preconditions2.checkNotNullParameter(context, "context");
        SecretKeyManager secretKeyManager = SecretKeyManager.INSTANCE;
        // Keys are set up lazily: processSecretKey(false) runs only while the client public key is
        // null or empty, so later calls reuse the existing keys.
        if (TextUtils.isEmpty(secretKeyManager.clientPublicKey)) {
            secretKeyManager.processSecretKey(false);
        }
        try {
            if (secretKeyManager.getWorkingKey() != null) {
                return AppUtils.decryptString(encryptUserId, secretKeyManager.getWorkingKey());
            }
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("SyncRouterImpl", "decrypt error", e);
        }
        return "";
    }

    @Override
    public final void removeRecord(Context context, String appName) {
        Preconditions2.checkNotNullParameter(context, "context");
        Preconditions2.checkNotNullParameter(appName, "appName");
        // Forwards to notifyAppSync, which looks up and notifies asynchronously, so this returns
        // before anything is sent.
        notifyAppSync(appName, context);
    }

    @Override
    public final CharSequence buildTitle(Context activity, String appName) {
        Preconditions2.checkNotNullParameter(activity, "activity");
        Preconditions2.checkNotNullParameter(appName, "appName");
        // Always asks for the status text with false as the third argument.
        return SyncRepository.INSTANCE.getSyncStatusText(activity, appName, false);
    }

    @Override
    public final void resetState() {
        SyncRepository syncRepository = SyncRepository.INSTANCE;
        SyncRepository.fetchSyncListLocked();
    }

    @Override
    public final void restoreState(Context context, Bundle params) {
        Preconditions2.checkNotNullParameter(context, "context");
        Preconditions2.checkNotNullParameter(params, "params");
        IncreaseEntryActivity.launch(context, params);
    }

    @Override
    public final void updateList(String type, ArrayList list) {
        Preconditions2.checkNotNullParameter(type, "type");
        // Only type is null-checked; the list is forwarded as given, null included.
        BaseSyncCommonUtil.sendExitMessageNew(type, list);
    }

    @Override
    public final Flow<?> getStore() {
        return SyncRepository.emitState;
    }

    @Override
    public final Flow<?> getPrefs() {
        return SyncRepository.refreshState;
    }

    @Override
    public final void markShown(Context context, String appName) {
        Preconditions2.checkNotNullParameter(appName, "appName");
        // Only appName is null-checked; context goes straight to the record screen's launcher.
        SyncRecordActivity.Companion.launch(context, appName);
    }

    @Override
    public final void setEnabled(Context context, String appName, boolean fromOutside) {
        Preconditions2.checkNotNullParameter(context, "context");
        ShareCloudTools.logInfo("SyncMainActivity", "launch appName: " + appName + ", fromOutside: " + fromOutside);
        SafeIntent safeIntent = new SafeIntent(new Intent(context, SyncMainActivity.class));
        safeIntent.putExtra("appName", appName);
        safeIntent.putExtra("fromOutside", fromOutside);
        // Calls from outside start SyncMainActivity in a fresh task with that task's existing
        // activities cleared (FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK); in-app calls
        // reuse the caller's task.
        if (fromOutside) {
            safeIntent.setFlags(268468224);
        }
        ActivityLauncher.startActivitySafely(context, safeIntent);
    }

    @Override
    public final int queryCode(Context context, String appName, int state) {
        Preconditions2.checkNotNullParameter(context, "context");
        Preconditions2.checkNotNullParameter(appName, "appName");
        // Writes the new switch state and returns SwitchOperator's result; dismissPrompt ignores
        // that result.
        return SwitchOperator.updateSwitchState(context, appName, state);
    }

    /**
     * Sends one sync notification for the app. Runs on the IO dispatcher, so the caller returns
     * before the query ends; a null switch state means no notification.
     */
    public final void notifyAppSync(String appName, Context context) {
        Dispatchers.getIO().dispatch(EmptyCoroutineContext.INSTANCE, () -> {
            // The lookup runs on the IO thread; the record's package string is parsed into
            // provider package names before the notification is sent.
            AppBean bean = SwitchOperator.querySwitchState(appName);
            if (bean != null) {
                BaseSyncCommonUtil.notifyAppSync(context, appName, CryptoUtils2.parseProviderPageNames(bean.getAppPkgs()));
            }
        });
    }

    /**
     * Reports the sync device switch on the IO dispatcher, with CommonUtils4.context.
     */
    public final void reportDeviceSwitch() {
        Dispatchers.getIO().dispatch(EmptyCoroutineContext.INSTANCE,
            () -> CloudServiceManager.getInstance(CommonUtils4.context).reportDeviceSwitch());
    }
}
