/*
 * Checks the auto-backup scheduling state and reschedules the automatic backup worker. It first
 * looks for any WorkManager job tagged backupScheduler in the ENQUEUED state and reports that,
 * together with the auto-backup switch, through a task submitted to the async executor. It then
 * picks the delay before the next automatic backup. With no local backup records, that delay comes
 * from the newest server-side record for this device. Otherwise it comes from the end time of the
 * latest successful local record, and either path falls back to the configured auto interval.
 * Finally it registers the automatic backup worker with that delay, keeping any request already
 * queued.
 */
package com.hihonor.hncloud.backup.auto.worker;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.hihonor.hncloud.backup.backup.db.dao.BackupRecordInfoDao;
import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.backup.bean.BackupRecord;
import com.hihonor.hncloud.backup.config.model.OmConfig;
import com.hihonor.hncloud.backup.net.BackupNetRepository;
import com.hihonor.hncloud.base.common.AccountSpUtil;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import unnamed.AppCacheUtil;
import unnamed.AppConfigRepository;
import unnamed.AutoBackupManager;
import unnamed.BackupRecordSupplier;
import unnamed.BackupRepository;
import unnamed.CheckTriggerTask;
import unnamed.CollectionUtils;
import unnamed.CommonUtils4;
import unnamed.DataUtils;
import unnamed.DelegatingCallback;
import unnamed.ShareCloudTools;
import unnamed.AsyncExecutor;
import unnamed.ValueExtractor;

public class AlarmWorker extends Worker {
    public AlarmWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final Result doWork() {
        Handler handler = AutoBackupManager.mainHandler;
        // 检查调度任务是否存在
        boolean isJobExist = false;
        // A failed or interrupted query leaves isJobExist false, so the job is reported as missing
        // rather than the worker failing.
        try {
            List<WorkInfo> workInfoList =
                    WorkManager.getInstance(CommonUtils4.context)
                            .getWorkInfosByTag("backupScheduler")
                            .get();
            if (workInfoList != null) {
                for (WorkInfo wi : workInfoList) {
                    // Only ENQUEUED counts; a job that is running, blocked or finished does not
                    // mark the scheduler as present.
                    if (WorkInfo.State.ENQUEUED == wi.getState()) {
                        isJobExist = true;
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            ShareCloudTools.logErrorWithThrowable(
                    "AutoBackupManager", "checkSchedulerJobExist error ", ex);
        }

        // Whether isSwitchOpen
        boolean isSwitchOpen = AppCacheUtil.isAutoBackupSwitchOpen(CommonUtils4.context);
        ShareCloudTools.logInfo("AlarmWork", "doWork jobExist: " + isJobExist + ", isSwitchOpen: " + isSwitchOpen);
        String switchOpen = isSwitchOpen ? "1" : "0";
        // The job and switch flags are sent as 1/0 values, the switch as a string; this report
        // does not affect the delay computed below.
        AsyncExecutor.INSTANCE.submit(new CheckTriggerTask(isJobExist ? 1 : 0, switchOpen), false);

        // 校验数据库备份记录
        boolean isFirstDevice;
        long netxtTime;
        OmConfig config = AppConfigRepository.INSTANCE.getOmConfig();
        BackupRepository backupRepository = BackupRepository.INSTANCE;
        BackupRecordInfoDao backupRecordInfoDao = backupRepository.recordInfoDao;
        DelegatingCallback dbCallback = backupRepository.dbExecutor;
        ShareCloudTools.logInfo("BackupRepository", "getBackupRecordCount");
        // Supplier selector 0 is used for the record count here and selector 1 for the latest
        // successful record below; both reads go through the database executor's safeRead.
        int backupRecordCount =
                (Integer) dbCallback.safeRead(new BackupRecordSupplier(backupRecordInfoDao, 0));
        if (backupRecordCount == 0) {
            isFirstDevice = true;
        } else {
            isFirstDevice = false;
        }
        if (isFirstDevice) {
            // 获取无备份记录延迟时间
            ShareCloudTools.logInfo("DelayHelper", "getNotBackupRecordDelayTime start");
            // The configured interval is the default, and it stays in force if the network call
            // throws, returns an empty collection, or yields no maximum.
            long notBackupDelayTime = config.getAutoIntervalTime();
            try {
                Collection<BackupRecord> backupRecords2 =
                        BackupNetRepository.getBackupRecords2(
                                AccountSpUtil.getString(
                                        CommonUtils4.context,
                                        "deviceId"),
                                "");
                if (CollectionUtils.isNotEmpty(backupRecords2)) {
                    // Takes the record with the largest key from ValueExtractor(20) as the latest
                    // one; its updated time is parsed as a long, so a non-numeric string throws,
                    // is caught below, and keeps the default.
                    BackupRecord backupRecord = (BackupRecord)
                            backupRecords2.stream()
                                    .max(
                                            Comparator.comparing(
                                                    new ValueExtractor(20)))
                                    .orElse(null);
                    if (backupRecord != null) {
                        notBackupDelayTime =
                                DataUtils.getAutoBackupDelay(
                                        Long.parseLong(
                                                backupRecord
                                                        .getUpdatedTime()));
                    }
                }
            } catch (Exception ex) {
                ShareCloudTools.logErrorWithThrowable(
                        "DelayHelper", "getNotBackupRecordDelayTime getBackupRecords error", ex);
            }
            ShareCloudTools.logInfo("DelayHelper", "getNotBackupRecordDelayTime end");
            netxtTime = notBackupDelayTime;
        } else {
            // 获取上一条备份成功的备份记录
            ShareCloudTools.logInfo("BackupRepository", "getRecentSucRecord");
            BackupRecordInfo recentSucRecord =
                    (BackupRecordInfo) dbCallback.safeRead(new BackupRecordSupplier(backupRecordInfoDao, 1));
            // With records present but none successful, the configured interval is used.
            if (recentSucRecord != null) {
                netxtTime = DataUtils.getAutoBackupDelay(recentSucRecord.getEndTime());
            } else {
                netxtTime = config.getAutoIntervalTime();
            }
        }
        // KEEP leaves an already queued auto-backup request untouched, so this delay only applies
        // when none is pending; the satisfy count starts at 0.
        AutoBackupManager.registerAutoBackupWorker(netxtTime, 0, ExistingWorkPolicy.KEEP);
        return Result.success();
    }
}
