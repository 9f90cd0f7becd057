/*
 * Describes one tar archive in a backup run; its file name and path derive from the uuid, and
 * callers attach the upload record and start time.
 */
package com.hihonor.hncloud.backup.task.backup.helper

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataUploadDetail
import java.io.File

class BackupTarDetail(tarDir: String, val uuid: String) {
    val tarName: String by lazy { uuid + ".tar" }
    val tarPath: String by lazy { tarDir + File.separator + tarName }
    var uploadDetail: BackupAppDataUploadDetail? = null
    var startTime: Long = 0L
    override fun toString(): String {
        return "BackupTarDetail:$uuid"
    }
}
