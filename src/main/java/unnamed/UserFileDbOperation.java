/*
 * Runs one of nine fixed SQL statements against the drive_file_info and drive_download tables,
 * using a connection that is passed in when the operation is invoked. Each instance holds a user
 * id, a file id and an operation code from 0 to 9. invoke casts its argument to an
 * SQLiteConnection and uses the code to pick a private method. Every such method prepares one
 * statement, binds the user id as text and the file id as a long, steps it, and closes it in a
 * finally block. Reads turn rows into DriveFileInfo or DriveDownloadInfo objects, a list of them,
 * or a single string. Writes return the number of changed rows as an Integer.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.impl.model.WorkSpecDao_Impl;

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * Keeps no connection or statement between calls, only three final fields. Each call to invoke
 * prepares a fresh statement on whatever connection it gets, so one instance can run its operation
 * again, on the same connection or on another one.
 */
public final class UserFileDbOperation implements ConnectionAction {
    /** Selects which query or update {@link #invoke(Object)} runs. */
    public final int operation;
    /**
     * Bound to the file_id parameter in most operations. Code 5 uses it as the parent_id to match,
     * and code 9 uses it as the one file to leave unchanged.
     */
    public final long fileId;
    /**
     * Bound as text to the user_id parameter of every statement, so each read or write only
     * touches rows belonging to this user.
     */
    public final String userId;

    /**
     * All three constructors only copy their arguments into the fields. This one takes the file id
     * first, while the other two take the user id first, so a call site must follow the order of
     * the overload it picks.
     */
    public UserFileDbOperation(long fileId, String userId, int operation) {
        this.operation = operation;
        this.fileId = fileId;
        this.userId = userId;
    }

    public UserFileDbOperation(DriveFileInfoDao driveFileInfoDao, String userId, long fileId, int operation) {
        this.operation = operation;
        this.userId = userId;
        this.fileId = fileId;
    }

    public UserFileDbOperation(String userId, long fileId, int operation) {
        this.operation = operation;
        this.userId = userId;
        this.fileId = fileId;
    }

    /**
     * Reads the first drive_file_info row that matches both the user id and the file id, and
     * builds a DriveFileInfo from its 42 columns. Returns null when no row matches. step is called
     * only once, so if several rows share the same user and file pair, only the first one SQLite
     * returns is read.
     */
    private final Object queryFileInfo(String userId, long fileId, SQLiteConnection connection) {
        DriveFileInfo driveFileInfo;
        SQLiteStatement statement = connection.prepare("SELECT * FROM drive_file_info  WHERE user_id = ? AND file_id = ?");
        try {
            // Bind indexes start at 1 and follow the order of the question marks in the SQL: 1 is
            // user_id and 2 is file_id.
            statement.bindText(1, userId);
            statement.bindLong(2, fileId);
            // Column positions are looked up by name once, before stepping, so the mapping below
            // does not depend on the order of columns in the table. If a column is missing from
            // the result, the lookup throws here and no row is read.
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
            // step returns true only when a row is available. False means nothing matched, and the
            // method then returns null.
            if (statement.step()) {
                long id = statement.getLong(idColumn);
                String rowUserId = statement.getText(userIdColumn);
                // Columns that can hold NULL are checked with isNull first and boxed as a Long, so
                // a SQL NULL stays null. Calling getLong directly on a NULL would give 0 in
                // SQLite.
                Long rowFileId = statement.isNull(fileIdColumn) ? null : Long.valueOf(statement.getLong(fileIdColumn));
                String localId = statement.getText(localIdColumn);
                Long preFileId = statement.isNull(preFileIdColumn) ? null : Long.valueOf(statement.getLong(preFileIdColumn));
                String fileName = statement.getText(fileNameColumn);
                String nameForSort = statement.getText(nameForSortColumn);
                String pinyinFirstLetter = statement.getText(pinyinFirstLetterColumn);
                long fileSize = statement.getLong(fileSizeColumn);
                // The (int) cast keeps only the low 32 bits of the stored value. For example,
                // 4294967297 (2^32 + 1) becomes 1, while a value inside int range passes
                // unchanged.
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
                // error_info is stored as text and turned into a Map by
                // DriveConfigConverter.jsonToMap. meta_data, further down, goes through the same
                // conversion.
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
                Long originalFileId = statement.isNull(originalFileIdColumn) ? null : Long.valueOf(statement.getLong(originalFileIdColumn));
                // The arguments must match the order of the DriveFileInfo constructor exactly.
                // Many neighbouring parameters share a type, such as the run of int flags and the
                // several path strings, so swapping two of them would still compile and put values
                // into the wrong fields.
                driveFileInfo = new DriveFileInfo(id, rowUserId, rowFileId, localId, preFileId, fileName, nameForSort, pinyinFirstLetter, fileSize, fileType, fileCategory, isDirectory, parentId, parentLocalId, srcPath, opType, opSubType, isRecycled, directlyRecycled, uploadStatus, errorCode, errorInfo, isDirty, isDelete, isCloudExist, isAutoUpload, modifyTime, createTime, version, attachmentVersion, fileSha256, localSha256, isFavorite, labels, cachePath, lcdPath, thumbnailPath, deviceCategory, isRiskFile, localModifyTime, metaData, originalFileId);
            } else {
                driveFileInfo = null;
            }
            return driveFileInfo;
        } finally {
            // Closing in finally releases the prepared statement even when a column lookup, a read
            // or the JSON conversion throws part way through.
            statement.close();
        }
    }

