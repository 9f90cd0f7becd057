package com.hihonor.hncloud.drive

import android.content.Context
import com.hihonor.hncloud.drive.annotation.DriveDownloadStatus
import com.hihonor.hncloud.drive.annotation.DriveUploadStatus
import com.hihonor.hncloud.drive.manager.CloudDriveManager
import com.hihonor.hncloud.drive.manager.DriveSyncManager
import com.hihonor.hncloud.drive.manager.UserKeyManager
import kotlinx.coroutines.launch
import unnamed.CoroutineScopes
import unnamed.DriveDbManager
import unnamed.DriveSql

/** The drive module's start, running-work counts and sign-out cleanup. */
object DriveHelper {
    fun initDrive() = CloudDriveManager.initDriveDateBase()

    fun getUploadWorkingCountForSync(): Int = DriveSql.count(DriveDbManager.database,
        "SELECT COUNT(*) FROM drive_upload WHERE status = ?", DriveUploadStatus.STATUS_UPLOADING).toInt()

    fun getDownloadWorkingCountForSync(): Int = DriveSql.count(DriveDbManager.database,
        "SELECT COUNT(*) FROM drive_download WHERE status = ?", DriveDownloadStatus.STATUS_DOWNLOADING).toInt()

    fun isSelfOrPrevent(): Boolean = DriveSyncManager.isRunning()

    fun deleteAllSyncDatabase(context: Context) = CloudDriveManager.clearDataAndTasks(true)

    fun clear() {
        CoroutineScopes.scope.launch { UserKeyManager.clear() }
    }
}
