/*
 * Passes the error code to CloudDriveManager.cancelAll with empty metadata, then runs
 * initDriveDatabaseTask, in that order.
 */
package com.hihonor.hncloud.drive.manager

import unnamed.DriveLogger

suspend fun cancelAllTaskAndUpdateDataTask(errorCode: Int) {
    DriveLogger.info("CloudDriveManager", "cancelAllTaskAndUpdateData start")
    CloudDriveManager.cancelAll(errorCode, emptyMap())
    initDriveDatabaseTask()
    DriveLogger.info("CloudDriveManager", "cancelAllTaskAndUpdateData end")
}
