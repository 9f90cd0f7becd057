/*
 * Runs one of three database operations on a connection passed to invoke. Kind 0 hands the stored
 * user id, directory flag, lower _id bound and limit to a backup-record helper and returns its
 * result. Kind 1 reads dirty drive_file_info rows with operation type 2, and any other kind reads
 * dirty rows with operation type 4 that are also marked deleted. Both reads page by ascending _id
 * starting at minId and map each row into a list of DriveFileInfo. The fields are fixed at
 * construction, so one instance repeats the same operation every time it is invoked.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.hihonor.hncloud.backup.backup.db.dao.BackupRecordInfoDao_Impl;
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Database callbacks run on a connection; the kind selects which query is executed.
public final class DriveFileQueryAction implements UnaryFunction {
    /**
     * Selects the branch in invoke. 0 calls the helper and 1 runs the op_type 2 query. Every other
     * value, negative ones included, runs the deleted op_type 4 query.
     */
    public final int kind;
    /**
     * Bound as the user_id filter in both queries and passed to the helper for kind 0.
     */
    public final String userId;
    /**
     * Compared with the is_directory column, so the caller chooses between directory rows and file
     * rows. It is bound as a long, and a value that no row stores simply matches nothing.
     */
    public final int isDirectory;
    /**
     * Inclusive lower bound on _id, because rows whose _id equals minId are returned. A caller
     * continuing after a page that ended at _id 120 therefore passes 121, while passing 120 would
     * read that row again.
     */
    public final long minId;
    /**
     * Passed to SQL LIMIT. A value of 0 yields an empty list, and SQLite treats a negative limit
     * as no upper bound.
     */
    public final int limit;

    /**
     * Stores the given kind and the four query values. The DriveFileInfoDao argument is not kept,
     * so the instance's behaviour depends only on the other five values. In this constructor minId
     * comes before limit.
     */
    public DriveFileQueryAction(DriveFileInfoDao driveFileInfoDao, String userId, int isDirectory, long minId, int limit, int kind) {
        this.kind = kind;
        this.userId = userId;
        this.isDirectory = isDirectory;
        this.minId = minId;
        this.limit = limit;
    }

    /**
     * Always builds a kind 0 instance for the helper call. Its argument order puts limit before
     * minId, the reverse of the six-argument constructor, so call sites must follow each signature
     * separately.
     */
    public DriveFileQueryAction(String userId, int isDirectory, int limit, long minId) {
        this.kind = 0;
        this.isDirectory = isDirectory;
        this.limit = limit;
        this.minId = minId;
        this.userId = userId;
    }
    /**
     * Every branch casts the argument to SQLiteConnection, so anything else raises
     * ClassCastException before any SQL runs. The return value is the helper's result for kind 0
     * and a List of DriveFileInfo for every other kind.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // This branch prepares no statement itself; all SQL for this kind runs inside the
                // helper it calls.
                SQLiteConnection connection = (SQLiteConnection) obj;
                // The helper takes the fields in its own order: isDirectory, limit, minId, userId,
                // then the connection. Its result is returned unchanged.
                return BackupRecordInfoDao_Impl.execUpdateBackupRecordFailStatus(
                        this.isDirectory,
                        this.limit,
                        this.minId,
                        this.userId,
                        connection);
            case 1:
                SQLiteConnection connection1 = (SQLiteConnection) obj;
                // A row qualifies when it belongs to the user, has a non-null file_id, matches the
                // directory flag, is dirty, has op_type 2 and has _id at least minId. Ordering by
                // _id ascending before LIMIT makes each page start at the smallest matching _id,
                // which is what lets minId act as a resume point.
                final String sql = "\n        SELECT * FROM drive_file_info WHERE user_id = ? AND file_id is not null AND is_directory = ? \n        AND is_dirty = 1 AND op_type=? AND _id >= ? order by _id asc limit ?\n    ";
                // The statement is prepared fresh on each invoke and closed in the finally block,
                // so it never outlives this call, even when binding, stepping or mapping throws.
                final SQLiteStatement statement = connection1.prepare(sql);
                try {
                    // Placeholders are numbered from 1 in the order they appear in the SQL text.
                    // The five binds below must stay in step with that order.
                    int _argIndex = 1;
                    statement.bindText(_argIndex, this.userId);
                    _argIndex = 2;
                    statement.bindLong(_argIndex, this.isDirectory);
                    _argIndex = 3;
                    // op_type is bound as the constant 2 instead of being written into the SQL,
                    // unlike the other query, which is why this statement has five parameters
                    // rather than four.
                    statement.bindLong(_argIndex, 2);
                    _argIndex = 4;
                    // minId is parameter 4 here. In the deleted-row query it is parameter 3,
                    // because that query has no op_type placeholder.
                    statement.bindLong(_argIndex, this.minId);
                    _argIndex = 5;
                    // limit fills the last placeholder, the LIMIT clause.
                    statement.bindLong(_argIndex, this.limit);
                    // Column positions for all 42 mapped columns are looked up by name once,
                    // before the loop, so each row is then read by index. getColumnIndexOrThrow
                    // throws if the SELECT * result lacks a named column, which surfaces a schema
                    // mismatch before any row is mapped.
                    final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
                    final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_id");
                    final int _cursorIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_id");
                    final int _cursorIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "local_id");
                    final int _cursorIndexOfPreFileId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pre_file_id");
                    final int _cursorIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_name");
                    final int _cursorIndexOfNameForSort = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name_for_sort");
                    final int _cursorIndexOfPinyinFirstLetter = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pinyin_first_letter");
                    final int _cursorIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_size");
                    final int _cursorIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_type");
                    final int _cursorIndexOfFileCategory = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_category");
                    final int _cursorIndexOfIsDirectory = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_directory");
                    final int _cursorIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "parent_id");
                    final int _cursorIndexOfParentLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "parent_local_id");
                    final int _cursorIndexOfSrcPath = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "src_path");
                    final int _cursorIndexOfOpType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "op_type");
                    final int _cursorIndexOfOpSubType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "op_sub_type");
                    final int _cursorIndexOfIsRecycled = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_recycled");
                    final int _cursorIndexOfDirectlyRecycled = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "directly_recycled");
                    final int _cursorIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "upload_status");
                    final int _cursorIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "error_code");
                    final int _cursorIndexOfErrorInfo = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "error_info");
                    final int _cursorIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_dirty");
                    final int _cursorIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_delete");
                    final int _cursorIndexOfIsCloudExist = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_cloud_exist");
                    final int _cursorIndexOfIsAutoUpload = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_auto_upload");
                    final int _cursorIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "modify_time");
                    final int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "create_time");
                    final int _cursorIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "version");
                    final int _cursorIndexOfAttachmentVersion = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "attachment_version");
                    final int _cursorIndexOfFileSha256 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_sha256");
                    final int _cursorIndexOfLocalSha256 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "local_sha256");
                    final int _cursorIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_favorite");
                    final int _cursorIndexOfLabels = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "labels");
                    final int _cursorIndexOfCachePath = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cache_path");
                    final int _cursorIndexOfLcdPath = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lcd_path");
                    final int _cursorIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "thumbnail_path");
                    final int _cursorIndexOfDeviceCategory = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "device_category");
                    final int _cursorIndexOfIsRiskFile = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_risk_file");
                    final int _cursorIndexOfLocalModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement,"local_modify_time");
                    final int _cursorIndexOfMetaData = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "meta_data");
                    final int _cursorIndexOfOriginalFileId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "original_file_id");
                    // The list starts empty, so a query that matches no rows returns an empty list
                    // rather than null.
                    final List<DriveFileInfo> _result = new ArrayList<DriveFileInfo>();
                    // step advances one row per call and returns false once the rows run out. Each
                    // iteration builds one DriveFileInfo from the current row.
                    while (statement.step()) {
                        final DriveFileInfo _item;
                        final long _tmpId;
                        // The _id >= ? filter excludes rows whose _id is NULL, because such a
                        // comparison is not true in SQL, so every returned row has a numeric _id
                        // to read.
                        _tmpId = statement.getLong(_cursorIndexOfId);
                        final String _tmpUserId;
                        _tmpUserId = statement.getText(_cursorIndexOfUserId);
                        final Long _tmpFileId;
                        // file_id, pre_file_id, parent_id and original_file_id are checked with
                        // isNull first so that a NULL column becomes a null Long rather than a
                        // number. The WHERE clause already excludes a NULL file_id, so this check
                        // takes effect only if the query's filter changes.
                        if (statement.isNull(_cursorIndexOfFileId)) {
                            _tmpFileId = null;
                        } else {
                            _tmpFileId = statement.getLong(_cursorIndexOfFileId);
                        }
                        final String _tmpLocalId;
                        _tmpLocalId = statement.getText(_cursorIndexOfLocalId);
                        final Long _tmpPreFileId;
                        if (statement.isNull(_cursorIndexOfPreFileId)) {
                            _tmpPreFileId = null;
                        } else {
                            _tmpPreFileId = statement.getLong(_cursorIndexOfPreFileId);
                        }
                        final String _tmpFileName;
                        _tmpFileName = statement.getText(_cursorIndexOfFileName);
                        final String _tmpNameForSort;
                        _tmpNameForSort = statement.getText(_cursorIndexOfNameForSort);
                        final String _tmpPinyinFirstLetter;
                        _tmpPinyinFirstLetter = statement.getText(_cursorIndexOfPinyinFirstLetter);
                        final long _tmpFileSize;
                        // file_size stays a long, as do modify_time, create_time, version and
                        // local_modify_time.
                        _tmpFileSize = statement.getLong(_cursorIndexOfFileSize);
                        final int _tmpFileType;
                        // Integer columns are narrowed to int by a cast, which keeps only the low
                        // 32 bits. A stored 4294967297 would arrive as 1.
                        _tmpFileType = (int) (statement.getLong(_cursorIndexOfFileType));
                        final int _tmpFileCategory;
                        _tmpFileCategory = (int) (statement.getLong(_cursorIndexOfFileCategory));
                        final int _tmpIsDirectory;
                        // For each returned row this equals the bound isDirectory, since the
                        // filter requires it.
                        _tmpIsDirectory = (int) (statement.getLong(_cursorIndexOfIsDirectory));
                        final Long _tmpParentId;
                        if (statement.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = statement.getLong(_cursorIndexOfParentId);
                        }
                        final String _tmpParentLocalId;
                        _tmpParentLocalId = statement.getText(_cursorIndexOfParentLocalId);
                        final String _tmpSrcPath;
                        _tmpSrcPath = statement.getText(_cursorIndexOfSrcPath);
                        final int _tmpOpType;
                        // op_type is 2 for every row in this branch because of the WHERE clause,
                        // yet it is still read from the row like any other column.
                        _tmpOpType = (int) (statement.getLong(_cursorIndexOfOpType));
                        final int _tmpOpSubType;
                        _tmpOpSubType = (int) (statement.getLong(_cursorIndexOfOpSubType));
                        final int _tmpIsRecycled;
                        _tmpIsRecycled = (int) (statement.getLong(_cursorIndexOfIsRecycled));
                        final int _tmpDirectlyRecycled;
                        _tmpDirectlyRecycled = (int) (statement.getLong(_cursorIndexOfDirectlyRecycled));
                        final int _tmpUploadStatus;
                        _tmpUploadStatus = (int) (statement.getLong(_cursorIndexOfUploadStatus));
                        final int _tmpErrorCode;
                        _tmpErrorCode = (int) (statement.getLong(_cursorIndexOfErrorCode));
                        final Map _tmpErrorInfo;
                        final String _tmp;
                        _tmp = statement.getText(_cursorIndexOfErrorInfo);
                        // error_info holds text that DriveConfigConverter.jsonToMap turns into a
                        // Map. meta_data below goes through the same conversion.
                        _tmpErrorInfo = DriveConfigConverter.jsonToMap(_tmp);
                        final int _tmpIsDirty;
                        // is_dirty is 1 for every row returned here, fixed by the filter.
                        _tmpIsDirty = (int) (statement.getLong(_cursorIndexOfIsDirty));
                        final int _tmpIsDelete;
                        _tmpIsDelete = (int) (statement.getLong(_cursorIndexOfIsDelete));
                        final int _tmpIsCloudExist;
                        _tmpIsCloudExist = (int) (statement.getLong(_cursorIndexOfIsCloudExist));
                        final int _tmpIsAutoUpload;
                        _tmpIsAutoUpload = (int) (statement.getLong(_cursorIndexOfIsAutoUpload));
                        final long _tmpModifyTime;
                        _tmpModifyTime = statement.getLong(_cursorIndexOfModifyTime);
                        final long _tmpCreateTime;
                        _tmpCreateTime = statement.getLong(_cursorIndexOfCreateTime);
                        final long _tmpVersion;
                        _tmpVersion = statement.getLong(_cursorIndexOfVersion);
                        final String _tmpAttachmentVersion;
                        _tmpAttachmentVersion = statement.getText(_cursorIndexOfAttachmentVersion);
                        final String _tmpFileSha256;
                        _tmpFileSha256 = statement.getText(_cursorIndexOfFileSha256);
                        final String _tmpLocalSha256;
                        _tmpLocalSha256 = statement.getText(_cursorIndexOfLocalSha256);
                        final int _tmpIsFavorite;
                        _tmpIsFavorite = (int) (statement.getLong(_cursorIndexOfIsFavorite));
                        final String _tmpLabels;
                        _tmpLabels = statement.getText(_cursorIndexOfLabels);
                        final String _tmpCachePath;
                        _tmpCachePath = statement.getText(_cursorIndexOfCachePath);
                        final String _tmpLcdPath;
                        _tmpLcdPath = statement.getText(_cursorIndexOfLcdPath);
                        final String _tmpThumbnailPath;
                        _tmpThumbnailPath = statement.getText(_cursorIndexOfThumbnailPath);
                        final int _tmpDeviceCategory;
                        _tmpDeviceCategory = (int) (statement.getLong(_cursorIndexOfDeviceCategory));
                        final int _tmpIsRiskFile;
                        _tmpIsRiskFile = (int) (statement.getLong(_cursorIndexOfIsRiskFile));
                        final long _tmpLocalModifyTime;
                        _tmpLocalModifyTime = statement.getLong(_cursorIndexOfLocalModifyTime);
                        final Map _tmpMetaData;
                        final String _tmp_1;
                        _tmp_1 = statement.getText(_cursorIndexOfMetaData);
                        _tmpMetaData = DriveConfigConverter.jsonToMap(_tmp_1);
                        final Long _tmpOriginalFileId;
                        if (statement.isNull(_cursorIndexOfOriginalFileId)) {
                            _tmpOriginalFileId = null;
                        } else {
                            _tmpOriginalFileId = statement.getLong(_cursorIndexOfOriginalFileId);
                        }
                        // The 42 arguments follow the DriveFileInfo constructor's parameter order,
                        // one for each column read above. Adding or reordering a column means
                        // changing this list, the index lookups and the matching code in the other
                        // branch.
                        _item = new DriveFileInfo(_tmpId,_tmpUserId,_tmpFileId,_tmpLocalId,_tmpPreFileId,_tmpFileName,_tmpNameForSort,_tmpPinyinFirstLetter,_tmpFileSize,_tmpFileType,_tmpFileCategory,_tmpIsDirectory,_tmpParentId,_tmpParentLocalId,_tmpSrcPath,_tmpOpType,_tmpOpSubType,_tmpIsRecycled,_tmpDirectlyRecycled,_tmpUploadStatus,_tmpErrorCode,_tmpErrorInfo,_tmpIsDirty,_tmpIsDelete,_tmpIsCloudExist,_tmpIsAutoUpload,_tmpModifyTime,_tmpCreateTime,_tmpVersion,_tmpAttachmentVersion,_tmpFileSha256,_tmpLocalSha256,_tmpIsFavorite,_tmpLabels,_tmpCachePath,_tmpLcdPath,_tmpThumbnailPath,_tmpDeviceCategory,_tmpIsRiskFile,_tmpLocalModifyTime,_tmpMetaData,_tmpOriginalFileId);
                        _result.add(_item);
                    }
                    // The list is returned from inside try, and the finally block still closes the
                    // statement before control leaves invoke.
                    return _result;
                } finally {
                    statement.close();
                }
            // Reached for every kind other than 0 and 1.
            default:
                SQLiteConnection connection2 = (SQLiteConnection) obj;
                // Same shape as the kind 1 query, but with is_delete = 1 added and op_type fixed
                // to 4 inside the SQL text. Only user_id, is_directory, minId and limit are bound.
                final String sql2 = "\n        SELECT * FROM drive_file_info WHERE user_id = ? AND file_id is not null AND is_directory = ? AND is_delete = 1 \n        AND is_dirty = 1 AND op_type= 4 AND _id >= ? order by _id asc limit ?\n    ";
                final SQLiteStatement statement2 = connection2.prepare(sql2);
                // As in the kind 1 branch, the finally block closes statement2 on a normal return
                // and on an exception alike.
                try {
                    int _argIndex = 1;
                    statement2.bindText(_argIndex, this.userId);
                    _argIndex = 2;
                    statement2.bindLong(_argIndex, this.isDirectory);
                    _argIndex = 3;
                    // minId is parameter 3 and limit is parameter 4 here, one position earlier
                    // than in the kind 1 query.
                    statement2.bindLong(_argIndex, this.minId);
                    _argIndex = 4;
                    statement2.bindLong(_argIndex, this.limit);
                    // The column lookups and row mapping repeat the kind 1 branch, so the two
                    // result lists hold DriveFileInfo objects built the same way from the same
                    // columns.
                    final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "_id");
                    final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "user_id");
                    final int _cursorIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "file_id");
                    final int _cursorIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "local_id");
                    final int _cursorIndexOfPreFileId = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "pre_file_id");
                    final int _cursorIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "file_name");
                    final int _cursorIndexOfNameForSort = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "name_for_sort");
                    final int _cursorIndexOfPinyinFirstLetter = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "pinyin_first_letter");
                    final int _cursorIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "file_size");
                    final int _cursorIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "file_type");
                    final int _cursorIndexOfFileCategory = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "file_category");
                    final int _cursorIndexOfIsDirectory = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "is_directory");
                    final int _cursorIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "parent_id");
                    final int _cursorIndexOfParentLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "parent_local_id");
                    final int _cursorIndexOfSrcPath = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "src_path");
                    final int _cursorIndexOfOpType = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "op_type");
                    final int _cursorIndexOfOpSubType = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "op_sub_type");
                    final int _cursorIndexOfIsRecycled = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "is_recycled");
                    final int _cursorIndexOfDirectlyRecycled = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "directly_recycled");
                    final int _cursorIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "upload_status");
                    final int _cursorIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "error_code");
                    final int _cursorIndexOfErrorInfo = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "error_info");
                    final int _cursorIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "is_dirty");
                    final int _cursorIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "is_delete");
                    final int _cursorIndexOfIsCloudExist = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "is_cloud_exist");
                    final int _cursorIndexOfIsAutoUpload = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "is_auto_upload");
                    final int _cursorIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "modify_time");
                    final int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "create_time");
                    final int _cursorIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "version");
                    final int _cursorIndexOfAttachmentVersion = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "attachment_version");
                    final int _cursorIndexOfFileSha256 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "file_sha256");
                    final int _cursorIndexOfLocalSha256 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "local_sha256");
                    final int _cursorIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "is_favorite");
                    final int _cursorIndexOfLabels = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "labels");
                    final int _cursorIndexOfCachePath = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "cache_path");
                    final int _cursorIndexOfLcdPath = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "lcd_path");
                    final int _cursorIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "thumbnail_path");
                    final int _cursorIndexOfDeviceCategory = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "device_category");
                    final int _cursorIndexOfIsRiskFile = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "is_risk_file");
                    final int _cursorIndexOfLocalModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement2,"local_modify_time");
                    final int _cursorIndexOfMetaData = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "meta_data");
                    final int _cursorIndexOfOriginalFileId = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "original_file_id");
                    // Empty, never null, when no deleted dirty rows match.
                    final List<DriveFileInfo> _result = new ArrayList<DriveFileInfo>();
                    // One DriveFileInfo is added per row until step returns false.
                    while (statement2.step()) {
                        final DriveFileInfo _item;
                        final long _tmpId;
                        _tmpId = statement2.getLong(_cursorIndexOfId);
                        final String _tmpUserId;
                        _tmpUserId = statement2.getText(_cursorIndexOfUserId);
                        final Long _tmpFileId;
                        // Nullable integer columns again go through isNull, keeping NULL distinct
                        // from any numeric value.
                        if (statement2.isNull(_cursorIndexOfFileId)) {
                            _tmpFileId = null;
                        } else {
                            _tmpFileId = statement2.getLong(_cursorIndexOfFileId);
                        }
                        final String _tmpLocalId;
                        _tmpLocalId = statement2.getText(_cursorIndexOfLocalId);
                        final Long _tmpPreFileId;
                        if (statement2.isNull(_cursorIndexOfPreFileId)) {
                            _tmpPreFileId = null;
                        } else {
                            _tmpPreFileId = statement2.getLong(_cursorIndexOfPreFileId);
                        }
                        final String _tmpFileName;
                        _tmpFileName = statement2.getText(_cursorIndexOfFileName);
                        final String _tmpNameForSort;
                        _tmpNameForSort = statement2.getText(_cursorIndexOfNameForSort);
                        final String _tmpPinyinFirstLetter;
                        _tmpPinyinFirstLetter = statement2.getText(_cursorIndexOfPinyinFirstLetter);
                        final long _tmpFileSize;
                        _tmpFileSize = statement2.getLong(_cursorIndexOfFileSize);
                        final int _tmpFileType;
                        // Narrowed to int by the same 32-bit cast as in the kind 1 branch.
                        _tmpFileType = (int) (statement2.getLong(_cursorIndexOfFileType));
                        final int _tmpFileCategory;
                        _tmpFileCategory = (int) (statement2.getLong(_cursorIndexOfFileCategory));
                        final int _tmpIsDirectory;
                        _tmpIsDirectory = (int) (statement2.getLong(_cursorIndexOfIsDirectory));
                        final Long _tmpParentId;
                        if (statement2.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = statement2.getLong(_cursorIndexOfParentId);
                        }
                        final String _tmpParentLocalId;
                        _tmpParentLocalId = statement2.getText(_cursorIndexOfParentLocalId);
                        final String _tmpSrcPath;
                        _tmpSrcPath = statement2.getText(_cursorIndexOfSrcPath);
                        final int _tmpOpType;
                        // op_type is 4 for every row here, since the SQL text requires it.
                        _tmpOpType = (int) (statement2.getLong(_cursorIndexOfOpType));
                        final int _tmpOpSubType;
                        _tmpOpSubType = (int) (statement2.getLong(_cursorIndexOfOpSubType));
                        final int _tmpIsRecycled;
                        _tmpIsRecycled = (int) (statement2.getLong(_cursorIndexOfIsRecycled));
                        final int _tmpDirectlyRecycled;
                        _tmpDirectlyRecycled = (int) (statement2.getLong(_cursorIndexOfDirectlyRecycled));
                        final int _tmpUploadStatus;
                        _tmpUploadStatus = (int) (statement2.getLong(_cursorIndexOfUploadStatus));
                        final int _tmpErrorCode;
                        _tmpErrorCode = (int) (statement2.getLong(_cursorIndexOfErrorCode));
                        final Map _tmpErrorInfo;
                        final String _tmp_2;
                        _tmp_2 = statement2.getText(_cursorIndexOfErrorInfo);
                        // Converted from JSON text to a Map, as in the kind 1 branch.
                        _tmpErrorInfo = DriveConfigConverter.jsonToMap(_tmp_2);
                        final int _tmpIsDirty;
                        _tmpIsDirty = (int) (statement2.getLong(_cursorIndexOfIsDirty));
                        final int _tmpIsDelete;
                        // is_delete is 1 for every row returned by this query.
                        _tmpIsDelete = (int) (statement2.getLong(_cursorIndexOfIsDelete));
                        final int _tmpIsCloudExist;
                        _tmpIsCloudExist = (int) (statement2.getLong(_cursorIndexOfIsCloudExist));
                        final int _tmpIsAutoUpload;
                        _tmpIsAutoUpload = (int) (statement2.getLong(_cursorIndexOfIsAutoUpload));
                        final long _tmpModifyTime;
                        _tmpModifyTime = statement2.getLong(_cursorIndexOfModifyTime);
                        final long _tmpCreateTime;
                        _tmpCreateTime = statement2.getLong(_cursorIndexOfCreateTime);
                        final long _tmpVersion;
                        _tmpVersion = statement2.getLong(_cursorIndexOfVersion);
                        final String _tmpAttachmentVersion;
                        _tmpAttachmentVersion = statement2.getText(_cursorIndexOfAttachmentVersion);
                        final String _tmpFileSha256;
                        _tmpFileSha256 = statement2.getText(_cursorIndexOfFileSha256);
                        final String _tmpLocalSha256;
                        _tmpLocalSha256 = statement2.getText(_cursorIndexOfLocalSha256);
                        final int _tmpIsFavorite;
                        _tmpIsFavorite = (int) (statement2.getLong(_cursorIndexOfIsFavorite));
                        final String _tmpLabels;
                        _tmpLabels = statement2.getText(_cursorIndexOfLabels);
                        final String _tmpCachePath;
                        _tmpCachePath = statement2.getText(_cursorIndexOfCachePath);
                        final String _tmpLcdPath;
                        _tmpLcdPath = statement2.getText(_cursorIndexOfLcdPath);
                        final String _tmpThumbnailPath;
                        _tmpThumbnailPath = statement2.getText(_cursorIndexOfThumbnailPath);
                        final int _tmpDeviceCategory;
                        _tmpDeviceCategory = (int) (statement2.getLong(_cursorIndexOfDeviceCategory));
                        final int _tmpIsRiskFile;
                        _tmpIsRiskFile = (int) (statement2.getLong(_cursorIndexOfIsRiskFile));
                        final long _tmpLocalModifyTime;
                        _tmpLocalModifyTime = statement2.getLong(_cursorIndexOfLocalModifyTime);
                        final Map _tmpMetaData;
                        final String _tmp_3;
                        _tmp_3 = statement2.getText(_cursorIndexOfMetaData);
                        // meta_data text also becomes a Map through jsonToMap.
                        _tmpMetaData = DriveConfigConverter.jsonToMap(_tmp_3);
                        final Long _tmpOriginalFileId;
                        if (statement2.isNull(_cursorIndexOfOriginalFileId)) {
                            _tmpOriginalFileId = null;
                        } else {
                            _tmpOriginalFileId = statement2.getLong(_cursorIndexOfOriginalFileId);
                        }
                        // Built with the same argument order as in the kind 1 branch.
                        _item = new DriveFileInfo(_tmpId,_tmpUserId,_tmpFileId,_tmpLocalId,_tmpPreFileId,_tmpFileName,_tmpNameForSort,_tmpPinyinFirstLetter,_tmpFileSize,_tmpFileType,_tmpFileCategory,_tmpIsDirectory,_tmpParentId,_tmpParentLocalId,_tmpSrcPath,_tmpOpType,_tmpOpSubType,_tmpIsRecycled,_tmpDirectlyRecycled,_tmpUploadStatus,_tmpErrorCode,_tmpErrorInfo,_tmpIsDirty,_tmpIsDelete,_tmpIsCloudExist,_tmpIsAutoUpload,_tmpModifyTime,_tmpCreateTime,_tmpVersion,_tmpAttachmentVersion,_tmpFileSha256,_tmpLocalSha256,_tmpIsFavorite,_tmpLabels,_tmpCachePath,_tmpLcdPath,_tmpThumbnailPath,_tmpDeviceCategory,_tmpIsRiskFile,_tmpLocalModifyTime,_tmpMetaData,_tmpOriginalFileId);
                        _result.add(_item);
                    }
                    // Returned after the loop ends. The finally block below still runs before
                    // invoke returns.
                    return _result;
                } finally {
                    // Releases the statement that was prepared for this single call.
                    statement2.close();
                }
        }
    }
}
