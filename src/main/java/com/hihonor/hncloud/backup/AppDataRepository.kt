package com.hihonor.hncloud.backup

/** Whether an app-data backup or restore is running; the running task sets its flag. */
object AppDataRepository {
    @Volatile
    @JvmField
    var appDataBackup = false

    @Volatile
    @JvmField
    var appDataRestore = false

    @JvmStatic
    fun isAppDataBackup() = appDataBackup

    @JvmStatic
    fun isAppDataRestore() = appDataRestore
}
