/*
 * Handles messages that arrive on the manager's handler thread. Each message code is matched to
 * the pending task that the manager's task map holds under a task class simple name, and that task
 * is given a result object and ended. Backup codes go to the BackupOneModuleTask entry and restore
 * codes to RestoreModuleTask, while module queries go to ModuleSyncTask, device info to
 * SyncTaskBase and risk checks to BaseSyncTask. Some codes only log, report progress or adjust
 * counters without ending anything. The handler also reads and updates state held by the manager:
 * the unsupported-app list, the last progress time and the progress consumer.
 */
package com.hihonor.hncloud.backup.system.clone;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.hihonor.hncloud.backup.system.clone.bean.BackupResult;
import com.hihonor.hncloud.backup.system.clone.bean.DeviceInfoResult;
import com.hihonor.hncloud.backup.system.clone.bean.RestoreResult;
import com.hihonor.hncloud.backup.system.clone.bean.RiskAppResult;
import com.hihonor.hncloud.backup.system.clone.task.AbstractSyncTask;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import unnamed.BackupOneModuleTask;
import unnamed.BaseSyncTask;
import unnamed.BundleHolder;
import unnamed.LogHelper;
import unnamed.ModuleSyncTask;
import unnamed.RestoreModuleTask;
import unnamed.ShareCloudTools;
import unnamed.StringUtils2;
import unnamed.SyncTaskBase;

