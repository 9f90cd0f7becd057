/*
 * Runs a database read for one user against a given SQLiteConnection and returns the result. The
 * constructor that is used picks the mode: the single-argument constructor sets 0 and the
 * two-argument one sets 1. In mode 0, invoke hands the work to WorkTagDao_Impl.d. Any other mode
 * runs its own query on drive_file_info and maps each row into a DriveFileInfo. The statement is
 * closed in a finally block, so it is released whether mapping succeeds or throws.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.impl.model.WorkTagDao_Impl;

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;

import java.util.ArrayList;
import java.util.Map;

public final class DriveFileQueryFunction implements UnaryFunction {
    /**
     * The only query parameter, bound to the user_id placeholder in the inline query and passed to
     * the delegate in mode 0.
     */
    public final String userId;
    /**
     * Only 0 takes the delegated path. Every other value, including the 1 set by the two-argument
     * constructor, runs the inline query.
     */
    public final int mode;

    /**
     * Sets mode 1, so invoke runs the inline drive_file_info query. The DAO argument is not
     * stored.
     */
    public DriveFileQueryFunction(DriveFileInfoDao driveFileInfoDao, String userId) {
        this.mode = 1;
        this.userId = userId;
    }

    /**
     * Sets mode 0, so invoke delegates to WorkTagDao_Impl.d.
     */
    public DriveFileQueryFunction(String userId) {
        this.mode = 0;
        this.userId = userId;
    }

    @Override
    public final Object invoke(Object connection) {
        int mode = this.mode;
        String userId = this.userId;
        switch (mode) {
            case 0:
                // The untyped argument is cast to SQLiteConnection, so passing any other type
                // throws ClassCastException here.
                return WorkTagDao_Impl.d(userId, (SQLiteConnection) connection);
            default:
                // Rows of the user that are dirty, deleted, of op type 4 and have no cloud file id
                SQLiteConnection sqliteConnection = (SQLiteConnection) connection;
                SQLiteStatement statement = sqliteConnection.prepare("SELECT * FROM drive_file_info WHERE user_id = ? AND file_id is null AND is_delete = 1 AND is_dirty = 1 AND op_type = 4");
                // Everything from binding through mapping sits inside try, so the finally close
                // runs even if a column lookup or row conversion throws.
                try {
                    // Parameter indices are 1-based, so 1 fills the single question mark in the
                    // WHERE clause.
                    statement.bindText(1, userId);
                    // Every column index is resolved by name once, before the row loop. A missing
                    // column makes this throw before any row is read.
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
                    int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_id");
                    int fileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_id");
                    int localIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "local_id");
                    int preFileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pre_file_id");
                    int fileNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_name");
                    int nameForSortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name_for_sort");
                    int pinyinFirstLetterIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pinyin_first_letter");
                    int fileSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_size");
                    int fileTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_type");
                    int fileCategoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_category");
                    int isDirectoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_directory");
                    int parentIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "parent_id");
                    int parentLocalIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "parent_local_id");
                    int srcPathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "src_path");
                    int opTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "op_type");
                    int opSubTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "op_sub_type");
                    int isRecycledIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_recycled");
                    int directlyRecycledIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "directly_recycled");
                    int uploadStatusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "upload_status");
                    int errorCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "error_code");
                    int errorInfoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "error_info");
                    int isDirtyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_dirty");
                    int isDeleteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_delete");
                    int isCloudExistIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_cloud_exist");
                    int isAutoUploadIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_auto_upload");
                    int modifyTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "modify_time");
                    int createTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "create_time");
                    int versionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "version");
                    int attachmentVersionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "attachment_version");
                    int fileSha256Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_sha256");
                    int localSha256Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "local_sha256");
                    int isFavoriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_favorite");
                    int labelsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "labels");
                    int cachePathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cache_path");
                    int lcdPathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lcd_path");
                    int thumbnailPathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "thumbnail_path");
                    int deviceCategoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "device_category");
                    int isRiskFileIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_risk_file");
                    int localModifyTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "local_modify_time");
                    int metaDataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "meta_data");
                    int originalFileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "original_file_id");
                    // When no rows match, the loop never runs and an empty list is returned rather
                    // than null.
                    ArrayList list = new ArrayList();
                    // step() moves to the next row and returns false once the result set is
                    // exhausted, which ends the loop.
                    while (statement.step()) {
                        long id = statement.getLong(idIndex);
                        String rowUserId = statement.getText(userIdIndex);
                        // Nullable integer columns are checked with isNull first, because reading
                        // NULL with getLong yields 0. The null check keeps NULL distinct from a
                        // real 0 id.
                        Long fileId = statement.isNull(fileIdIndex) ? null : Long.valueOf(statement.getLong(fileIdIndex));
                        String localId = statement.getText(localIdIndex);
                        Long preFileId = statement.isNull(preFileIdIndex) ? null : Long.valueOf(statement.getLong(preFileIdIndex));
                        String fileName = statement.getText(fileNameIndex);
                        String nameForSort = statement.getText(nameForSortIndex);
                        String pinyinFirstLetter = statement.getText(pinyinFirstLetterIndex);
                        long fileSize = statement.getLong(fileSizeIndex);
                        // Integer columns come back as long and are narrowed with a cast. A stored
                        // value outside the int range would wrap rather than fail.
                        int fileType = (int) statement.getLong(fileTypeIndex);
                        int fileCategory = (int) statement.getLong(fileCategoryIndex);
                        int isDirectory = (int) statement.getLong(isDirectoryIndex);
                        Long parentId = statement.isNull(parentIdIndex) ? null : Long.valueOf(statement.getLong(parentIdIndex));
                        String parentLocalId = statement.getText(parentLocalIdIndex);
                        String srcPath = statement.getText(srcPathIndex);
                        int opType = (int) statement.getLong(opTypeIndex);
                        int opSubType = (int) statement.getLong(opSubTypeIndex);
                        int isRecycled = (int) statement.getLong(isRecycledIndex);
                        int directlyRecycled = (int) statement.getLong(directlyRecycledIndex);
                        int uploadStatus = (int) statement.getLong(uploadStatusIndex);
                        int errorCode = (int) statement.getLong(errorCodeIndex);
                        // The error_info column holds JSON text, which jsonToMap turns into a
                        // string map for the entity.
                        Map<String, String> errorInfo = DriveConfigConverter.jsonToMap(statement.getText(errorInfoIndex));
                        int isDirty = (int) statement.getLong(isDirtyIndex);
                        int isDelete = (int) statement.getLong(isDeleteIndex);
                        int isCloudExist = (int) statement.getLong(isCloudExistIndex);
                        int isAutoUpload = (int) statement.getLong(isAutoUploadIndex);
                        long modifyTime = statement.getLong(modifyTimeIndex);
                        long createTime = statement.getLong(createTimeIndex);
                        long version = statement.getLong(versionIndex);
                        String attachmentVersion = statement.getText(attachmentVersionIndex);
                        String fileSha256 = statement.getText(fileSha256Index);
                        String localSha256 = statement.getText(localSha256Index);
                        // The id read at the start of the row is carried as rowId into the
                        // constructor's first argument.
                        long rowId = id;
                        int isFavorite = (int) statement.getLong(isFavoriteIndex);
                        String labels = statement.getText(labelsIndex);
                        String cachePath = statement.getText(cachePathIndex);
                        String lcdPath = statement.getText(lcdPathIndex);
                        String thumbnailPath = statement.getText(thumbnailPathIndex);
                        int deviceCategory = (int) statement.getLong(deviceCategoryIndex);
                        int isRiskFile = (int) statement.getLong(isRiskFileIndex);
                        long localModifyTime = statement.getLong(localModifyTimeIndex);
                        // meta_data is stored as JSON text, like error_info, and is converted the
                        // same way.
                        Map<String, String> metaData = DriveConfigConverter.jsonToMap(statement.getText(metaDataIndex));
                        // Arguments follow the constructor's positional order, so adding or moving
                        // a column means changing both the index lookups and this call.
                        // original_file_id is read inline as a nullable Long.
                        list.add(new DriveFileInfo(rowId, rowUserId, fileId, localId, preFileId, fileName, nameForSort, pinyinFirstLetter, fileSize, fileType, fileCategory, isDirectory, parentId, parentLocalId, srcPath, opType, opSubType, isRecycled, directlyRecycled, uploadStatus, errorCode, errorInfo, isDirty, isDelete, isCloudExist, isAutoUpload, modifyTime, createTime, version, attachmentVersion, fileSha256, localSha256, isFavorite, labels, cachePath, lcdPath, thumbnailPath, deviceCategory, isRiskFile, localModifyTime, metaData, statement.isNull(originalFileIdIndex) ? null : Long.valueOf(statement.getLong(originalFileIdIndex))));
                    }
                    return list;
                } finally {
                    // Closing the prepared statement releases it on both the normal return and the
                    // exception path.
                    statement.close();
                }
        }
    }
}
