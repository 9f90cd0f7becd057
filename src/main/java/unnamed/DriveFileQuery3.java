/*
 * Reads pages of drive_file_info rows for one user and turns each row into a DriveFileInfo, or
 * sets use_status on hn_cloud_card rows, using a Room SQLiteConnection handed to invoke. The three
 * payload fields serve every branch but change meaning with it: for the SELECTs, userId filters
 * user_id, value is the inclusive lower bound on _id and limit caps the row count, while the
 * update uses them as app_name, card_id and the new use_status. invoke switches on queryType,
 * sends 0 to 5 to one SELECT each and every other value to the update, which returns null. Each
 * branch prepares its own statement and closes it in a finally block, so no statement stays open
 * between calls and the same instance can be invoked again on another connection.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs one paged drive_file_info query, or the cloud card status update, on a Room connection.
 * queryType picks the statement; 6 is the card status update.
 */
public final class DriveFileQuery3 implements UnaryFunction {
    /**
     * Fixed at construction and read only by the switch in invoke. Its values map as follows: 0 is
     * recycled rows older than 30 days, 1 is dirty rows, 2 is dirty files with is_cloud_exist 0, 3
     * is file rows with an original_file_id but no file_id, 4 is dirty directories without a
     * file_id, and 5 is dirty directly-recycled rows that have a file_id. Any other value,
     * including the 6 set by the three-argument constructor, runs the card update.
     */
    public final int queryType;
    /**
     * In every SELECT branch this is bound as the SQL LIMIT, so one call returns at most this many
     * rows. In the update it is the use_status value written. SQLite treats a negative LIMIT as no
     * limit, so -1 returns every matching row from the starting _id onward.
     */
    public final int limit;
    /**
     * Compared with user_id in every SELECT and with app_name in the update. Only the update
     * branch tests it for null before binding; the SELECT branches hand it straight to bindText.
     */
    public final String userId;
    /**
     * Inclusive lower bound on _id for every SELECT, and the card_id in the update. Because the
     * test is _id >= value, a caller paging forward must pass a number above the last _id it
     * received. With rows 10, 11 and 12 returned and value then set to 12, row 12 comes back again
     * as the first row of the next page.
     */
    public final long value;

    /**
     * Builds the update form of this class: queryType is pinned to 6, which has no case of its own
     * and so reaches the default branch of invoke. The argument order is limit, value, userId,
     * which differs from the five-argument constructor. For example, (2, 15L, "app") later runs
     * UPDATE hn_cloud_card SET use_status = 2 WHERE app_name = 'app' AND card_id = 15.
     */
    public DriveFileQuery3(int limit, long value, String userId) {
        this.queryType = 6;
        this.limit = limit;
        this.userId = userId;
        this.value = value;
    }

    /**
     * Builds one of the paged SELECT forms, chosen by queryType. Note the order here is userId,
     * value, limit, queryType. For example, with queryType 1, userId "u", value 0 and limit 50,
     * invoke returns at most the first 50 dirty rows of user u in ascending _id order.
     */
    public DriveFileQuery3(DriveFileInfoDao dao, String userId, long value, int limit, int queryType) {
        this.queryType = queryType;
        this.userId = userId;
        this.value = value;
        this.limit = limit;
    }

    /**
     * Sets use_status to limit on every hn_cloud_card row whose app_name equals userId and whose
     * card_id equals value. It returns null whether zero, one or many rows match, so a caller
     * cannot learn from the result how many rows changed. The result is handed back unchanged by
     * invoke.
     */
    private final Object updateCardUseStatus(SQLiteConnection connection) {
        String appName = this.userId;
        long cardId = this.value;
        int useStatus = this.limit;
        // The placeholders are 1-based and bound in SQL order: use_status, then app_name, then
        // card_id. Any reordering of the SQL text must be matched by renumbering the bind calls
        // below, or values land in the wrong column.
        SQLiteStatement statement = connection.prepare("UPDATE hn_cloud_card SET use_status = ? WHERE app_name = ? AND card_id = ?");
        try {
            // limit is an int widened to long for bindLong, so every int value, negative ones
            // included, is stored exactly.
            statement.bindLong(1, useStatus);
            // A null app name is routed to bindNull instead of bindText. Because app_name = NULL
            // is never true in SQL, a null userId makes this update match no rows at all, and the
            // method still returns null.
            if (appName == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, appName);
            }
            // card_id takes the full long value; no narrowing happens on this path.
            statement.bindLong(3, cardId);
            // A single step runs the UPDATE to completion. An UPDATE yields no result row, so the
            // boolean that step returns is not needed and is dropped.
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }

