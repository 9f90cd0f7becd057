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

/** The drive module's start, running-work counts and sign-out cleanup. */
object DriveHelper {
    fun initDrive() = CloudDriveManager.initDriveDateBase()

    // The kill check asks on the main thread; Room's blocking calls refuse it, so the open helper answers.
    fun getUploadWorkingCountForSync(): Int = count("drive_upload", DriveUploadStatus.STATUS_UPLOADING)

    fun getDownloadWorkingCountForSync(): Int = count("drive_download", DriveDownloadStatus.STATUS_DOWNLOADING)

    private fun count(table: String, status: Int): Int = DriveDbManager.database.openHelper.readableDatabase
        .query("SELECT COUNT(*) FROM $table WHERE status = ?", arrayOf<Any?>(status)).use { if (it.moveToFirst()) it.getInt(0) else 0 }

    fun isSelfOrPrevent(): Boolean = DriveSyncManager.isRunning()

    fun deleteAllSyncDatabase(context: Context) = CloudDriveManager.clearDataAndTasks(true)

    fun clear() {
        CoroutineScopes.scope.launch { UserKeyManager.clear() }
    }
}
