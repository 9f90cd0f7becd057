/*
 * Runs one of three paged SQLite reads of a user's drive data on the connection given to invoke,
 * chosen by queryType. Two of them return downloads or uploads whose update time is older than a
 * millisecond threshold, joined with drive_file_info. The third returns file rows flagged as
 * absent from the cloud. Each query keeps rows with _id at least minId, sorted by _id ascending
 * and capped at limit, so repeated calls can walk the table in id order. Each branch prepares a
 * statement, binds its parameters by position, maps every row into an ArrayList and closes the
 * statement in a finally block.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;

import java.util.ArrayList;

public final class DriveDatabaseQuery implements UnaryFunction {
    // 0: expired downloads, 1: files missing in the cloud, otherwise: expired uploads
    public final int queryType;
    public final int limit;
    public final long minId;
    public final long threshold;
    public final String userId;

    /**
     * Always builds the cloud-missing query (type 1), and the ParamHolder argument is not stored.
     */
    public DriveDatabaseQuery(ParamHolder paramHolder, String str, long j, long j2, int i) {
        this.queryType = 1;
        this.userId = str;
        this.threshold = j;
        this.minId = j2;
        this.limit = i;
    }

    /**
     * Mind the argument order, because limit comes before queryType. For example, (user,
     * threshold, minId, 50, 0) builds an expired-download query capped at 50 rows.
     */
    public DriveDatabaseQuery(String str, long j, long j2, int i, int i2) {
        this.queryType = i2;
        this.userId = str;
        this.threshold = j;
        this.minId = j2;
        this.limit = i;
    }

    @Override
    public final Object invoke(Object connection) {
        switch (this.queryType) {
            case 0: {
                ArrayList _result = new ArrayList();
                // update_time is compared in milliseconds: STRFTIME('%s','now') gives epoch
                // seconds, which are multiplied by 1000 and reduced by the threshold. With a
                // threshold of 86400000, only downloads last updated more than one day ago match.
                String _sql = "\n         SELECT\n              dd._id AS id,\n              dfi.user_id AS userId,\n              dfi.file_id  AS fileId,\n              dfi.cache_path  AS cachePath,\n              dd.update_time  AS downloadTime,\n              dd.content_id AS contentId\n            FROM\n              drive_download AS dd\n            INNER JOIN\n              drive_file_info AS dfi ON dd.file_id = dfi.file_id AND dd.user_id = dfi.user_id\n            WHERE\n              dd.user_id = ?\n              AND dfi.file_id IS NOT NULL\n              AND dfi.file_id != ''\n              AND dfi.op_sub_type != ?\n              AND dd.update_time < (STRFTIME('%s', 'now') * 1000 - ?)\n              AND dd._id >= ? \n           ORDER BY\n              dd._id ASC \n           LIMIT ?;\n    ";
                SQLiteStatement _stmt = ((SQLiteConnection) connection).prepare(_sql);
                try {
                    _stmt.bindText(1, this.userId);
                    // Parameter 2 excludes rows whose op_sub_type is 8.
                    _stmt.bindLong(2, 8);
                    _stmt.bindLong(3, this.threshold);
                    _stmt.bindLong(4, this.minId);
                    // Parameters bind by 1-based position, so their order must follow the
                    // placeholders in the SQL: user, op_sub_type, threshold, minId, limit.
                    _stmt.bindLong(5, this.limit);
                    // step() returns false once the rows run out, so no match leaves the list
                    // empty.
                    while (_stmt.step()) {
                        // Columns are read by their SELECT position: 0 id, 1 userId, 2 fileId, 3
                        // cachePath, 4 downloadTime, 5 contentId. Reordering the SELECT breaks
                        // this mapping.
                        ExpiredDownloadFileInfo _item = new ExpiredDownloadFileInfo(_stmt.getLong(0), _stmt.getText(1), _stmt.getLong(2), _stmt.getText(3), _stmt.getLong(4), _stmt.getLong(5));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Runs after the result is built or after any binding or mapping exception, so
                    // the statement is closed on every path.
                    _stmt.close();
                }
            }
            case 1:
                ArrayList _result2 = new ArrayList();
                // Here the threshold field fills the file_id != placeholder, so it names one file
                // id to skip rather than a time span.
                String _sql2 = "\n        SELECT * FROM drive_file_info WHERE user_id = ? AND is_cloud_exist = 0\n        AND file_id is not null AND file_id != ? AND _id >= ? order by _id asc limit ?\n    ";
                SQLiteStatement _stmt2 = ((SQLiteConnection) connection).prepare(_sql2);
                try {
                    _stmt2.bindText(1, this.userId);
                    _stmt2.bindLong(2, this.threshold);
                    _stmt2.bindLong(3, this.minId);
                    _stmt2.bindLong(4, this.limit);
                    // SELECT * leaves column order to the table schema, so indices are looked up
                    // by name. getColumnIndexOrThrow throws if a column is absent.
                    int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "_id");
                    int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "user_id");
                    int _columnIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "file_id");
                    int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "local_id");
                    int _columnIndexOfPreFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "pre_file_id");
                    int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "file_name");
                    int _columnIndexOfNameForSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "name_for_sort");
                    int _columnIndexOfPinyinFirstLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "pinyin_first_letter");
                    int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "file_size");
                    int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "file_type");
                    int _columnIndexOfFileCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "file_category");
                    int _columnIndexOfIsDirectory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "is_directory");
                    int _columnIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "parent_id");
                    int _columnIndexOfParentLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "parent_local_id");
                    int _columnIndexOfSrcPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "src_path");
                    int _columnIndexOfOpType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "op_type");
                    int _columnIndexOfOpSubType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "op_sub_type");
                    int _columnIndexOfIsRecycled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "is_recycled");
                    int _columnIndexOfDirectlyRecycled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "directly_recycled");
                    int _columnIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "upload_status");
                    int _columnIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "error_code");
                    int _columnIndexOfErrorInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "error_info");
                    int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "is_dirty");
                    int _columnIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "is_delete");
                    int _columnIndexOfIsCloudExist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "is_cloud_exist");
                    int _columnIndexOfIsAutoUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "is_auto_upload");
                    int _columnIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "modify_time");
                    int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "create_time");
                    int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "version");
                    int _columnIndexOfAttachmentVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "attachment_version");
                    int _columnIndexOfFileSha256 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "file_sha256");
                    int _columnIndexOfLocalSha256 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "local_sha256");
                    int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "is_favorite");
                    int _columnIndexOfLabels = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "labels");
                    int _columnIndexOfCachePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "cache_path");
                    int _columnIndexOfLcdPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "lcd_path");
                    int _columnIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "thumbnail_path");
                    int _columnIndexOfDeviceCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "device_category");
                    int _columnIndexOfIsRiskFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "is_risk_file");
                    int _columnIndexOfLocalModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "local_modify_time");
                    int _columnIndexOfMetaData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "meta_data");
                    int _columnIndexOfOriginalFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "original_file_id");
                    while (_stmt2.step()) {
                        // The nullable columns file_id, pre_file_id, parent_id and
                        // original_file_id become null Longs through isNull. Integer flags are
                        // narrowed from long with (int). The error_info and meta_data text goes
                        // through DriveConfigConverter.jsonToMap. Argument order must match the
                        // DriveFileInfo constructor.
                        DriveFileInfo _item2 = new DriveFileInfo(_stmt2.getLong(_columnIndexOfId), _stmt2.getText(_columnIndexOfUserId), _stmt2.isNull(_columnIndexOfFileId) ? null : Long.valueOf(_stmt2.getLong(_columnIndexOfFileId)), _stmt2.getText(_columnIndexOfLocalId), _stmt2.isNull(_columnIndexOfPreFileId) ? null : Long.valueOf(_stmt2.getLong(_columnIndexOfPreFileId)), _stmt2.getText(_columnIndexOfFileName), _stmt2.getText(_columnIndexOfNameForSort), _stmt2.getText(_columnIndexOfPinyinFirstLetter), _stmt2.getLong(_columnIndexOfFileSize), (int) _stmt2.getLong(_columnIndexOfFileType), (int) _stmt2.getLong(_columnIndexOfFileCategory), (int) _stmt2.getLong(_columnIndexOfIsDirectory), _stmt2.isNull(_columnIndexOfParentId) ? null : Long.valueOf(_stmt2.getLong(_columnIndexOfParentId)), _stmt2.getText(_columnIndexOfParentLocalId), _stmt2.getText(_columnIndexOfSrcPath), (int) _stmt2.getLong(_columnIndexOfOpType), (int) _stmt2.getLong(_columnIndexOfOpSubType), (int) _stmt2.getLong(_columnIndexOfIsRecycled), (int) _stmt2.getLong(_columnIndexOfDirectlyRecycled), (int) _stmt2.getLong(_columnIndexOfUploadStatus), (int) _stmt2.getLong(_columnIndexOfErrorCode), DriveConfigConverter.jsonToMap(_stmt2.getText(_columnIndexOfErrorInfo)), (int) _stmt2.getLong(_columnIndexOfIsDirty), (int) _stmt2.getLong(_columnIndexOfIsDelete), (int) _stmt2.getLong(_columnIndexOfIsCloudExist), (int) _stmt2.getLong(_columnIndexOfIsAutoUpload), _stmt2.getLong(_columnIndexOfModifyTime), _stmt2.getLong(_columnIndexOfCreateTime), _stmt2.getLong(_columnIndexOfVersion), _stmt2.getText(_columnIndexOfAttachmentVersion), _stmt2.getText(_columnIndexOfFileSha256), _stmt2.getText(_columnIndexOfLocalSha256), (int) _stmt2.getLong(_columnIndexOfIsFavorite), _stmt2.getText(_columnIndexOfLabels), _stmt2.getText(_columnIndexOfCachePath), _stmt2.getText(_columnIndexOfLcdPath), _stmt2.getText(_columnIndexOfThumbnailPath), (int) _stmt2.getLong(_columnIndexOfDeviceCategory), (int) _stmt2.getLong(_columnIndexOfIsRiskFile), _stmt2.getLong(_columnIndexOfLocalModifyTime), DriveConfigConverter.jsonToMap(_stmt2.getText(_columnIndexOfMetaData)), _stmt2.isNull(_columnIndexOfOriginalFileId) ? null : Long.valueOf(_stmt2.getLong(_columnIndexOfOriginalFileId)));
                        _result2.add(_item2);
                    }
                    return _result2;
                } finally {
                    _stmt2.close();
                }
            default:
                ArrayList _result3 = new ArrayList();
                // Unlike the download query, uploads join on local_id and also require a non-empty
                // cache_path. The time test and the paging are the same.
                String _sql3 = "\n        SELECT\n            du._id AS id,\n            dfi.user_id AS userId,\n            dfi.local_id  AS localId,\n            dfi.file_id   AS fileId,\n            dfi.cache_path  AS cachePath,\n            du.update_time  AS uploadTime\n        FROM\n            drive_upload AS du\n        INNER JOIN\n            drive_file_info AS dfi ON du.local_id = dfi.local_id AND du.user_id = dfi.user_id\n        WHERE\n            du.user_id = ?\n            AND dfi.file_id IS NOT NULL\n            AND dfi.file_id != ''\n            AND dfi.cache_path IS NOT NULL\n            AND dfi.cache_path != ''\n            AND dfi.op_sub_type != ?\n            AND du.update_time < (STRFTIME('%s', 'now') * 1000 - ?)\n            AND du._id >= ? \n        ORDER BY\n            du._id ASC \n        LIMIT ?;\n    ";
                SQLiteStatement _stmt3 = ((SQLiteConnection) connection).prepare(_sql3);
                try {
                    _stmt3.bindText(1, this.userId);
                    // Applies the same op_sub_type exclusion as the download query.
                    _stmt3.bindLong(2, 8);
                    _stmt3.bindLong(3, this.threshold);
                    _stmt3.bindLong(4, this.minId);
                    _stmt3.bindLong(5, this.limit);
                    while (_stmt3.step()) {
                        // Arguments are reordered from their SELECT positions to fit the
                        // constructor: text 1 userId and text 2 localId, then long 0 id, long 3
                        // fileId and long 5 uploadTime, then text 4 cachePath.
                        ExpiredUploadFileInfo _item3 = new ExpiredUploadFileInfo(_stmt3.getText(1), _stmt3.getText(2), _stmt3.getLong(0), _stmt3.getLong(3), _stmt3.getLong(5), _stmt3.getText(4));
                        _result3.add(_item3);
                    }
                    return _result3;
                } finally {
                    _stmt3.close();
                }
        }
    }
}