    /**
     * Runs the same query and the same row mapping as queryFileInfo, and returns the first
     * matching DriveFileInfo or null. invoke reaches the two methods through codes 4 and 6. Any
     * change to the column mapping must be made in both methods, and in queryChildFileInfoList as
     * well, or the results will differ depending on the code used.
     */
    private final Object loadFileInfo(String userId, long fileId, SQLiteConnection connection) {
        DriveFileInfo driveFileInfo;
        SQLiteStatement statement = connection.prepare("SELECT * FROM drive_file_info WHERE user_id = ? AND file_id = ?");
        try {
            // user_id is bound to parameter 1 and file_id to parameter 2, in the order the
            // question marks appear in the SQL.
            statement.bindText(1, userId);
            statement.bindLong(2, fileId);
            // Every index is resolved before step is called. getColumnIndexOrThrow fails at once
            // if the result has no column with this name.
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
            // Only one step is taken. A false result leaves driveFileInfo null, and a true result
            // reads that single row.
            if (statement.step()) {
                long id = statement.getLong(idColumn);
                String rowUserId = statement.getText(userIdColumn);
                // file_id, pre_file_id, parent_id and original_file_id are the only integer
                // columns here read as a nullable Long. Every other integer column turns NULL into
                // 0.
                Long rowFileId = statement.isNull(fileIdColumn) ? null : Long.valueOf(statement.getLong(fileIdColumn));
                String localId = statement.getText(localIdColumn);
                Long preFileId = statement.isNull(preFileIdColumn) ? null : Long.valueOf(statement.getLong(preFileIdColumn));
                String fileName = statement.getText(fileNameColumn);
                String nameForSort = statement.getText(nameForSortColumn);
                String pinyinFirstLetter = statement.getText(pinyinFirstLetterColumn);
                long fileSize = statement.getLong(fileSizeColumn);
                int fileType = (int) statement.getLong(fileTypeColumn);
                // Like the other int fields, this value is narrowed from the stored 64-bit long by
                // dropping its high bits.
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
                // Text from error_info is handed to jsonToMap, and the resulting Map goes into the
                // object unchanged.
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
                // meta_data goes through the same JSON-to-Map conversion as error_info.
                Map metaData = DriveConfigConverter.jsonToMap(statement.getText(metaDataColumn));
                Long originalFileId = statement.isNull(originalFileIdColumn) ? null : Long.valueOf(statement.getLong(originalFileIdColumn));
                // The positional argument list must stay in step with the DriveFileInfo
                // constructor and with the matching calls in queryFileInfo and
                // queryChildFileInfoList.
                driveFileInfo = new DriveFileInfo(id, rowUserId, rowFileId, localId, preFileId, fileName, nameForSort, pinyinFirstLetter, fileSize, fileType, fileCategory, isDirectory, parentId, parentLocalId, srcPath, opType, opSubType, isRecycled, directlyRecycled, uploadStatus, errorCode, errorInfo, isDirty, isDelete, isCloudExist, isAutoUpload, modifyTime, createTime, version, attachmentVersion, fileSha256, localSha256, isFavorite, labels, cachePath, lcdPath, thumbnailPath, deviceCategory, isRiskFile, localModifyTime, metaData, originalFileId);
            } else {
                driveFileInfo = null;
            }
            return driveFileInfo;
        } finally {
            // The statement is closed on every path, including the early return of the built
            // object and any exception thrown while mapping.
            statement.close();
        }
    }

