/*
 * Waits 1800000 ms (30 minutes), then sets CloudDriveManager.fileOpenActive to false. If the
 * coroutine is cancelled first, the flag is left unchanged. keepAliveJob is reset to null on both
 * paths.
 */
package com.hihonor.hncloud.drive.manager

import java.util.concurrent.CancellationException
import unnamed.DriveLogger

suspend fun requestFileOpenKeepAliveTask() {
    try {
        kotlinx.coroutines.delay(1800000L)

        DriveLogger.info(
            "CloudDriveManager",
            "File open keep alive timeout reached. Setting inactive.",
        )
        CloudDriveManager.fileOpenActive.set(false)
        DriveLogger.info("CloudDriveManager", "setFileOpenActive: false")
    } catch (ignored: CancellationException) {
        DriveLogger.info(
            "CloudDriveManager",
            "File open keep alive coroutine cancelled.",
        )
    } finally {
        CloudDriveManager.keepAliveJob = null
    }
}
