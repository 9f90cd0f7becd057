package com.hihonor.hncloud.backup

import unnamed.logInfo

/** Controls the running app-data backup or restore against the cloud disk. */
object AppDataCloudDiskRepository {
    @Volatile
    @JvmField
    var inBackground = false

    /** Ends the running app-data backup and restore, then runs callback. */
    @JvmStatic
    fun stop(context: Any?, fromUser: Boolean, callback: Runnable?) {
        logInfo("AppDataCloudDiskRepository", "stop fromUser:$fromUser")
        AppDataRepository.appDataBackup = false
        AppDataRepository.appDataRestore = false
        inBackground = false
        callback?.run()
    }

    /** Marks the running work as moved to the background, so it is not stopped with the UI. */
    @JvmStatic
    fun enterBackground() {
        logInfo("AppDataCloudDiskRepository", "enterBackground")
        inBackground = true
    }
}
