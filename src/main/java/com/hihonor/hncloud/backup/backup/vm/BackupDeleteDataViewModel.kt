/*
 * Handles deleting one device's cloud backup data, either the whole backup or one app's data, and
 * the local cleanup that follows. loadData fills deleteButtonText and appDataList from the
 * auto-backup switch and RecoverManager's recoverBeans. deleteBackup and deleteAppData send
 * network delete requests, passing this view model to their listener objects. The suspend methods
 * clear database rows, task state, notifications and backup switches. Outcomes reach the screen
 * through deleteResults as (code, appName) pairs. deviceId must be set before any of these calls,
 * since every request and comparison uses it.
 */
package com.hihonor.hncloud.backup.backup.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hihonor.hncloud.backup.R
import com.hihonor.hncloud.backup.backup.db.entity.BackupOptionsInfo
import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo
import com.hihonor.hncloud.backup.net.BackupNetRepository
import com.hihonor.hncloud.backup.task.BackupTaskManager
import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.config.ConfigManager
import com.hihonor.hncloud.router.constants.CardConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import unnamed.AnalyticsManager
import unnamed.AppConfigRepository
import unnamed.AppDeleteEntity
import unnamed.AppOptionRepository
import unnamed.AutoBackupManager
import unnamed.BackupRepository
import unnamed.BackupRecordDetailModel
import unnamed.BackupRecordSupplier
import unnamed.BackupTaskRepository
import unnamed.BackupUtils2
import unnamed.CallableTask
import unnamed.CardServiceDelegate
import unnamed.CollectionUtils
import unnamed.ByteUtil
import unnamed.CommonUtils4
import unnamed.LogUtil
import unnamed.RecoverManager
import unnamed.ShareCloudTools
import unnamed.SpUtils
import unnamed.SyncConfigHelper

class BackupDeleteDataViewModel : ViewModel() {

    /**
     * Empty until the caller sets it; an empty value would be sent in the delete requests as is.
     */
    @JvmField
    var deviceId: String = ""
    @JvmField
    val appDataList = MutableLiveData<ArrayList<AppDeleteEntity>>()

    /**
     * No replay or buffer is configured, so a result emitted while nothing collects is lost.
     * deleteResults exposes this same mutable instance.
     */
    private val deleteResultFlow = MutableSharedFlow<Pair<Int, String>>()
    val deleteResults = deleteResultFlow

    val deleteButtonText = MutableLiveData<String>() // 按钮内容
    /**
     * Written from an IO coroutine in loadData; it reads false until that coroutine has run.
     */
    @JvmField
    var autoBackupEnabled = false

    /**
     * The two coroutines run independently, so the button text and the list may arrive in either
     * order.
     */
    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            autoBackupEnabled = AppConfigRepository.INSTANCE.isAutoBackupOn()
            LogUtil.print("getAutoBackupSwitchState isAutoSwitch: ", "BackupDeleteDataViewModel", autoBackupEnabled)

