/*
 * Runs one of eight statements against the drive_file_info table for one user and one file or
 * folder, picked by an integer code fixed when the object is built. The file is identified by a
 * server id, a local id or both. A caller constructs the object and then calls invoke with an open
 * SQLiteConnection. invoke routes to a private method, which prepares a statement, binds the
 * instance fields by position, reads the result and closes the statement. readSingle and readList
 * share the mapping from a SELECT * result to DriveFileInfo; the child listing with item counts
 * maps its own rows because its select list adds a computed column. Results are a list, one row or
 * null, or an integer count.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the query code and the three key values for one call. The fields are final, so every call
 * to invoke on an instance runs the same statement with the same bindings, and each call prepares
 * a fresh statement on whatever connection it is handed.
 */
public final class DriveFileQuery implements UnaryFunction {
    /**
     * Selects the statement in invoke: 0 to 6 map to fixed methods and every other value falls
     * through to the lookup by id.
     */
    public final int queryType;
    /**
     * Bound as the first parameter of every statement, so each query and the update only see or
     * touch rows of this user.
     */
    public final String userId;
    /**
     * Server-side id, nullable. Every statement except queryUnrecycledById binds SQL NULL when it
     * is null. Since NULL never equals a column value, the id branch of those WHERE clauses then
     * matches nothing and only the local id can match.
     */
    public final Long fileId;
    /**
     * Local id, bound with bindText in every statement. The child listings compare it with
     * parent_local_id and the lookups with local_id; getChildren, getChildrenCount and
     * getRecycledChildren skip that branch when it equals the empty string.
     */
    public final String localId;

    /**
     * Takes the code first and the server id before the user id, which is a different order from
     * the other constructor.
     */
    public DriveFileQuery(int queryType, DriveFileInfoDao dao, Long fileId, String userId, String localId) {
        this.queryType = queryType;
        this.userId = userId;
        this.fileId = fileId;
        this.localId = localId;
    }

    /**
     * Same four fields as the other constructor, but the user id comes first and the code last.
     * userId and localId are both Strings, so swapping them would still compile, and positional
     * calls must follow this order exactly.
     */
    public DriveFileQuery(String userId, Long fileId, String localId, int queryType) {
        this.queryType = queryType;
        this.userId = userId;
        this.fileId = fileId;
        this.localId = localId;
    }

    @Override
    public final Object invoke(Object connection) {
        // The cast throws ClassCastException for any argument that is not a SQLiteConnection. The
        // chosen method's result comes back typed as Object, so the caller must know from
        // queryType which type to expect.
        final SQLiteConnection _connection = (SQLiteConnection) connection;
        // Codes 0, 4 and 5 yield a List of DriveFileInfo. Codes 1, 2 and the default yield one
        // DriveFileInfo or null. Code 3 yields an Integer count, and code 6 runs an update and
        // yields the number of changed rows.
        switch (queryType) {
            case 0:
                return getChildrenWithItemCount(_connection);
            case 1:
                return queryVisibleById(_connection);
            case 2:
                return queryUnrecycledById(_connection);
            case 3:
                return getChildrenCount(_connection);
            case 4:
                return getChildren(_connection);
            case 5:
                return getRecycledChildren(_connection);
            case 6:
                return restoreInRecycleBinById(_connection);
            // Any code outside 0 to 6, for example 7 or -1, lands here and runs the lookup that
            // ignores recycle flags.
            default:
                return queryDriveFileById(_connection);
        }
    }

