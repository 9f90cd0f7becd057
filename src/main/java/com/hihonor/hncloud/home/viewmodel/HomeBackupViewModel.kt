/*
 * Merges backup-service callbacks, membership updates and a banner flag into one replayed stream
 * of HomeBackupEntity that decides whether the home card shows a backup or a restore. Each
 * combined round resets the shared entity and may drop the automatic backup when its tips are
 * ignored. It then picks between the manual and automatic backups by start time, weighs the result
 * against the restore in updateDstTaskModel, and falls back to the cloud backup. Init then seeds
 * the banner flag from a saved preference.
 */
package com.hihonor.hncloud.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.base.eventbus.LiveDataBus
import com.hihonor.hncloud.data.MembershipRepository
import com.hihonor.hncloud.home.data.repository.HomeBackupRepository
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.shareIn
import unnamed.BackupStateModel
import unnamed.BackupTaskModel
import unnamed.CommonUtils4
import unnamed.HomeBackupEntity
import unnamed.RestoreState
import unnamed.ShareCloudTools

/**
 * Home backup view model
 *
 */
class HomeBackupViewModel : ViewModel() {
    /**
     * One instance is mutated and re-emitted each round, so every collector holds the same object,
     * not a snapshot.
     */
    val homeBackupEntity: HomeBackupEntity = HomeBackupEntity()
    @JvmField var backupState = BackupTaskModel()

    /**
     * Backup state flow
     *
     */
    val backupStateFlow: SharedFlow<HomeBackupEntity>

    init {
        homeBackupEntity.backup = null
        homeBackupEntity.restore = null
        val backupFlow = HomeBackupRepository.backupCallbackFlow()
        val autoRefreshLiveData = LiveDataBus.get().with(KEY_AUTO_REFRESH_BANNER, Boolean::class.java)
        // combine emits only after all three sources have emitted once; Eagerly starts collection
        // in viewModelScope at once, and replay 1 gives late collectors the latest entity.
        backupStateFlow = combine(
            backupFlow,
            MembershipRepository.membershipUpdatedFlow,
            autoRefreshLiveData.asFlow()
        ) { backupTaskModel, upgradeBean, ignoreAutoTips ->
            backupState = backupTaskModel
            // Reset each round because updateDstTaskModel writes restore only when the restore
            // wins, so an older value would otherwise linger.
            homeBackupEntity.backup = null
            homeBackupEntity.restore = null
            val autoBackupModel = backupTaskModel.autoBackup?.takeUnless {
                var isIgnore = ignoreAutoTips
                if (!isIgnore) {
                    isIgnore = if (upgradeBean == null) {
                        ShareCloudTools.logInfo(TAG, "isIgnoreAutoBackupExceptionTips upgradeBean is null")
                        false
                    } else if (it.errorCode == 11020) {
                        // The default is 5 * 1024 * 1024 * 1024L = 5,368,709,120; against a
                        // current limit of 10,737,418,240 the tip is ignored, and the outcome is
                        // saved as the user-cancel preference either way.
                        val originSpaceLimit = AccountSpUtil.getLong(CommonUtils4.context, BACKUP_AUTO_SPACE_LIMIT, 5 * 1024 * 1024 * 1024L)
                        val currentSpaceLimit = upgradeBean.usage.limit
                        ShareCloudTools.logInfo(TAG, "isIgnoreAutoTips originSpaceLimit:$originSpaceLimit" + " currentSpaceLimit:$currentSpaceLimit")
                        (originSpaceLimit < 0 || currentSpaceLimit > originSpaceLimit).also { isIgnore ->
                            AccountSpUtil.putBoolean(CommonUtils4.context, BACKUP_AUTO_CANCEL_TIPS_BY_USER,
                                isIgnore)
                        }
                    } else {
                        false
                    }
                }
                isIgnore
            }
            val isIgnoreLocalBackupModel = autoBackupModel == null && backupTaskModel.manualBackup == null
            val isRestoreOverallComplete = backupTaskModel.restore?.state == 5

            ShareCloudTools.logInfo(TAG, "isIgnoreLocalBackupModel: $isIgnoreLocalBackupModel, isRestoreOverallComplete: $isRestoreOverallComplete")
            // With no local backup, a restore whose state is not 5 is shown alone; otherwise the
            // cloud backup is weighed against the restore.
            if (isIgnoreLocalBackupModel) {
                if (backupTaskModel.restore != null && !isRestoreOverallComplete) {
                    homeBackupEntity.restore = backupTaskModel.restore
                } else {
                    updateDstTaskModel(backupTaskModel.cloudBackup, backupTaskModel.restore)
                }
            } else {
                // Manual wins when there is no auto backup or when it started no earlier: a manual
                // start of 100 beats an auto start of 100, but loses to an auto start of 120.
                val backupModel = when {
                    autoBackupModel == null -> backupTaskModel.manualBackup
                    backupTaskModel.manualBackup != null && backupTaskModel.manualBackup?.run {
                        startTime >= autoBackupModel.startTime
                    } == true -> backupTaskModel.manualBackup
                    else -> autoBackupModel
                }
                updateDstTaskModel(backupModel, backupTaskModel.restore)
            }

            if (homeBackupEntity.backup == null && homeBackupEntity.restore == null) {
                homeBackupEntity.backup = backupTaskModel.cloudBackup
            }
            ShareCloudTools.logInfo(TAG, "homeBackupEntity:$homeBackupEntity")
            homeBackupEntity
        }.shareIn(viewModelScope, SharingStarted.Eagerly, 1)

        // Gives the bus entry under the banner key a first value from the saved user-cancel
        // preference, leaving any existing value as it is.
        val ignoreAutoTip = LiveDataBus.get().with(KEY_AUTO_REFRESH_BANNER, Boolean::class.java)
        if (ignoreAutoTip.value == null) {
            if (AccountSpUtil.getBoolean(CommonUtils4.context, BACKUP_AUTO_CANCEL_TIPS_BY_USER, false)) {
                ShareCloudTools.logInfo(TAG, "cancelAutoTipLiveData init true")
                ignoreAutoTip.value = true
            } else {
                ignoreAutoTip.value = false
            }
        }
    }