    /**
     * Returns up to limit rows of userId whose is_dirty is 1, starting at _id value in ascending
     * _id order, as a list of DriveFileInfo. Unlike the other queries, the dirty flag is a bound
     * parameter here rather than a literal in the SQL, which is why this statement has four
     * placeholders.
     */
    private final Object queryDirtyFiles(SQLiteConnection connection) {
        String userId = this.userId;
        long value = this.value;
        int limit = this.limit;
        SQLiteStatement statement = connection.prepare("SELECT * FROM drive_file_info WHERE user_id = ? AND is_dirty = ? AND _id >= ? order by _id asc limit ?");
        try {
            statement.bindText(1, userId);
            // Slot 2 carries the is_dirty flag, fixed at 1. That pushes the _id floor to slot 3
            // and the LIMIT to slot 4, one place later than in the three-placeholder queries of
            // this class.
            statement.bindLong(2, 1L);
            statement.bindLong(3, value);
            statement.bindLong(4, limit);
            // Column positions are looked up by name once, before the first step, and reused for
            // every row. getColumnIndexOrThrow throws if the SELECT * result lacks a name. If a
            // column were renamed or dropped, the call would fail here with a clear error rather
            // than reading the wrong column.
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
            // This untyped ArrayList collects one DriveFileInfo per result row. When nothing
            // matches, the loop body never runs and the caller gets an empty list, not null.
            ArrayList result = new ArrayList();
            // step moves to the next row and returns true while one exists, then false after the
            // last. Each matching row is therefore read exactly once, in the _id order set by the
            // SQL.
            while (statement.step()) {
                long id = statement.getLong(idIndex);
                String rowUserId = statement.getText(userIdIndex);
                // file_id may be NULL, so isNull is tested before reading. SQLite reports a NULL
                // integer column as 0, which would otherwise look the same as a real id of 0. The
                // same pattern guards pre_file_id, parent_id and original_file_id below.
                Long fileId = statement.isNull(fileIdIndex) ? null : Long.valueOf(statement.getLong(fileIdIndex));
                String localId = statement.getText(localIdIndex);
                Long preFileId = statement.isNull(preFileIdIndex) ? null : Long.valueOf(statement.getLong(preFileIdIndex));
                String fileName = statement.getText(fileNameIndex);
                String nameForSort = statement.getText(nameForSortIndex);
                String pinyinFirstLetter = statement.getText(pinyinFirstLetterIndex);
                long fileSize = statement.getLong(fileSizeIndex);
                // DriveFileInfo takes these columns as int, so they are read as long and narrowed.
                // A stored value outside the int range wraps: 4294967297, which is 2^32 + 1,
                // becomes 1.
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
                // error_info is stored as text and turned into a Map by
                // DriveConfigConverter.jsonToMap. Whatever that converter returns for this
                // column's text is passed on unchanged. meta_data further down goes through the
                // same converter.
                Map errorInfo = DriveConfigConverter.jsonToMap(statement.getText(errorInfoIndex));
                int isDirty = (int) statement.getLong(isDirtyIndex);
                int isDelete = (int) statement.getLong(isDeleteIndex);
                int isCloudExist = (int) statement.getLong(isCloudExistIndex);
                int isAutoUpload = (int) statement.getLong(isAutoUploadIndex);
                // modify_time, create_time and version stay long, so no narrowing applies to these
                // timestamps and counters.
                long modifyTime = statement.getLong(modifyTimeIndex);
                long createTime = statement.getLong(createTimeIndex);
                long version = statement.getLong(versionIndex);
                String attachmentVersion = statement.getText(attachmentVersionIndex);
                String fileSha256 = statement.getText(fileSha256Index);
                String localSha256 = statement.getText(localSha256Index);
                int isFavorite = (int) statement.getLong(isFavoriteIndex);
                String labels = statement.getText(labelsIndex);
                String cachePath = statement.getText(cachePathIndex);
                String lcdPath = statement.getText(lcdPathIndex);
                String thumbnailPath = statement.getText(thumbnailPathIndex);
                int deviceCategory = (int) statement.getLong(deviceCategoryIndex);
                int isRiskFile = (int) statement.getLong(isRiskFileIndex);
                long localModifyTime = statement.getLong(localModifyTimeIndex);
                Map metaData = DriveConfigConverter.jsonToMap(statement.getText(metaDataIndex));
                // original_file_id is the last nullable column and uses the same isNull guard, so
                // a missing value reaches DriveFileInfo as null, not 0.
                Long originalFileId = statement.isNull(originalFileIdIndex) ? null : Long.valueOf(statement.getLong(originalFileIdIndex));
                // The 42 arguments must follow the DriveFileInfo constructor's positional order
                // exactly. Many neighbours share a type, such as the run of int flags from op_type
                // to error_code. Swapping two of them would still compile and would quietly put
                // each value into the other's field.
                result.add(new DriveFileInfo(id, rowUserId, fileId, localId, preFileId, fileName, nameForSort, pinyinFirstLetter, fileSize, fileType, fileCategory, isDirectory, parentId, parentLocalId, srcPath, opType, opSubType, isRecycled, directlyRecycled, uploadStatus, errorCode, errorInfo, isDirty, isDelete, isCloudExist, isAutoUpload, modifyTime, createTime, version, attachmentVersion, fileSha256, localSha256, isFavorite, labels, cachePath, lcdPath, thumbnailPath, deviceCategory, isRiskFile, localModifyTime, metaData, originalFileId));
            }
            // Every row has already been read into a DriveFileInfo before this return, so the
            // finally block can close the statement while the returned list stays usable.
            return result;
        } finally {
            // Closing in finally also covers a throw from getColumnIndexOrThrow, step or the
            // converter. On any failure the statement is released before the exception propagates.
            statement.close();
        }
    }

    /**
     * Returns up to limit rows of userId that have directly_recycled 1 and a local_modify_time
     * more than 30 days before the current time. Rows are paged by _id from value upward. The
     * cutoff is computed inside SQLite each time the statement runs, so invoking the same instance
     * later can return rows that were too recent before.
     */
    private final Object queryExpiredRecycledFiles(SQLiteConnection connection) {
        String userId = this.userId;
        long value = this.value;
        int limit = this.limit;
        // STRFTIME('%s', 'now') gives Unix seconds; times 1000 gives milliseconds, and
        // 30*24*60*60*1000 is 2,592,000,000 ms. For example, at 1,700,000,000 s the cutoff is
        // 1,697,408,000,000, and a row must have local_modify_time below that in milliseconds to
        // be selected.
        SQLiteStatement statement = connection.prepare("\n    SELECT \n        dfi.*\n    FROM drive_file_info dfi\n    WHERE \n      user_id = ? AND\n      dfi.directly_recycled == 1\n      AND dfi.local_modify_time < (STRFTIME('%s', 'now') * 1000 - (30 * 24 * 60 * 60 * 1000))\n      AND _id >= ? order by _id asc limit ?\n    ");
        try {
            // Only three placeholders exist because directly_recycled is a literal in the SQL.
            // userId, value and limit take slots 1, 2 and 3.
            statement.bindText(1, userId);
            statement.bindLong(2, value);
            statement.bindLong(3, limit);
            // The 42 name lookups resolve the positions in the SELECT dfi.* result before any row
            // is read. A missing column makes this throw before any row is mapped.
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
            // An empty result leaves this list empty, and the empty list is what the method
            // returns.
            ArrayList result = new ArrayList();
            // Each iteration maps one row; the loop ends when step reports no further row.
            while (statement.step()) {
                long id = statement.getLong(idIndex);
                String rowUserId = statement.getText(userIdIndex);
                // Guarded with isNull so a NULL file_id stays null instead of becoming 0.
                Long fileId = statement.isNull(fileIdIndex) ? null : Long.valueOf(statement.getLong(fileIdIndex));
                String localId = statement.getText(localIdIndex);
                Long preFileId = statement.isNull(preFileIdIndex) ? null : Long.valueOf(statement.getLong(preFileIdIndex));
                String fileName = statement.getText(fileNameIndex);
                String nameForSort = statement.getText(nameForSortIndex);
                String pinyinFirstLetter = statement.getText(pinyinFirstLetterIndex);
                long fileSize = statement.getLong(fileSizeIndex);
                int fileType = (int) statement.getLong(fileTypeIndex);
                int fileCategory = (int) statement.getLong(fileCategoryIndex);
                // is_directory is narrowed from long to int like the other flag columns.
                int isDirectory = (int) statement.getLong(isDirectoryIndex);
                Long parentId = statement.isNull(parentIdIndex) ? null : Long.valueOf(statement.getLong(parentIdIndex));
                String parentLocalId = statement.getText(parentLocalIdIndex);
                // After parent_local_id the remaining fields are read inline inside the
                // constructor call. Java evaluates arguments left to right, so each value still
                // lands in the same constructor position as the separate locals used elsewhere.
                // The nullable original_file_id keeps its isNull guard inside the argument list.
                result.add(new DriveFileInfo(id, rowUserId, fileId, localId, preFileId, fileName, nameForSort, pinyinFirstLetter, fileSize, fileType, fileCategory, isDirectory, parentId, parentLocalId, statement.getText(srcPathIndex), (int) statement.getLong(opTypeIndex), (int) statement.getLong(opSubTypeIndex), (int) statement.getLong(isRecycledIndex), (int) statement.getLong(directlyRecycledIndex), (int) statement.getLong(uploadStatusIndex), (int) statement.getLong(errorCodeIndex), DriveConfigConverter.jsonToMap(statement.getText(errorInfoIndex)), (int) statement.getLong(isDirtyIndex), (int) statement.getLong(isDeleteIndex), (int) statement.getLong(isCloudExistIndex), (int) statement.getLong(isAutoUploadIndex), statement.getLong(modifyTimeIndex), statement.getLong(createTimeIndex), statement.getLong(versionIndex), statement.getText(attachmentVersionIndex), statement.getText(fileSha256Index), statement.getText(localSha256Index), (int) statement.getLong(isFavoriteIndex), statement.getText(labelsIndex), statement.getText(cachePathIndex), statement.getText(lcdPathIndex), statement.getText(thumbnailPathIndex), (int) statement.getLong(deviceCategoryIndex), (int) statement.getLong(isRiskFileIndex), statement.getLong(localModifyTimeIndex), DriveConfigConverter.jsonToMap(statement.getText(metaDataIndex)), statement.isNull(originalFileIdIndex) ? null : Long.valueOf(statement.getLong(originalFileIdIndex))));
            }
            // All rows are mapped before this return, so the close in finally does not affect the
            // list.
            return result;
        } finally {
            // Runs on both the normal return and any exception, releasing the statement either
            // way.
            statement.close();
        }
    }

