/*
 * Decides whether an automatic backup may start now, using a count of passing runs carried between
 * runs in the worker's input data. Each run tests eight conditions in a fixed order and stops at
 * the first one that yields a non-zero code. When the count reaches 2, the backup task is started
 * and the counters reset. A pass below that reschedules the worker after the configured satisfy
 * time, and a failure reschedules it after twice the auto interval, both replacing any pending
 * request. A start task is submitted to the async executor before the checks, and an end task
 * carrying the skip flag and error code after them.
 */
package com.hihonor.hncloud.backup.auto.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.hihonor.hncloud.backup.annotation.BackupType;
import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;
import com.hihonor.hncloud.backup.task.BackupTaskManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountLoginState;
import unnamed.AppConfigRepository;
import unnamed.ApplicationDataHelper;
import unnamed.AsyncExecutor;
import unnamed.AutoBackupCondition;
import unnamed.AutoBackupManager;
import unnamed.AutoBackupTriggerEndTask;
import unnamed.AutoBackupTriggerTask;
import unnamed.ActivityConstants;
import unnamed.BackupRepository;
import unnamed.BusyGuard;
import unnamed.ChangeEvent;
import unnamed.CommonUtils4;
import unnamed.FileUtilsCore;
import unnamed.LogUtil2;
import unnamed.NetworkUtils;
import unnamed.RecoverDbRepository;
import unnamed.ShareCloudTools;
import unnamed.CodeUtils;
import unnamed.StringBuilderHelper;

public class AutoBackupWorkerV2 extends Worker {
    private static final String TAG = "AutoBackupWorkerV2";
    /**
     * Number of runs whose checks all passed, read from the input key satisfyCount; reaching 2
     * starts the backup and resets it to 0.
     */
    public int satisfyCount = 0;
    /**
     * Delay for the next scheduling: the satisfy time after a pass, twice the auto interval after
     * a failure; it stays 0 when the backup starts.
     */
    public long retryDelay = 0;
    /**
     * Code of the first failing check, 1006 while waiting for a second pass, or 0 when the backup
     * starts; any non-zero value marks the run as skipped in the end report.
     */
    public int errorCode = 0;

