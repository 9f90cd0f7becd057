/*
 * Data access for drive_file_info, plus a few writes to drive_download, over a Room database.
 * readDriveFileInfo maps the current statement row to a DriveFileInfo, and each query hands it to
 * a DriveSql helper that returns one item, a list, or a Flow that re-emits as the table changes.
 * Writes either go through DriveSql.write or build their own SQL with a variable-length IN list,
 * and they return affected-row counts. Every statement except deleteAllOtherUsersData filters on
 * user_id = ?, which keeps one user's rows apart from another's; that method removes every row not
 * owned by the given user.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.hihonor.hncloud.drive.data.db.database.DriveFileDatabase;
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import java.util.Map;

public final class DriveFileInfoDao {

    /**
     * 数据库
     */
    public final RoomDatabase database;

    /**
     * 文件服务数据库数据访问对象
     *
     * @param database 数据库
     */
    public DriveFileInfoDao(final DriveFileDatabase database) {
        this.database = database;
    }

    /**
     * 从语句当前行读取文件信息，缺少的列取默认值
     *
     * @param statement 数据
     * @return 数据行
     */
    public DriveFileInfo readDriveFileInfo(final SQLiteStatement statement) {
        // Columns are found by name, so this mapper fits any SELECT projection; -1 means the
        // column is absent from this result.
        int columnIndex = SQLiteStatementUtil.getColumnIndex(statement, "_id");
        int columnIndex2 = SQLiteStatementUtil.getColumnIndex(statement, "user_id");
        int columnIndex3 = SQLiteStatementUtil.getColumnIndex(statement, "file_id");
        int columnIndex4 = SQLiteStatementUtil.getColumnIndex(statement, "local_id");
        int columnIndex5 =
            SQLiteStatementUtil.getColumnIndex(statement, "pre_file_id");
        int columnIndex6 = SQLiteStatementUtil.getColumnIndex(statement, "file_name");
        int columnIndex7 =
            SQLiteStatementUtil.getColumnIndex(statement, "name_for_sort");
        int columnIndex8 =
            SQLiteStatementUtil.getColumnIndex(statement, "pinyin_first_letter");
        int columnIndex9 = SQLiteStatementUtil.getColumnIndex(statement, "file_size");
        int columnIndex10 = SQLiteStatementUtil.getColumnIndex(statement, "file_type");
        int columnIndex11 =
            SQLiteStatementUtil.getColumnIndex(statement, "file_category");
        int columnIndex12 =
            SQLiteStatementUtil.getColumnIndex(statement, "is_directory");
        int columnIndex13 = SQLiteStatementUtil.getColumnIndex(statement, "parent_id");
        int columnIndex14 =
            SQLiteStatementUtil.getColumnIndex(statement, "parent_local_id");
        int columnIndex15 = SQLiteStatementUtil.getColumnIndex(statement, "src_path");
        int columnIndex16 = SQLiteStatementUtil.getColumnIndex(statement, "op_type");
        int columnIndex17 =
            SQLiteStatementUtil.getColumnIndex(statement, "op_sub_type");
        int columnIndex18 =
            SQLiteStatementUtil.getColumnIndex(statement, "is_recycled");
        int columnIndex19 =
            SQLiteStatementUtil.getColumnIndex(statement, "directly_recycled");
        int columnIndex20 =
            SQLiteStatementUtil.getColumnIndex(statement, "upload_status");
        int columnIndex21 = SQLiteStatementUtil.getColumnIndex(statement, "error_code");
        int columnIndex22 = SQLiteStatementUtil.getColumnIndex(statement, "error_info");
        int columnIndex23 = SQLiteStatementUtil.getColumnIndex(statement, "is_dirty");
        int columnIndex24 = SQLiteStatementUtil.getColumnIndex(statement, "is_delete");
        int columnIndex25 =
            SQLiteStatementUtil.getColumnIndex(statement, "is_cloud_exist");
        int columnIndex26 =
            SQLiteStatementUtil.getColumnIndex(statement, "is_auto_upload");
        int columnIndex27 =
            SQLiteStatementUtil.getColumnIndex(statement, "modify_time");
        int columnIndex28 =
            SQLiteStatementUtil.getColumnIndex(statement, "create_time");
        int columnIndex29 = SQLiteStatementUtil.getColumnIndex(statement, "version");
        int columnIndex30 =
            SQLiteStatementUtil.getColumnIndex(statement, "attachment_version");
        int columnIndex31 =
            SQLiteStatementUtil.getColumnIndex(statement, "file_sha256");
        int columnIndex32 =
            SQLiteStatementUtil.getColumnIndex(statement, "local_sha256");
        int columnIndex33 =
            SQLiteStatementUtil.getColumnIndex(statement, "is_favorite");
        int columnIndex34 = SQLiteStatementUtil.getColumnIndex(statement, "labels");
        int columnIndex35 = SQLiteStatementUtil.getColumnIndex(statement, "cache_path");
        int columnIndex36 = SQLiteStatementUtil.getColumnIndex(statement, "lcd_path");
        int columnIndex37 =
            SQLiteStatementUtil.getColumnIndex(statement, "thumbnail_path");
        int columnIndex38 =
            SQLiteStatementUtil.getColumnIndex(statement, "device_category");
        int columnIndex39 =
            SQLiteStatementUtil.getColumnIndex(statement, "is_risk_file");
        int columnIndex40 =
            SQLiteStatementUtil.getColumnIndex(statement, "local_modify_time");
        int columnIndex41 =
            SQLiteStatementUtil.getColumnIndex(statement, "meta_data");
        int columnIndex42 =
            SQLiteStatementUtil.getColumnIndex(statement, "original_file_id");
        // Absent columns default to 0 for numbers and null for text, maps and Long ids. Only
        // file_id, pre_file_id, parent_id and original_file_id also check isNull, so only these
        // can come back null from a present column.
        long id = columnIndex != -1 ? statement.getLong(columnIndex) : 0L;
        String userId = columnIndex2 != -1 ? statement.getText(columnIndex2) : null;
        Long fileId = (columnIndex3 == -1 || statement.isNull(columnIndex3)) ? null
            : Long.valueOf(statement.getLong(columnIndex3));
        String localId = columnIndex4 != -1 ? statement.getText(columnIndex4) : null;
        Long preFileId = (columnIndex5 == -1 || statement.isNull(columnIndex5)) ? null
            : Long.valueOf(statement.getLong(columnIndex5));
        String fileName = columnIndex6 != -1 ? statement.getText(columnIndex6) : null;
        String nameForSort = columnIndex7 != -1 ? statement.getText(columnIndex7) : null;
        String pinyinFirstLetter = columnIndex8 != -1 ? statement.getText(columnIndex8) : null;
        long fileSize = columnIndex9 != -1 ? statement.getLong(columnIndex9) : 0L;
        // int fields are read as long and narrowed by cast.
        int fileType =
            columnIndex10 == -1 ? 0 : (int) statement.getLong(columnIndex10);
        int fileCategory =
            columnIndex11 == -1 ? 0 : (int) statement.getLong(columnIndex11);
        int isDirectory =
            columnIndex12 == -1 ? 0 : (int) statement.getLong(columnIndex12);
        Long parentId = (columnIndex13 == -1 || statement.isNull(columnIndex13)) ? null
            : Long.valueOf(statement.getLong(columnIndex13));
        String parentLocalId = columnIndex14 != -1 ? statement.getText(columnIndex14) : null;
        String srcPath = columnIndex15 != -1 ? statement.getText(columnIndex15) : null;
        int opType = columnIndex16 == -1 ? 0 : (int) statement.getLong(columnIndex16);
        int opSubType =
            columnIndex17 == -1 ? 0 : (int) statement.getLong(columnIndex17);
        int isRecycled =
            columnIndex18 == -1 ? 0 : (int) statement.getLong(columnIndex18);
        int directlyRecycled =
            columnIndex19 == -1 ? 0 : (int) statement.getLong(columnIndex19);
        int uploadStatus =
            columnIndex20 == -1 ? 0 : (int) statement.getLong(columnIndex20);
        int errorCode =
            columnIndex21 == -1 ? 0 : (int) statement.getLong(columnIndex21);
        // error_info and meta_data hold JSON text, turned back into maps by
        // DriveConfigConverter.jsonToMap.
        Map<String, String> errorInfo =
            columnIndex22 == -1 ? null
                : DriveConfigConverter.jsonToMap(statement.getText(columnIndex22));
        int isDirty =
            columnIndex23 == -1 ? 0 : (int) statement.getLong(columnIndex23);
        int isDelete =
            columnIndex24 == -1 ? 0 : (int) statement.getLong(columnIndex24);
        int isCloudExist =
            columnIndex25 == -1 ? 0 : (int) statement.getLong(columnIndex25);
        int isAutoUpload =
            columnIndex26 == -1 ? 0 : (int) statement.getLong(columnIndex26);
        long modifyTime = columnIndex27 != -1 ? statement.getLong(columnIndex27) : 0L;
        long createTime = columnIndex28 != -1 ? statement.getLong(columnIndex28) : 0L;
        long version = columnIndex29 != -1 ? statement.getLong(columnIndex29) : 0L;
        String attachmentVersion =
            columnIndex30 != -1 ? statement.getText(columnIndex30) : null;
        String fileSha256 =
            columnIndex31 != -1 ? statement.getText(columnIndex31) : null;
        String localSha256 =
            columnIndex32 != -1 ? statement.getText(columnIndex32) : null;
        int isFavorite =
            columnIndex33 == -1 ? 0 : (int) statement.getLong(columnIndex33);
        String labels =
            columnIndex34 != -1 ? statement.getText(columnIndex34) : null;
        String cachePath =
            columnIndex35 != -1 ? statement.getText(columnIndex35) : null;
        String lcdPath =
            columnIndex36 != -1 ? statement.getText(columnIndex36) : null;
        String thumbnailPath =
            columnIndex37 != -1 ? statement.getText(columnIndex37) : null;
        int deviceCategory =
            columnIndex38 == -1 ? 0 : (int) statement.getLong(columnIndex38);
        int isRiskFile =
            columnIndex39 == -1 ? 0 : (int) statement.getLong(columnIndex39);
        long localModifyTime = columnIndex40 != -1 ? statement.getLong(columnIndex40) : 0L;
        Map<String, String> metaData =
            columnIndex41 == -1 ? null
                : DriveConfigConverter.jsonToMap(statement.getText(columnIndex41));
        Long originalFileId =
            (columnIndex42 == -1 || statement.isNull(columnIndex42)) ? null
                : Long.valueOf(statement.getLong(columnIndex42));
        // Arguments must follow DriveFileInfo's constructor order exactly; many neighbours are
        // ints, so a swap still compiles but mixes fields.
        return new DriveFileInfo(
            id, userId, fileId, localId, preFileId, fileName, nameForSort, pinyinFirstLetter, fileSize, fileType,
            fileCategory, isDirectory, parentId, parentLocalId, srcPath, opType, opSubType, isRecycled,
            directlyRecycled, uploadStatus, errorCode, errorInfo, isDirty, isDelete, isCloudExist, isAutoUpload,
            modifyTime, createTime, version, attachmentVersion, fileSha256, localSha256, isFavorite, labels,
            cachePath, lcdPath, thumbnailPath, deviceCategory, isRiskFile, localModifyTime, metaData,
            originalFileId);
    }

    /**
     * Sets upload status, error code, dirty flag and JSON error info for all listed local ids of
     * one user in one statement.
     */
    public int updateUploadStatus(final String userId, final List localIds, final int uploadStatus,
        final int errorCode,
        final int isDirty,
        final Map<String, String> errorInfo) {
        StringBuilder sb = CodeUtils.newBuilder("\n        UPDATE drive_file_info SET upload_status =?, error_code = ?, is_dirty = ?, \n        error_info = ? WHERE user_id = ? AND local_id IN (");
        // One placeholder per local id, e.g. three ids give IN (?,?,?); an empty list gives IN (),
        // which SQLite accepts as matching no row.
        StringUtil.appendPlaceholders(sb, localIds.size());
        sb.append(")");
        sb.append("\n");
        sb.append("        ");
        String sql = sb.toString();
        // Runs as a writable transaction on the calling thread and returns the row count.
        return (int) DriveSql.write(this.database, sql, uploadStatus, errorCode, isDirty,
            DriveConfigConverter.mapToJson(errorInfo), userId, localIds);
    }

    /**
     * Same recycled update keyed by cloud file_id; the SQL holds directly_recycled, is_recycled
     * and user_id placeholders, then one per id.
     */
    public int updateRecycledByFileIds(final int recycledFlag, final String userId, final List fileIds) {
        StringBuilder sb = CodeUtils.newBuilder("\n    UPDATE drive_file_info SET \n        directly_recycled = ?,\n        is_recycled = ?\n        WHERE user_id = ? \n        AND file_id IN (");
        StringUtil.appendPlaceholders(sb, fileIds.size());
        sb.append(")");
        sb.append("\n");
        sb.append("        ");
        String sql = sb.toString();
        SqlStatementFunction sqlStatementFunction =
            new SqlStatementFunction(fileIds, sql, recycledFlag, 3, userId);
        // Runs the bound statement blocking, writable and inside a transaction, and unboxes the
        // Integer row count the function returns.
        return ((Integer) DBUtil.performBlocking(
            this.database, false, true, sqlStatementFunction)).intValue();
    }

    /**
     * Counterpart of updateRecycledByFileIds that matches rows by local_id instead of file_id.
     */
    public int updateRecycledByLocalIds(final int recycledFlag, final String userId, final List localIds) {
        StringBuilder sb = CodeUtils.newBuilder("\n        UPDATE drive_file_info SET \n            directly_recycled = ?,\n            is_recycled = ?\n        WHERE user_id = ? \n        AND local_id IN (");
        StringUtil.appendPlaceholders(sb, localIds.size());
        sb.append(")");
        sb.append("\n");
        sb.append("        ");
        String sql = sb.toString();
        SqlStatementFunction sqlStatementFunction =
            new SqlStatementFunction(localIds, sql, recycledFlag, 2, userId);
        return ((Integer) DBUtil.performBlocking(
            this.database, false, true, sqlStatementFunction)).intValue();
    }

    /**
     * Table names handed to DriveSql.flow, so the flows here follow writes to drive_file_info.
     */
    private static final String[] TABLE = {"drive_file_info"};
    /**
     * Children of a folder for a user, bound as user id, parent id, parent local id. A row with a
     * real parent_id matches on it; a row whose parent_id is -1 matches on parent_local_id
     * instead. E.g. parent id 42 finds rows with parent_id 42, while -1 with local id "L1" finds
     * rows with parent_id -1 and parent_local_id "L1". Recycled rows are left out either way.
     */
    private static final String CHILDREN = "user_id = ? AND ((parent_id = ? AND parent_id != -1) OR (parent_id = -1 AND parent_local_id = ?)) AND is_recycled != 1";

    /** Files of one category that are not in the recycle bin, again on every change. */
    public Flow<List<DriveFileInfo>> queryCategoryFileList(String userId, int category) {
        // is_directory = 0 leaves folders out, and is_recycled != 1 leaves recycled files out.
        return DriveSql.flow(database, TABLE, this::readDriveFileInfo,
            "SELECT * FROM drive_file_info WHERE user_id = ? AND file_category = ? AND is_directory = 0 AND is_recycled != 1", userId, category);
    }

    /** What the user put in the recycle bin, whose names contain the key ("/" escapes). */
    public Flow<List<DriveFileInfo>> searchRecycleFiles(String userId, String key) {
        // The key is joined into the LIKE pattern inside the SQL, so it is bound as a value; any %
        // or _ in it still acts as a wildcard unless the caller prefixes it with "/".
        return DriveSql.flow(database, TABLE, this::readDriveFileInfo,
            "SELECT * FROM drive_file_info WHERE user_id = ? AND directly_recycled = 1 AND file_name LIKE '%' || ? || '%' ESCAPE '/'", userId, key);
    }

    /** What the user put in the recycle bin (not the files recycled with their folder). */
    public Flow<List<DriveFileInfo>> getRecycleFileInfoFlow(String userId) {
        return DriveSql.flow(database, TABLE, this::readDriveFileInfo,
            "SELECT * FROM drive_file_info WHERE user_id = ? AND directly_recycled = 1", userId);
    }

    /**
     * Looks up by cloud file_id, not local id, and does not filter recycled rows.
     */
    public DriveFileInfo getById(String userId, long fileId) {
        return DriveSql.one(database, this::readDriveFileInfo, "SELECT * FROM drive_file_info WHERE user_id = ? AND file_id = ?", userId, fileId);
    }

    /** The children of a folder that are not in the recycle bin. */
    public Flow<List<DriveFileInfo>> allFile(Long fileId, String userId, String localId) {
        // Bind order is user id, file id, local id, matching the three placeholders of CHILDREN.
        return DriveSql.flow(database, TABLE, this::readDriveFileInfo, "SELECT * FROM drive_file_info WHERE " + CHILDREN, userId, fileId, localId);
    }

    public List<DriveFileInfo> getFilesByParentIdList(String userId, List<Long> parentIds) {
        // parentIds fills the ?* slot; rows flagged in either recycled column are left out.
        return DriveSql.list(database, this::readDriveFileInfo,
            "SELECT * FROM drive_file_info WHERE user_id = ? AND parent_id IN (?*) AND is_recycled != 1 AND directly_recycled != 1", userId, parentIds);
    }

    /**
     * Keyed by cloud file_id; both paths are overwritten together.
     */
    public int updateThumbNailPath(String userId, long fileId, String lcdPath, String thumbnailPath) {
        return (int) DriveSql.write(database, "UPDATE drive_file_info SET lcd_path = ?, thumbnail_path = ? WHERE user_id = ? AND file_id = ?",
            lcdPath, thumbnailPath, userId, fileId);
    }

    /** The attachment a download fetches, kept with the file's download record. */
    public int updateDownloadAttachment(String userId, long fileId, long attachmentId, long time) {
        // Writes drive_download, not drive_file_info: content_id takes the attachment id and
        // update_time the given time, for the user's row with this file id.
        return (int) DriveSql.write(database, "UPDATE drive_download SET content_id = ?, update_time = ? WHERE user_id = ? AND file_id = ?",
            attachmentId, time, userId, fileId);
    }

    public int updateProgress(String userId, long currentSize, String fileId) {
        // Overwrites current_size on the user's drive_download row for this file id.
        return (int) DriveSql.write(database, "UPDATE drive_download SET current_size = ? WHERE user_id = ? AND file_id = ?", currentSize, userId, fileId);
    }

    public int updateState(String userId, List localIds, int uploadStatus, int errorCode, int isDirty, Map<String, String> errorInfo) {
        // Same call as updateUploadStatus with the arguments passed through unchanged.
        return updateUploadStatus(userId, localIds, uploadStatus, errorCode, isDirty, errorInfo);
    }

    /** A file whose content changed locally: its new size, state and hash. */
    public int updateDriveFileInfo(long fileSize, int opType, int opSubType, int uploadStatus, int isDirty, String localSha256,
        long localModifyTime, int errorCode, String userId, String localId) {
        // Keyed by local_id, so it also reaches files that have no cloud file_id yet.
        return (int) DriveSql.write(database, "UPDATE drive_file_info SET file_size = ?, op_type = ?, op_sub_type = ?, upload_status = ?, is_dirty = ?, "
            + "local_sha256 = ?, local_modify_time = ?, error_code = ? WHERE user_id = ? AND local_id = ?",
            fileSize, opType, opSubType, uploadStatus, isDirty, localSha256, localModifyTime, errorCode, userId, localId);
    }

    public int deleteAllOtherUsersData(String userId) {
        // The condition is user_id != ?, so every row owned by another user is deleted and only
        // the given user's rows remain.
        return (int) DriveSql.write(database, "DELETE FROM drive_file_info WHERE user_id != ?", userId);
    }
}
