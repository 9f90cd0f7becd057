/*
 * Runs once to rebuild in-memory backup and restore state from local storage and then refresh the
 * page. First it runs a background transaction that returns backup ids, clears their cached data
 * and reports them. It then removes snapshot directories and cached data that no backup id still
 * owns, and picks the latest manual and auto backup records, retrying an interrupted manual backup
 * when needed. Next it marks the sync holder initialized and restores the last restore record, its
 * per-app progress and a possible retry. Finally it marks the restore repository ready and posts
 * all state models to the main handler.
 */
package com.hihonor.hncloud.backup.task

import android.util.Pair
import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo
import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo
import com.hihonor.hncloud.base.task.frame.TaskManager
import java.io.File
import unnamed.BackgroundTask
import unnamed.BackupRepository
import unnamed.BackupPathUtils
import unnamed.BackupRecordSupplier
import unnamed.BackupUtils2
import unnamed.CallableTask
import unnamed.CommonUtils4
import unnamed.ApplicationDataHelper
import unnamed.OmConfigAccessor
import unnamed.DirectoryFilter
import unnamed.DispatchRunnable5
import unnamed.DispatchRunnable6
import unnamed.FileUtils
import unnamed.FileUtilsCore
import unnamed.LogUtil2
import unnamed.MainHandler
import unnamed.ModelConverter
import unnamed.NetworkUtils
import unnamed.NotificationInfo
import unnamed.RecordSupplier
import unnamed.RecoverDbRepository
import unnamed.ReportBackupIdsTask
import unnamed.RestartTaskHelper
import unnamed.ShareCloudTools
import unnamed.SpUtils
import unnamed.RecoverTaskState
import unnamed.CollectionUtils

/**
 * 加载本地备份与恢复记录，并刷新页面状态
 */