    /**
     * Children of a folder that are not in the recycle bin; for folders the file size column holds the number of
     * their own children that are not recycled.
     */
    private List<DriveFileInfo> getChildrenWithItemCount(SQLiteConnection _connection) {
        // The WHERE clause picks children two ways. A row whose parent_id is a real id (not -1)
        // matches when it equals the bound server id; a row whose parent_id is -1 matches on
        // parent_local_id instead. For folder 42 with local id "a1", a child with parent_id 42
        // matches the first branch, and a child with parent_id -1 and parent_local_id "a1" matches
        // the second. The IS NULL test keeps rows whose directly_recycled is NULL, because NULL !=
        // 1 is not true in SQL.
        final var _sql = "\n    SELECT \n        CASE \n            WHEN dfi.is_directory = 1 THEN (\n                SELECT COUNT(*) \n                FROM drive_file_info AS child \n                WHERE (child.parent_id = dfi.file_id OR child.parent_local_id = dfi.local_id) AND child.is_recycled != 1\n            )\n            ELSE dfi.file_size\n        END AS file_size,\n        dfi.*\n    FROM drive_file_info dfi\n    WHERE\n        user_id = ? \n        AND ((parent_id = ? AND parent_id != -1) OR (parent_id = -1 AND parent_local_id = ?))\n        AND dfi.file_type != 0\n        AND dfi.is_recycled != 1\n        AND (dfi.directly_recycled != 1 OR dfi.directly_recycled IS NULL)\n        ";
        // The CASE subquery counts every row that points at the folder by either id and is not
        // is_recycled = 1. It tests neither user_id, file_type nor directly_recycled, so a
        // folder's count can differ from the number of rows this same query would list inside it.
        // Files keep their stored file_size.
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // Parameters bind by position: 1 is the user, 2 is the folder's server id and 3 is its
            // local id. Binding NULL at 2 when fileId is null leaves only the parent_id = -1
            // branch able to match.
            int _argIndex = 1;
            _stmt.bindText(_argIndex, userId);
            _argIndex = 2;
            if (fileId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, fileId);
            }
            _argIndex = 3;
            // The local id takes part only through the branch for rows whose parent_id is -1.
            _stmt.bindText(_argIndex, localId);
            // The select list carries file_size twice: the computed CASE value first and the
            // stored one inside dfi.*. This lookup decides which of the two lands in each
            // DriveFileInfo. Moving the CASE column after dfi.* or renaming its alias would change
            // which value callers see.
            final int _cursorIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_size");
            // Every index is resolved once before stepping, since indexes are fixed for the
            // statement. getColumnIndexOrThrow throws if a name is missing, so dropping or
            // renaming any of these columns fails here before any row is read.
            final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
            final int _cursorIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_id");
            final int _cursorIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
            final int _cursorIndexOfPreFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pre_file_id");
            final int _cursorIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
            final int _cursorIndexOfNameForSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name_for_sort");
            final int _cursorIndexOfPinyinFirstLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinyin_first_letter");
            final int _cursorIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_type");
            final int _cursorIndexOfFileCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_category");
            final int _cursorIndexOfIsDirectory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_directory");
            final int _cursorIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_id");
            final int _cursorIndexOfParentLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_local_id");
            final int _cursorIndexOfSrcPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "src_path");
            final int _cursorIndexOfOpType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "op_type");
            final int _cursorIndexOfOpSubType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "op_sub_type");
            final int _cursorIndexOfIsRecycled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_recycled");
            final int _cursorIndexOfDirectlyRecycled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "directly_recycled");
            final int _cursorIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upload_status");
            final int _cursorIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
            final int _cursorIndexOfErrorInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_info");
            final int _cursorIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty");
            final int _cursorIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_delete");
            final int _cursorIndexOfIsCloudExist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_cloud_exist");
            final int _cursorIndexOfIsAutoUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_auto_upload");
            final int _cursorIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modify_time");
            final int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time");
            final int _cursorIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
            final int _cursorIndexOfAttachmentVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attachment_version");
            final int _cursorIndexOfFileSha256 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_sha256");
            final int _cursorIndexOfLocalSha256 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_sha256");
            final int _cursorIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_favorite");
            final int _cursorIndexOfLabels = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "labels");
            final int _cursorIndexOfCachePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cache_path");
            final int _cursorIndexOfLcdPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lcd_path");
            final int _cursorIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnail_path");
            final int _cursorIndexOfDeviceCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_category");
            final int _cursorIndexOfIsRiskFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_risk_file");
            final int _cursorIndexOfLocalModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_modify_time");
            final int _cursorIndexOfMetaData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "meta_data");
            final int _cursorIndexOfOriginalFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "original_file_id");
            // Starts empty, so a folder with no matching children yields an empty list, never
            // null.
            final List<DriveFileInfo> _result = new ArrayList<DriveFileInfo>();
            // Each step advances to the next row, and the loop ends when step returns false after
            // the last one.
            while (_stmt.step()) {
                final DriveFileInfo _item;
                final long _tmpFileSize;
                // For a folder this is the child count from the CASE column, for a file its stored
                // size; either way it is read as a long.
                _tmpFileSize = _stmt.getLong(_cursorIndexOfFileSize);
                final long _tmpId;
                _tmpId = _stmt.getLong(_cursorIndexOfId);
                final String _tmpUserId;
                _tmpUserId = _stmt.getText(_cursorIndexOfUserId);
                final Long _tmpFileId;
                // Nullable id columns are checked with isNull first, because getLong returns 0 for
                // SQL NULL and a missing server id would otherwise look like id 0.
                if (_stmt.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _stmt.getLong(_cursorIndexOfFileId);
                }
                final String _tmpLocalId;
                _tmpLocalId = _stmt.getText(_cursorIndexOfLocalId);
                final Long _tmpPreFileId;
                if (_stmt.isNull(_cursorIndexOfPreFileId)) {
                    _tmpPreFileId = null;
                } else {
                    _tmpPreFileId = _stmt.getLong(_cursorIndexOfPreFileId);
                }
                final String _tmpFileName;
                _tmpFileName = _stmt.getText(_cursorIndexOfFileName);
                final String _tmpNameForSort;
                _tmpNameForSort = _stmt.getText(_cursorIndexOfNameForSort);
                final String _tmpPinyinFirstLetter;
                _tmpPinyinFirstLetter = _stmt.getText(_cursorIndexOfPinyinFirstLetter);
                final int _tmpFileType;
                final int _tmp;
                // Integer-like columns are read as long and narrowed with an (int) cast, which
                // keeps the low 32 bits. A stored value above Integer.MAX_VALUE wraps, so
                // 2147483648 becomes -2147483648.
                _tmp = (int) (_stmt.getLong(_cursorIndexOfFileType));
                _tmpFileType = _tmp;
                final int _tmpFileCategory;
                final int _tmp_1;
                _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfFileCategory));
                _tmpFileCategory = _tmp_1;
                final int _tmpIsDirectory;
                final int _tmp_2;
                _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfIsDirectory));
                _tmpIsDirectory = _tmp_2;
                final Long _tmpParentId;
                if (_stmt.isNull(_cursorIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _stmt.getLong(_cursorIndexOfParentId);
                }
                final String _tmpParentLocalId;
                _tmpParentLocalId = _stmt.getText(_cursorIndexOfParentLocalId);
                final String _tmpSrcPath;
                _tmpSrcPath = _stmt.getText(_cursorIndexOfSrcPath);
                final int _tmpOpType;
                final int _tmp_3;
                _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfOpType));
                _tmpOpType = _tmp_3;
                final int _tmpOpSubType;
                final int _tmp_4;
                _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfOpSubType));
                _tmpOpSubType = _tmp_4;
                final int _tmpIsRecycled;
                final int _tmp_5;
                _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfIsRecycled));
                _tmpIsRecycled = _tmp_5;
                final int _tmpDirectlyRecycled;
                final int _tmp_6;
                // A NULL directly_recycled, which the WHERE clause lets through, reads as 0 here
                // because getLong maps NULL to 0.
                _tmp_6 = (int) (_stmt.getLong(_cursorIndexOfDirectlyRecycled));
                _tmpDirectlyRecycled = _tmp_6;
                final int _tmpUploadStatus;
                final int _tmp_7;
                _tmp_7 = (int) (_stmt.getLong(_cursorIndexOfUploadStatus));
                _tmpUploadStatus = _tmp_7;
                final int _tmpErrorCode;
                final int _tmp_8;
                _tmp_8 = (int) (_stmt.getLong(_cursorIndexOfErrorCode));
                _tmpErrorCode = _tmp_8;
                final String _tmp_9;
                _tmp_9 = _stmt.getText(_cursorIndexOfErrorInfo);
                final Map _tmpErrorInfo;
                // The error_info text is converted to a Map by DriveConfigConverter.jsonToMap, and
                // the raw text is not kept. meta_data gets the same conversion further down.
                _tmpErrorInfo = DriveConfigConverter.jsonToMap(_tmp_9);
                final int _tmpIsDirty;
                final int _tmp_10;
                _tmp_10 = (int) (_stmt.getLong(_cursorIndexOfIsDirty));
                _tmpIsDirty = _tmp_10;
                final int _tmpIsDelete;
                final int _tmp_11;
                _tmp_11 = (int) (_stmt.getLong(_cursorIndexOfIsDelete));
                _tmpIsDelete = _tmp_11;
                final int _tmpIsCloudExist;
                final int _tmp_12;
                _tmp_12 = (int) (_stmt.getLong(_cursorIndexOfIsCloudExist));
                _tmpIsCloudExist = _tmp_12;
                final int _tmpIsAutoUpload;
                final int _tmp_13;
                _tmp_13 = (int) (_stmt.getLong(_cursorIndexOfIsAutoUpload));
                _tmpIsAutoUpload = _tmp_13;
                final long _tmpModifyTime;
                _tmpModifyTime = _stmt.getLong(_cursorIndexOfModifyTime);
                final long _tmpCreateTime;
                _tmpCreateTime = _stmt.getLong(_cursorIndexOfCreateTime);
                final long _tmpVersion;
                _tmpVersion = _stmt.getLong(_cursorIndexOfVersion);
                final String _tmpAttachmentVersion;
                _tmpAttachmentVersion = _stmt.getText(_cursorIndexOfAttachmentVersion);
                final String _tmpFileSha256;
                _tmpFileSha256 = _stmt.getText(_cursorIndexOfFileSha256);
                final String _tmpLocalSha256;
                _tmpLocalSha256 = _stmt.getText(_cursorIndexOfLocalSha256);
                final int _tmpIsFavorite;
                final int _tmp_14;
                _tmp_14 = (int) (_stmt.getLong(_cursorIndexOfIsFavorite));
                _tmpIsFavorite = _tmp_14;
                final String _tmpLabels;
                _tmpLabels = _stmt.getText(_cursorIndexOfLabels);
                final String _tmpCachePath;
                _tmpCachePath = _stmt.getText(_cursorIndexOfCachePath);
                final String _tmpLcdPath;
                _tmpLcdPath = _stmt.getText(_cursorIndexOfLcdPath);
                final String _tmpThumbnailPath;
                _tmpThumbnailPath = _stmt.getText(_cursorIndexOfThumbnailPath);
                final int _tmpDeviceCategory;
                final int _tmp_15;
                _tmp_15 = (int) (_stmt.getLong(_cursorIndexOfDeviceCategory));
                _tmpDeviceCategory = _tmp_15;
                final int _tmpIsRiskFile;
                final int _tmp_16;
                _tmp_16 = (int) (_stmt.getLong(_cursorIndexOfIsRiskFile));
                _tmpIsRiskFile = _tmp_16;
                final long _tmpLocalModifyTime;
                _tmpLocalModifyTime = _stmt.getLong(_cursorIndexOfLocalModifyTime);
                final Map _tmpMetaData;
                final String _tmp_17;
                _tmp_17 = _stmt.getText(_cursorIndexOfMetaData);
                _tmpMetaData = DriveConfigConverter.jsonToMap(_tmp_17);
                final Long _tmpOriginalFileId;
                // original_file_id is optional, so it stays null rather than 0 when the column is
                // empty.
                if (_stmt.isNull(_cursorIndexOfOriginalFileId)) {
                    _tmpOriginalFileId = null;
                } else {
                    _tmpOriginalFileId = _stmt.getLong(_cursorIndexOfOriginalFileId);
                }
                // The constructor takes values in the entity's own order, which puts file size
                // ninth even though it was read first. A new column must be added both to the
                // index lookups and at the matching position in this call.
                _item = new DriveFileInfo(_tmpId, _tmpUserId, _tmpFileId, _tmpLocalId, _tmpPreFileId, _tmpFileName, _tmpNameForSort, _tmpPinyinFirstLetter, _tmpFileSize, _tmpFileType, _tmpFileCategory, _tmpIsDirectory, _tmpParentId, _tmpParentLocalId, _tmpSrcPath, _tmpOpType, _tmpOpSubType, _tmpIsRecycled, _tmpDirectlyRecycled, _tmpUploadStatus, _tmpErrorCode, _tmpErrorInfo, _tmpIsDirty, _tmpIsDelete, _tmpIsCloudExist, _tmpIsAutoUpload, _tmpModifyTime, _tmpCreateTime, _tmpVersion, _tmpAttachmentVersion, _tmpFileSha256, _tmpLocalSha256, _tmpIsFavorite, _tmpLabels, _tmpCachePath, _tmpLcdPath, _tmpThumbnailPath, _tmpDeviceCategory, _tmpIsRiskFile, _tmpLocalModifyTime, _tmpMetaData, _tmpOriginalFileId);
                _result.add(_item);
            }
            // The list is returned from inside try, so the finally block closes the statement only
            // after every row has been mapped.
            return _result;
        } finally {
            // Closing in finally releases the prepared statement even when binding, a column
            // lookup or a JSON conversion throws. The returned objects are built from values
            // already read out.
            _stmt.close();
        }
    }

    /**
     * Looks up one row of the user by either id and hides anything in the recycle bin, whether it
     * was recycled on its own or together with a parent.
     */
    private DriveFileInfo queryVisibleById(SQLiteConnection _connection) {
        // Unlike the child listing, directly_recycled != 1 has no IS NULL alternative here, so a
        // row whose directly_recycled is NULL is hidden as well.
        final var _sql = "\n    SELECT *\n    FROM drive_file_info\n    WHERE \n        user_id = ? \n        AND (file_id = ? OR local_id = ?)\n        AND is_recycled != 1\n        AND directly_recycled != 1\n    ";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindText(_argIndex, userId);
            _argIndex = 2;
            // A null fileId binds NULL, so file_id = NULL is never true and the row can only be
            // found by local id.
            if (fileId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, fileId);
            }
            _argIndex = 3;
            _stmt.bindText(_argIndex, localId);
            // There is no ORDER BY. If the server id and the local id match two different rows,
            // which one is returned follows SQLite's scan order.
            return readSingle(_stmt);
        } finally {
            _stmt.close();
        }
    }

    /**
     * Looks up one row by either id and excludes only rows with is_recycled = 1. A row with
     * directly_recycled = 1 but is_recycled = 0 is returned here, while queryVisibleById hides it.
     */
    private DriveFileInfo queryUnrecycledById(SQLiteConnection _connection) {
        final var _sql = "SELECT * FROM drive_file_info  WHERE user_id = ? AND (file_id = ? OR local_id = ?) AND is_recycled != 1";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindText(_argIndex, userId);
            _argIndex = 2;
            // Unlike every other statement here, fileId is unboxed directly. It must be non-null
            // for this code, because a null fileId throws NullPointerException before the query
            // runs.
            _stmt.bindLong(_argIndex, fileId);
            _argIndex = 3;
            _stmt.bindText(_argIndex, localId);
            // readSingle returns the first row or null. The finally block closes the statement,
            // not readSingle.
            return readSingle(_stmt);
        } finally {
            _stmt.close();
        }
    }

    /**
     * Counts this user's children of a folder that have is_recycled exactly 0. Rows with NULL in
     * is_recycled are not counted, because NULL = 0 is not true.
     */
    private Integer getChildrenCount(SQLiteConnection _connection) {
        // Each branch has its own guard: the server-id branch applies only when the id is non-null
        // and positive, and the local-id branch only when the local id is not empty. With fileId
        // null and localId "a1", only rows whose parent_local_id is "a1" count. With fileId 42 and
        // localId "", only rows with parent_id 42 count. With both set, a row matching either is
        // counted once.
        final var _sql = "\n    SELECT count(*) FROM drive_file_info \n    WHERE \n    user_id = ? AND\n    is_recycled = 0 AND\n    (\n      (? IS NOT NULL AND ? > 0 AND parent_id = ?)\n      OR\n      (? != '' AND parent_local_id = ?)\n    )\n    ";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindText(_argIndex, userId);
            // The server id fills three separate positional parameters (2, 3 and 4) because each ?
            // is bound on its own. The local id likewise fills 5 and 6.
            _argIndex = 2;
            if (fileId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, fileId);
            }
            _argIndex = 3;
            if (fileId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, fileId);
            }
            _argIndex = 4;
            if (fileId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, fileId);
            }
            _argIndex = 5;
            _stmt.bindText(_argIndex, localId);
            _argIndex = 6;
            _stmt.bindText(_argIndex, localId);
            final Integer _result;
            // count(*) always yields one row, so the 0 in the else branch is only a fallback. The
            // long count is narrowed to int.
            if (_stmt.step()) {
                _result = (int) (_stmt.getLong(0));
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Finds one row of the user by server id or local id with no recycle filter, so rows in the
     * recycle bin are returned too. Every query code outside 0 to 6 reaches this method.
     */
    private DriveFileInfo queryDriveFileById(SQLiteConnection _connection) {
        // The IS NOT NULL guard disables the id branch when fileId is null, while the local_id
        // branch is always tried. With fileId 42 and localId "a1", either a row with file_id 42 or
        // one with local_id "a1" qualifies.
        final var _sql = "\n    SELECT * FROM drive_file_info \n        WHERE user_id = ? \n        AND ((? IS NOT NULL AND file_id = ?) OR (local_id = ?))\n    ";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindText(_argIndex, userId);
            _argIndex = 2;
            if (fileId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, fileId);
            }
            _argIndex = 3;
            if (fileId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, fileId);
            }
            _argIndex = 4;
            _stmt.bindText(_argIndex, localId);
            // Only the first matching row is mapped, and any later ones are ignored.
            return readSingle(_stmt);
        } finally {
            _stmt.close();
        }
    }

    /**
     * Reads the first row of a "SELECT * FROM drive_file_info" statement, or returns null when there is none.
     */
    private static DriveFileInfo readSingle(SQLiteStatement _stmt) {
        // Expects a statement over the full drive_file_info row, so every name below must be
        // present or getColumnIndexOrThrow throws. The caller binds parameters before and closes
        // the statement after.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _cursorIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_id");
        final int _cursorIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
        final int _cursorIndexOfPreFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pre_file_id");
        final int _cursorIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
        final int _cursorIndexOfNameForSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name_for_sort");
        final int _cursorIndexOfPinyinFirstLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinyin_first_letter");
        final int _cursorIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_size");
        final int _cursorIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_type");
        final int _cursorIndexOfFileCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_category");
        final int _cursorIndexOfIsDirectory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_directory");
        final int _cursorIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_id");
        final int _cursorIndexOfParentLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_local_id");
        final int _cursorIndexOfSrcPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "src_path");
        final int _cursorIndexOfOpType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "op_type");
        final int _cursorIndexOfOpSubType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "op_sub_type");
        final int _cursorIndexOfIsRecycled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_recycled");
        final int _cursorIndexOfDirectlyRecycled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "directly_recycled");
        final int _cursorIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upload_status");
        final int _cursorIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
        final int _cursorIndexOfErrorInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_info");
        final int _cursorIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty");
        final int _cursorIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_delete");
        final int _cursorIndexOfIsCloudExist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_cloud_exist");
        final int _cursorIndexOfIsAutoUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_auto_upload");
        final int _cursorIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modify_time");
        final int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time");
        final int _cursorIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
        final int _cursorIndexOfAttachmentVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attachment_version");
        final int _cursorIndexOfFileSha256 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_sha256");
        final int _cursorIndexOfLocalSha256 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_sha256");
        final int _cursorIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_favorite");
        final int _cursorIndexOfLabels = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "labels");
        final int _cursorIndexOfCachePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cache_path");
        final int _cursorIndexOfLcdPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lcd_path");
        final int _cursorIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnail_path");
        final int _cursorIndexOfDeviceCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_category");
        final int _cursorIndexOfIsRiskFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_risk_file");
        final int _cursorIndexOfLocalModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_modify_time");
        final int _cursorIndexOfMetaData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "meta_data");
        final int _cursorIndexOfOriginalFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "original_file_id");
        final DriveFileInfo _result;
        // Steps exactly once. true means one row to map, false means no match and null is
        // returned, and rows after the first are never read.
        if (_stmt.step()) {
            final long _tmpId;
            _tmpId = _stmt.getLong(_cursorIndexOfId);
            final String _tmpUserId;
            _tmpUserId = _stmt.getText(_cursorIndexOfUserId);
            final Long _tmpFileId;
            // As in the listing, file_id, pre_file_id, parent_id and original_file_id stay null
            // rather than becoming 0 when the column is NULL.
            if (_stmt.isNull(_cursorIndexOfFileId)) {
                _tmpFileId = null;
            } else {
                _tmpFileId = _stmt.getLong(_cursorIndexOfFileId);
            }
            final String _tmpLocalId;
            _tmpLocalId = _stmt.getText(_cursorIndexOfLocalId);
            final Long _tmpPreFileId;
            if (_stmt.isNull(_cursorIndexOfPreFileId)) {
                _tmpPreFileId = null;
            } else {
                _tmpPreFileId = _stmt.getLong(_cursorIndexOfPreFileId);
            }
            final String _tmpFileName;
            _tmpFileName = _stmt.getText(_cursorIndexOfFileName);
            final String _tmpNameForSort;
            _tmpNameForSort = _stmt.getText(_cursorIndexOfNameForSort);
            final String _tmpPinyinFirstLetter;
            _tmpPinyinFirstLetter = _stmt.getText(_cursorIndexOfPinyinFirstLetter);
            final long _tmpFileSize;
            // Here file_size is the stored column, since a SELECT * over the table has only one
            // column by that name.
            _tmpFileSize = _stmt.getLong(_cursorIndexOfFileSize);
            final int _tmpFileType;
            final int _tmp;
            // Narrowed to int with the same wrap-around as in the listing for values beyond the
            // int range.
            _tmp = (int) (_stmt.getLong(_cursorIndexOfFileType));
            _tmpFileType = _tmp;
            final int _tmpFileCategory;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfFileCategory));
            _tmpFileCategory = _tmp_1;
            final int _tmpIsDirectory;
            final int _tmp_2;
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfIsDirectory));
            _tmpIsDirectory = _tmp_2;
            final Long _tmpParentId;
            if (_stmt.isNull(_cursorIndexOfParentId)) {
                _tmpParentId = null;
            } else {
                _tmpParentId = _stmt.getLong(_cursorIndexOfParentId);
            }
            final String _tmpParentLocalId;
            _tmpParentLocalId = _stmt.getText(_cursorIndexOfParentLocalId);
            final String _tmpSrcPath;
            _tmpSrcPath = _stmt.getText(_cursorIndexOfSrcPath);
            final int _tmpOpType;
            final int _tmp_3;
            _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfOpType));
            _tmpOpType = _tmp_3;
            final int _tmpOpSubType;
            final int _tmp_4;
            _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfOpSubType));
            _tmpOpSubType = _tmp_4;
            final int _tmpIsRecycled;
            final int _tmp_5;
            _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfIsRecycled));
            _tmpIsRecycled = _tmp_5;
            final int _tmpDirectlyRecycled;
            final int _tmp_6;
            _tmp_6 = (int) (_stmt.getLong(_cursorIndexOfDirectlyRecycled));
            _tmpDirectlyRecycled = _tmp_6;
            final int _tmpUploadStatus;
            final int _tmp_7;
            _tmp_7 = (int) (_stmt.getLong(_cursorIndexOfUploadStatus));
            _tmpUploadStatus = _tmp_7;
            final int _tmpErrorCode;
            final int _tmp_8;
            _tmp_8 = (int) (_stmt.getLong(_cursorIndexOfErrorCode));
            _tmpErrorCode = _tmp_8;
            final String _tmp_9;
            _tmp_9 = _stmt.getText(_cursorIndexOfErrorInfo);
            final Map _tmpErrorInfo;
            // error_info and meta_data hold JSON text that is converted to maps; every other text
            // column is passed on as read.
            _tmpErrorInfo = DriveConfigConverter.jsonToMap(_tmp_9);
            final int _tmpIsDirty;
            final int _tmp_10;
            _tmp_10 = (int) (_stmt.getLong(_cursorIndexOfIsDirty));
            _tmpIsDirty = _tmp_10;
            final int _tmpIsDelete;
            final int _tmp_11;
            _tmp_11 = (int) (_stmt.getLong(_cursorIndexOfIsDelete));
            _tmpIsDelete = _tmp_11;
            final int _tmpIsCloudExist;
            final int _tmp_12;
            _tmp_12 = (int) (_stmt.getLong(_cursorIndexOfIsCloudExist));
            _tmpIsCloudExist = _tmp_12;
            final int _tmpIsAutoUpload;
            final int _tmp_13;
            _tmp_13 = (int) (_stmt.getLong(_cursorIndexOfIsAutoUpload));
            _tmpIsAutoUpload = _tmp_13;
            final long _tmpModifyTime;
            _tmpModifyTime = _stmt.getLong(_cursorIndexOfModifyTime);
            final long _tmpCreateTime;
            _tmpCreateTime = _stmt.getLong(_cursorIndexOfCreateTime);
            final long _tmpVersion;
            _tmpVersion = _stmt.getLong(_cursorIndexOfVersion);
            final String _tmpAttachmentVersion;
            _tmpAttachmentVersion = _stmt.getText(_cursorIndexOfAttachmentVersion);
            final String _tmpFileSha256;
            _tmpFileSha256 = _stmt.getText(_cursorIndexOfFileSha256);
            final String _tmpLocalSha256;
            _tmpLocalSha256 = _stmt.getText(_cursorIndexOfLocalSha256);
            final int _tmpIsFavorite;
            final int _tmp_14;
            _tmp_14 = (int) (_stmt.getLong(_cursorIndexOfIsFavorite));
            _tmpIsFavorite = _tmp_14;
            final String _tmpLabels;
            _tmpLabels = _stmt.getText(_cursorIndexOfLabels);
            final String _tmpCachePath;
            _tmpCachePath = _stmt.getText(_cursorIndexOfCachePath);
            final String _tmpLcdPath;
            _tmpLcdPath = _stmt.getText(_cursorIndexOfLcdPath);
            final String _tmpThumbnailPath;
            _tmpThumbnailPath = _stmt.getText(_cursorIndexOfThumbnailPath);
            final int _tmpDeviceCategory;
            final int _tmp_15;
            _tmp_15 = (int) (_stmt.getLong(_cursorIndexOfDeviceCategory));
            _tmpDeviceCategory = _tmp_15;
            final int _tmpIsRiskFile;
            final int _tmp_16;
            _tmp_16 = (int) (_stmt.getLong(_cursorIndexOfIsRiskFile));
            _tmpIsRiskFile = _tmp_16;
            final long _tmpLocalModifyTime;
            _tmpLocalModifyTime = _stmt.getLong(_cursorIndexOfLocalModifyTime);
            final Map _tmpMetaData;
            final String _tmp_17;
            _tmp_17 = _stmt.getText(_cursorIndexOfMetaData);
            _tmpMetaData = DriveConfigConverter.jsonToMap(_tmp_17);
            final Long _tmpOriginalFileId;
            if (_stmt.isNull(_cursorIndexOfOriginalFileId)) {
                _tmpOriginalFileId = null;
            } else {
                _tmpOriginalFileId = _stmt.getLong(_cursorIndexOfOriginalFileId);
            }
            // The argument order must match the DriveFileInfo constructor, and it is the same
            // order used in getChildrenWithItemCount and readList.
            _result = new DriveFileInfo(_tmpId, _tmpUserId, _tmpFileId, _tmpLocalId, _tmpPreFileId, _tmpFileName, _tmpNameForSort, _tmpPinyinFirstLetter, _tmpFileSize, _tmpFileType, _tmpFileCategory, _tmpIsDirectory, _tmpParentId, _tmpParentLocalId, _tmpSrcPath, _tmpOpType, _tmpOpSubType, _tmpIsRecycled, _tmpDirectlyRecycled, _tmpUploadStatus, _tmpErrorCode, _tmpErrorInfo, _tmpIsDirty, _tmpIsDelete, _tmpIsCloudExist, _tmpIsAutoUpload, _tmpModifyTime, _tmpCreateTime, _tmpVersion, _tmpAttachmentVersion, _tmpFileSha256, _tmpLocalSha256, _tmpIsFavorite, _tmpLabels, _tmpCachePath, _tmpLcdPath, _tmpThumbnailPath, _tmpDeviceCategory, _tmpIsRiskFile, _tmpLocalModifyTime, _tmpMetaData, _tmpOriginalFileId);
        } else {
            // null tells the caller that no row matched, and invoke passes it through unchanged as
            // its Object result.
            _result = null;
        }
        return _result;
    }

    /**
     * Lists this user's children of a folder, by server id when it is positive or by local id when
     * it is non-empty. There is no recycle or file_type filter, so recycled children are included.
     */
    private List<DriveFileInfo> getChildren(SQLiteConnection _connection) {
        // There is no IS NOT NULL guard, but with fileId null the test NULL > 0 yields NULL and
        // the AND is not true, so the id branch still drops out. fileId 0 or -1 drops it out the
        // same way.
        final var _sql = "\n    SELECT * FROM drive_file_info \n        WHERE user_id = ?\n        AND ((? > 0 AND parent_id = ?)\n        OR (? != '' AND parent_local_id = ?))\n    ";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindText(_argIndex, userId);
            _argIndex = 2;
            // Parameters 2 and 3 both receive the server id, and 4 and 5 the local id.
            if (fileId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, fileId);
            }
            _argIndex = 3;
            if (fileId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, fileId);
            }
            _argIndex = 4;
            _stmt.bindText(_argIndex, localId);
            _argIndex = 5;
            _stmt.bindText(_argIndex, localId);
            // readList maps every row, and the finally block then closes the statement.
            return readList(_stmt);
        } finally {
            _stmt.close();
        }
    }

    /**
     * Children of a folder that went into the recycle bin together with it rather than on their own.
     */
    private List<DriveFileInfo> getRecycledChildren(SQLiteConnection _connection) {
        // Requires is_recycled = 1 and directly_recycled != 1. A child whose directly_recycled is
        // NULL is left out, because NULL != 1 is not true, and so is one recycled on its own with
        // directly_recycled = 1. Parent matching uses the same guarded branches as
        // getChildrenCount.
        final var _sql = "\n    SELECT * FROM drive_file_info \n    WHERE \n      user_id = ? \n      AND is_recycled = 1 \n      AND directly_recycled != 1\n      AND (\n        (? IS NOT NULL AND ? > 0 AND parent_id = ?)\n        OR\n        (? != '' AND parent_local_id = ?)\n      )\n    ";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindText(_argIndex, userId);
            _argIndex = 2;
            // The server id is bound three times, for parameters 2 to 4, and the local id twice,
            // for 5 and 6.
            if (fileId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, fileId);
            }
            _argIndex = 3;
            if (fileId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, fileId);
            }
            _argIndex = 4;
            if (fileId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, fileId);
            }
            _argIndex = 5;
            _stmt.bindText(_argIndex, localId);
            _argIndex = 6;
            _stmt.bindText(_argIndex, localId);
            return readList(_stmt);
        } finally {
            _stmt.close();
        }
    }

    /**
     * Reads all rows of a "SELECT * FROM drive_file_info" statement.
     */
    private static List<DriveFileInfo> readList(SQLiteStatement _stmt) {
        // Same column contract as readSingle: the statement must expose every name below, and
        // indexes are resolved before the first step.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _cursorIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_id");
        final int _cursorIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
        final int _cursorIndexOfPreFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pre_file_id");
        final int _cursorIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
        final int _cursorIndexOfNameForSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name_for_sort");
        final int _cursorIndexOfPinyinFirstLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinyin_first_letter");
        final int _cursorIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_size");
        final int _cursorIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_type");
        final int _cursorIndexOfFileCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_category");
        final int _cursorIndexOfIsDirectory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_directory");
        final int _cursorIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_id");
        final int _cursorIndexOfParentLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_local_id");
        final int _cursorIndexOfSrcPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "src_path");
        final int _cursorIndexOfOpType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "op_type");
        final int _cursorIndexOfOpSubType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "op_sub_type");
        final int _cursorIndexOfIsRecycled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_recycled");
        final int _cursorIndexOfDirectlyRecycled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "directly_recycled");
        final int _cursorIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upload_status");
        final int _cursorIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
        final int _cursorIndexOfErrorInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_info");
        final int _cursorIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty");
        final int _cursorIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_delete");
        final int _cursorIndexOfIsCloudExist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_cloud_exist");
        final int _cursorIndexOfIsAutoUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_auto_upload");
        final int _cursorIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modify_time");
        final int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time");
        final int _cursorIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
        final int _cursorIndexOfAttachmentVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attachment_version");
        final int _cursorIndexOfFileSha256 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_sha256");
        final int _cursorIndexOfLocalSha256 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_sha256");
        final int _cursorIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_favorite");
        final int _cursorIndexOfLabels = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "labels");
        final int _cursorIndexOfCachePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cache_path");
        final int _cursorIndexOfLcdPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lcd_path");
        final int _cursorIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnail_path");
        final int _cursorIndexOfDeviceCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_category");
        final int _cursorIndexOfIsRiskFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_risk_file");
        final int _cursorIndexOfLocalModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_modify_time");
        final int _cursorIndexOfMetaData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "meta_data");
        final int _cursorIndexOfOriginalFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "original_file_id");
        // Empty when the statement yields no rows, so callers get a list, never null.
        final List<DriveFileInfo> _result = new ArrayList<DriveFileInfo>();
        // Maps every row in the order SQLite returns them. None of the calling queries has an
        // ORDER BY, so that order is not fixed by the SQL.
        while (_stmt.step()) {
            final DriveFileInfo _item;
            final long _tmpId;
            _tmpId = _stmt.getLong(_cursorIndexOfId);
            final String _tmpUserId;
            _tmpUserId = _stmt.getText(_cursorIndexOfUserId);
            final Long _tmpFileId;
            if (_stmt.isNull(_cursorIndexOfFileId)) {
                _tmpFileId = null;
            } else {
                _tmpFileId = _stmt.getLong(_cursorIndexOfFileId);
            }
            final String _tmpLocalId;
            _tmpLocalId = _stmt.getText(_cursorIndexOfLocalId);
            final Long _tmpPreFileId;
            if (_stmt.isNull(_cursorIndexOfPreFileId)) {
                _tmpPreFileId = null;
            } else {
                _tmpPreFileId = _stmt.getLong(_cursorIndexOfPreFileId);
            }
            final String _tmpFileName;
            _tmpFileName = _stmt.getText(_cursorIndexOfFileName);
            final String _tmpNameForSort;
            _tmpNameForSort = _stmt.getText(_cursorIndexOfNameForSort);
            final String _tmpPinyinFirstLetter;
            _tmpPinyinFirstLetter = _stmt.getText(_cursorIndexOfPinyinFirstLetter);
            final long _tmpFileSize;
            _tmpFileSize = _stmt.getLong(_cursorIndexOfFileSize);
            final int _tmpFileType;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_cursorIndexOfFileType));
            _tmpFileType = _tmp;
            final int _tmpFileCategory;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfFileCategory));
            _tmpFileCategory = _tmp_1;
            final int _tmpIsDirectory;
            final int _tmp_2;
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfIsDirectory));
            _tmpIsDirectory = _tmp_2;
            final Long _tmpParentId;
            if (_stmt.isNull(_cursorIndexOfParentId)) {
                _tmpParentId = null;
            } else {
                _tmpParentId = _stmt.getLong(_cursorIndexOfParentId);
            }
            final String _tmpParentLocalId;
            _tmpParentLocalId = _stmt.getText(_cursorIndexOfParentLocalId);
            final String _tmpSrcPath;
            _tmpSrcPath = _stmt.getText(_cursorIndexOfSrcPath);
            final int _tmpOpType;
            final int _tmp_3;
            _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfOpType));
            _tmpOpType = _tmp_3;
            final int _tmpOpSubType;
            final int _tmp_4;
            _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfOpSubType));
            _tmpOpSubType = _tmp_4;
            final int _tmpIsRecycled;
            final int _tmp_5;
            _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfIsRecycled));
            _tmpIsRecycled = _tmp_5;
            final int _tmpDirectlyRecycled;
            final int _tmp_6;
            _tmp_6 = (int) (_stmt.getLong(_cursorIndexOfDirectlyRecycled));
            _tmpDirectlyRecycled = _tmp_6;
            final int _tmpUploadStatus;
            final int _tmp_7;
            _tmp_7 = (int) (_stmt.getLong(_cursorIndexOfUploadStatus));
            _tmpUploadStatus = _tmp_7;
            final int _tmpErrorCode;
            final int _tmp_8;
            _tmp_8 = (int) (_stmt.getLong(_cursorIndexOfErrorCode));
            _tmpErrorCode = _tmp_8;
            final String _tmp_9;
            _tmp_9 = _stmt.getText(_cursorIndexOfErrorInfo);
            final Map _tmpErrorInfo;
            // Same JSON-to-map conversion as in readSingle, applied once per row.
            _tmpErrorInfo = DriveConfigConverter.jsonToMap(_tmp_9);
            final int _tmpIsDirty;
            final int _tmp_10;
            _tmp_10 = (int) (_stmt.getLong(_cursorIndexOfIsDirty));
            _tmpIsDirty = _tmp_10;
            final int _tmpIsDelete;
            final int _tmp_11;
            _tmp_11 = (int) (_stmt.getLong(_cursorIndexOfIsDelete));
            _tmpIsDelete = _tmp_11;
            final int _tmpIsCloudExist;
            final int _tmp_12;
            _tmp_12 = (int) (_stmt.getLong(_cursorIndexOfIsCloudExist));
            _tmpIsCloudExist = _tmp_12;
            final int _tmpIsAutoUpload;
            final int _tmp_13;
            _tmp_13 = (int) (_stmt.getLong(_cursorIndexOfIsAutoUpload));
            _tmpIsAutoUpload = _tmp_13;
            final long _tmpModifyTime;
            _tmpModifyTime = _stmt.getLong(_cursorIndexOfModifyTime);
            final long _tmpCreateTime;
            _tmpCreateTime = _stmt.getLong(_cursorIndexOfCreateTime);
            final long _tmpVersion;
            _tmpVersion = _stmt.getLong(_cursorIndexOfVersion);
            final String _tmpAttachmentVersion;
            _tmpAttachmentVersion = _stmt.getText(_cursorIndexOfAttachmentVersion);
            final String _tmpFileSha256;
            _tmpFileSha256 = _stmt.getText(_cursorIndexOfFileSha256);
            final String _tmpLocalSha256;
            _tmpLocalSha256 = _stmt.getText(_cursorIndexOfLocalSha256);
            final int _tmpIsFavorite;
            final int _tmp_14;
            _tmp_14 = (int) (_stmt.getLong(_cursorIndexOfIsFavorite));
            _tmpIsFavorite = _tmp_14;
            final String _tmpLabels;
            _tmpLabels = _stmt.getText(_cursorIndexOfLabels);
            final String _tmpCachePath;
            _tmpCachePath = _stmt.getText(_cursorIndexOfCachePath);
            final String _tmpLcdPath;
            _tmpLcdPath = _stmt.getText(_cursorIndexOfLcdPath);
            final String _tmpThumbnailPath;
            _tmpThumbnailPath = _stmt.getText(_cursorIndexOfThumbnailPath);
            final int _tmpDeviceCategory;
            final int _tmp_15;
            _tmp_15 = (int) (_stmt.getLong(_cursorIndexOfDeviceCategory));
            _tmpDeviceCategory = _tmp_15;
            final int _tmpIsRiskFile;
            final int _tmp_16;
            _tmp_16 = (int) (_stmt.getLong(_cursorIndexOfIsRiskFile));
            _tmpIsRiskFile = _tmp_16;
            final long _tmpLocalModifyTime;
            _tmpLocalModifyTime = _stmt.getLong(_cursorIndexOfLocalModifyTime);
            final Map _tmpMetaData;
            final String _tmp_17;
            _tmp_17 = _stmt.getText(_cursorIndexOfMetaData);
            _tmpMetaData = DriveConfigConverter.jsonToMap(_tmp_17);
            final Long _tmpOriginalFileId;
            if (_stmt.isNull(_cursorIndexOfOriginalFileId)) {
                _tmpOriginalFileId = null;
            } else {
                _tmpOriginalFileId = _stmt.getLong(_cursorIndexOfOriginalFileId);
            }
            // Same positional constructor call as in readSingle, so both must change together when
            // a column is added.
            _item = new DriveFileInfo(_tmpId, _tmpUserId, _tmpFileId, _tmpLocalId, _tmpPreFileId, _tmpFileName, _tmpNameForSort, _tmpPinyinFirstLetter, _tmpFileSize, _tmpFileType, _tmpFileCategory, _tmpIsDirectory, _tmpParentId, _tmpParentLocalId, _tmpSrcPath, _tmpOpType, _tmpOpSubType, _tmpIsRecycled, _tmpDirectlyRecycled, _tmpUploadStatus, _tmpErrorCode, _tmpErrorInfo, _tmpIsDirty, _tmpIsDelete, _tmpIsCloudExist, _tmpIsAutoUpload, _tmpModifyTime, _tmpCreateTime, _tmpVersion, _tmpAttachmentVersion, _tmpFileSha256, _tmpLocalSha256, _tmpIsFavorite, _tmpLabels, _tmpCachePath, _tmpLcdPath, _tmpThumbnailPath, _tmpDeviceCategory, _tmpIsRiskFile, _tmpLocalModifyTime, _tmpMetaData, _tmpOriginalFileId);
            _result.add(_item);
        }
        // The statement is still open on return, and the calling method closes it.
        return _result;
    }

    /**
     * Takes a row out of the recycle bin by clearing both recycle flags, and returns how many rows
     * changed.
     */
    private Integer restoreInRecycleBinById(SQLiteConnection _connection) {
        // Only rows matching the id itself are updated. Children that went into the bin with a
        // folder keep is_recycled = 1 and still appear in getRecycledChildren. If the server id
        // and the local id belong to two different rows, both are restored and the count is 2; if
        // neither matches, nothing changes and the count is 0.
        final var _sql = "\n    UPDATE drive_file_info SET \n      directly_recycled = 0,\n      is_recycled = 0\n    WHERE user_id = ? \n    AND ((? IS NOT NULL AND file_id = ?) OR (local_id = ?))\n    ";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindText(_argIndex, userId);
            _argIndex = 2;
            // Parameters 2 and 3 carry the server id, or NULL when it is absent, which disables
            // the file_id branch; parameter 4 carries the local id.
            if (fileId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, fileId);
            }
            _argIndex = 3;
            if (fileId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, fileId);
            }
            _argIndex = 4;
            _stmt.bindText(_argIndex, localId);
            // One step executes the UPDATE, and there are no rows to read.
            _stmt.step();
            // The changed-row count is read from the connection straight after the step, so no
            // other statement on this connection runs in between.
            return SQLiteConnectionUtil.getTotalChangedRows(_connection);
        } finally {
            // Closed in finally, so a failing update or count lookup still releases the prepared
            // statement.
            _stmt.close();
        }
    }
}
