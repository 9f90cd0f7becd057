/*
 * Registers a result launcher at onCreate and mirrors the saved-state list
 * "delete_backup_idle_list" into backupList. When a launched activity returns RESULT_OK, that list
 * goes to deleteBackupIdleData. resultLauncher is lateinit, so it must not be used before this
 * observer's onCreate runs.
 */
package com.hihonor.hncloud.backup.observer

import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.hihonor.hncloud.backup.backup.vm.BackupIdleViewModel
import com.hihonor.hncloud.backup.bean.BackupDevice

class BackupIdleActivityResultObserver(
    private val activityResultRegistry: ActivityResultRegistry,
    @JvmField val viewModel: BackupIdleViewModel,
) : DefaultLifecycleObserver {

    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    val backupList = ArrayList<BackupDevice>()

    override fun onCreate(owner: LifecycleOwner) {
        // The registry requires registration before the owner is STARTED, which onCreate meets.
        // The fixed key lets a result still be delivered after recreation.
        resultLauncher =
            activityResultRegistry.register(
                "key_backup_idle_result",
                owner,
                ActivityResultContracts.StartActivityForResult(),
            ) { result: ActivityResult ->
                if (result.resultCode != RESULT_OK) {
                    // A cancel or any other result code deletes nothing.
                    return@register
                }
                // Verified: the devices last saved under "delete_backup_idle_list" are deleted.
                viewModel.deleteBackupIdleData(backupList)
            }
        viewModel
            .savedStateHandle
            .getLiveData<List<BackupDevice>>("delete_backup_idle_list", emptyList())
            .observe(owner) {
                // Clearing first replaces the list, so repeated emissions never pile up
                // duplicates.
                backupList.clear()
                backupList.addAll(it)
            }
    }
}