internal class LoadSyncTask(private val manager: BackupTaskManager) {
    /**
     * The steps run in order on the calling thread. The holder must be initialized before the
     * restore part runs, and isReady plus the page refresh are reached on every path.
     */
    fun run() {
        val syncTaskHolder = manager.syncTaskHolder
        // The transaction runs under the repository's write executor, and its result is cast to
        // the ids whose cached backup directories are cleared below.
        val backgroundTask = BackgroundTask(BackupRepository.INSTANCE, 1)
        val backupIds = BackupRepository.INSTANCE.dbExecutor.safeWrite {
            BackupRepository.INSTANCE.database.runInTransaction(CallableTask(11, BackupRepository.INSTANCE, backgroundTask))
        } as Array<String>
        if (CollectionUtils.isNotEmpty(backupIds)) {
            for (backupId in backupIds) {
                SpUtils.removeBackupDir(backupId)
            }
        }
        // The same id array is handed to the reporting task, even when it is empty.
        TaskManager.INSTANCE.submitTask(ReportBackupIdsTask(syncTaskHolder, backupIds), true)

        // 遍历快照的文件目录，如果和保留的备份 记录一致，就不删除，不一致，就删除掉
        val dbBackupSnapshotDirs =
            File(ShareCloudTools.databaseBackupDir()).listFiles(DirectoryFilter())
        // listFiles returns null when the directory is missing or cannot be read, so the cleanup
        // is skipped then.
        if (dbBackupSnapshotDirs != null) {
            // Backup ids are read after the transaction above, so any directory whose id no longer
            // appears in the repository is deleted recursively.
            val backupIdList = BackupRepository.INSTANCE.getBackupIds()
            for (dbBackupSnapshotDir in dbBackupSnapshotDirs) {
                val backupId = dbBackupSnapshotDir.name
                if (!backupIdList.contains(backupId)) {
                    val deleteResult = FileUtils.deleteRecursively(
                        File(ShareCloudTools.databaseBackupPath(backupId))
                    )
                    ShareCloudTools.logInfo(
                        "BackupTaskRepository",
                        "clearUselessSnapshotDir backupId: $backupId, deleteResult: $deleteResult"
                    )
                }
            }
        }
        // This second pass clears only the cached preference data of orphan directories; the
        // directories themselves are not deleted here.
        val dirs = File(ShareCloudTools.backupDir()).listFiles(DirectoryFilter())
        if (dirs != null) {
            val backupList = BackupRepository.INSTANCE.getBackupIds()
            for (dir in dirs) {
                val dirName = dir.name
                if (!backupList.contains(dirName)) {
                    // 孤儿记录根据backupId查不到，就把缓存数据也刷掉
                    ShareCloudTools.logInfo("BackupTaskRepository", "cleanOrphans $dirName")
                    SpUtils.removeBackupDir(dirName)
                }
            }
        }
        ShareCloudTools.logInfo("BackupRepository", "getAllBackupRecord")
        // The loop below keeps the first record of each kind it meets, so the order of this list
        // decides which record counts as the latest.
        val lastBackupRecordPair = BackupRepository.INSTANCE.dbExecutor.safeRead(
            BackupRecordSupplier(BackupRepository.INSTANCE.recordInfoDao, 3)
        ) as List<BackupRecordInfo>
        ShareCloudTools.logInfo(
            "BackupTaskRepository",
            "refreshBackupTask allBackupRecord:$lastBackupRecordPair"
        )
        var lastBackupRecord: BackupRecordInfo? = null
        var lastAutoBackupRecord: BackupRecordInfo? = null
        // backupType 1 goes to the manual slot, and every other type goes to the auto slot.
        for (recordInfo in lastBackupRecordPair) {
            if (recordInfo.backupType == 1) {
                if (lastBackupRecord == null) {
                    lastBackupRecord = recordInfo
                }
            } else {
                if (lastAutoBackupRecord == null) {
                    lastAutoBackupRecord = recordInfo
                }
            }
        }
        ShareCloudTools.logInfo(
            "BackupTaskRepository",
            "loadSync lastBackupRecord:$lastBackupRecord lastAutoBackupRecord:$lastAutoBackupRecord"
        )
        if (lastBackupRecord != null) {
            val errorCode = lastBackupRecord.errorCode
            // Only these three error codes lead to a retry. Without Wi-Fi, or with battery below
            // 10 (for example 9), a delayed restart task is scheduled. Otherwise any pending work
            // request is cancelled and the backup starts now.
            if (errorCode == 11010 || errorCode == 11011 ||
                errorCode == 11012
            ) {
                // 网络问题取消备份，要在网络连接时，自动启动
                val networkAvailable = NetworkUtils.isNetworkAvailable(CommonUtils4.context) &&
                    NetworkUtils.isWifiConnected(CommonUtils4.context)
                val batteryLevel = FileUtilsCore.getBatteryLevel(CommonUtils4.context)
                ShareCloudTools.logInfo(
                    "BackupTaskRepository",
                    "retryLastManualBackupTask isNetworkAvailable = " + networkAvailable +
                        ", batteryLevel = " + batteryLevel
                )
                if (!networkAvailable || batteryLevel < 10) {
                    // 开始启动重试，手动网络备份任务
                    BackupTaskManager.getInstance().startRestartManualTask()
                } else {
                    RestartTaskHelper.cancelWorkRequest()
                    syncTaskHolder.tryStartBackupTask()
                }
            }
        } else {
            ShareCloudTools.logInfo("BackupTaskRepository", "loadSync lastBackupRecord is null")
            // With no manual record at all, activity 1 on the holder is cancelled.
            syncTaskHolder.cancelActivity(1)
        }
        // Both records are passed to the holder, and either may be null.
        syncTaskHolder.initBackupRecord(lastBackupRecord)
        syncTaskHolder.initBackupRecord(lastAutoBackupRecord)
        // notifyAll must run while holding the holder's monitor, or it throws
        // IllegalMonitorStateException. Setting the flag first means every woken thread sees it as
        // true.
        synchronized(syncTaskHolder) {
            syncTaskHolder.setInitialized(true)
            (syncTaskHolder as java.lang.Object).notifyAll()
        }
        val pair = Pair(lastBackupRecord, lastAutoBackupRecord)

        val recoverTaskRepository = manager.recoverTaskRepository
        // Restore loading runs only after the backup state is initialized. The ready flag and page
        // refresh after the labelled block still run when it returns early.
        val recoverRecordInfo = RecoverDbRepository.INSTANCE.getLastRecoverRecord()
        // The labelled block lets the early returns skip only restore loading. The ready flag
        // and the page refresh below still run on every path.
        run initLastRecoverRecord@{
            // With no stored record, a placeholder with status 6 and error 13076 is published, and
            // engine is not assigned here.
            if (recoverRecordInfo == null) {
                ShareCloudTools.logInfo(
                    "RecoverTaskRepository",
                    "initLastRecoverRecord, no has last recover Record"
                )
                val recoverRecord = RecoverRecordInfo()
                recoverRecord.status = 6
                recoverRecord.errorCode = 13076
                recoverTaskRepository.observeRestoreState(recoverRecord)
                return@initLastRecoverRecord
            }

            // The seven-day timeout check applies only to statuses that isStatus5Or8OrStatus9
            // rejects.
            if (!ApplicationDataHelper.isStatus5Or8OrStatus9(recoverRecordInfo.status)) {
                val backupId = recoverRecordInfo.recordId

                // 开始恢复超过7天仍未完成则清理数据
                val lastRestoreRecordTime = recoverRecordInfo.startTime
                // Example: with startTime T, the current time T + 604800001 ms is past the limit,
                // while T + 604800000 is not.
                val needBackupAgain = System.currentTimeMillis() > lastRestoreRecordTime + 604800000L
                if (needBackupAgain) {
                    // On timeout the restore directory is removed, a notification with status 7
                    // carries the record id in errorMessage, and the repository is reset before
                    // the placeholder state is published.
                    RecoverDbRepository.INSTANCE.hasPendingRecovery()
                    // 删除该记录的恢复目录
                    FileUtils.deleteDirectoryTree(BackupPathUtils.restorePathFor(backupId))
                    val info = NotificationInfo()
                    info.backupType = 0
                    info.status = 7
                    info.progress = 0.0F
                    info.pauseReasonCode = 0
                    info.hasFailedItem = false
                    info.errorMessage = backupId
                    BackupUtils2.sendRestoreNotification(info)

                    recoverTaskRepository.reset()
                }
                if (needBackupAgain) {
                    recoverTaskRepository.taskState.wrapping = true
                    ShareCloudTools.logInfo(
                        "RecoverTaskRepository",
                        "initLastRecoverRecord, lastRecoverRecord time out, already clear data."
                    )
                    val recoverRecord = RecoverRecordInfo()
                    recoverRecord.status = 6
                    recoverRecord.errorCode = 13076
                    recoverTaskRepository.observeRestoreState(recoverRecord)
                    return@initLastRecoverRecord
                }
            }

            // engine now refers to the same object as recoverRecordInfo, so the status rewrite
            // below also changes recoverRecordInfo.
            val recoverState = recoverTaskRepository.taskState
            recoverState.engine = recoverRecordInfo
            val mRecordId = recoverRecordInfo.recordId
            ShareCloudTools.logInfo("RecoverDbRepository", "getAllByRecordId")
            // Loads this record's per-app rows through the repository's read executor.
            val appRecoverProgressInfoList = RecoverDbRepository.INSTANCE.executor.safeRead(
                RecordSupplier(RecoverDbRepository.INSTANCE, mRecordId, 1)
            ) as List<RecoverAppInfo>

            recoverState.keyParams = recoverRecordInfo.recordId

            ShareCloudTools.logInfo(
                "RecoverTaskRepository",
                "mRecoverRecord = " + recoverRecordInfo +
                    "mRecoverState = " + (recoverState.engine as RecoverRecordInfo).status
            )
            // Any status outside 4 to 9 becomes 4 on the in-memory record only. No DAO update is
            // made here.
            if (!ApplicationDataHelper.isStatus5Or8OrStatus9(recoverRecordInfo.status) &&
                recoverRecordInfo.status != 4 &&
                recoverRecordInfo.status != 6 &&
                recoverRecordInfo.status != 7
            ) {
                (recoverState.engine as RecoverRecordInfo).status = 4
            }
            // Overall progress is the sum of each app's progress weighted by the appPercent that
            // calculateAppPercent fills in. For example, apps with weights 0.25 and 0.75 and
            // progress 1 and 0.5 give 0.625.
            var overallProgress = 0f

            if (CollectionUtils.isNotEmpty(appRecoverProgressInfoList)) {
                ApplicationDataHelper.calculateAppPercent(appRecoverProgressInfoList)
                for (appRecoverProgressInfo in appRecoverProgressInfoList) {
                    // app恢复进度 * app占总数数据的百分比
                    val progress = appRecoverProgressInfo.progress
                    overallProgress += progress * appRecoverProgressInfo.appPercent
                    val packageName = appRecoverProgressInfo.appId
                    val sysAppConfig =
                        recoverTaskRepository.mAppConfigRepository.getAppConfig(packageName)
                    var priority = 0
                    if (sysAppConfig != null) {
                        priority = sysAppConfig.displayOrder
                    }
                    // The display order comes from the app's config. A missing config or an order
                    // of 0 both map to 999.
                    if (priority == 0) {
                        priority = 999
                    }
                    appRecoverProgressInfo.priority = priority
                }
            } else {
                overallProgress = 0f
            }
            // Values of 1 or more are clamped to exactly 1, while values of 0 or below are left as
            // they are.
            if (overallProgress > 0 && !(overallProgress < 1)) {
                overallProgress = 1f
            }
            RecoverTaskState.replaceList(
                recoverState,
                appRecoverProgressInfoList
            )
            val recoverRecord = recoverState.engine as RecoverRecordInfo?

            recoverRecord?.progress = overallProgress

            ShareCloudTools.logInfo(
                "RecoverTaskRepository",
                "initLastRecoverRecord restoreProgress = $overallProgress"
            )
            val errorCode = recoverRecordInfo.errorCode
            LogUtil2.logWithErrorCode(
                errorCode,
                "initLastRecoverRecord. errCode： ",
                "RecoverTaskRepository"
            )
            // The same three error codes allow a restore retry. The valid window comes from the OM
            // config, defaults to 21600000 ms and is capped at 43200000 ms.
            if (errorCode == 11010 || errorCode == 11011 || errorCode == 11012) {
                // 网络中断的恢复任务在有效期内且网络、电量满足条件时自动重试
                val backupId = recoverRecordInfo.recordId
                val omConfig = OmConfigAccessor.getOmConfig()
                var netRetryRecoverValidTime = if (omConfig != null) {
                    omConfig.netRetryRecoverValidTime
                } else {
                    21600000L
                }
                if (netRetryRecoverValidTime > 43200000L) {
                    netRetryRecoverValidTime = 43200000L
                }
                val preferences = SpUtils.getSharedPreferences(CommonUtils4.context, "backup_sp")
                var interruptTime = 0L
                if (preferences != null) {
                    interruptTime = preferences.getLong("net_error_restore_interrupt_time", 0L)
                }
                val currentTimeMillis = System.currentTimeMillis()
                ShareCloudTools.logInfo(
                    "RecoverTaskRepository",
                    "retryLastRestoreTask, backupId:$backupId, sValidTime: $netRetryRecoverValidTime" +
                        ", curTime: $currentTimeMillis, endTime: $interruptTime"
                )
                // Example: interrupted at time t with a 21600000 ms window, a run at t + 21600000
                // retries, and one millisecond later does nothing. When the preferences are null,
                // interruptTime stays 0, so the difference is the whole current epoch time and
                // falls outside any window up to the cap.
                if (currentTimeMillis - interruptTime <= netRetryRecoverValidTime) {
                    val batteryLevel = FileUtilsCore.getBatteryLevel(CommonUtils4.context)
                    // All four network checks and a battery of at least 10 start the restore at
                    // once. Any failing check schedules the restart task instead.
                    if (NetworkUtils.isNetworkConnected(CommonUtils4.context) &&
                        NetworkUtils.isNetworkAvailable(CommonUtils4.context) &&
                        NetworkUtils.isWifiConnected(CommonUtils4.context) &&
                        NetworkUtils.isNetworkUsable(CommonUtils4.context) &&
                        batteryLevel >= 10
                    ) {
                        RestartTaskHelper.cancelWorkRequest()
                        recoverTaskRepository.startNewRestoreTask(backupId)
                    } else {
                        BackupTaskManager.getInstance().startRestartManualTask()
                    }
                }
            }
            // Posted only on the full load path, never after either early return.
            MainHandler.post(
                DispatchRunnable5(
                    recoverTaskRepository,
                    17
                )
            )
        }
        // Set after the labelled block, so waiting code sees it whichever path was taken.
        recoverTaskRepository.isReady = true
        // On the early-return paths engine was not assigned here, so the restore model uses
        // whatever value engine already holds.
        val mRestoreState = recoverTaskRepository.taskState.engine as RecoverRecordInfo?
        val finalBackupModel =
            ModelConverter.toBackupStateModel(pair.first)
        val finalAutoBackupModel =
            ModelConverter.toBackupStateModel(pair.second)
        val restoreModel =
            ModelConverter.toRestoreState(mRestoreState)

        val bsm = ModelConverter.toCloudStateModel(manager.backupRecord)
        // 根据记录刷新页面
        manager.mainHandler.post(
            DispatchRunnable6(
                manager,
                bsm,
                finalBackupModel,
                finalAutoBackupModel,
                restoreModel,
                0
            )
        )
    }
}
