package unnamed

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo

/** A moved file meets a file of the same name in the target folder; the user picks what to do. */
data class DriveConflictRequest(
    val srcFile: DriveFileInfo,
    val dstFile: DriveFileInfo,
    val applyToAll: Boolean,
    val token: String,
    val dstChildCount: Int,
)
