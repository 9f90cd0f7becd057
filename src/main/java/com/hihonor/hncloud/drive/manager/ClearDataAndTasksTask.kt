/*
 * Resets drive state in a fixed order. It sets the sync init state to 0, cancels the children of
 * the shared coroutine scope and the tasks held by CloudDriveManager, and releases all three sync
 * channels. It then clears user keys and cached preferences and deletes the drive root and op
 * directories from disk. The database step comes last: with isExit true every table is cleared,
 * otherwise the file rows of users other than the stored one are deleted.
 */
package com.hihonor.hncloud.drive.manager

import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.drive.data.repository.DriveSyncStateRepository
import com.hihonor.hncloud.drive.data.source.DrivePreferencesDataSource
import java.io.File
import kotlinx.coroutines.Job
import unnamed.CommonUtils4
import unnamed.CloudAppUtils
import unnamed.CoroutineScopes
import unnamed.DriveDbManager
import unnamed.DriveLogger
import unnamed.LogUtils

suspend fun clearDataAndTasksTask(isExit: Boolean) {
    DriveSyncStateRepository.setSyncInitState(0)

    // 取消执行中任务
    CoroutineScopes.scope.coroutineContext[Job]?.children?.forEach { SupervisorJob ->
        SupervisorJob.cancel()
    }

    // 取消未执行任务
    CloudDriveManager.cancelAll(0, emptyMap())

    // 释放资源
    DriveSyncManager.firstChannel.releaseResource()
    DriveSyncManager.secondChannel.releaseResource()
    DriveSyncManager.thirdChannel.releaseResource()

    UserKeyManager.clear()

    // 清除DrivePreferencesDataSource中的缓存
    DrivePreferencesDataSource.clear()

    // Both paths are read before deletion. A missing directory is only logged. deleteRecursively
    // returns false if any file could not be removed; that result is logged, and cleanup still
    // continues.
    val rootDir = CloudAppUtils.getDriveRootPath()
    val drivePath = CloudAppUtils.getHnCloudDrivePath()

    val rootFile = File(rootDir)
    if (rootFile.exists()) {
        val res = rootFile.deleteRecursively()
        DriveLogger.info("DriveDirUtil", "delete drive dir result: $res, path=$rootDir")
    } else {
        LogUtils.logConcat("drive dir not exist: ", rootDir, "DriveDirUtil")
    }

    val driveFile = File(drivePath)
    if (driveFile.exists()) {
        val res = driveFile.deleteRecursively()
        DriveLogger.info("DriveDirUtil", "delete drive op dir result: $res, path=$drivePath")
    } else {
        LogUtils.logConcat("drive op dir not exist: ", drivePath, "DriveDirUtil")
    }
    if (isExit) {
        DriveLogger.info("CloudDriveManager", "clearDataAndTasks deleteAll db")
        DriveDbManager.database.clearAllTables()
        DriveLogger.info("DriveDBManager", "deleteAll db")
    } else {
        DriveLogger.info("CloudDriveManager", "clearDataAndTasks deleteAllOtherUsersData")
        val database = DriveDbManager.database
        // The user id is read from headerUserId and passed to deleteAllOtherUsersData inside a
        // transaction, so the delete commits as one unit.
        val userId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
        database.runInTransaction {
            DriveDbManager.getFileDao().deleteAllOtherUsersData(userId)
        }
        DriveLogger.info("DriveDBManager", "deleteAllOtherUsersData db")
    }
}
