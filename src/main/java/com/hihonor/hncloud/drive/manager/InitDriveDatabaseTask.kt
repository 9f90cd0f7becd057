/*
 * Reads the user id stored under headerUserId and passes it to downloadTaskSetOnceFail. It then
 * reads the same key again for insertOrUpdateDownloadTaskList, which runs inside a database
 * transaction.
 */
package com.hihonor.hncloud.drive.manager

import com.hihonor.hncloud.base.common.AccountSpUtil
import unnamed.CommonUtils4
import unnamed.DriveDbManager

suspend fun initDriveDatabaseTask() {
    val userId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
    DriveDbManager.getDownloadDao().downloadTaskSetOnceFail(userId)
    val currentUserId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
    DriveDbManager.database.runInTransaction<Int> {
        DriveDbManager.getDownloadDao().insertOrUpdateDownloadTaskList(currentUserId)
    }
}