    /**
     * Reads the first drive_download row for the user and file, and maps its 17 columns into a
     * DriveDownloadInfo. Returns null when no row matches. Only one step is taken, so any further
     * matching rows are ignored.
     */
    private final Object queryDownloadInfo(String userId, long fileId, SQLiteConnection connection) {
        DriveDownloadInfo driveDownloadInfo;
        SQLiteStatement statement = connection.prepare("SELECT * FROM drive_download WHERE user_id = ? AND file_id = ?");
        try {
            statement.bindText(1, userId);
            statement.bindLong(2, fileId);
            // As in the file-info readers, column indexes are found by name before stepping, so
            // the table's column order does not matter.
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            int userIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_id");
            int fileIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_id");
            int contentIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_id");
            int parentIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "parent_id");
            int fileNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_name");
            int fileTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_type");
            int totalSizeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "total_size");
            int currentSizeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "current_size");
            int createTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "create_time");
            int updateTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "update_time");
            int fileSha256Column = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_sha256");
            int statusColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "status");
            int errorCodeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "error_code");
            int localPathColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "local_path");
            int destinationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "destination");
            int allowedNetworkTypesColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "allowed_network_types");
            // A false result from step means no download row exists for this user and file.
            if (statement.step()) {
                long id = statement.getLong(idColumn);
                String rowUserId = statement.getText(userIdColumn);
                // Unlike drive_file_info, this table has no isNull checks. A NULL file_id,
                // content_id or parent_id comes back as 0, not null.
                long rowFileId = statement.getLong(fileIdColumn);
                long contentId = statement.getLong(contentIdColumn);
                long parentId = statement.getLong(parentIdColumn);
                String fileName = statement.getText(fileNameColumn);
                int fileType = (int) statement.getLong(fileTypeColumn);
                // Both sizes stay as full 64-bit longs, so values above the int range, such as
                // 3000000000 bytes, are kept exactly.
                long totalSize = statement.getLong(totalSizeColumn);
                long currentSize = statement.getLong(currentSizeColumn);
                long createTime = statement.getLong(createTimeColumn);
                long updateTime = statement.getLong(updateTimeColumn);
                String fileSha256 = statement.getText(fileSha256Column);
                // status, error_code, destination, file_type and allowed_network_types are
                // narrowed to int by dropping the high 32 bits of the stored long.
                int status = (int) statement.getLong(statusColumn);
                int errorCode = (int) statement.getLong(errorCodeColumn);
                String localPath = statement.getText(localPathColumn);
                int destination = (int) statement.getLong(destinationColumn);
                int allowedNetworkTypes = (int) statement.getLong(allowedNetworkTypesColumn);
                // The order must match the DriveDownloadInfo constructor. Several adjacent long
                // and int arguments would still compile if swapped.
                driveDownloadInfo = new DriveDownloadInfo(id, rowUserId, rowFileId, contentId, parentId, fileName, fileType, totalSize, currentSize, createTime, updateTime, fileSha256, status, errorCode, localPath, destination, allowedNetworkTypes);
            } else {
                driveDownloadInfo = null;
            }
            return driveDownloadInfo;
        } finally {
            statement.close();
        }
    }

    /**
     * Deletes every drive_download row that matches the user and file, not just the first one.
     * Returns how many rows were removed as an Integer, which is 0 when nothing matched.
     */
    private final Object deleteDownloadInfo(String userId, long fileId, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("DELETE FROM drive_download WHERE user_id = ? AND file_id = ?");
        try {
            statement.bindText(1, userId);
            statement.bindLong(2, fileId);
            // A DELETE returns no rows, so one call to step runs it to completion. The boolean it
            // returns holds no result and is ignored.
            statement.step();
            // The change count is read from the connection after the step, so it reflects this
            // DELETE. Reading it before step would give the count from whatever statement ran last
            // on the connection.
            return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
        } finally {
            statement.close();
        }
    }

    /**
     * Returns only the local_id text of the first matching file row. The result is null both when
     * no row matches and when local_id is NULL, so callers cannot tell these two cases apart.
     */
    private final Object queryLocalId(String userId, long fileId, SQLiteConnection connection) {
        String text;
        // Only one column is selected, which is why the code below reads position 0 and does not
        // look up an index by name.
        SQLiteStatement statement = connection.prepare("SELECT local_id FROM drive_file_info WHERE user_id = ? AND file_id = ?");
        try {
            statement.bindText(1, userId);
            statement.bindLong(2, fileId);
            if (statement.step()) {
                // isNull is checked before getText so that a SQL NULL becomes a Java null.
                text = !statement.isNull(0) ? statement.getText(0) : null;
                return text;
            }
            // This is reached when step returns false, meaning no row exists for this user and
            // file.
            text = null;
            return text;
        } finally {
            statement.close();
        }
    }

    /**
     * Lists all of the user's rows whose parent_id equals the given id, leaving out rows marked as
     * recycled. Returns them as an ArrayList of DriveFileInfo, which is empty, never null, when
     * nothing matches. invoke passes the instance's fileId as the parent id.
     */
    private final Object queryChildFileInfoList(String userId, long parentFileId, SQLiteConnection connection) {
        // Rows with is_recycled or directly_recycled equal to 1 are left out. For example, flags
        // (0,0) pass, while (1,0) and (0,1) do not. A comparison with NULL is never true in SQL,
        // so a row where either flag is NULL is left out as well.
        SQLiteStatement statement = connection.prepare("\n    SELECT *\n    FROM drive_file_info\n    WHERE\n        user_id = ? \n        AND parent_id = ?\n        AND is_recycled != 1\n        AND (directly_recycled != 1)\n    ");
        try {
            statement.bindText(1, userId);
            // The second parameter is compared against parent_id, not file_id, so the result holds
            // the direct children of the given id and nothing further down the tree.
            statement.bindLong(2, parentFileId);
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
            // The list is created before the loop, so a query with no matching rows still returns
            // an empty list.
            ArrayList arrayList = new ArrayList();
            // The loop runs until step returns false and adds one DriveFileInfo per row. The SQL
            // has no ORDER BY, so the list follows whatever order SQLite returns the rows in.
            while (statement.step()) {
                long id = statement.getLong(idColumn);
                String rowUserId = statement.getText(userIdColumn);
                // Nullable id columns are boxed here exactly as in the single-row readers, so a
                // NULL stays null in each child object.
                Long rowFileId = statement.isNull(fileIdColumn) ? null : Long.valueOf(statement.getLong(fileIdColumn));
                String localId = statement.getText(localIdColumn);
                Long preFileId = statement.isNull(preFileIdColumn) ? null : Long.valueOf(statement.getLong(preFileIdColumn));
                String fileName = statement.getText(fileNameColumn);
                String nameForSort = statement.getText(nameForSortColumn);
                String pinyinFirstLetter = statement.getText(pinyinFirstLetterColumn);
                long fileSize = statement.getLong(fileSizeColumn);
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
                Long originalFileId;
                // original_file_id is written out as an if/else, but it behaves the same as the
                // conditional expressions used for the other nullable ids.
                if (statement.isNull(originalFileIdColumn)) {
                    originalFileId = null;
                } else {
                    originalFileId = Long.valueOf(statement.getLong(originalFileIdColumn));
                }
                // A new object is built for every row. The column indexes found before the loop
                // are reused, because every row has the same column layout.
                arrayList.add(new DriveFileInfo(id, rowUserId, rowFileId, localId, preFileId, fileName, nameForSort, pinyinFirstLetter, fileSize, fileType, fileCategory, isDirectory, parentId, parentLocalId, srcPath, opType, opSubType, isRecycled, directlyRecycled, uploadStatus, errorCode, errorInfo, isDirty, isDelete, isCloudExist, isAutoUpload, modifyTime, createTime, version, attachmentVersion, fileSha256, localSha256, isFavorite, labels, cachePath, lcdPath, thumbnailPath, deviceCategory, isRiskFile, localModifyTime, metaData, originalFileId));
            }
            // The raw ArrayList is returned as an Object. invoke hands it to its caller without
            // checking its element type.
            return arrayList;
        } finally {
            statement.close();
        }
    }

    /**
     * Sets cache_path to an empty string, not SQL NULL, on every row that matches the user and
     * file. Returns the number of rows changed, which is 0 when none matched.
     */
    private final Object setCacheNull(String userId, long fileId, SQLiteConnection connection) {
        // After this runs, cache_path reads back as "" rather than null, so a check for null alone
        // will not notice that the path was cleared.
        SQLiteStatement statement = connection.prepare("UPDATE drive_file_info SET cache_path = '' WHERE user_id = ? AND file_id = ?");
        try {
            statement.bindText(1, userId);
            statement.bindLong(2, fileId);
            statement.step();
            // The count is taken after step has finished the UPDATE. A matched row counts even if
            // its cache_path was already empty.
            return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
        } finally {
            statement.close();
        }
    }

    /**
     * Removes all drive_file_info rows for this user and file and returns how many were removed.
     * It does not touch drive_download, which is handled by deleteDownloadInfo, and it leaves
     * alone any child rows whose parent_id points at this file.
     */
    private final Object deleteFileInfo(String userId, long fileId, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("DELETE FROM drive_file_info WHERE user_id = ? AND file_id = ?");
        try {
            statement.bindText(1, userId);
            statement.bindLong(2, fileId);
            statement.step();
            // The result comes from the connection's change count, so it must be read right after
            // this step and before any other statement runs on the connection.
            return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
        } finally {
            statement.close();
        }
    }

    // Marks every other file of the user as no longer existing in the cloud.
    private final Object clearCloudExistExceptFile(String userId, long fileId, SQLiteConnection connection) {
        // Compared with NULL, file_id != ? is never true, so rows with no file_id keep their
        // is_cloud_exist value.
        SQLiteStatement statement = connection.prepare("UPDATE drive_file_info SET is_cloud_exist = ? WHERE user_id = ? AND file_id != ?");
        try {
            // Parameters follow the order of the question marks in the SQL: 1 is the new
            // is_cloud_exist value, 2 is the user and 3 is the file to keep.
            statement.bindLong(1, 0L);
            statement.bindText(2, userId);
            statement.bindLong(3, fileId);
            statement.step();
            // For example, if the user has files 10, 11 and 12 and fileId is 11, rows 10 and 12
            // are set to 0 and 2 is returned, while row 11 keeps its value. Rows that already held
            // 0 are still counted, because the UPDATE matches them.
            return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
        } finally {
            statement.close();
        }
    }

    /**
     * Picks a method by operation and returns its result unchanged. That result is a
     * DriveFileInfo, DriveDownloadInfo or String that may be null, an ArrayList, or an Integer row
     * count. The argument must be an SQLiteConnection, and anything else fails the cast with a
     * ClassCastException before any SQL runs.
     */
    @Override
    public final Object invoke(Object o) {
        // The fields are copied into locals once, and every case passes the same user id and file
        // id pair.
        long fileId = this.fileId;
        String userId = this.userId;
        SQLiteConnection connection = (SQLiteConnection) o;
        // Codes 0 to 2 work on drive_download, and codes 3 to 9 work on drive_file_info.
        switch (this.operation) {
            case 0:
                return queryDownloadInfo(userId, fileId, connection);
            // Codes 1 and 2 both run the same DELETE on drive_download and return the same row
            // count.
            case 1:
                return deleteDownloadInfo(userId, fileId, connection);
            case 2:
                return deleteDownloadInfo(userId, fileId, connection);
            case 3:
                return queryLocalId(userId, fileId, connection);
            // Codes 4 and 6 run the same single-row query and mapping, through loadFileInfo and
            // queryFileInfo respectively.
            case 4:
                return loadFileInfo(userId, fileId, connection);
            // For code 5, fileId is the parent whose children are listed, not a file that is
            // looked up.
            case 5:
                return queryChildFileInfoList(userId, fileId, connection);
            case 6:
                return queryFileInfo(userId, fileId, connection);
            case 7:
                return setCacheNull(userId, fileId, connection);
            case 8:
                return deleteFileInfo(userId, fileId, connection);
            // For code 9, fileId names the only file of the user whose is_cloud_exist is left
            // unchanged.
            case 9:
                return clearCloudExistExceptFile(userId, fileId, connection);
            // Any other code throws before the connection is used, and the exception message
            // includes the code that was received.
            default:
                // Other operation numbers belong to other tables' queries.
                throw new IllegalArgumentException("operation " + this.operation);
        }
    }
}