public class CallbackHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler;

    /**
     * Manager whose task map, unsupported-app list, progress timestamp and progress consumer this
     * handler reads and changes.
     */
    final CloneManager manager;

    public CallbackHandler(CloneManager cloneManager, Looper looper) {
        super(looper);
        this.nbsHandler = new NBSRunnableInspect();
        this.manager = cloneManager;
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Opens the instrumentation pairing; every exit path calls sufRunMethod, including the
        // early return in case 3.
        NBSRunnableInstrumentation.preRunMethod(this);
        Bundle bundle;
        String str = "CloneManager";
        LogHelper.logWithInt(new StringBuilder("handleMessage message.what: "), message.what, str);
        switch (message.what) {
            // Per-record backup progress: arg1 is passed as the current count and arg2 as the
            // total, as the log text shows, and the task is not ended.
            case 0:
                bundle = (Bundle) message.obj;
                // A missing bundle is tolerated: appId becomes null and is only used in the log
                // line.
                String appId = bundle != null ? bundle.getString("appId") : null;
                BackupOneModuleTask backupTask = (BackupOneModuleTask) CloneManager.findTask(this.manager, BackupOneModuleTask.class.getSimpleName());
                if (backupTask != null) {
                    backupTask.reportProgress(message.what, message.arg1, message.arg2);
                }
                LogHelper.logWithInt(StringUtils2.buildMessage("BACKUP_SINGLE_RECORD_SUCCESS.appId = ", appId, " ; current = ")
                        .append(message.arg1).append(" | total = "), message.arg2, str);
                break;
            case 1:
                // Progress is forwarded at most once per 2000 ms window; messages inside the
                // window are dropped, not queued.
                long currentTimeMillis = System.currentTimeMillis();
                // 限制进度回调频率
                if (currentTimeMillis - CloneManager.getLogStartTime(this.manager) > 2_000) {
                    CloneManager.setLogStartTime(this.manager, currentTimeMillis);
                    // The consumer is null unless a restore was started through the consumer
                    // overload, and unbinding clears it again.
                    if (CloneManager.getProgressCallBack(this.manager) != null){
                        CloneManager.getProgressCallBack(this.manager).accept(new Pair<>(message.arg1, message.arg2));
                    }
                }
                break;
            // Ends the pending restore with retCode 0, unless its appId was earlier marked
            // unsupported.
            case 3:
                RestoreModuleTask restoreTask = (RestoreModuleTask) CloneManager.findTask(this.manager, RestoreModuleTask.class.getSimpleName());
                if (restoreTask != null) {
                    bundle = (Bundle) message.obj;
                    // An appId marked unsupported by a code 7 message keeps this success from
                    // ending the task; the return skips the shared exit, so the suffix hook is
                    // called here.
                    if (bundle != null && !TextUtils.isEmpty(bundle.getString("appId")) && CloneManager.getUnSupportList(this.manager).contains(bundle.getString("appId"))) {
                        ShareCloudTools.logWarning(str, "==doRestoreOneModule result setted unsupport");
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    RestoreResult restoreResult = new RestoreResult();
                    restoreResult.retCode = 0;
                    restoreTask.applyResult(restoreResult);
                    restoreTask.endByResult();
                }
                break;
            case 4:
                // Ends the pending backup with retCode 0 and then still forwards the progress
                // values to that task.
                BackupOneModuleTask backupTask2 = (BackupOneModuleTask) CloneManager.findTask(this.manager, BackupOneModuleTask.class.getSimpleName());
                if (backupTask2 != null) {
                    BackupResult backupModuleResult = new BackupResult();
                    backupModuleResult.retCode = 0;
                    bundle = (Bundle) message.obj;
                    ShareCloudTools.logInfo(str, "backup. appId = " + (bundle != null ? bundle.getString("appId") : null));
                    backupTask2.setResult(backupModuleResult);
                    backupTask2.endByResult();
                    backupTask2.reportProgress(message.what, message.arg1, message.arg2);
                }
                break;
            // Ends the pending restore with the message code itself as retCode.
            case 7:
            case 9:
            case 1067:
                ShareCloudTools.logWarning(str, "doRestoreOneModule error. errCode = " + message.what);
                RestoreModuleTask restoreModuleTask =(RestoreModuleTask) CloneManager.findTask(this.manager, RestoreModuleTask.class.getSimpleName());
                if (restoreModuleTask != null) {
                    // Only code 7 records the appId. That entry then blocks case 3 for the same
                    // appId until the next doRestoreOneModule clears the list; the contains check
                    // keeps duplicates out.
                    if (message.what == 7) {
                        bundle = (Bundle) message.obj;
                        if (!(bundle == null || TextUtils.isEmpty(bundle.getString("appId")))) {
                            if (!CloneManager.getUnSupportList(this.manager).contains(bundle.getString("appId"))) {
                                CloneManager.getUnSupportList(this.manager).add(bundle.getString("appId"));
                            }
                        }
                    }
                    RestoreResult restoreResult2 = new RestoreResult();
                    restoreResult2.retCode = message.what;
                    restoreModuleTask.applyResult(restoreResult2);
                    restoreModuleTask.endByResult();
                }
                break;
            // Completes a module size or module info query; both use the ModuleSyncTask key, so
            // whichever is registered receives the result.
            case 1061:
            case 1068:
                ModuleSyncTask moduleSyncTask =(ModuleSyncTask) CloneManager.findTask(this.manager, ModuleSyncTask.class.getSimpleName());
                if (moduleSyncTask != null) {
                    // A null payload is replaced by an empty Bundle, so the query caller always
                    // gets non-null extras.
                    if (message.obj == null) {
                        ShareCloudTools.logError(str, "request bundle from clone is null.");
                        bundle = new Bundle();
                    } else {
                        bundle = (Bundle) message.obj;
                    }
                    BundleHolder bundleHolder = new BundleHolder();
                    bundleHolder.extras = bundle;
                    moduleSyncTask.setResult(bundleHolder);
                    moduleSyncTask.endByResult();
                }
                break;
            // Ends both a pending backup and a pending restore, whichever exist, each with the
            // message code as retCode.
            case 11:
            case 15:
            case 36:
                AbstractSyncTask abstractSyncTask4 = (BackupOneModuleTask) CloneManager.findTask(this.manager, BackupOneModuleTask.class.getSimpleName());
                if (abstractSyncTask4 != null) {
                    BackupResult backupModuleResult3 = new BackupResult();
                    backupModuleResult3.retCode = message.what;
                    abstractSyncTask4.setResult(backupModuleResult3);
                    abstractSyncTask4.endByResult();
                }
                RestoreModuleTask restoreModuleTask3 = (RestoreModuleTask) CloneManager.findTask(this.manager, RestoreModuleTask.class.getSimpleName());
                if (restoreModuleTask3 != null) {
                    RestoreResult restoreResult3 = new RestoreResult();
                    restoreResult3.retCode = message.what;
                    restoreModuleTask3.applyResult(restoreResult3);
                    restoreModuleTask3.endByResult();
                }
                break;
            // These codes do not end the restore, so the task keeps waiting for a later ending
            // message.
            case 13:
            case 27:
                ShareCloudTools.logWarning(str, "doRestoreOneModule error. errCode = " + message.what + " cloneErr.retCode ");
                RestoreModuleTask restoreModuleTask2 =(RestoreModuleTask) CloneManager.findTask(this.manager, RestoreModuleTask.class.getSimpleName());
                if (restoreModuleTask2 != null) {
                    // Both branches add one to successCount. failureCount becomes -25 when arg1 is
                    // -25 and the message code otherwise; for example what 13 with arg1 0 gives
                    // failureCount 13.
                    if (message.arg1 == -25) {
                        restoreModuleTask2.successCount++;
                        restoreModuleTask2.failureCount = -25;
                    } else {
                        restoreModuleTask2.successCount = restoreModuleTask2.successCount + 1;
                        restoreModuleTask2.failureCount = message.what;
                    }
                }
                break;
            case 1073:
                // The task ends with a DeviceInfoResult holding the service's bundle.
                DeviceInfoResult deviceInfo = new DeviceInfoResult();
                // The payload may be null and is stored as is; if no task is registered, the
                // result is discarded.
                bundle = (Bundle) message.obj;
                deviceInfo.bundle = bundle;
                // SyncTaskBase is the key registered by getNewDeviceInfo.
                AbstractSyncTask abstractSyncTask5 = (SyncTaskBase) CloneManager.findTask(this.manager, SyncTaskBase.class.getSimpleName());
                if (abstractSyncTask5 != null) {
                    abstractSyncTask5.setResult(deviceInfo);
                    abstractSyncTask5.endByResult();
                }
                break;
            case 1074:
                // The task ends with a RiskAppResult holding the service's bundle.
                RiskAppResult appRiskInfo = new RiskAppResult();
                bundle = (Bundle) message.obj;
                appRiskInfo.bundle = bundle;
                // BaseSyncTask is the key registered by checkAppRiskInfo.
                AbstractSyncTask abstractSyncTask6 = (BaseSyncTask) CloneManager.findTask(this.manager, BaseSyncTask.class.getSimpleName());
                if (abstractSyncTask6 != null) {
                    abstractSyncTask6.setResult(appRiskInfo);
                    abstractSyncTask6.endByResult();
                }
                break;
            // A failed record is only logged; the backup task is not ended here.
            case 12:
                Bundle failBundle = (Bundle) message.obj;
                LogHelper.logWithInt(StringUtils2.buildMessage("BACKUP_SINGLE_RECORD_FAIL.appId = ",
                        failBundle != null ? failBundle.getString("appId") : null, " ; current = ")
                        .append(message.arg1).append(" | total = "), message.arg2, str);
                break;
            // Service error reports are only logged and no task is ended, so a waiting task must
            // end by other means.
            case 1100:
            case 1101:
                Bundle bundle2 = (Bundle) message.obj;
                if (bundle2 != null) {
                    LogHelper.logJoined("clone service error\uff0c report errorMsg = ", bundle2.getString("errorMsg"), str);
                }
                break;
            // Unlisted codes are ignored apart from the log line at the top.
            default:
                break;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
