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
import com.hihonor.hncloud.backup.bean.BackupInfo

class BackupIdleActivityResultObserver(
    private val activityResultRegistry: ActivityResultRegistry,
    private val viewModel: BackupIdleViewModel,
) : DefaultLifecycleObserver {

    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    val backupList = ArrayList<Any>()

    override fun onCreate(owner: LifecycleOwner) {
        // Registration must happen before the owner is STARTED; the fixed key lets a result
        // arriving after recreation reach this callback.
        resultLauncher =
            activityResultRegistry.register(
                "key_backup_idle_result",
                owner,
                ActivityResultContracts.StartActivityForResult(),
            ) { result: ActivityResult ->
                if (result.resultCode != RESULT_OK) {
                    return@register
                }
                // A missing data Intent or extra yields null, which is passed on unchanged.
                val list = result.data?.getParcelableArrayListExtra<BackupInfo>("delete_result_backup_idle_key")
                viewModel.updateAdapter(list)
            }
        viewModel
            .savedStateHandle
            .getLiveData<List<BackupInfo>>("delete_backup_idle_list", emptyList())
            .observe(owner) {
                // The empty default is emitted on first observe, so deleteBackup also receives an
                // empty list.
                viewModel.deleteBackup(it)
            }
    }
}
