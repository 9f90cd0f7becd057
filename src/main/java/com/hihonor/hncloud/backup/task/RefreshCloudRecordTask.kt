/*
 * Queries the cloud for this device's backup records and stores the newest successful one on the
 * manager, or an empty record when none qualifies. When no cloud record id exists and no backup
 * task is active, a local last backup task with status 4 is reset and observers receive a cancel
 * record. Whether or not the query throws, the manual, auto, cloud and restore states are turned
 * into models and posted to the main handler.
 */
package com.hihonor.hncloud.backup.task

import com.hihonor.hncloud.backup.bean.BackupRecord
import com.hihonor.hncloud.backup.net.BackupNetRepository
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo
import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.base.exception.CException
import unnamed.AccountLoginState
import unnamed.BackupTaskRepository
import unnamed.CommonUtils4
import unnamed.DispatchRunnable6
import unnamed.ModelConverter
import unnamed.ShareCloudTools

/**
 * 刷新云端备份记录，并刷新页面状态
 */
internal class RefreshCloudRecordTask(private val manager: BackupTaskManager) {
    /**
     * Runs the network query on the calling thread, so it should not be called from the main
     * thread that the result is posted to.
     */
    fun run() {
        val context = CommonUtils4.context
        AccountLoginState.manager
        // The account id sent to the server is read from the stored "deviceId" value.
        val accountId = AccountSpUtil.getString(context, "deviceId")
        var serverBackupRecord: BackupRecord? = null
        try {
            // 从云端查询备份记录
            val recordList = BackupNetRepository.getBackupRecords2(accountId, "")
            if (recordList != null) {
                val successRecordList: ArrayList<BackupRecord> = ArrayList()
                for (record in recordList) {
                    // Only records with status 2 and a non-empty updatedTime are considered.
                    if (record.status == 2) {
                        val updatedTime = record.updatedTime
                        if (updatedTime != null && updatedTime.isNotEmpty()) {
                            successRecordList.add(record)
                        }
                    }
                }
                if (successRecordList.isNotEmpty()) {
                    // 取最新的成功备份记录
                    var maxRecord = successRecordList[0]
                    var maxTime = maxRecord.updatedTime
                    // updatedTime values are compared as strings in character order, and only a
                    // strictly greater value replaces the current pick, so on a tie the earlier
                    // record in the list wins.
                    for (brr in successRecordList) {
                        val startTime = brr.updatedTime
                        if (maxTime.compareTo(startTime) < 0) {
                            maxTime = startTime
                            maxRecord = brr
                        }
                    }
                    serverBackupRecord = maxRecord
                }
            }
            // After a successful query manager.backupRecord is never null, so an empty backupId is
            // what signals that no cloud backup exists.
            if (serverBackupRecord == null) {
                serverBackupRecord = BackupRecord()
            }
            manager.backupRecord = serverBackupRecord

            val recordId = manager.backupRecord?.backupId
            // 清除本地的备份缓存
            if ((recordId == null || recordId.isEmpty()) && !manager.syncTaskHolder.hasActiveTask()) {
                val syncTaskHolder = manager.syncTaskHolder
                val lastBackupTask = syncTaskHolder.lastBackupTask
                val backupRecord = lastBackupTask.backupRecord
                val backupId = lastBackupTask.backupId
                // Only a last task whose record has status 4 and whose backupId is set is reset,
                // and observers then get a cancel record of type 1 for that id.
                if (backupId != null && backupRecord != null && backupRecord.status == 4) {
                    lastBackupTask.reset()
                    syncTaskHolder.notifyObservers(
                        BackupTaskRepository.buildCancelRecord(
                            1,
                            backupId
                        )
                    )
                }
            }
        } catch (e: CException) {
            ShareCloudTools.logInfo("BackupTaskManager", "refreshCloudBackupRecord Exception:$e")
        }
        // This refresh runs even after an exception, using the holder's current pair and the
        // manager's existing cloud record.
        val finalBackupModel =
            ModelConverter.toBackupStateModel(manager.syncTaskHolder.lastBackupPair.first)
        val finalAutoBackupModel =
            ModelConverter.toBackupStateModel(manager.syncTaskHolder.lastBackupPair.second)
        val bsm = ModelConverter.toCloudStateModel(manager.backupRecord)
        ShareCloudTools.logInfo("BackupTaskManager", "refreshCloudBackupRecord cloudBackupModel:$bsm")
        val recoverRecord = manager.recoverTaskRepository.taskState.engine as RecoverRecordInfo?
        val restoreModel =
            ModelConverter.toRestoreState(recoverRecord)
        // Posts with last argument 1, while the local load task posts the same runnable with 0.
        manager.mainHandler.post(
            DispatchRunnable6(
                manager,
                bsm,
                finalBackupModel,
                finalAutoBackupModel,
                restoreModel,
                1
            )
        )
    }
}
