/*
 * Backs the cloud drive settings screen. initItems publishes three rows to items.
 * updateItemChecked writes a switch change to DrivePreferencesDataSource and stops running work
 * when a switch is turned off. handleItemClick opens the download folder in the file manager. Rows
 * are changed in place and the same list is posted again, so observers see one list object
 * throughout. cacheState mirrors DriveSaveFileManager.downloadState for the screen.
 */
package com.hihonor.hncloud.drive.ui.vm

import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.data.source.DrivePreferencesDataSource
import com.hihonor.hncloud.drive.manager.CloudDriveManager
import com.hihonor.hncloud.drive.manager.DriveClearManager
import com.hihonor.hncloud.drive.manager.DriveSaveFileManager
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.CancellationException
import unnamed.ActivityLauncher
import unnamed.CloudDriveUtils
import unnamed.DeviceUtils
import unnamed.PageTracker
import unnamed.CommonUtils4
import unnamed.DriveLogger
import unnamed.NetworkUtils
import unnamed.SettingItem

class CloudDriveSettingViewModel : ViewModel() {

    /**
     * Holds the rows in display order. updateItemChecked changes entries in place, so observers
     * must read each row's checked value rather than compare list identity.
     */
    val items = MutableLiveData<List<SettingItem>>()

    /**
     * SharingStarted.Eagerly starts collecting at once, and collection lasts as long as
     * viewModelScope. The value is null until downloadState first emits.
     */
    val cacheState = DriveSaveFileManager.downloadState
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun initItems() {
        // viewModelScope runs on the main thread, where MutableLiveData.value may be set. Both
        // switch states are read from preferences at this moment.
        viewModelScope.launch {
            items.value = listOf(

                // Mobile network sync
                SettingItem(
                    titleRes = R.string.cloud_drive_mobilenetwork_title,
                    detailRes = R.string.cloud_drive_mobilenetwork_summery,
                    checked = DrivePreferencesDataSource.getMobileNetworkEnabled(),
                    type = 0
                ),

                // Automatic cache cleaning
                SettingItem(
                    titleRes = R.string.cloud_drive_free_cache_title,
                    detailRes = R.string.cloud_drive_free_cache_summery,
                    checked = DrivePreferencesDataSource.getAutoClearCacheEnabled(),
                    type = 0
                ),

                // File locations
                SettingItem(
                    titleRes = R.string.cloud_drive_file_location_title,
                    detailRes = R.string.cloud_drive_file_location_summery,
                    checked = true,
                    type = 1
                )
            )
        }
    }

    fun updateItemChecked(item: SettingItem, isChecked: Boolean) {
        // Only type 0 rows are handled here. The file location row (type 1) returns at once and is
        // handled by handleItemClick instead.
        if (item.type != 0) {
            return
        }
        viewModelScope.launch {
            // If items is still null, nothing is saved. If no row matches, apply still returns the
            // list, so the preference below is written anyway.
            items.value?.apply {
                find { item.titleRes == it.titleRes && item.type == it.type }?.let {
                    it.checked = isChecked
                    // Reassigning the same list is what notifies observers, since changing checked
                    // alone does not.
                    items.value = this
                }
            } ?: return@launch
            // The row is identified by its title resource. Any other title only updates the list.
            when (item.titleRes) {
                R.string.cloud_drive_mobilenetwork_title -> {
                    DrivePreferencesDataSource.setMobileNetworkEnabled(isChecked)
                    if (isChecked.not()) {
                        // Stop mobile data transfers when only mobile data is available
                        val wifiAvailable = NetworkUtils.isWifiAvailable(CommonUtils4.context)
                        val mobileAvailable = NetworkUtils.isMobileAvailable(CommonUtils4.context)
                        DriveLogger.i(
                            "DriveViewRepository",
                            "stopMobileDataTask start wifiAvailable: $wifiAvailable, mobileAvailable: $mobileAvailable"
                        )
                        // Tasks are cancelled only when mobile data is the sole connection. For
                        // example, with Wi-Fi false and mobile true every task stops, while with
                        // Wi-Fi true nothing is cancelled.
                        if (!wifiAvailable && mobileAvailable) {
                            CloudDriveManager.cancelAllTaskAndUpdateData()
                        }
                    }
                    // The click is tracked for both on and off, with the new state passed as a
                    // string.
                    PageTracker.trackClick(
                        "CloudDriveSettingActivity",
                        "drive_mobilenetwork_switch",
                        mapOf("switchState" to isChecked.toString())
                    )
                }
                R.string.cloud_drive_free_cache_title -> {
                    DrivePreferencesDataSource.setAutoClearCacheEnabled(isChecked)
                    if (isChecked.not()) {
                        DriveLogger.i("DriveClearManager", "stopCacheCleaning")
                        val job = DriveClearManager.cleaningJob
                        // Turning the switch off cancels a cleaning job that is still running. A
                        // null or finished job is left alone.
                        if (job != null && job.isActive) {
                            if (DriveClearManager.cleaningJob?.isCompleted == false) {
                                DriveClearManager.cleaningJob?.cancel(CancellationException("stopCacheCleaning"))
                            }
                        }
                    }
                    // Tracked for both states, like the mobile network switch.
                    PageTracker.trackClick(
                        "CloudDriveSettingActivity",
                        "drive_free_cache_switch",
                        mapOf("switchState" to isChecked.toString())
                    )
                }
                else -> {}

            }
        }
    }

    /** The file location row opens the drive download folder in the file manager. */
    fun handleItemClick(item: SettingItem) {
        if (item.titleRes != R.string.cloud_drive_file_location_title) return
        val context = CommonUtils4.context
        val dir = File(Environment.getExternalStorageDirectory(), "HnCloud/Drive/Download")
        // The folder must exist (it is created if missing) and the file manager be installed.
        if ((dir.exists() || dir.mkdirs()) && DeviceUtils.isPackageInstalled(context, "com.hihonor.filemanager")) {
            val intent = Intent(Intent.ACTION_VIEW).setPackage("com.hihonor.filemanager")
                .setDataAndType(Uri.parse(dir.path + File.separator), "filemanager.dir/*")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ActivityLauncher.startActivitySafely(context, intent)
        } else {
            // Shown both when the folder cannot be created and when the file manager is absent.
            // The empty string fills the message's format argument.
            CloudDriveUtils.showToast(context.getString(R.string.toast_backup_app_not_install, ""))
        }
    }
}
