/*
 * Runs one SQL statement against the SQLiteConnection passed to invoke. It binds a user id, a
 * parent id and a list of ids of any length to positional placeholders, then either counts the
 * changed rows or maps the result rows into DriveFileInfo objects. The constructors only store the
 * SQL text, the two scalars, the list and a kind code; nothing runs until invoke. The kind code
 * sets where each value is bound, whether a fixed 0 comes first, whether list items are bound as
 * text or as longs, and whether the statement is stepped once or read row by row. Each branch
 * prepares its own statement and closes it before it returns or throws.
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
 * Runs one of several DriveFileInfo queries or updates on a connection; {@code kind} selects
 * which one and how the trailing id list is bound.
 */
public final class SqlStatementFunction
        implements UnaryFunction {

    /**
     * Text passed to prepare on each invoke. Binding goes up to index (scalars for the kind +
     * ids.size()), so the SQL needs at least that many placeholders for every bind to land. For
     * example, kind 4 with three ids binds indices 1 to 5.
     */
    public final String sql;
    /**
     * Bound with bindLong, which widens the int to long. Kinds 0 and 1 bind it twice, at indices 2
     * and 3.
     */
    public final int parentId;
    /**
     * Bound as text at index 1 in kinds 0, 1 and 4, at index 3 in kinds 2 and 3, and at index 2 in
     * the default branch.
     */
    public final String userId;
    /**
     * Raw list whose items are cast by kind: to String for kinds 1, 2 and the default, and to Long
     * for kinds 0, 3 and 4. An item of the wrong type throws ClassCastException. A null item in a
     * Long branch throws NullPointerException on unboxing, and a null list throws
     * NullPointerException when the loop starts.
     */
    public final List ids;
    /**
     * Picks the branch in invoke. Kinds 0 and 1 return a List of DriveFileInfo; kinds 2, 3 and 4
     * return a changed-row count. Any other value goes to the default branch, which also returns a
     * count.
     */
    public final int kind;

    /**
     * Stores the SQL, scalars and list unchanged for a later invoke, with the caller choosing the
     * kind.
     */
    public SqlStatementFunction(
            DriveFileInfoDao dao, String sql, String userId, int parentId, List ids, int kind) {
        this.kind = kind;
        this.sql = sql;
        this.userId = userId;
        this.parentId = parentId;
        this.ids = ids;
    }

    /**
     * Fixes kind at 4, the update branch that binds userId first, parentId second and each id as a
     * long from index 3.
     */
    public SqlStatementFunction(String sql, int parentId, String userId, List ids) {
        this.kind = 4;
        this.sql = sql;
        this.userId = userId;
        this.parentId = parentId;
        this.ids = ids;
    }

    /**
     * Sets the same fields as the other constructors in a different parameter order. Kind comes
     * from the caller, so this form can reach any branch, including the default.
     */
    public SqlStatementFunction(List ids, String sql, int parentId, int kind, String userId) {
        this.kind = kind;
        this.sql = sql;
        this.parentId = parentId;
        this.userId = userId;
        this.ids = ids;
    }

    /**
     * Casts obj to SQLiteConnection, so any other argument throws ClassCastException at prepare.
     * The return type depends on kind: either a boxed changed-row count or an ArrayList of
     * DriveFileInfo. Callers must cast the result to match the kind they built.
     */
    @Override
    public final Object invoke(Object obj) {
        // Every case returns from inside its own try, so control never falls through from one case
        // into the next.
        switch (kind) {
            // Update with a fixed 0 at index 1, parentId at 2 and userId at 3, then ids as text
            // from index 4. For ids ["a", "b"] the list binds land at 4 and 5, for five binds in
            // all.
            case 2: {
                SQLiteStatement _stmt = ((SQLiteConnection) obj).prepare(sql);
                // The try/finally closes the prepared statement even when a bind, the step or the
                // row-count read throws.
                try {
                    _stmt.bindLong(1, 0L);
                    _stmt.bindLong(2, parentId);
                    _stmt.bindText(3, userId);
                    // _argIndex starts just after the scalar binds and goes up by one per item, so
                    // list order maps straight onto placeholder order. An empty list binds nothing
                    // more.
                    int _argIndex = 4;
                    for (Object item : ids) {
                        _stmt.bindText(_argIndex, (String) item);
                        _argIndex++;
                    }
                    // A single step runs the update; its boolean result is not read because no
                    // rows come back.
                    _stmt.step();
                    // Room's helper reads the changed-row count from the same connection after the
                    // step, so the count is taken on this connection right after this statement
                    // runs.
                    return SQLiteConnectionUtil.getTotalChangedRows((SQLiteConnection) obj);
                } finally {
                    // Runs after the count has been computed, so the returned value is already in
                    // hand when the statement is released.
                    _stmt.close();
                }
            }
            // Same layout as kind 2, except each id is cast to Long and bound with bindLong. For
            // ids [7, 9] the binds are 1=0, 2=parentId, 3=userId, 4=7, 5=9.
            case 3: {
                SQLiteStatement _stmt = ((SQLiteConnection) obj).prepare(sql);
                try {
                    _stmt.bindLong(1, 0L);
                    _stmt.bindLong(2, parentId);
                    _stmt.bindText(3, userId);
                    // The list starts at index 4 because three binds, including the fixed 0, come
                    // before it.
                    int _argIndex = 4;
                    for (Object item : ids) {
                        // The cast and unboxing happen per item, so a bad item throws partway
                        // through binding, before step is reached; the finally still closes the
                        // statement.
                        _stmt.bindLong(_argIndex, (Long) item);
                        _argIndex++;
                    }
                    _stmt.step();
                    // The result is the changed-row count, as in kind 2.
                    return SQLiteConnectionUtil.getTotalChangedRows((SQLiteConnection) obj);
                } finally {
                    _stmt.close();
                }
            }
            // Update without the leading 0: userId at 1, parentId at 2 and ids as longs from index
            // 3. The four-argument constructor always picks this layout.
            case 4: {
                SQLiteStatement _stmt = ((SQLiteConnection) obj).prepare(sql);
                try {
                    _stmt.bindText(1, userId);
                    _stmt.bindLong(2, parentId);
                    // The list starts at 3 because only two scalars come before it. With three
                    // ids, the last bind is index 5.
                    int _argIndex = 3;
                    for (Object item : ids) {
                        _stmt.bindLong(_argIndex, (Long) item);
                        _argIndex++;
                    }
                    // As in the other update branches, one step and then the changed-row count
                    // from the connection.
                    _stmt.step();
                    return SQLiteConnectionUtil.getTotalChangedRows((SQLiteConnection) obj);
                } finally {
                    _stmt.close();
                }
            }
            // Query branch: userId at 1, the same parentId value at both 2 and 3, and ids as longs
            // from index 4. Rows are mapped into DriveFileInfo objects instead of counting
            // changes.
            case 0: {
                SQLiteStatement _stmt = ((SQLiteConnection) obj).prepare(sql);
                try {
                    _stmt.bindText(1, userId);
                    _stmt.bindLong(2, parentId);
                    // The second parentId bind pushes the list start to 4. For ids [5, 6] the
                    // binds are 1=userId, 2=parentId, 3=parentId, 4=5, 5=6.
                    _stmt.bindLong(3, parentId);
                    int _argIndex = 4;
                    for (Object item : ids) {
                        _stmt.bindLong(_argIndex, (Long) item);
                        _argIndex++;
                    }
                    // Column positions are looked up by name once, before the loop, and reused for
                    // every row. getColumnIndexOrThrow throws if the result lacks any of these
                    // names, so the SQL must select every listed column under exactly these names.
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
                    // The list starts empty, so a query that matches no rows returns an empty
                    // list, not null.
                    final List<DriveFileInfo> _result = new ArrayList<DriveFileInfo>();
                    // step returns true while a row is available, and each pass builds one
                    // DriveFileInfo from the current row. The loop ends when step returns false.
                    while (_stmt.step()) {
                        final DriveFileInfo _item;
                        final long _tmpId;
                        _tmpId = (_stmt.getLong(_columnIndexOfId));
                        final String _tmpUserId;
                        _tmpUserId = _stmt.getText(_columnIndexOfUserId);
                        final Long _tmpFileId;
                        // Nullable integer columns are checked with isNull first, so SQL NULL
                        // becomes a null Long instead of whatever getLong returns for NULL.
                        if (_stmt.isNull(_columnIndexOfFileId)) {
                            _tmpFileId = null;
                        } else {
                            _tmpFileId = (_stmt.getLong(_columnIndexOfFileId));
                        }
                        final String _tmpLocalId;
                        _tmpLocalId = _stmt.getText(_columnIndexOfLocalId);
                        final Long _tmpPreFileId;
                        if (_stmt.isNull(_columnIndexOfPreFileId)) {
                            _tmpPreFileId = null;
                        } else {
                            _tmpPreFileId = (_stmt.getLong(_columnIndexOfPreFileId));
                        }
                        final String _tmpFileName;
                        _tmpFileName = _stmt.getText(_columnIndexOfFileName);
                        final String _tmpNameForSort;
                        _tmpNameForSort = _stmt.getText(_columnIndexOfNameForSort);
                        final String _tmpPinyinFirstLetter;
                        _tmpPinyinFirstLetter = _stmt.getText(_columnIndexOfPinyinFirstLetter);
                        final long _tmpFileSize;
                        _tmpFileSize = (_stmt.getLong(_columnIndexOfFileSize));
                        final int _tmpFileType;
                        // Columns held as int are read as long and narrowed by the cast. A stored
                        // value outside the int range keeps only its low 32 bits.
                        _tmpFileType = (int) (_stmt.getLong(_columnIndexOfFileType));
                        final int _tmpFileCategory;
                        _tmpFileCategory = (int) (_stmt.getLong(_columnIndexOfFileCategory));
                        final int _tmpIsDirectory;
                        _tmpIsDirectory = (int) (_stmt.getLong(_columnIndexOfIsDirectory));
                        final Long _tmpParentId;
                        // parent_id is nullable in the entity, so it gets the same isNull guard as
                        // file_id.
                        if (_stmt.isNull(_columnIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = (_stmt.getLong(_columnIndexOfParentId));
                        }
                        final String _tmpParentLocalId;
                        _tmpParentLocalId = _stmt.getText(_columnIndexOfParentLocalId);
                        final String _tmpSrcPath;
                        _tmpSrcPath = _stmt.getText(_columnIndexOfSrcPath);
                        final int _tmpOpType;
                        _tmpOpType = (int) (_stmt.getLong(_columnIndexOfOpType));
                        final int _tmpOpSubType;
                        _tmpOpSubType = (int) (_stmt.getLong(_columnIndexOfOpSubType));
                        final int _tmpIsRecycled;
                        _tmpIsRecycled = (int) (_stmt.getLong(_columnIndexOfIsRecycled));
                        final int _tmpDirectlyRecycled;
                        _tmpDirectlyRecycled = (int) (_stmt.getLong(_columnIndexOfDirectlyRecycled));
                        final int _tmpUploadStatus;
                        _tmpUploadStatus = (int) (_stmt.getLong(_columnIndexOfUploadStatus));
                        final int _tmpErrorCode;
                        _tmpErrorCode = (int) (_stmt.getLong(_columnIndexOfErrorCode));
                        final Map<String, String> _tmpErrorInfo;
                        final String _tmp;
                        // error_info is read as text and turned into a Map by
                        // DriveConfigConverter.jsonToMap. What a null or badly formed value
                        // becomes depends on that converter.
                        _tmp = _stmt.getText(_columnIndexOfErrorInfo);
                        _tmpErrorInfo = DriveConfigConverter.jsonToMap(_tmp);
                        final int _tmpIsDirty;
                        _tmpIsDirty = (int) (_stmt.getLong(_columnIndexOfIsDirty));
                        final int _tmpIsDelete;
                        _tmpIsDelete = (int) (_stmt.getLong(_columnIndexOfIsDelete));
                        final int _tmpIsCloudExist;
                        _tmpIsCloudExist = (int) (_stmt.getLong(_columnIndexOfIsCloudExist));
                        final int _tmpIsAutoUpload;
                        _tmpIsAutoUpload = (int) (_stmt.getLong(_columnIndexOfIsAutoUpload));
                        final long _tmpModifyTime;
                        _tmpModifyTime = (_stmt.getLong(_columnIndexOfModifyTime));
                        final long _tmpCreateTime;
                        _tmpCreateTime = (_stmt.getLong(_columnIndexOfCreateTime));
                        final long _tmpVersion;
                        _tmpVersion = (_stmt.getLong(_columnIndexOfVersion));
                        final String _tmpAttachmentVersion;
                        _tmpAttachmentVersion = _stmt.getText(_columnIndexOfAttachmentVersion);
                        final String _tmpFileSha256;
                        _tmpFileSha256 = _stmt.getText(_columnIndexOfFileSha256);
                        final String _tmpLocalSha256;
                        _tmpLocalSha256 = _stmt.getText(_columnIndexOfLocalSha256);
                        final int _tmpIsFavorite;
                        _tmpIsFavorite = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
                        final String _tmpLabels;
                        _tmpLabels = _stmt.getText(_columnIndexOfLabels);
                        final String _tmpCachePath;
                        _tmpCachePath = _stmt.getText(_columnIndexOfCachePath);
                        final String _tmpLcdPath;
                        _tmpLcdPath = _stmt.getText(_columnIndexOfLcdPath);
                        final String _tmpThumbnailPath;
                        _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath);
                        final int _tmpDeviceCategory;
                        _tmpDeviceCategory = (int) (_stmt.getLong(_columnIndexOfDeviceCategory));
                        final int _tmpIsRiskFile;
                        _tmpIsRiskFile = (int) (_stmt.getLong(_columnIndexOfIsRiskFile));
                        final long _tmpLocalModifyTime;
                        _tmpLocalModifyTime = (_stmt.getLong(_columnIndexOfLocalModifyTime));
                        final Map<String, String> _tmpMetaData;
                        final String _tmp_1;
                        // meta_data goes through the same text-to-Map conversion as error_info.
                        _tmp_1 = _stmt.getText(_columnIndexOfMetaData);
                        _tmpMetaData = DriveConfigConverter.jsonToMap(_tmp_1);
                        final Long _tmpOriginalFileId;
                        // original_file_id is the last nullable Long and uses the same isNull
                        // guard.
                        if (_stmt.isNull(_columnIndexOfOriginalFileId)) {
                            _tmpOriginalFileId = null;
                        } else {
                            _tmpOriginalFileId = (_stmt.getLong(_columnIndexOfOriginalFileId));
                        }
                        // The arguments are passed by position in the order of the column lookups
                        // above. Swapping two arguments of the same type would still compile but
                        // would put values into the wrong fields.
                        _item = new DriveFileInfo(_tmpId, _tmpUserId, _tmpFileId, _tmpLocalId, _tmpPreFileId, _tmpFileName, _tmpNameForSort, _tmpPinyinFirstLetter, _tmpFileSize, _tmpFileType, _tmpFileCategory, _tmpIsDirectory, _tmpParentId, _tmpParentLocalId, _tmpSrcPath, _tmpOpType, _tmpOpSubType, _tmpIsRecycled, _tmpDirectlyRecycled, _tmpUploadStatus, _tmpErrorCode, _tmpErrorInfo, _tmpIsDirty, _tmpIsDelete, _tmpIsCloudExist, _tmpIsAutoUpload, _tmpModifyTime, _tmpCreateTime, _tmpVersion, _tmpAttachmentVersion, _tmpFileSha256, _tmpLocalSha256, _tmpIsFavorite, _tmpLabels, _tmpCachePath, _tmpLcdPath, _tmpThumbnailPath, _tmpDeviceCategory, _tmpIsRiskFile, _tmpLocalModifyTime, _tmpMetaData, _tmpOriginalFileId);
                        _result.add(_item);
                    }
                    // The returned list is a new ArrayList built by this call; the finally closes
                    // the statement after it is returned.
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
            // Query like kind 0, with the same userId and doubled parentId binds, but ids are
            // bound as text. For ids ["x"] the binds are 1=userId, 2=parentId, 3=parentId, 4="x".
            case 1: {
                SQLiteStatement _stmt = ((SQLiteConnection) obj).prepare(sql);
                try {
                    _stmt.bindText(1, userId);
                    _stmt.bindLong(2, parentId);
                    // Because of the repeated parentId here, the list starts at index 4, as in
                    // kind 0.
                    _stmt.bindLong(3, parentId);
                    int _argIndex = 4;
                    for (Object item : ids) {
                        // Each item is cast to String, so a Long in the list throws
                        // ClassCastException here.
                        _stmt.bindText(_argIndex, (String) item);
                        _argIndex++;
                    }
                    // Same by-name column lookup as kind 0. If a column is added to DriveFileInfo,
                    // both query branches need the same change.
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
                    // A query with no matching rows gives an empty list here too.
                    final List<DriveFileInfo> _result = new ArrayList<DriveFileInfo>();
                    while (_stmt.step()) {
                        final DriveFileInfo _item;
                        final long _tmpId;
                        _tmpId = (_stmt.getLong(_columnIndexOfId));
                        final String _tmpUserId;
                        _tmpUserId = _stmt.getText(_columnIndexOfUserId);
                        final Long _tmpFileId;
                        if (_stmt.isNull(_columnIndexOfFileId)) {
                            _tmpFileId = null;
                        } else {
                            _tmpFileId = (_stmt.getLong(_columnIndexOfFileId));
                        }
                        final String _tmpLocalId;
                        _tmpLocalId = _stmt.getText(_columnIndexOfLocalId);
                        final Long _tmpPreFileId;
                        if (_stmt.isNull(_columnIndexOfPreFileId)) {
                            _tmpPreFileId = null;
                        } else {
                            _tmpPreFileId = (_stmt.getLong(_columnIndexOfPreFileId));
                        }
                        final String _tmpFileName;
                        _tmpFileName = _stmt.getText(_columnIndexOfFileName);
                        final String _tmpNameForSort;
                        _tmpNameForSort = _stmt.getText(_columnIndexOfNameForSort);
                        final String _tmpPinyinFirstLetter;
                        _tmpPinyinFirstLetter = _stmt.getText(_columnIndexOfPinyinFirstLetter);
                        final long _tmpFileSize;
                        _tmpFileSize = (_stmt.getLong(_columnIndexOfFileSize));
                        final int _tmpFileType;
                        _tmpFileType = (int) (_stmt.getLong(_columnIndexOfFileType));
                        final int _tmpFileCategory;
                        _tmpFileCategory = (int) (_stmt.getLong(_columnIndexOfFileCategory));
                        final int _tmpIsDirectory;
                        _tmpIsDirectory = (int) (_stmt.getLong(_columnIndexOfIsDirectory));
                        final Long _tmpParentId;
                        // The same isNull guard keeps a NULL parent_id as null, as in kind 0.
                        if (_stmt.isNull(_columnIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = (_stmt.getLong(_columnIndexOfParentId));
                        }
                        final String _tmpParentLocalId;
                        _tmpParentLocalId = _stmt.getText(_columnIndexOfParentLocalId);
                        final String _tmpSrcPath;
                        _tmpSrcPath = _stmt.getText(_columnIndexOfSrcPath);
                        final int _tmpOpType;
                        _tmpOpType = (int) (_stmt.getLong(_columnIndexOfOpType));
                        final int _tmpOpSubType;
                        _tmpOpSubType = (int) (_stmt.getLong(_columnIndexOfOpSubType));
                        final int _tmpIsRecycled;
                        _tmpIsRecycled = (int) (_stmt.getLong(_columnIndexOfIsRecycled));
                        final int _tmpDirectlyRecycled;
                        _tmpDirectlyRecycled = (int) (_stmt.getLong(_columnIndexOfDirectlyRecycled));
                        final int _tmpUploadStatus;
                        _tmpUploadStatus = (int) (_stmt.getLong(_columnIndexOfUploadStatus));
                        final int _tmpErrorCode;
                        _tmpErrorCode = (int) (_stmt.getLong(_columnIndexOfErrorCode));
                        final Map<String, String> _tmpErrorInfo;
                        final String _tmp;
                        _tmp = _stmt.getText(_columnIndexOfErrorInfo);
                        // The error_info text is converted to a Map the same way as in kind 0.
                        _tmpErrorInfo = DriveConfigConverter.jsonToMap(_tmp);
                        final int _tmpIsDirty;
                        _tmpIsDirty = (int) (_stmt.getLong(_columnIndexOfIsDirty));
                        final int _tmpIsDelete;
                        _tmpIsDelete = (int) (_stmt.getLong(_columnIndexOfIsDelete));
                        final int _tmpIsCloudExist;
                        _tmpIsCloudExist = (int) (_stmt.getLong(_columnIndexOfIsCloudExist));
                        final int _tmpIsAutoUpload;
                        _tmpIsAutoUpload = (int) (_stmt.getLong(_columnIndexOfIsAutoUpload));
                        final long _tmpModifyTime;
                        _tmpModifyTime = (_stmt.getLong(_columnIndexOfModifyTime));
                        final long _tmpCreateTime;
                        _tmpCreateTime = (_stmt.getLong(_columnIndexOfCreateTime));
                        final long _tmpVersion;
                        _tmpVersion = (_stmt.getLong(_columnIndexOfVersion));
                        final String _tmpAttachmentVersion;
                        _tmpAttachmentVersion = _stmt.getText(_columnIndexOfAttachmentVersion);
                        final String _tmpFileSha256;
                        _tmpFileSha256 = _stmt.getText(_columnIndexOfFileSha256);
                        final String _tmpLocalSha256;
                        _tmpLocalSha256 = _stmt.getText(_columnIndexOfLocalSha256);
                        final int _tmpIsFavorite;
                        _tmpIsFavorite = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
                        final String _tmpLabels;
                        _tmpLabels = _stmt.getText(_columnIndexOfLabels);
                        final String _tmpCachePath;
                        _tmpCachePath = _stmt.getText(_columnIndexOfCachePath);
                        final String _tmpLcdPath;
                        _tmpLcdPath = _stmt.getText(_columnIndexOfLcdPath);
                        final String _tmpThumbnailPath;
                        _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath);
                        final int _tmpDeviceCategory;
                        _tmpDeviceCategory = (int) (_stmt.getLong(_columnIndexOfDeviceCategory));
                        final int _tmpIsRiskFile;
                        _tmpIsRiskFile = (int) (_stmt.getLong(_columnIndexOfIsRiskFile));
                        final long _tmpLocalModifyTime;
                        _tmpLocalModifyTime = (_stmt.getLong(_columnIndexOfLocalModifyTime));
                        final Map<String, String> _tmpMetaData;
                        final String _tmp_1;
                        _tmp_1 = _stmt.getText(_columnIndexOfMetaData);
                        _tmpMetaData = DriveConfigConverter.jsonToMap(_tmp_1);
                        final Long _tmpOriginalFileId;
                        // original_file_id stays null when the column holds NULL.
                        if (_stmt.isNull(_columnIndexOfOriginalFileId)) {
                            _tmpOriginalFileId = null;
                        } else {
                            _tmpOriginalFileId = (_stmt.getLong(_columnIndexOfOriginalFileId));
                        }
                        // Same positional constructor call as in kind 0, so the argument order
                        // must stay aligned with it.
                        _item = new DriveFileInfo(_tmpId, _tmpUserId, _tmpFileId, _tmpLocalId, _tmpPreFileId, _tmpFileName, _tmpNameForSort, _tmpPinyinFirstLetter, _tmpFileSize, _tmpFileType, _tmpFileCategory, _tmpIsDirectory, _tmpParentId, _tmpParentLocalId, _tmpSrcPath, _tmpOpType, _tmpOpSubType, _tmpIsRecycled, _tmpDirectlyRecycled, _tmpUploadStatus, _tmpErrorCode, _tmpErrorInfo, _tmpIsDirty, _tmpIsDelete, _tmpIsCloudExist, _tmpIsAutoUpload, _tmpModifyTime, _tmpCreateTime, _tmpVersion, _tmpAttachmentVersion, _tmpFileSha256, _tmpLocalSha256, _tmpIsFavorite, _tmpLabels, _tmpCachePath, _tmpLcdPath, _tmpThumbnailPath, _tmpDeviceCategory, _tmpIsRiskFile, _tmpLocalModifyTime, _tmpMetaData, _tmpOriginalFileId);
                        _result.add(_item);
                    }
                    // The rows are returned in the order step produced them.
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
            // Reached for any kind other than 0 to 4, including negative values. It binds parentId
            // at 1 and userId at 2 (the reverse of kind 4), then ids as text from index 3, and
            // returns the changed-row count.
            default:
                SQLiteStatement _stmt = ((SQLiteConnection) obj).prepare(sql);
                try {
                    _stmt.bindLong(1, parentId);
                    _stmt.bindText(2, userId);
                    // With ids ["p", "q"] the binds are 1=parentId, 2=userId, 3="p", 4="q".
                    int _argIndex = 3;
                    for (Object item : ids) {
                        _stmt.bindText(_argIndex, (String) item);
                        _argIndex++;
                    }
                    // A single step runs the statement; no rows are read.
                    _stmt.step();
                    // The count is read from the same connection right after the step, as in the
                    // other update branches.
                    return SQLiteConnectionUtil.getTotalChangedRows((SQLiteConnection) obj);
                } finally {
                    // The statement is closed on both the normal and the exception path, as in
                    // every other branch.
                    _stmt.close();
                }
        }
    }
}
