package unnamed

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo

/** Files whose download progress is observed, with the download action and the page that started it. */
data class FileInfoList(val fileInfos: List<DriveFileInfo>, val action: Int, val token: String)

/** A missing number counts as 0. */
fun Long?.orZero(): Long = this ?: 0L