            var buttonString = CommonUtils4.context.getString(R.string.delete_backup_record)
            val curDeviceId = AccountSpUtil.getString(CommonUtils4.context, "deviceId")
            // Case-insensitive match. For example, stored "ABC", deviceId "abc" and auto backup on
            // give the delete-and-close label. Any other device keeps the plain delete label.
            if (curDeviceId.equals(deviceId, true) && autoBackupEnabled) {
                buttonString = CommonUtils4.context.getString(R.string.delete_and_close_button_content)
            }
            deleteButtonText.postValue(buttonString)
        }

        viewModelScope.launch(Dispatchers.IO) {
            val deleteAppDataList = arrayListOf<AppDeleteEntity>()
            // If recoverBeans is null, an empty list is still posted, so observers always get a
            // value.
            RecoverManager.getInstance().recoverBeans?.forEach {
                val idList: MutableList<String> = mutableListOf()
                // Placeholder values that the lines below overwrite. subAppIds is the fresh
                // idList, so each entity owns its own list.
                val appDeleteEntity = AppDeleteEntity().apply {
                    appType = 0
                    appId = ""
                    appName = ""
                    appSize = ""
                    subAppIds = idList
                }
                appDeleteEntity.appName = it.appName
                appDeleteEntity.appId = it.appId
                appDeleteEntity.appSize = ByteUtil.formatSpaceSize(CommonUtils4.context, it.size)
                appDeleteEntity.appType = it.appType
                // Children are only recorded as ids; their names and sizes are not shown
                // separately.
                it.childRestoreBeans.forEach { child ->
                    appDeleteEntity.subAppIds.add(child.appId)
                }
                deleteAppDataList.add(appDeleteEntity)
            }
            appDataList.postValue(deleteAppDataList)
        }
    }

    // 删除该设备的全部备份 DELETE /cb/backups
    fun deleteBackup() = BackupRecordDetailModel.deleteBackupByDeviceId(deviceId, BackupDeleteResultListener(this))

    // 删除该设备备份中一个应用（含其子应用）的数据 DELETE /cb/backups/apps
    fun deleteAppData(position: Int, entity: AppDeleteEntity) {
        // An app without children is deleted by its own id. For example, subAppIds [] and appId
        // "x" send ["x"]; subAppIds ["a","b"] sends only those two ids.
        val apps = ArrayList(entity.subAppIds.ifEmpty { listOf(entity.appId) })
        // appType goes out as its decimal string, for example 0 becomes "0".
        BackupNetRepository.deleteBackupByApp(deviceId, apps, entity.appType.toString(), DeleteAppDataCallback(this, entity, position))
    }

    /**
     * Code 100003 marks a failure. This launches its own coroutine, so callers need not be
     * suspending.
     */
    fun sendDeleteFailResult(appName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // 发送删除备份失败通知
            deleteResultFlow.emit(Pair(100003, appName))
        }
    }

    suspend fun deleteAllTables() {
        val backupTable = BackupRepository.INSTANCE
        val successBackupIds = backupTable.dbExecutor
                .safeRead(BackupRecordSupplier(backupTable.recordInfoDao, 5)) as List<String>
        ShareCloudTools.logInfo("BackupRepository", "getSuccessBackupIds:$successBackupIds")
        // With no ids, nothing is deleted and task state, notifications and preferences stay
        // untouched.
        if (CollectionUtils.isEmpty(successBackupIds)) {
            ShareCloudTools.logErrorWithThrowable("BackupDeleteDataViewModel", "successBackupIds is null.", null)
            return
        }

        // 删除记录
        ShareCloudTools.logInfo("BackupRepository", "deleteAllTables")
        // Record rows and their app rows are removed in the same write block for the same ids.
        backupTable.dbExecutor.safeWrite {
            backupTable.recordInfoDao.deleteBackupRecordById(*successBackupIds.toTypedArray())
            backupTable.appInfoDao.deleteByBackupId(*successBackupIds.toTypedArray())
        }

        // 清除与已删除记录对应的任务，并通知
        var cancelRecord: BackupRecordInfo? = null
        val curTask = BackupTaskManager.getInstance().syncTaskHolder
        // Always true here, because an empty list returned early.
        if (CollectionUtils.isNotEmpty(successBackupIds)) {
            val curBackupId = curTask.lastBackupTask.backupId
            // The running manual task is reset and flagged cancelled, and a cancel record of type
            // 1 is built for it.
            if (successBackupIds.contains(curBackupId)) {
                cancelRecord = BackupTaskRepository.buildCancelRecord(1, curBackupId)
                curTask.lastBackupTask.reset()
                curTask.lastBackupTask.mCancelled = true
            }
            val curAutoBackupId = curTask.lastAutoBackupTask.backupId
            if (successBackupIds.contains(curAutoBackupId)) {
                // A type-0 record for the auto task is built only if the manual task produced
                // none, so observers get at most one notification.
                if (cancelRecord == null) {
                    cancelRecord = BackupTaskRepository.buildCancelRecord(0, curAutoBackupId)
                }
                curTask.lastAutoBackupTask.reset()
            }
            ShareCloudTools.logInfo("BackupTaskRepository", "clearBackupTask notify recordInfo:$cancelRecord")
            cancelRecord?.let { curTask.notifyObservers(it) }
        }
        BackupUtils2.clearNotification()
        // Per-backup saved preferences are cleared for every deleted id.
        successBackupIds.forEach {
            SpUtils.clearBackup(it)
        }
    }

    suspend fun deleteTableByApp(entity: AppDeleteEntity) {
        val backupTable = BackupRepository.INSTANCE
        val appId = entity.appId
        val subAppIds = entity.subAppIds
        // This literal id has its own path: it deletes rows for "HWlanucher" and every row with
        // appType 1, not the entity's subAppIds.
        if (appId == "appListLanucher") {
            val hwLauncher = listOf("HWlanucher")
            val dbExecutor = backupTable.dbExecutor
            ShareCloudTools.logInfo("BackupRepository", "deleteBackupAppInfoByAppId")
            dbExecutor.safeWrite { backupTable.appInfoDao.deleteByAppId(*hwLauncher.toTypedArray()) }
            ShareCloudTools.logInfo("BackupRepository", "deleteBackupAppInfoByAppType")
            dbExecutor.safeWrite { backupTable.appInfoDao.deleteByAppType(1) }
        } else {
            // Same fallback to the app's own id as in deleteAppData.
            val subAppIdList = if (subAppIds.isEmpty()) {
                listOf(entity.appId)
            } else {
                entity.subAppIds
            }
            ShareCloudTools.logInfo("BackupRepository", "deleteBackupAppInfoByAppId")
            backupTable.dbExecutor.safeWrite { backupTable.appInfoDao.deleteByAppId(*subAppIdList.toTypedArray()) }
        }
    }

    /**
     * Turns auto backup off locally, saves the switch as 0, reports the change, refreshes cards
     * for the close-auto-backup scene, and then enables analytics.
     */
    suspend fun handlerDeleteBackupSuccess() {
        AutoBackupManager.handleOpenSwitch(false)

        // 更新本地配置
        ConfigManager.getInstance()
        SyncConfigHelper.updateSwitchState(0, "backup")
        // 上报关闭自动备份
        BackupNetRepository.reportBackupSwitch()
        // 智能备份云端配置关闭自动备份后处理
        CardServiceDelegate.instance.refreshCardByScene(CardConstants.Scene.CLOSE_AUTO_BACKUP)

        // 控制是否开启数据埋点开关
        AnalyticsManager.getInstance().isEnabled = true
    }

    suspend fun handleDeleteAppDataSuccess(entity: AppDeleteEntity) {
        val repository = AppOptionRepository.instance
        // Reads the app's stored option with task code 1. The switch is turned off and reported
        // only when it is currently 1, so a missing or already-off option does nothing.
        val switchData = repository.execute(CallableTask(1, repository, entity.appId), null) as BackupOptionsInfo?
        if (switchData != null && switchData.switchState == 1) {
            repository.saveBackupOptionsSwitch(0, entity.appId)
            // 关闭开关后上报
            BackupNetRepository.reportBackupSwitch()
        }
    }

    /**
     * Unlike sendDeleteFailResult, this emits in the caller's coroutine, so the caller may suspend
     * until subscribers have taken the value.
     */
    suspend fun sendDeleteSuccessResult(code: Int, appName: String) {
        // 发送删除备份成功通知
        deleteResultFlow.emit(Pair(code, appName))
    }
}