    public AutoBackupWorkerV2(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final Result doWork() {
        ShareCloudTools.logInfo(TAG, "doWork");
        AsyncExecutor.INSTANCE.submit(new AutoBackupTriggerTask(), false);
        ShareCloudTools.logInfo("AutoBackupWorkerV2", "checkAutoBackup start");
        Data data = getInputData();
        if (data != null) {
            // A missing key defaults to 0, so a run scheduled without this data starts counting
            // from zero.
            satisfyCount = data.getInt("satisfyCount", 0);
        }
        // List order is the check order: task running, login, manual backup or recovery, screen,
        // network type, charging, battery level, flow limit. Because the loop stops at the first
        // failure, this order decides which code is recorded when several conditions fail.
        List<AutoBackupCondition> checkStates = new ArrayList<>();
        checkStates.add(new AutoBackupCondition(0));
        checkStates.add(new AutoBackupCondition(5));
        checkStates.add(new AutoBackupCondition(1));
        checkStates.add(new AutoBackupCondition(7));
        checkStates.add(new AutoBackupCondition(6));
        checkStates.add(new AutoBackupCondition(3));
        checkStates.add(new AutoBackupCondition(2));
        checkStates.add(new AutoBackupCondition(4));

        boolean checkCondition = true;

        for (AutoBackupCondition state : checkStates) {
            ChangeEvent changeEvent;
            switch (state.type) {
                case 0: // TASK_RUNNING
                    if (BackupTaskManager.taskQueue.getBackupTask().isTaskActive()) {
                        changeEvent = new ChangeEvent(1002, "have task running", 0);
                    } else {
                        changeEvent = new ChangeEvent(0, "", 0);
                    }
                    break;
                case 1: // MANUAL_BACKUP_AND_RECOVER
                    List<BackupRecordInfo> list = BackupRepository.INSTANCE.getUnFinishBackupRecord(
                            BackupType.HAND_BACKUP);

                    int count = list.size();
                    LogUtil2.logWithInt(count, "getUnFinishBackupRecord count: ", "BackupTaskChecker");
                    // Any unfinished manual backup blocks the automatic one; the last recovery
                    // record's status is checked only when there is none.
                    if (count > 0) {
                        changeEvent = new ChangeEvent(
                                1003, CodeUtils.concatInt(count, "manual back unfinished count: "), 0);
                    } else {
                        RecoverRecordInfo lastRecoverRecord = RecoverDbRepository.INSTANCE.getLastRecoverRecord();
                        if (lastRecoverRecord != null
                                && (ApplicationDataHelper.isStatus9(lastRecoverRecord.getStatus())
                                || ApplicationDataHelper.isStatus8(
                                lastRecoverRecord.getStatus()))) {
                            ShareCloudTools.logInfo(
                                    "BackupTaskChecker", "startAutoBackupTask " + "lastRecoverRecord status: " + lastRecoverRecord.getStatus());
                            changeEvent = new ChangeEvent(1004, "lastRecoverRecord status: " + lastRecoverRecord.getStatus(), 0);
                        } else {
                            changeEvent = new ChangeEvent(0, "", 0);
                        }
                    }
                    break;
                case 2: // POWER_LEVEL
                    int battery = FileUtilsCore.getBatteryLevel(CommonUtils4.context);
                    // Levels 0 to 9 fail with 11013; 10 and above pass.
                    if (battery < 10) {
                        changeEvent = new ChangeEvent(11013, CodeUtils.concatInt(battery, "envCheck exception: Battery is low level: "), 0);
                    } else {
                        changeEvent = new ChangeEvent(0, "", 0);
                    }
                    break;
                case 3: // BATTERY_PRE
                    if (FileUtilsCore.isCharging(CommonUtils4.context)) {
                        changeEvent = new ChangeEvent(0, "", 0);
                    } else {
                        changeEvent = new ChangeEvent(11014, "Not charging", 0);
                    }
                    break;
                case 4: // TASK_FLOW
                    if (BusyGuard.helper.isBusy(ActivityConstants.BACKUP)) {
                        changeEvent = new ChangeEvent(10429, "backup flow limit", 0);
                    } else {
                        changeEvent = new ChangeEvent(0, "", 0);
                    }
                    break;
                case 5: // USR_LOGIN
                    if (AccountLoginState.isInitialized()) {
                        changeEvent = new ChangeEvent(0, "", 0);
                    } else {
                        changeEvent = new ChangeEvent(1001, "login fail", 0);
                    }
                    break;
                case 6: // NET_TYPE
                    int networkType = NetworkUtils.getNetworkType(CommonUtils4.context);
                    LogUtil2.logWithInt(networkType, "envCheck networkType: ", "NetWorkChecker");
                    int netCode = 0;
                    // Network types 2, 0 and 4 each map to their own failure code; any other type
                    // keeps code 0 and passes, for example type 1.
                    if (networkType == 2) {
                        netCode = 11011;
                    } else if (networkType == 0) {
                        netCode = 11012;
                    } else if (networkType == 4) {
                        netCode = 11010;
                    }
                    changeEvent = new ChangeEvent(netCode, "", 0);
                    break;
                // Type 7 reaches this branch; the screen-off case has code 0, so its message is
                // never logged.
                default: // SCREEN_PRE
                    if (FileUtilsCore.isScreenOn(CommonUtils4.context)) {
                        changeEvent = new ChangeEvent(11015, "Screen is on", 0);
                    } else {
                        changeEvent = new ChangeEvent(0, "Screen is off", 0);
                    }
                    break;
            }

            // Code 0 means the condition holds; the first non-zero code ends the loop and becomes
            // errorCode.
            if (changeEvent.code != 0) {
                checkCondition = false;
                errorCode = changeEvent.code;
                StringBuilderHelper.logConcat("checkCondition error msg: ", errorCode + " : " + changeEvent.message, TAG);
                break;
            }
        }
        if (checkCondition) {
            // 所有条件均满足
            satisfyCount++;
        }
        LogUtil2.logBuilderWithInt(
                new StringBuilder("checkAutoBackup checkCondition: ").append(checkCondition).append(", satisfyCount: "),
                satisfyCount, TAG);
        if (checkCondition) {
            // Example: an input count of 1 with all checks passing becomes 2, so the backup starts
            // and both counters reset; an input of 0 becomes 1, so the worker is rescheduled with
            // code 1006.
            if (satisfyCount == 2) {
                ShareCloudTools.logInfo(TAG, "AutoBackupTask ready start");
                satisfyCount = 0;
                errorCode = 0;
                // 触发备份任务
                BackupTaskManager.taskQueue.getBackupTask().syncTaskHolder.tryStartAutoBackupTask();
            } else {
                retryDelay = AppConfigRepository.INSTANCE.getOmConfig().getSatisfyTime();
                errorCode = 1006;
                // REPLACE swaps any pending request for this one, so the new count and delay take
                // effect.
                AutoBackupManager.registerAutoBackupWorker(retryDelay, satisfyCount, ExistingWorkPolicy.REPLACE);
                ShareCloudTools.logInfo(TAG, "checkAutoBackup end");
            }
        } else {
            long interval = AppConfigRepository.INSTANCE.getOmConfig().getAutoIntervalTime();
            // A failure doubles the configured interval, and satisfyCount is passed on unchanged
            // rather than reset, so an earlier pass still counts toward the two.
            retryDelay = interval * 2;
            AutoBackupManager.registerAutoBackupWorker(retryDelay, satisfyCount, ExistingWorkPolicy.REPLACE);
            ShareCloudTools.logInfo(TAG, "checkAutoBackup end");
        }
        // Any non-zero errorCode, including 1006 after a first pass, reports the run as skipped.
        boolean isSkipAutoBackup = (errorCode != 0);
        AsyncExecutor.INSTANCE.submit(new AutoBackupTriggerEndTask(isSkipAutoBackup ? 1 : 0, errorCode), false);

        return Result.success();
    }
}
