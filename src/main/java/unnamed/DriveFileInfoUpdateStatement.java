/*
 * Captures the fields of one drive file row and, when invoke is called with an SQLiteConnection,
 * rewrites that row in drive_file_info. The row is found by user_id and local_id. The statement is
 * prepared, bound and stepped once, closed in a finally block, and the changed-row count from
 * SQLiteConnectionUtil is returned. Besides the captured values, it writes fixed values into
 * bookkeeping columns such as is_cloud_exist (1) and is_dirty (0). It also clears local_sha256,
 * parent_local_id and original_file_id.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.LinkedHashMap;

public final class DriveFileInfoUpdateStatement implements UnaryFunction {
    public final String attachmentVersion;
    public final LinkedHashMap errorInfo;
    public final int fileCategory;
    public final long fileId;
    public final String fileName;
    public final String fileSha256;
    public final long fileSize;
    public final int fileType;
    public final int isRecycled;
    public final String localId;
    public final long localModifyTime;
    public final String nameForSort;
    public final long parentId;
    public final String pinyinFirstLetter;
    public final String srcPath;
    public final String userId;
    public final int uploadStatus;
    public final long version;
    public final String cachePath;
    public final int directlyRecycled;

    public DriveFileInfoUpdateStatement(DriveFileInfoDao driveFileInfoDao, long fileId, String fileName, String nameForSort, String pinyinFirstLetter, long fileSize, int fileType, int fileCategory, long parentId, String srcPath, int directlyRecycled, int isRecycled, String attachmentVersion, String fileSha256, long localModifyTime, long version, String cachePath, int uploadStatus, LinkedHashMap errorInfo, String userId, String localId) {
        this.fileId = fileId;
        this.fileName = fileName;
        this.nameForSort = nameForSort;
        this.pinyinFirstLetter = pinyinFirstLetter;
        this.fileSize = fileSize;
        this.fileType = fileType;
        this.fileCategory = fileCategory;
        this.parentId = parentId;
        this.srcPath = srcPath;
        this.directlyRecycled = directlyRecycled;
        this.isRecycled = isRecycled;
        this.attachmentVersion = attachmentVersion;
        this.fileSha256 = fileSha256;
        this.localModifyTime = localModifyTime;
        this.version = version;
        this.cachePath = cachePath;
        this.uploadStatus = uploadStatus;
        this.errorInfo = errorInfo;
        this.userId = userId;
        this.localId = localId;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // The CASE keeps an existing file_id and writes the bound one only when the column is
        // null, so an ID that is already set is not overwritten.
        SQLiteStatement statement = connection.prepare("\n    UPDATE drive_file_info \n    SET\n        file_id = CASE \n            WHEN file_id is null THEN ?\n            ELSE file_id\n        END,\n        file_name = ?, \n        name_for_sort = ?,\n        pinyin_first_letter= ?,\n        file_size = ?, \n        file_type = ?, \n        file_category = ?,\n        parent_id = ?,\n        parent_local_id = ?,\n        src_path = ?,\n        directly_recycled = ?,\n        is_recycled = ?,\n        attachment_version = ?,\n        file_sha256 = ?,\n        local_sha256 = '',\n        local_modify_time = ?,\n        is_cloud_exist = ?,\n        version = ?,\n        cache_path = ?,\n        op_type = ?,\n        op_sub_type = ?, \n        is_dirty = ?,\n        original_file_id = null,\n        upload_status = ?,\n        error_code = ?, \n        error_info = ?\n    WHERE user_id = ? AND local_id = ?\n    ");
        try {
            // Bind indexes are 1-based and follow the order of the ? marks in the SQL, so adding
            // or moving a column means renumbering every later bind.
            statement.bindLong(1, this.fileId);
            statement.bindText(2, this.fileName);
            statement.bindText(3, this.nameForSort);
            statement.bindText(4, this.pinyinFirstLetter);
            statement.bindLong(5, this.fileSize);
            statement.bindLong(6, this.fileType);
            statement.bindLong(7, this.fileCategory);
            statement.bindLong(8, this.parentId);
            // parent_local_id is set to an empty string rather than taken from a field.
            statement.bindText(9, "");
            statement.bindText(10, this.srcPath);
            statement.bindLong(11, this.directlyRecycled);
            statement.bindLong(12, this.isRecycled);
            statement.bindText(13, this.attachmentVersion);
            statement.bindText(14, this.fileSha256);
            statement.bindLong(15, this.localModifyTime);
            // Indexes 16 and 19 to 21 bind constants: is_cloud_exist gets 1, and op_type,
            // op_sub_type and is_dirty get 0.
            statement.bindLong(16, 1L);
            statement.bindLong(17, this.version);
            statement.bindText(18, this.cachePath);
            statement.bindLong(19, 0L);
            statement.bindLong(20, 0L);
            statement.bindLong(21, 0L);
            statement.bindLong(22, this.uploadStatus);
            // error_code is reset to 0, while error_info still gets the JSON built from errorInfo.
            statement.bindLong(23, 0L);
            statement.bindText(24, DriveConfigConverter.mapToJson(this.errorInfo));
            statement.bindText(25, this.userId);
            statement.bindText(26, this.localId);
            // A single step runs the UPDATE; if no row matches user_id and local_id, nothing
            // changes and no row is inserted.
            statement.step();
            return SQLiteConnectionUtil.getTotalChangedRows(connection);
        } finally {
            // Closing in finally releases the statement even when a bind or the step throws.
            statement.close();
        }
    }
}