    /**
     * Returns up to limit rows of userId that already have a file_id, have is_dirty 1 and have
     * directly_recycled 1, paged by _id from value upward. The file_id is not null test leaves out
     * rows that set both flags but have no file id.
     */
    private final Object queryDirectlyRecycledFiles(SQLiteConnection _connection) {
        // Declared once outside the row loop and assigned on every row before it is used, so no
        // local_id carries over from one row to the next.
        String _tmpLocalId;
        // Three placeholders: user_id, the _id floor and the LIMIT. The dirty and recycled flags
        // are literals in the SQL.
        final String _sql = "SELECT * FROM drive_file_info \n        WHERE user_id = ? \n        AND file_id is not null \n        AND is_dirty = 1 AND directly_recycled = 1\n        AND _id >= ? order by _id asc limit ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // _argIndex steps through 1, 2 and 3 to match the placeholders in the order they
            // appear in the SQL text.
            int _argIndex = 1;
            _stmt.bindText(_argIndex, userId);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, value);
            _argIndex = 3;
            _stmt.bindLong(_argIndex, limit);
            // Column positions are resolved once per call. A column absent from the SELECT *
            // result makes this throw before the first row.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
            final int _columnIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_id");
            final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
            final int _columnIndexOfPreFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pre_file_id");
            final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
            final int _columnIndexOfNameForSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name_for_sort");
            final int _columnIndexOfPinyinFirstLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinyin_first_letter");
            final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_size");
            final int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_type");
            final int _columnIndexOfFileCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_category");
            final int _columnIndexOfIsDirectory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_directory");
            final int _columnIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_id");
            final int _columnIndexOfParentLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_local_id");
            final int _columnIndexOfSrcPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "src_path");
            final int _columnIndexOfOpType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "op_type");
            final int _columnIndexOfOpSubType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "op_sub_type");
            final int _columnIndexOfIsRecycled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_recycled");
            final int _columnIndexOfDirectlyRecycled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "directly_recycled");
            final int _columnIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upload_status");
            final int _columnIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
            final int _columnIndexOfErrorInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_info");
            final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty");
            final int _columnIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_delete");
            final int _columnIndexOfIsCloudExist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_cloud_exist");
            final int _columnIndexOfIsAutoUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_auto_upload");
            final int _columnIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modify_time");
            final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time");
            final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
            final int _columnIndexOfAttachmentVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attachment_version");
            final int _columnIndexOfFileSha256 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_sha256");
            final int _columnIndexOfLocalSha256 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_sha256");
            final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_favorite");
            final int _columnIndexOfLabels = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "labels");
            final int _columnIndexOfCachePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cache_path");
            final int _columnIndexOfLcdPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lcd_path");
            final int _columnIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnail_path");
            final int _columnIndexOfDeviceCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_category");
            final int _columnIndexOfIsRiskFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_risk_file");
            final int _columnIndexOfLocalModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_modify_time");
            final int _columnIndexOfMetaData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "meta_data");
            final int _columnIndexOfOriginalFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "original_file_id");
            // Typed as List<DriveFileInfo>. An empty page yields an empty list rather than null.
            final List<DriveFileInfo> _result = new ArrayList<DriveFileInfo>();
            // The loop runs once per matching row and stops when step returns false.
            while (_stmt.step()) {
                final DriveFileInfo _item;
                final long _tmpId;
                _tmpId = (long)_stmt.getLong(_columnIndexOfId);
                final String _tmpUserId;
                _tmpUserId = _stmt.getText(_columnIndexOfUserId);
                final Long _tmpFileId;
                // The WHERE clause already requires file_id to be non-null, so every row on this
                // path takes the else branch and gets a boxed Long.
                if (_stmt.isNull(_columnIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = (long)_stmt.getLong(_columnIndexOfFileId);
                }
                // Assigned to the variable declared before the loop, overwriting the previous
                // row's value.
                _tmpLocalId = _stmt.getText(_columnIndexOfLocalId);
                final Long _tmpPreFileId;
                // pre_file_id is not constrained by this query, so both branches can occur here.
                if (_stmt.isNull(_columnIndexOfPreFileId)) {
                    _tmpPreFileId = null;
                } else {
                    _tmpPreFileId = (long)_stmt.getLong(_columnIndexOfPreFileId);
                }
                final String _tmpFileName;
                _tmpFileName = _stmt.getText(_columnIndexOfFileName);
                final String _tmpNameForSort;
                _tmpNameForSort = _stmt.getText(_columnIndexOfNameForSort);
                final String _tmpPinyinFirstLetter;
                _tmpPinyinFirstLetter = _stmt.getText(_columnIndexOfPinyinFirstLetter);
                final long _tmpFileSize;
                _tmpFileSize = (long)_stmt.getLong(_columnIndexOfFileSize);
                final int _tmpFileType;
                // file_type is read as long and narrowed to int, like every other int-typed column
                // of DriveFileInfo.
                _tmpFileType = (int)_stmt.getLong(_columnIndexOfFileType);
                final int _tmpFileCategory;
                _tmpFileCategory = (int)_stmt.getLong(_columnIndexOfFileCategory);
                final int _tmpIsDirectory;
                _tmpIsDirectory = (int)_stmt.getLong(_columnIndexOfIsDirectory);
                final Long _tmpParentId;
                if (_stmt.isNull(_columnIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = (long)_stmt.getLong(_columnIndexOfParentId);
                }
                final String _tmpParentLocalId;
                _tmpParentLocalId = _stmt.getText(_columnIndexOfParentLocalId);
                final String _tmpSrcPath;
                _tmpSrcPath = _stmt.getText(_columnIndexOfSrcPath);
                final int _tmpOpType;
                _tmpOpType = (int)_stmt.getLong(_columnIndexOfOpType);
                final int _tmpOpSubType;
                _tmpOpSubType = (int)_stmt.getLong(_columnIndexOfOpSubType);
                final int _tmpIsRecycled;
                _tmpIsRecycled = (int)_stmt.getLong(_columnIndexOfIsRecycled);
                final int _tmpDirectlyRecycled;
                // The WHERE clause fixes directly_recycled to 1 here, so this read yields 1 for
                // every row of this query.
                _tmpDirectlyRecycled = (int)_stmt.getLong(_columnIndexOfDirectlyRecycled);
                final int _tmpUploadStatus;
                _tmpUploadStatus = (int)_stmt.getLong(_columnIndexOfUploadStatus);
                final int _tmpErrorCode;
                _tmpErrorCode = (int)_stmt.getLong(_columnIndexOfErrorCode);
                final Map _tmpErrorInfo;
                // The error_info text is converted to a Map by the shared converter, the same as
                // in the other queries.
                _tmpErrorInfo = DriveConfigConverter.jsonToMap(_stmt.getText(_columnIndexOfErrorInfo));
                final int _tmpIsDirty;
                // is_dirty is fixed to 1 by the WHERE clause, so this read always yields 1 on this
                // path.
                _tmpIsDirty = (int)_stmt.getLong(_columnIndexOfIsDirty);
                final int _tmpIsDelete;
                _tmpIsDelete = (int)_stmt.getLong(_columnIndexOfIsDelete);
                final int _tmpIsCloudExist;
                _tmpIsCloudExist = (int)_stmt.getLong(_columnIndexOfIsCloudExist);
                final int _tmpIsAutoUpload;
                _tmpIsAutoUpload = (int)_stmt.getLong(_columnIndexOfIsAutoUpload);
                final long _tmpModifyTime;
                _tmpModifyTime = _stmt.getLong(_columnIndexOfModifyTime);
                final long _tmpCreateTime;
                _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                final long _tmpVersion;
                _tmpVersion = _stmt.getLong(_columnIndexOfVersion);
                final String _tmpAttachmentVersion;
                _tmpAttachmentVersion = _stmt.getText(_columnIndexOfAttachmentVersion);
                final String _tmpFileSha256;
                _tmpFileSha256 = _stmt.getText(_columnIndexOfFileSha256);
                final String _tmpLocalSha256;
                _tmpLocalSha256 = _stmt.getText(_columnIndexOfLocalSha256);
                final int _tmpIsFavorite;
                _tmpIsFavorite = (int)_stmt.getLong(_columnIndexOfIsFavorite);
                final String _tmpLabels;
                _tmpLabels = _stmt.getText(_columnIndexOfLabels);
                final String _tmpCachePath;
                _tmpCachePath = _stmt.getText(_columnIndexOfCachePath);
                final String _tmpLcdPath;
                _tmpLcdPath = _stmt.getText(_columnIndexOfLcdPath);
                final String _tmpThumbnailPath;
                _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath);
                final int _tmpDeviceCategory;
                _tmpDeviceCategory = (int)_stmt.getLong(_columnIndexOfDeviceCategory);
                final int _tmpIsRiskFile;
                _tmpIsRiskFile = (int)_stmt.getLong(_columnIndexOfIsRiskFile);
                final long _tmpLocalModifyTime;
                _tmpLocalModifyTime = _stmt.getLong(_columnIndexOfLocalModifyTime);
                final Map _tmpMetaData;
                _tmpMetaData = DriveConfigConverter.jsonToMap(_stmt.getText(_columnIndexOfMetaData));
                final Long _tmpOriginalFileId;
                // original_file_id has no filter in this query and may be null.
                if (_stmt.isNull(_columnIndexOfOriginalFileId)) {
                    _tmpOriginalFileId = null;
                } else {
                    _tmpOriginalFileId = (long)_stmt.getLong(_columnIndexOfOriginalFileId);
                }
                // Arguments are passed in the constructor's positional order. Any change to
                // DriveFileInfo's parameter list must be mirrored here and in the other five
                // mapping sites of this class.
                _item = new DriveFileInfo(_tmpId,_tmpUserId,_tmpFileId,_tmpLocalId,_tmpPreFileId,_tmpFileName,_tmpNameForSort,_tmpPinyinFirstLetter,_tmpFileSize,_tmpFileType,_tmpFileCategory,_tmpIsDirectory,_tmpParentId,_tmpParentLocalId,_tmpSrcPath,_tmpOpType,_tmpOpSubType,_tmpIsRecycled,_tmpDirectlyRecycled,_tmpUploadStatus,_tmpErrorCode,_tmpErrorInfo,_tmpIsDirty,_tmpIsDelete,_tmpIsCloudExist,_tmpIsAutoUpload,_tmpModifyTime,_tmpCreateTime,_tmpVersion,_tmpAttachmentVersion,_tmpFileSha256,_tmpLocalSha256,_tmpIsFavorite,_tmpLabels,_tmpCachePath,_tmpLcdPath,_tmpThumbnailPath,_tmpDeviceCategory,_tmpIsRiskFile,_tmpLocalModifyTime,_tmpMetaData,_tmpOriginalFileId);
                _result.add(_item);
            }
            // Returned after the loop ends; the finally block then closes the statement.
            return _result;
        } finally {
            // The close happens whether the method returns normally or throws.
            _stmt.close();
        }
    }

    /**
     * Returns up to limit rows of userId with no file_id yet, is_directory 1 and is_dirty 1,
     * excluding rows whose op_type is 4. Rows are paged by _id from value upward.
     */
    private final Object queryDirtyDirectories(SQLiteConnection _connection) {
        String _tmpLocalId;
        // The mixed-case And works because SQL keywords ignore case. op_type != 4 also drops rows
        // whose op_type is NULL, because a comparison with NULL is never true.
        final String _sql = "\n        SELECT * FROM drive_file_info WHERE user_id = ? AND file_id is null AND is_directory = 1 AND is_dirty = 1\n        And op_type != 4 AND _id >= ? order by _id asc limit ?\n    ";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // Bound in placeholder order: user_id, then the _id floor, then the LIMIT.
            int _argIndex = 1;
            _stmt.bindText(_argIndex, userId);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, value);
            _argIndex = 3;
            _stmt.bindLong(_argIndex, limit);
            // The lookups run once before the loop and throw if the result lacks any named column.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
            final int _columnIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_id");
            final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
            final int _columnIndexOfPreFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pre_file_id");
            final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
            final int _columnIndexOfNameForSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name_for_sort");
            final int _columnIndexOfPinyinFirstLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinyin_first_letter");
            final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_size");
            final int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_type");
            final int _columnIndexOfFileCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_category");
            final int _columnIndexOfIsDirectory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_directory");
            final int _columnIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_id");
            final int _columnIndexOfParentLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_local_id");
            final int _columnIndexOfSrcPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "src_path");
            final int _columnIndexOfOpType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "op_type");
            final int _columnIndexOfOpSubType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "op_sub_type");
            final int _columnIndexOfIsRecycled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_recycled");
            final int _columnIndexOfDirectlyRecycled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "directly_recycled");
            final int _columnIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upload_status");
            final int _columnIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
            final int _columnIndexOfErrorInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_info");
            final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty");
            final int _columnIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_delete");
            final int _columnIndexOfIsCloudExist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_cloud_exist");
            final int _columnIndexOfIsAutoUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_auto_upload");
            final int _columnIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modify_time");
            final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time");
            final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
            final int _columnIndexOfAttachmentVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attachment_version");
            final int _columnIndexOfFileSha256 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_sha256");
            final int _columnIndexOfLocalSha256 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_sha256");
            final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_favorite");
            final int _columnIndexOfLabels = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "labels");
            final int _columnIndexOfCachePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cache_path");
            final int _columnIndexOfLcdPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lcd_path");
            final int _columnIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnail_path");
            final int _columnIndexOfDeviceCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_category");
            final int _columnIndexOfIsRiskFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_risk_file");
            final int _columnIndexOfLocalModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_modify_time");
            final int _columnIndexOfMetaData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "meta_data");
            final int _columnIndexOfOriginalFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "original_file_id");
            // Stays empty when no directory row matches.
            final List<DriveFileInfo> _result = new ArrayList<DriveFileInfo>();
            // One DriveFileInfo is built per row until step returns false.
            while (_stmt.step()) {
                final DriveFileInfo _item;
                final long _tmpId;
                _tmpId = (long)_stmt.getLong(_columnIndexOfId);
                final String _tmpUserId;
                _tmpUserId = _stmt.getText(_columnIndexOfUserId);
                final Long _tmpFileId;
                // The WHERE clause requires file_id to be NULL, so every row here takes this
                // branch and _tmpFileId is null.
                if (_stmt.isNull(_columnIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = (long)_stmt.getLong(_columnIndexOfFileId);
                }
                _tmpLocalId = _stmt.getText(_columnIndexOfLocalId);
                final Long _tmpPreFileId;
                if (_stmt.isNull(_columnIndexOfPreFileId)) {
                    _tmpPreFileId = null;
                } else {
                    _tmpPreFileId = (long)_stmt.getLong(_columnIndexOfPreFileId);
                }
                final String _tmpFileName;
                _tmpFileName = _stmt.getText(_columnIndexOfFileName);
                final String _tmpNameForSort;
                _tmpNameForSort = _stmt.getText(_columnIndexOfNameForSort);
                final String _tmpPinyinFirstLetter;
                _tmpPinyinFirstLetter = _stmt.getText(_columnIndexOfPinyinFirstLetter);
                final long _tmpFileSize;
                _tmpFileSize = (long)_stmt.getLong(_columnIndexOfFileSize);
                final int _tmpFileType;
                _tmpFileType = (int)_stmt.getLong(_columnIndexOfFileType);
                final int _tmpFileCategory;
                _tmpFileCategory = (int)_stmt.getLong(_columnIndexOfFileCategory);
                final int _tmpIsDirectory;
                // is_directory is fixed to 1 by the WHERE clause, so this is 1 for every row of
                // this query.
                _tmpIsDirectory = (int)_stmt.getLong(_columnIndexOfIsDirectory);
                final Long _tmpParentId;
                if (_stmt.isNull(_columnIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = (long)_stmt.getLong(_columnIndexOfParentId);
                }
                final String _tmpParentLocalId;
                _tmpParentLocalId = _stmt.getText(_columnIndexOfParentLocalId);
                final String _tmpSrcPath;
                _tmpSrcPath = _stmt.getText(_columnIndexOfSrcPath);
                final int _tmpOpType;
                // The op_type value read here is never 4, because the SQL excludes that value.
                _tmpOpType = (int)_stmt.getLong(_columnIndexOfOpType);
                final int _tmpOpSubType;
                _tmpOpSubType = (int)_stmt.getLong(_columnIndexOfOpSubType);
                final int _tmpIsRecycled;
                _tmpIsRecycled = (int)_stmt.getLong(_columnIndexOfIsRecycled);
                final int _tmpDirectlyRecycled;
                _tmpDirectlyRecycled = (int)_stmt.getLong(_columnIndexOfDirectlyRecycled);
                final int _tmpUploadStatus;
                _tmpUploadStatus = (int)_stmt.getLong(_columnIndexOfUploadStatus);
                final int _tmpErrorCode;
                _tmpErrorCode = (int)_stmt.getLong(_columnIndexOfErrorCode);
                final Map _tmpErrorInfo;
                // error_info is converted through the shared JSON converter before it goes into
                // the entity.
                _tmpErrorInfo = DriveConfigConverter.jsonToMap(_stmt.getText(_columnIndexOfErrorInfo));
                final int _tmpIsDirty;
                _tmpIsDirty = (int)_stmt.getLong(_columnIndexOfIsDirty);
                final int _tmpIsDelete;
                _tmpIsDelete = (int)_stmt.getLong(_columnIndexOfIsDelete);
                final int _tmpIsCloudExist;
                _tmpIsCloudExist = (int)_stmt.getLong(_columnIndexOfIsCloudExist);
                final int _tmpIsAutoUpload;
                _tmpIsAutoUpload = (int)_stmt.getLong(_columnIndexOfIsAutoUpload);
                final long _tmpModifyTime;
                _tmpModifyTime = _stmt.getLong(_columnIndexOfModifyTime);
                final long _tmpCreateTime;
                _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                final long _tmpVersion;
                _tmpVersion = _stmt.getLong(_columnIndexOfVersion);
                final String _tmpAttachmentVersion;
                _tmpAttachmentVersion = _stmt.getText(_columnIndexOfAttachmentVersion);
                final String _tmpFileSha256;
                _tmpFileSha256 = _stmt.getText(_columnIndexOfFileSha256);
                final String _tmpLocalSha256;
                _tmpLocalSha256 = _stmt.getText(_columnIndexOfLocalSha256);
                final int _tmpIsFavorite;
                _tmpIsFavorite = (int)_stmt.getLong(_columnIndexOfIsFavorite);
                final String _tmpLabels;
                _tmpLabels = _stmt.getText(_columnIndexOfLabels);
                final String _tmpCachePath;
                _tmpCachePath = _stmt.getText(_columnIndexOfCachePath);
                final String _tmpLcdPath;
                _tmpLcdPath = _stmt.getText(_columnIndexOfLcdPath);
                final String _tmpThumbnailPath;
                _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath);
                final int _tmpDeviceCategory;
                _tmpDeviceCategory = (int)_stmt.getLong(_columnIndexOfDeviceCategory);
                final int _tmpIsRiskFile;
                _tmpIsRiskFile = (int)_stmt.getLong(_columnIndexOfIsRiskFile);
                final long _tmpLocalModifyTime;
                _tmpLocalModifyTime = _stmt.getLong(_columnIndexOfLocalModifyTime);
                final Map _tmpMetaData;
                // meta_data text is converted the same way as error_info.
                _tmpMetaData = DriveConfigConverter.jsonToMap(_stmt.getText(_columnIndexOfMetaData));
                final Long _tmpOriginalFileId;
                if (_stmt.isNull(_columnIndexOfOriginalFileId)) {
                    _tmpOriginalFileId = null;
                } else {
                    _tmpOriginalFileId = (long)_stmt.getLong(_columnIndexOfOriginalFileId);
                }
                // The same 42-argument positional mapping as the other queries; the order must
                // match the constructor.
                _item = new DriveFileInfo(_tmpId,_tmpUserId,_tmpFileId,_tmpLocalId,_tmpPreFileId,_tmpFileName,_tmpNameForSort,_tmpPinyinFirstLetter,_tmpFileSize,_tmpFileType,_tmpFileCategory,_tmpIsDirectory,_tmpParentId,_tmpParentLocalId,_tmpSrcPath,_tmpOpType,_tmpOpSubType,_tmpIsRecycled,_tmpDirectlyRecycled,_tmpUploadStatus,_tmpErrorCode,_tmpErrorInfo,_tmpIsDirty,_tmpIsDelete,_tmpIsCloudExist,_tmpIsAutoUpload,_tmpModifyTime,_tmpCreateTime,_tmpVersion,_tmpAttachmentVersion,_tmpFileSha256,_tmpLocalSha256,_tmpIsFavorite,_tmpLabels,_tmpCachePath,_tmpLcdPath,_tmpThumbnailPath,_tmpDeviceCategory,_tmpIsRiskFile,_tmpLocalModifyTime,_tmpMetaData,_tmpOriginalFileId);
                _result.add(_item);
            }
            // The rows were already mapped when this return runs, so closing the statement in
            // finally leaves the list intact.
            return _result;
        } finally {
            // Ensures the statement is released on every exit from the method.
            _stmt.close();
        }
    }

    /**
     * Returns up to limit rows of userId that have no file_id but do have an original_file_id, are
     * not directories and are dirty. Rows are paged by _id from value upward.
     */
    private final Object queryOriginalFiles(SQLiteConnection _connection) {
        String _tmpLocalId;
        // This statement has four placeholders, because is_directory is bound rather than written
        // into the SQL.
        final String _sql = "\n        SELECT * FROM drive_file_info WHERE user_id = ? AND file_id is null AND original_file_id is not null AND is_directory = ? AND is_dirty = 1\n        AND _id >= ? order by _id asc limit ?\n    ";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindText(_argIndex, userId);
            _argIndex = 2;
            // Slot 2 is is_directory, fixed at 0 so only non-directory rows match. The _id floor
            // and LIMIT therefore move to slots 3 and 4.
            _stmt.bindLong(_argIndex, 0L);
            _argIndex = 3;
            _stmt.bindLong(_argIndex, value);
            _argIndex = 4;
            _stmt.bindLong(_argIndex, limit);
            // Column positions are resolved before the loop. A schema mismatch throws here instead
            // of during row mapping.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
            final int _columnIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_id");
            final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
            final int _columnIndexOfPreFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pre_file_id");
            final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
            final int _columnIndexOfNameForSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name_for_sort");
            final int _columnIndexOfPinyinFirstLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinyin_first_letter");
            final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_size");
            final int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_type");
            final int _columnIndexOfFileCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_category");
            final int _columnIndexOfIsDirectory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_directory");
            final int _columnIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_id");
            final int _columnIndexOfParentLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_local_id");
            final int _columnIndexOfSrcPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "src_path");
            final int _columnIndexOfOpType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "op_type");
            final int _columnIndexOfOpSubType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "op_sub_type");
            final int _columnIndexOfIsRecycled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_recycled");
            final int _columnIndexOfDirectlyRecycled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "directly_recycled");
            final int _columnIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upload_status");
            final int _columnIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
            final int _columnIndexOfErrorInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_info");
            final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty");
            final int _columnIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_delete");
            final int _columnIndexOfIsCloudExist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_cloud_exist");
            final int _columnIndexOfIsAutoUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_auto_upload");
            final int _columnIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modify_time");
            final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time");
            final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
            final int _columnIndexOfAttachmentVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attachment_version");
            final int _columnIndexOfFileSha256 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_sha256");
            final int _columnIndexOfLocalSha256 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_sha256");
            final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_favorite");
            final int _columnIndexOfLabels = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "labels");
            final int _columnIndexOfCachePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cache_path");
            final int _columnIndexOfLcdPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lcd_path");
            final int _columnIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnail_path");
            final int _columnIndexOfDeviceCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_category");
            final int _columnIndexOfIsRiskFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_risk_file");
            final int _columnIndexOfLocalModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_modify_time");
            final int _columnIndexOfMetaData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "meta_data");
            final int _columnIndexOfOriginalFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "original_file_id");
            // An empty match gives an empty list back to invoke.
            final List<DriveFileInfo> _result = new ArrayList<DriveFileInfo>();
            while (_stmt.step()) {
                final DriveFileInfo _item;
                final long _tmpId;
                _tmpId = (long)_stmt.getLong(_columnIndexOfId);
                final String _tmpUserId;
                _tmpUserId = _stmt.getText(_columnIndexOfUserId);
                final Long _tmpFileId;
                // file_id must be NULL by the WHERE clause, so this branch is taken for every row.
                if (_stmt.isNull(_columnIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = (long)_stmt.getLong(_columnIndexOfFileId);
                }
                _tmpLocalId = _stmt.getText(_columnIndexOfLocalId);
                final Long _tmpPreFileId;
                if (_stmt.isNull(_columnIndexOfPreFileId)) {
                    _tmpPreFileId = null;
                } else {
                    _tmpPreFileId = (long)_stmt.getLong(_columnIndexOfPreFileId);
                }
                final String _tmpFileName;
                _tmpFileName = _stmt.getText(_columnIndexOfFileName);
                final String _tmpNameForSort;
                _tmpNameForSort = _stmt.getText(_columnIndexOfNameForSort);
                final String _tmpPinyinFirstLetter;
                _tmpPinyinFirstLetter = _stmt.getText(_columnIndexOfPinyinFirstLetter);
                final long _tmpFileSize;
                _tmpFileSize = (long)_stmt.getLong(_columnIndexOfFileSize);
                final int _tmpFileType;
                _tmpFileType = (int)_stmt.getLong(_columnIndexOfFileType);
                final int _tmpFileCategory;
                _tmpFileCategory = (int)_stmt.getLong(_columnIndexOfFileCategory);
                final int _tmpIsDirectory;
                // Always 0 on this path, matching the bound is_directory value.
                _tmpIsDirectory = (int)_stmt.getLong(_columnIndexOfIsDirectory);
                final Long _tmpParentId;
                if (_stmt.isNull(_columnIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = (long)_stmt.getLong(_columnIndexOfParentId);
                }
                final String _tmpParentLocalId;
                _tmpParentLocalId = _stmt.getText(_columnIndexOfParentLocalId);
                final String _tmpSrcPath;
                _tmpSrcPath = _stmt.getText(_columnIndexOfSrcPath);
                final int _tmpOpType;
                _tmpOpType = (int)_stmt.getLong(_columnIndexOfOpType);
                final int _tmpOpSubType;
                _tmpOpSubType = (int)_stmt.getLong(_columnIndexOfOpSubType);
                final int _tmpIsRecycled;
                _tmpIsRecycled = (int)_stmt.getLong(_columnIndexOfIsRecycled);
                final int _tmpDirectlyRecycled;
                _tmpDirectlyRecycled = (int)_stmt.getLong(_columnIndexOfDirectlyRecycled);
                final int _tmpUploadStatus;
                _tmpUploadStatus = (int)_stmt.getLong(_columnIndexOfUploadStatus);
                final int _tmpErrorCode;
                _tmpErrorCode = (int)_stmt.getLong(_columnIndexOfErrorCode);
                final Map _tmpErrorInfo;
                // Converted from JSON text to a Map, as in every query of this class.
                _tmpErrorInfo = DriveConfigConverter.jsonToMap(_stmt.getText(_columnIndexOfErrorInfo));
                final int _tmpIsDirty;
                _tmpIsDirty = (int)_stmt.getLong(_columnIndexOfIsDirty);
                final int _tmpIsDelete;
                _tmpIsDelete = (int)_stmt.getLong(_columnIndexOfIsDelete);
                final int _tmpIsCloudExist;
                _tmpIsCloudExist = (int)_stmt.getLong(_columnIndexOfIsCloudExist);
                final int _tmpIsAutoUpload;
                _tmpIsAutoUpload = (int)_stmt.getLong(_columnIndexOfIsAutoUpload);
                final long _tmpModifyTime;
                _tmpModifyTime = _stmt.getLong(_columnIndexOfModifyTime);
                final long _tmpCreateTime;
                _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                final long _tmpVersion;
                _tmpVersion = _stmt.getLong(_columnIndexOfVersion);
                final String _tmpAttachmentVersion;
                _tmpAttachmentVersion = _stmt.getText(_columnIndexOfAttachmentVersion);
                final String _tmpFileSha256;
                _tmpFileSha256 = _stmt.getText(_columnIndexOfFileSha256);
                final String _tmpLocalSha256;
                _tmpLocalSha256 = _stmt.getText(_columnIndexOfLocalSha256);
                final int _tmpIsFavorite;
                _tmpIsFavorite = (int)_stmt.getLong(_columnIndexOfIsFavorite);
                final String _tmpLabels;
                _tmpLabels = _stmt.getText(_columnIndexOfLabels);
                final String _tmpCachePath;
                _tmpCachePath = _stmt.getText(_columnIndexOfCachePath);
                final String _tmpLcdPath;
                _tmpLcdPath = _stmt.getText(_columnIndexOfLcdPath);
                final String _tmpThumbnailPath;
                _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath);
                final int _tmpDeviceCategory;
                _tmpDeviceCategory = (int)_stmt.getLong(_columnIndexOfDeviceCategory);
                final int _tmpIsRiskFile;
                _tmpIsRiskFile = (int)_stmt.getLong(_columnIndexOfIsRiskFile);
                final long _tmpLocalModifyTime;
                _tmpLocalModifyTime = _stmt.getLong(_columnIndexOfLocalModifyTime);
                final Map _tmpMetaData;
                _tmpMetaData = DriveConfigConverter.jsonToMap(_stmt.getText(_columnIndexOfMetaData));
                final Long _tmpOriginalFileId;
                // The WHERE clause requires original_file_id to be non-null, so every row takes
                // the else branch and gets a boxed Long.
                if (_stmt.isNull(_columnIndexOfOriginalFileId)) {
                    _tmpOriginalFileId = null;
                } else {
                    _tmpOriginalFileId = (long)_stmt.getLong(_columnIndexOfOriginalFileId);
                }
                // Positional 42-argument construction; it must stay aligned with DriveFileInfo's
                // parameter order.
                _item = new DriveFileInfo(_tmpId,_tmpUserId,_tmpFileId,_tmpLocalId,_tmpPreFileId,_tmpFileName,_tmpNameForSort,_tmpPinyinFirstLetter,_tmpFileSize,_tmpFileType,_tmpFileCategory,_tmpIsDirectory,_tmpParentId,_tmpParentLocalId,_tmpSrcPath,_tmpOpType,_tmpOpSubType,_tmpIsRecycled,_tmpDirectlyRecycled,_tmpUploadStatus,_tmpErrorCode,_tmpErrorInfo,_tmpIsDirty,_tmpIsDelete,_tmpIsCloudExist,_tmpIsAutoUpload,_tmpModifyTime,_tmpCreateTime,_tmpVersion,_tmpAttachmentVersion,_tmpFileSha256,_tmpLocalSha256,_tmpIsFavorite,_tmpLabels,_tmpCachePath,_tmpLcdPath,_tmpThumbnailPath,_tmpDeviceCategory,_tmpIsRiskFile,_tmpLocalModifyTime,_tmpMetaData,_tmpOriginalFileId);
                _result.add(_item);
            }
            // Returned once all rows are mapped; the statement is closed afterwards in finally.
            return _result;
        } finally {
            // Releases the statement on both success and failure.
            _stmt.close();
        }
    }

    /**
     * Runs the statement chosen by queryType on the connection passed in. The argument must be a
     * SQLiteConnection or the cast throws ClassCastException. Branches 0 to 5 return a list of
     * DriveFileInfo, and the update returns null.
     */
    @Override
    public final Object invoke(Object connection) {
        // Only 0 to 5 have their own cases. Every other value, including 6 and any negative
        // number, reaches default and runs the update.
        switch (this.queryType) {
            case 0:
                return queryExpiredRecycledFiles((SQLiteConnection) connection);
            case 1:
                return queryDirtyFiles((SQLiteConnection) connection);
            case 2:
                // Case 2 runs its query inline instead of through a helper method. It selects rows
                // of userId that have a file_id, is_dirty 1, is_cloud_exist 0 and is_directory 0,
                // paged by _id from value upward.
                String userId = this.userId;
                long value = this.value;
                int limit = this.limit;
                // user_id sits after the other filters in the SQL text, but it is still the first
                // placeholder, because placeholders are numbered by the order of the question
                // marks.
                SQLiteStatement statement = ((SQLiteConnection) connection).prepare("\n            SELECT * FROM drive_file_info WHERE file_id is not null AND is_dirty = 1 AND is_cloud_exist = 0\n            AND is_directory = 0 AND user_id = ? AND _id >= ? order by _id asc limit ?\n        ");
                try {
                    // Binding order is user_id, the _id floor, then the LIMIT, matching the three
                    // question marks.
                    statement.bindText(1, userId);
                    statement.bindLong(2, value);
                    statement.bindLong(3, limit);
                    // Names are resolved once per call. A missing column throws here before any
                    // row is read.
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
                    // An empty result leaves this list empty, and case 2 returns it as is.
                    ArrayList result = new ArrayList();
                    // One DriveFileInfo is added per row until step returns false.
                    while (statement.step()) {
                        long id = statement.getLong(idIndex);
                        String rowUserId = statement.getText(userIdIndex);
                        // Every row of this query has a non-null file_id because of the WHERE
                        // clause, so this yields a boxed Long each time.
                        Long fileId = statement.isNull(fileIdIndex) ? null : Long.valueOf(statement.getLong(fileIdIndex));
                        String localId = statement.getText(localIdIndex);
                        Long preFileId = statement.isNull(preFileIdIndex) ? null : Long.valueOf(statement.getLong(preFileIdIndex));
                        String fileName = statement.getText(fileNameIndex);
                        String nameForSort = statement.getText(nameForSortIndex);
                        String pinyinFirstLetter = statement.getText(pinyinFirstLetterIndex);
                        long fileSize = statement.getLong(fileSizeIndex);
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
                        Map errorInfo = DriveConfigConverter.jsonToMap(statement.getText(errorInfoIndex));
                        int isDirty = (int) statement.getLong(isDirtyIndex);
                        int isDelete = (int) statement.getLong(isDeleteIndex);
                        // Fixed to 0 by the WHERE clause for every row returned here.
                        int isCloudExist = (int) statement.getLong(isCloudExistIndex);
                        int isAutoUpload = (int) statement.getLong(isAutoUploadIndex);
                        long modifyTime = statement.getLong(modifyTimeIndex);
                        long createTime = statement.getLong(createTimeIndex);
                        long version = statement.getLong(versionIndex);
                        String attachmentVersion = statement.getText(attachmentVersionIndex);
                        String fileSha256 = statement.getText(fileSha256Index);
                        String localSha256 = statement.getText(localSha256Index);
                        int isFavorite = (int) statement.getLong(isFavoriteIndex);
                        String labels = statement.getText(labelsIndex);
                        String cachePath = statement.getText(cachePathIndex);
                        String lcdPath = statement.getText(lcdPathIndex);
                        String thumbnailPath = statement.getText(thumbnailPathIndex);
                        int deviceCategory = (int) statement.getLong(deviceCategoryIndex);
                        int isRiskFile = (int) statement.getLong(isRiskFileIndex);
                        long localModifyTime = statement.getLong(localModifyTimeIndex);
                        Map metaData = DriveConfigConverter.jsonToMap(statement.getText(metaDataIndex));
                        Long originalFileId = statement.isNull(originalFileIdIndex) ? null : Long.valueOf(statement.getLong(originalFileIdIndex));
                        // The same positional mapping as the helper methods; the argument order
                        // must track the DriveFileInfo constructor.
                        result.add(new DriveFileInfo(id, rowUserId, fileId, localId, preFileId, fileName, nameForSort, pinyinFirstLetter, fileSize, fileType, fileCategory, isDirectory, parentId, parentLocalId, srcPath, opType, opSubType, isRecycled, directlyRecycled, uploadStatus, errorCode, errorInfo, isDirty, isDelete, isCloudExist, isAutoUpload, modifyTime, createTime, version, attachmentVersion, fileSha256, localSha256, isFavorite, labels, cachePath, lcdPath, thumbnailPath, deviceCategory, isRiskFile, localModifyTime, metaData, originalFileId));
                    }
                    // Both this return and any exception leave through the finally block. Control
                    // never falls through into case 3.
                    return result;
                } finally {
                    // Releases the case 2 statement whether the query succeeds or throws.
                    statement.close();
                }
            // Delegates to the query for dirty file rows that carry an original_file_id but no
            // file_id.
            case 3:
                return queryOriginalFiles((SQLiteConnection) connection);
            // Delegates to the dirty-directory query, which excludes op_type 4.
            case 4:
                return queryDirtyDirectories((SQLiteConnection) connection);
            // Delegates to the query for dirty, directly recycled rows that already have a
            // file_id.
            case 5:
                return queryDirectlyRecycledFiles((SQLiteConnection) connection);
            // Reached by 6 and by any other unmatched value. It runs the card update and returns
            // its null result.
            default:
                return updateCardUseStatus((SQLiteConnection) connection);
        }
    }
}
