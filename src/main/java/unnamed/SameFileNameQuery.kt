/*
 * Runs a single-row lookup over drive_file_info on the given connection and maps the row with the
 * DAO's reader.
 */
package unnamed

import androidx.sqlite.SQLiteConnection
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo

/** The user's first file named [displayName] in the folder, or null. */
class SameFileNameQuery(
    private val dao: DriveFileInfoDao,
    private val userId: String?,
    private val parentId: Long,
    private val parentLocalId: String,
    private val displayName: String,
) : (SQLiteConnection) -> DriveFileInfo? {
    /**
     * A folder with parent_id -1 is matched by its local id instead, recycled rows are skipped,
     * and no match gives null.
     */
    override fun invoke(c: SQLiteConnection): DriveFileInfo? = DriveSql.listOn(
        c, dao::readDriveFileInfo,
        "SELECT * FROM drive_file_info WHERE user_id = ? AND ((parent_id = ? AND parent_id != -1) OR (parent_id = -1 AND parent_local_id = ?)) AND is_recycled != 1 AND file_name = ? LIMIT 1",
        userId, parentId, parentLocalId, displayName,
    ).firstOrNull()
}
