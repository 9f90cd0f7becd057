/*
 * Runs the content-modify task once sync is idle and reports through a shared flag whether it
 * changed any files.
 */
package com.hihonor.hncloud.drive.data.repository

import com.hihonor.hncloud.drive.manager.DriveSyncManager
import com.hihonor.hncloud.drive.task.impl.DriveContentModifyFileTask
import unnamed.DriveConfigConverter
import unnamed.ShareCloudTools
import kotlin.jvm.internal.Ref

suspend fun updateFileStep(hasUpdates: Ref.BooleanRef) {
    // Wait for any ongoing sync to finish.
    DriveSyncManager.waitForSync(label = "updateFile")

    // The task takes Unit as input and returns a Result whose value is read as a nullable list.
    val result = DriveContentModifyFileTask().invoke(Unit)
    if (result.isSuccess) {
        val updatedList = result.getOrNull() as List<*>?
        if (!updatedList.isNullOrEmpty()) {
            DriveConfigConverter.logWarn(
                "DriveDefaultTaskRepository",
                "driveContentModifyFileTask completed successfully with ${updatedList.size} updates."
            )
            // Only a non-empty list sets the flag; it is never cleared here, so a true from an
            // earlier call stays true.
            hasUpdates.element = true
        } else {
            DriveConfigConverter.logWarn(
                "DriveDefaultTaskRepository",
                "driveContentModifyFileTask completed successfully, but no files were updated."
            )
        }
    } else {
        // Failures are only logged; they neither throw nor touch the flag.
        ShareCloudTools.logErrorWithThrowable(
            "Drive_DriveDefaultTaskRepository",
            "driveContentModifyFileTask failed: ${result.exceptionOrNull()?.message}",
            null
        )
    }
}
