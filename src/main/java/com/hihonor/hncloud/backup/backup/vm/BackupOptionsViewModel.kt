/*
 * Builds the backup option list once, when the view model is created. It reads the stored option
 * records off the main thread and switches off, and persists as off, third-party entries whose app
 * is not installed. It drops uninstalled entries unless they are parent or third-party types,
 * appends a footer row, and publishes the result on the main thread. _options and options refer to
 * the same LiveData object.
 */
package com.hihonor.hncloud.backup.backup.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hihonor.hncloud.backup.backup.db.entity.BackupOptionsInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppOptionRepository
import unnamed.AppUtils
import unnamed.BackupInfo
import unnamed.CollectionUtils
import unnamed.CommonUtils4
import unnamed.ConfigValueSupplier
import unnamed.ShareCloudTools

class BackupOptionsViewModel : ViewModel() {

    val _options = MutableLiveData<List<BackupInfo>>()
    val options: MutableLiveData<List<BackupInfo>> = _options
    private var optionsLoaded = false

    val _updates = MutableLiveData<Any>()
    val updates: MutableLiveData<Any> = _updates

    init {
        ShareCloudTools.logInfo(TAG, "init")
        // The coroutine starts on the main dispatcher, so after withContext returns, assigning
        // .value directly is allowed.
        viewModelScope.launch {
            val context = CommonUtils4.context
            val list = withContext(Dispatchers.Default) {
                val backupList = arrayListOf<BackupInfo>()
                val repository = AppOptionRepository.instance
                // The cast is unchecked: only a non-List result fails at this point, while wrong
                // element types would fail inside the loop.
                @Suppress("UNCHECKED_CAST")
                val backupInfoList =
                    repository.execute(ConfigValueSupplier(repository, 0), null) as List<BackupOptionsInfo>
                for (backupInfo in backupInfoList) {
                    val isAppInstalled = AppUtils.isAppInstalled(context, backupInfo.pkgName)
                    val isParent = backupInfo.appType == 9
                    val isThirdAppData = backupInfo.appType == 3
                    ShareCloudTools.logInfo(
                        TAG,
                        "fetchBackupOptionList appId:${backupInfo.appId} isInstall:$isAppInstalled," +
                            " isParent:$isParent, isThirdAppData:$isThirdAppData"
                    )
                    // 三方应用未安装时开关设置为关闭
                    if (!isAppInstalled && isThirdAppData && backupInfo.switchState == 1) {
                        // The switch is cleared in both memory and storage before the filter below
                        // runs. For example, an uninstalled third-party app with switchState 1 is
                        // saved as 0 and is still listed, showing 0.
                        backupInfo.switchState = 0
                        AppOptionRepository.instance.saveBackupOptionsSwitch(
                            backupInfo.switchState,
                            backupInfo.appId
                        )
                    }
                    // Installed apps are always kept; uninstalled ones are kept only if they are
                    // parent or third-party types.
                    if (!isParent && !isAppInstalled && !isThirdAppData) {
                        continue
                    }
                    // Item rows are built with a first argument of 1, while the footer uses 2; the
                    // privilege flag comes from CollectionUtils.hasPrivilege.
                    backupList.add(
                        BackupInfo(
                            1, backupInfo.appName, backupInfo.appId,
                            backupInfo.appType, backupInfo.pkgName, backupInfo.switchState,
                            backupInfo.priority, CollectionUtils.hasPrivilege(backupInfo.privilege), isAppInstalled
                        )
                    )
                }
                // Footer item
                backupList.add(BackupInfo(2, null, "", 0, null, 0, 0, false, true))
                // The footer is always appended, so the published list is never empty, even when
                // there are no records.
                backupList
            }
            _options.value = list
        }
    }

    companion object {
        private const val TAG = "BackupOptionsViewModel"
    }
}
