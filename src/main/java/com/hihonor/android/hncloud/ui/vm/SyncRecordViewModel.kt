/*
 * Backs a sync-record screen with a device filter menu, a paged log stream and two UI flags.
 * fetchSyncDevice fills the menu from the repository, and currentSelectDevice reads whichever
 * entry is checked. fetchSyncLog posts a request, and syncMultiDayRecordLog turns each request
 * into a new paged stream, cached in the view model's scope.
 */
package com.hihonor.android.hncloud.ui.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.hihonor.android.hncloud.bean.SyncRecordDevice
import com.hihonor.android.hncloud.data.PopupMenuItem
import com.hihonor.android.hncloud.net.syncrecord.SyncRecordRepository
import com.hihonor.android.hncloud.net.syncrecord.req.SyncRecordReq
import com.hihonor.hncloud.sync.R
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import unnamed.ContextHolder
import unnamed.LogUtil
import unnamed.ShareCloudTools

class SyncRecordViewModel : ViewModel() {

    companion object {
        const val TAG = "SyncRecordViewModel"
    }

    private val syncRecordRepository: SyncRecordRepository by lazy {
        SyncRecordRepository()
    }

    @JvmField var isLoadedData: Boolean = false
    private val mutableSyncRecordReq = MutableLiveData<SyncRecordReq>()
    private val syncRecordReq: LiveData<SyncRecordReq>
        get() = mutableSyncRecordReq

    val currentSelectDevice: String
        get() {
            // With no entry checked, this falls back to "ALL_DEVICES". The first entry has the
            // same id, so the default menu gives that value either way.
            return deviceMenuData.find { it.checked }?.data?.deviceId
                ?: "ALL_DEVICES"
        }

    //选择设备数据
    private var deviceMenuData: ArrayList<PopupMenuItem<SyncRecordDevice>> =
        SyncRecordDevice(
            ContextHolder.context.getString(R.string.all_device),
            "ALL_DEVICES"
        ).let { device ->
            arrayListOf(
                PopupMenuItem(
                    device.deviceAlias,
                    checked = true,
                    data = device
                )
            )
        }

    /**
     * This returns the field itself, so checked flags the caller changes are what
     * currentSelectDevice reads.
     */
    fun syncDeviceData() : ArrayList<PopupMenuItem<SyncRecordDevice>> {
        return deviceMenuData
    }

    fun fetchSyncDevice(appName: String) {
        viewModelScope.launch {
            try {
                val syncRecordBean = syncRecordRepository.getAllDevices(appName)
                // If the response has no device list, devices!! throws and the catch below logs
                // the error.
                syncRecordBean?.let { it.devices!! }?.let { devices ->
                    if (devices.isNotEmpty() && deviceMenuData.size == 1) {
                        // Devices are added only while the list holds just the "all devices"
                        // entry, so repeated calls add no duplicates.
                        deviceMenuData.addAll(devices.map {
                            PopupMenuItem(
                                it.deviceAlias
                                    ?: ContextHolder.context?.getString(R.string.unknown_device)
                                    ?: "",
                                checked = false,
                                data = it
                            )
                        })
                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("fetchSyncDevice is error ", e.message, TAG)
            }
        }
    }

    fun fetchSyncLog(appName: String, deviceId: String = "ALL_DEVICES") {
        ShareCloudTools.logInfo(
            TAG,
            "fetchSyncLog : appName=" + appName + "  deviceId=" + deviceId
        )
        val syncRecordReq = SyncRecordReq(appName, deviceId)
        viewModelScope.launch {
            // Each new request value makes flatMapLatest below drop the old log stream.
            mutableSyncRecordReq.value = syncRecordReq
        }
    }

    /**
     * This emits nothing until fetchSyncLog first sets a request.
     */
    val syncMultiDayRecordLog = syncRecordReq.asFlow().flatMapLatest { syncRecordRepository.getSyncLog(it)
    }.cachedIn(viewModelScope)

    fun isLoadedData(): Boolean {
        return isLoadedData
    }

    fun setLoadedData(isLoadedData: Boolean) {
        this.isLoadedData = isLoadedData
    }

    /**
     * Starts as true, so the connection is treated as present until setNetWorkAvailable changes
     * it.
     */
    @JvmField var isNetWorkAvailable: Boolean = true

    fun isNetWorkAvailable(): Boolean {
        return isNetWorkAvailable
    }

    fun setNetWorkAvailable(networkAvailable: Boolean) {
        this.isNetWorkAvailable = networkAvailable
    }

}
