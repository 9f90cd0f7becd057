/*
 * Function object that runs one parameterized SQL query on the SQLiteConnection passed to invoke,
 * choosing the work by an integer kind. Kinds 0 to 5 hand the sql, the bind arguments and the
 * connection to static helpers on the backup DAO implementations and return their result. Any
 * other kind, including the 6 fixed by the DAO constructor, prepares the statement itself, binds
 * each argument as text and maps every row to a DriveFileInfo. The only state is the three final
 * fields set at construction.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.hihonor.hncloud.backup.backup.db.dao.BackupAppDataDetailDao_Impl;
import com.hihonor.hncloud.backup.backup.db.dao.BackupAppDataUploadDetailDao_Impl;
import com.hihonor.hncloud.backup.backup.db.dao.BackupOptionsInfoDao_Impl;
import com.hihonor.hncloud.backup.backup.db.dao.BackupStatusDao_Impl;
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DriveFileInfoQuery implements UnaryFunction {
    /**
     * Selects the branch in invoke. Values 0 to 5 go to the backup DAO helpers, and every other
     * value, such as 6, reads DriveFileInfo rows.
     */
    public final int kind;
    /**
     * In the default branch the result set must contain every column looked up by name there, or
     * the lookup throws before any row is read.
     */
    public final String sql;
    /**
     * Bound in list order to placeholders 1, 2, 3 and so on, always as text.
     */
    public final List<String> bindArgs;

    /**
     * The DAO argument is not stored. Setting kind to 6 makes every invoke on such an instance
     * take the DriveFileInfo row-mapping branch.
     */
    public DriveFileInfoQuery(DriveFileInfoDao driveFileInfoDao, String sql, List args) {
        this.kind = 6;
        this.sql = sql;
        this.bindArgs = args;
    }

    @Override
    public final Object invoke(Object obj) {
        // invoke accepts only a SQLiteConnection, and any other argument fails with
        // ClassCastException.
        SQLiteConnection connection = (SQLiteConnection) obj;
        // The numbered cases return whatever the DAO helper returns. Only the default branch
        // prepares and closes a statement here.
        switch (this.kind) {
            case 0:
                return BackupAppDataDetailDao_Impl.bindAndQuery(this.sql, this.bindArgs, connection);
            case 1:
                return BackupAppDataDetailDao_Impl.bindAndRead(this.sql, this.bindArgs, connection);
            case 2:
                return BackupAppDataDetailDao_Impl.bindAndLoad(this.sql, this.bindArgs, connection);
            case 3:
                return BackupAppDataUploadDetailDao_Impl.bindAndQuery(this.sql, this.bindArgs, connection);
            case 4:
                return BackupOptionsInfoDao_Impl.removeBlocking(this.sql, this.bindArgs, connection);
            case 5:
                return BackupStatusDao_Impl.deleteBackupStatusBlocking(this.sql, this.bindArgs, connection);
            default:
                // Used for every kind outside 0 to 5. The statement is prepared here and closed in
                // the finally block, even when binding, column lookup or row mapping throws.
                SQLiteStatement statement = connection.prepare(this.sql);
                try {
                    Iterator<String> it = this.bindArgs.iterator();
                    // SQLite parameter indexes start at 1, so with two args the first binds to ?1
                    // and the second to ?2. An empty list binds nothing.
                    int index = 1;
                    while (it.hasNext()) {
                        statement.bindText(index, it.next());
                        index++;
                    }
                    // Column positions are resolved by name once, before stepping, so the column
                    // order in the query does not matter. A missing column throws before the first
                    // row.
                    int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
                    int userIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_id");
                    int fileIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_id");
                    int localIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "local_id");
                    int preFileIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pre_file_id");
                    int fileNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_name");
                    int nameForSortColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name_for_sort");
                    int pinyinFirstLetterColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pinyin_first_letter");
                    int fileSizeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_size");
                    int fileTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_type");
                    int fileCategoryColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_category");
                    int isDirectoryColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_directory");
                    int parentIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "parent_id");
                    int parentLocalIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "parent_local_id");
                    int srcPathColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "src_path");
                    int opTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "op_type");
                    int opSubTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "op_sub_type");
                    int isRecycledColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_recycled");
                    int directlyRecycledColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "directly_recycled");
                    int uploadStatusColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "upload_status");
                    int errorCodeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "error_code");
                    int errorInfoColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "error_info");
                    int isDirtyColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_dirty");
                    int isDeleteColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_delete");
                    int isCloudExistColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_cloud_exist");
                    int isAutoUploadColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_auto_upload");
                    int modifyTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "modify_time");
                    int createTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "create_time");
                    int versionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "version");
                    int attachmentVersionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "attachment_version");
                    int fileSha256Column = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_sha256");
                    int localSha256Column = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "local_sha256");
                    int isFavoriteColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_favorite");
                    int labelsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "labels");
                    int cachePathColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cache_path");
                    int lcdPathColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lcd_path");
                    int thumbnailPathColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "thumbnail_path");
                    int deviceCategoryColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "device_category");
                    int isRiskFileColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_risk_file");
                    int localModifyTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "local_modify_time");
                    int metaDataColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "meta_data");
                    int originalFileIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "original_file_id");
                    // Gets one DriveFileInfo per row, in the order the query returns them. A query
                    // with no rows returns an empty list.
                    ArrayList result = new ArrayList();
                    // step moves to the next row and returns false after the last one, which ends
                    // the loop.
                    while (statement.step()) {
                        long id = statement.getLong(idColumn);
                        String userId = statement.getText(userIdColumn);
                        // Nullable integer columns are checked with isNull first, so SQL NULL
                        // becomes a null Long rather than 0. fileId, preFileId, parentId and
                        // originalFileId are read this way.
                        Long fileId = statement.isNull(fileIdColumn) ? null : Long.valueOf(statement.getLong(fileIdColumn));
                        String localId = statement.getText(localIdColumn);
                        Long preFileId = statement.isNull(preFileIdColumn) ? null : Long.valueOf(statement.getLong(preFileIdColumn));
                        String fileName = statement.getText(fileNameColumn);
                        String nameForSort = statement.getText(nameForSortColumn);
                        String pinyinFirstLetter = statement.getText(pinyinFirstLetterColumn);
                        long fileSize = statement.getLong(fileSizeColumn);
                        // Integer columns are read as long and narrowed to int, which keeps only
                        // the low 32 bits. For example, 4294967297 becomes 1.
                        int fileType = (int) statement.getLong(fileTypeColumn);
                        int fileCategory = (int) statement.getLong(fileCategoryColumn);
                        int isDirectory = (int) statement.getLong(isDirectoryColumn);
                        Long parentId = statement.isNull(parentIdColumn) ? null : Long.valueOf(statement.getLong(parentIdColumn));
                        String parentLocalId = statement.getText(parentLocalIdColumn);
                        String srcPath = statement.getText(srcPathColumn);
                        int opType = (int) statement.getLong(opTypeColumn);
                        int opSubType = (int) statement.getLong(opSubTypeColumn);
                        int isRecycled = (int) statement.getLong(isRecycledColumn);
                        int directlyRecycled = (int) statement.getLong(directlyRecycledColumn);
                        int uploadStatus = (int) statement.getLong(uploadStatusColumn);
                        int errorCode = (int) statement.getLong(errorCodeColumn);
                        // The stored text is converted to a Map by DriveConfigConverter.jsonToMap,
                        // and metaData is read the same way further down.
                        Map errorInfo = DriveConfigConverter.jsonToMap(statement.getText(errorInfoColumn));
                        int isDirty = (int) statement.getLong(isDirtyColumn);
                        int isDelete = (int) statement.getLong(isDeleteColumn);
                        int isCloudExist = (int) statement.getLong(isCloudExistColumn);
                        int isAutoUpload = (int) statement.getLong(isAutoUploadColumn);
                        long modifyTime = statement.getLong(modifyTimeColumn);
                        long createTime = statement.getLong(createTimeColumn);
                        long version = statement.getLong(versionColumn);
                        String attachmentVersion = statement.getText(attachmentVersionColumn);
                        String fileSha256 = statement.getText(fileSha256Column);
                        String localSha256 = statement.getText(localSha256Column);
                        int isFavorite = (int) statement.getLong(isFavoriteColumn);
                        String labels = statement.getText(labelsColumn);
                        String cachePath = statement.getText(cachePathColumn);
                        String lcdPath = statement.getText(lcdPathColumn);
                        String thumbnailPath = statement.getText(thumbnailPathColumn);
                        int deviceCategory = (int) statement.getLong(deviceCategoryColumn);
                        int isRiskFile = (int) statement.getLong(isRiskFileColumn);
                        long localModifyTime = statement.getLong(localModifyTimeColumn);
                        Map metaData = DriveConfigConverter.jsonToMap(statement.getText(metaDataColumn));
                        // The constructor arguments follow the column reads in order.
                        // originalFileId is read inline as the last argument with the same null
                        // check as the other nullable ids.
                        result.add(new DriveFileInfo(id, userId, fileId, localId, preFileId, fileName, nameForSort, pinyinFirstLetter, fileSize, fileType, fileCategory, isDirectory, parentId, parentLocalId, srcPath, opType, opSubType, isRecycled, directlyRecycled, uploadStatus, errorCode, errorInfo, isDirty, isDelete, isCloudExist, isAutoUpload, modifyTime, createTime, version, attachmentVersion, fileSha256, localSha256, isFavorite, labels, cachePath, lcdPath, thumbnailPath, deviceCategory, isRiskFile, localModifyTime, metaData, statement.isNull(originalFileIdColumn) ? null : Long.valueOf(statement.getLong(originalFileIdColumn))));
                    }
                    // The list is returned from inside the try, so the finally block still closes
                    // the statement first.
                    return result;
                } finally {
                    // Releases the prepared statement whether the loop finishes normally or
                    // throws.
                    statement.close();
                }
        }
    }

    /**
     * Lets callers pick any kind, so this constructor is the only way to reach the DAO helper
     * branches 0 to 5.
     */
    public DriveFileInfoQuery(String sql, List args, int kind) {
        this.kind = kind;
        this.sql = sql;
        this.bindArgs = args;
    }
}
