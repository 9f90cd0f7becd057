package unnamed

import com.hihonor.hncloud.base.common.AccountSpUtil
import kotlinx.coroutines.flow.Flow

/** Upload records (drive_upload) of the signed-in user's files, observed by local id. */
object UploadTaskRepository {
    @JvmStatic
    fun observeUploadTasks(localIds: List<String>): Flow<List<DriveUploadRecord>> = DriveSql.flow(
        DriveDbManager.database, arrayOf("drive_upload"), CacheDao::readUploadRecord,
        "SELECT * FROM drive_upload WHERE user_id = ? AND local_id IN (?*)",
        AccountSpUtil.getString(CommonUtils4.context, "headerUserId"), localIds,
    )
}
