/*
 * Cancels the second sync channel's tasks with code 32020 and empty metadata.
 */
package com.hihonor.hncloud.drive.manager

suspend fun temperatureCallBackTask() {
    val metadata = mapOf<String, Any>()
    DriveSyncManager.secondChannel.cancelAllChannelTasks(
        32020, metadata,
    )
}