    /**
     * Restore wins when there is no backup, or when it ended (backup from cloud) or started
     * (otherwise) no earlier than the backup; a cloud backup and a restore both ending at 100 show
     * the restore only. Restore is written only on a win.
     */
    private fun updateDstTaskModel(backupModel: BackupStateModel?, restoreModel: RestoreState?) {
        ShareCloudTools.logInfo(TAG, "updateDstTaskModel backupModel:$backupModel")
        var tempBackupModel = backupModel
        if (restoreModel != null) {
            when {
                tempBackupModel == null -> {
                    homeBackupEntity.restore = restoreModel
                    tempBackupModel = null
                }

                tempBackupModel.fromCloud -> {
                    if (restoreModel.endTime >= tempBackupModel.endTime) {
                        homeBackupEntity.restore = restoreModel
                        tempBackupModel = null
                    }
                }

                else -> {
                    if (restoreModel.startTime >= tempBackupModel.startTime) {
                        homeBackupEntity.restore = restoreModel
                        tempBackupModel = null
                    }
                }
            }
        }
        homeBackupEntity.backup = tempBackupModel
    }

    companion object {
        private const val TAG = "HomeBackupViewModel"
        private const val KEY_AUTO_REFRESH_BANNER = "event_key_auto_refresh_banner"
        private const val BACKUP_AUTO_SPACE_LIMIT = "backup_auto_space_limit"
        private const val BACKUP_AUTO_CANCEL_TIPS_BY_USER = "backup_auto_cancel_tips_by_user"
    }
}
