/*
 * Loads the account's backup devices on the IO dispatcher and publishes them through LiveData,
 * with the device matching the locally stored deviceId flagged and moved to the front. It also
 * deletes the checked devices one at a time and reports progress through a shared flow: a loading
 * event first, then a result event. Failed deletions are collected in mFailedDevices, which is
 * cleared at the start of each deletion run, so callers should read getFailedDevices only after
 * the result event arrives.
 */
package com.hihonor.hncloud.backup.backup.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hihonor.hncloud.backup.bean.BackupDevice
import com.hihonor.hncloud.backup.net.BackupNetRepository
import com.hihonor.hncloud.base.common.AccountSpUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import unnamed.CommonUtils4
import unnamed.BackupIdleEventLoading
import unnamed.BackupIdleEventResult
import unnamed.LogHelper
import unnamed.ShareCloudTools

class BackupIdleViewModel(@JvmField val savedStateHandle: SavedStateHandle) : ViewModel() {

    private val _deviceList = MutableLiveData<List<BackupDevice>>()
    val deviceList: LiveData<List<BackupDevice>> = _deviceList
    private val _event = MutableSharedFlow<Any>()
    fun getEventSender(): SharedFlow<Any> = _event
    /**
     * Returns the internal list itself, not a copy, so its contents change while a deletion run is
     * in progress.
     */
    fun getFailedDevices(): List<BackupDevice> = mFailedDevices
    private var mAllDevices = arrayListOf<BackupDevice>()
    private val mFailedDevices = arrayListOf<BackupDevice>()


    fun fetchRemoteData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                ShareCloudTools.logInfo(TAG, "fetchRemoteData")
                mAllDevices = BackupNetRepository.queryBackupIdleDevices2()

                val deviceId = AccountSpUtil.getString(CommonUtils4.context, "deviceId")

                //先确定当前设备是哪个
                // 2. 获取当前设备及其他设备
                val (currentDevice, otherDevices) =
                    mAllDevices.partition { it.deviceId.equals(deviceId, true) }
                // partition keeps the original order and matches ids ignoring case, so devices [A,
                // B, C] with a stored id of "b" become [B, A, C], with only B flagged; every match
                // is flagged.
                currentDevice.forEach { it.isCurrentDevice = true }

                val sortedDevices = currentDevice + otherDevices
                // 3. 刷新数据
                ShareCloudTools.logInfo(TAG, "sortedDeviceList.size ：${sortedDevices.size}")
                // postValue is used because this runs off the main thread.
                _deviceList.postValue(sortedDevices)
            } catch (e: Exception) {
                // On failure nothing is posted, so observers keep the previous list.
                ShareCloudTools.logErrorWithThrowable(TAG, "fetchRemoteData error: ${e.message}", null)
            }
        }
    }

    fun deleteBackupIdleData(list: ArrayList<BackupDevice>?) {
        viewModelScope.launch(Dispatchers.IO) {
            ShareCloudTools.logInfo(TAG, "deleteBackupIdleData size ${list?.size}")
            // A null or empty list returns before any event is emitted, so no loading state is
            // shown.
            if (list.isNullOrEmpty()) return@launch
            _event.emit(BackupIdleEventLoading)
            // 清空失败列表
            mFailedDevices.clear()
            // Only checked devices are deleted; if none are checked, the loading and result events
            // are still emitted and the failed list stays empty.
            val devicesToDelete = list?.filter { it.isChecked } ?: emptyList<BackupDevice>()
            LogHelper.logValue(devicesToDelete.size, "dealActivityResult, selectDeviceIdList: ", TAG)

            for (device in devicesToDelete) {
                //遍历删除手机
                val result = BackupNetRepository.deleteBackupByType2(device.deviceId)
                LogHelper.logValue(result, "deleteBackupIdleData result ", TAG)
                // Deletions run sequentially, and any nonzero result code counts as a failure.
                if (result != 0) {
                    mFailedDevices.add(device)
                }
            }
            _event.emit(BackupIdleEventResult())
        }
    }

    companion object {
        private const val TAG = "BackupIdleViewModel"
    }
}
