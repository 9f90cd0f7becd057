package unnamed

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo

/** A copied file meets a file of the same name in the target folder; the user picks what to do. */
data class FileConflictRequest(
    val file: DriveFileInfo,
    val dstFile: DriveFileInfo,
    val folderAccess: Boolean,
    val token: String,
    val validSize: Int,
)
