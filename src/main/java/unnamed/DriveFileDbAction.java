/*
 * Runs one of three operations on the drive_file_info table against a connection handed to invoke,
 * choosing the operation by kind. Kind 0 selects rows matching a user, a file name and a parent,
 * given either as a numeric parent id or as a parent local id, and turns each row into a
 * DriveFileInfo. Kind 1 sets the lcd and thumbnail paths of a row found by user and file id. Any
 * other kind sets the cache path and local SHA-256 of a row found by user and local id. The
 * constructors only store their arguments, so each invoke call prepares, binds, steps and closes
 * its own statement.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;

import java.util.ArrayList;
import java.util.Map;

public final class DriveFileDbAction implements UnaryFunction {
    /**
     * Selects the branch of invoke: 0 runs the query, 1 runs the lcd/thumbnail update, and any
     * other value runs the cache-path update.
     */
    public final int kind;
    /**
     * Kind 0 binds it as the user id; the update kinds bind it as the first column set, lcd_path
     * for kind 1 and cache_path otherwise.
     */
    public final String firstText;
    /**
     * Kind 0 binds it as the file name; kind 1 binds it as thumbnail_path; other kinds bind it as
     * local_sha256.
     */
    public final String secondText;
    /**
     * Kind 0 binds it twice as the parent local id; both update kinds bind it as the user id.
     */
    public final String thirdText;
    /**
     * Kinds 0 and 1 cast it to Long (parent id or file id) and other kinds cast it to String
     * (local id), so a value of the wrong type for its kind makes invoke throw ClassCastException.
     */
    public final Object value;

    /**
     * General form; the caller must pair each kind with a value of the type that branch casts to.
     */
    public DriveFileDbAction(int kind, String firstText, String secondText, String thirdText, Object value) {
        this.kind = kind;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.value = value;
    }

    /**
     * Builds a kind 0 query; the Long parent id comes before the parent local id here, while the
     * general constructor takes thirdText before value.
     */
    public DriveFileDbAction(DriveFileInfoDao dao, String firstText, String secondText, Long value, String thirdText) {
        this.kind = 0;
        this.firstText = firstText;
        this.secondText = secondText;
        this.value = value;
        this.thirdText = thirdText;
    }

    @Override
    public final Object invoke(Object dbParam) {
        Object result;
        switch (kind) {
            case 0: {
                String firstText = this.firstText;
                String secondText = this.secondText;
                // A null parent id is bound as SQL NULL below, as kind 1 does.
                Long value = (Long) this.value;
                String thirdText = this.thirdText;
                // A row must match both user and name, plus one parent branch. The first branch
                // needs a non-null, positive parent id equal to parent_id. The second needs a
                // parent local id that is not '' and equals parent_local_id; a NULL there makes
                // the comparison NULL, so that branch fails. For example, parent id 0 with a
                // non-empty local id can match only by parent_local_id, and parent id 12 with a
                // NULL local id can match only parent_id = 12.
                SQLiteStatement statement = ((SQLiteConnection) dbParam).prepare("\n    SELECT * FROM drive_file_info \n    WHERE \n    user_id = ? AND \n    file_name = ? AND (\n      (? IS NOT NULL AND ? > 0 AND parent_id = ?)\n      OR\n      (? != '' AND parent_local_id = ?))\n    ");
                try {
                    statement.bindText(1, firstText);
                    statement.bindText(2, secondText);
                    // The same parent id fills placeholders 3 to 5 because the SQL tests it three
                    // times; binding NULL makes the IS NOT NULL test fail, so only the local-id
                    // branch can match.
                    if (value == null) {
                        statement.bindNull(3);
                        statement.bindNull(4);
                        statement.bindNull(5);
                    } else {
                        statement.bindLong(3, value.longValue());
                        statement.bindLong(4, value.longValue());
                        statement.bindLong(5, value.longValue());
                    }
                    // The parent local id fills both 6 and 7, once for the '' test and once for
                    // the comparison, so the two must stay bound to the same value.
                    statement.bindText(6, thirdText);
                    statement.bindText(7, thirdText);
                    // Column positions are looked up by name once, before any row is read;
                    // getColumnIndexOrThrow throws when a column is absent from the result, so
                    // renaming or dropping any of these columns makes the query fail instead of
                    // reading the wrong column.
                    int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
                    int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_id");
                    int _cursorIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_id");
                    int _cursorIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "local_id");
                    int _cursorIndexOfPreFileId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pre_file_id");
                    int _cursorIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_name");
                    int _cursorIndexOfNameForSort = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name_for_sort");
                    int _cursorIndexOfPinyinFirstLetter = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pinyin_first_letter");
                    int _cursorIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_size");
                    int _cursorIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_type");
                    int _cursorIndexOfFileCategory = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_category");
                    int _cursorIndexOfIsDirectory = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_directory");
                    int _cursorIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "parent_id");
                    int _cursorIndexOfParentLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "parent_local_id");
                    int _cursorIndexOfSrcPath = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "src_path");
                    int _cursorIndexOfOpType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "op_type");
                    int _cursorIndexOfOpSubType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "op_sub_type");
                    int _cursorIndexOfIsRecycled = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_recycled");
                    int _cursorIndexOfDirectlyRecycled = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "directly_recycled");
                    int _cursorIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "upload_status");
                    int _cursorIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "error_code");
                    int _cursorIndexOfErrorInfo = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "error_info");
                    int _cursorIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_dirty");
                    int _cursorIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_delete");
                    int _cursorIndexOfIsCloudExist = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_cloud_exist");
                    int _cursorIndexOfIsAutoUpload = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_auto_upload");
                    int _cursorIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "modify_time");
                    int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "create_time");
                    int _cursorIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "version");
                    int _cursorIndexOfAttachmentVersion = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "attachment_version");
                    int _cursorIndexOfFileSha256 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_sha256");
                    int _cursorIndexOfLocalSha256 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "local_sha256");
                    int _cursorIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_favorite");
                    int _cursorIndexOfLabels = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "labels");
                    int _cursorIndexOfCachePath = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cache_path");
                    int _cursorIndexOfLcdPath = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lcd_path");
                    int _cursorIndexOfThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "thumbnail_path");
                    int _cursorIndexOfDeviceCategory = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "device_category");
                    int _cursorIndexOfIsRiskFile = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_risk_file");
                    int _cursorIndexOfLocalModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "local_modify_time");
                    int _cursorIndexOfMetaData = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "meta_data");
                    int _cursorIndexOfOriginalFileId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "original_file_id");
                    // Rows are added in the order step returns them, and the query has no ORDER
                    // BY; no match gives an empty list, not null.
                    ArrayList _result = new ArrayList();
                    while (statement.step()) {
                        long id = statement.getLong(_cursorIndexOfId);
                        String userId = statement.getText(_cursorIndexOfUserId);
                        // Nullable integer columns are checked with isNull first, because getLong
                        // on SQL NULL yields 0, which would be indistinguishable from a real id of
                        // 0.
                        Long fileId = statement.isNull(_cursorIndexOfFileId) ? null : Long.valueOf(statement.getLong(_cursorIndexOfFileId));
                        String localId = statement.getText(_cursorIndexOfLocalId);
                        Long preFileId = statement.isNull(_cursorIndexOfPreFileId) ? null : Long.valueOf(statement.getLong(_cursorIndexOfPreFileId));
                        String fileName = statement.getText(_cursorIndexOfFileName);
                        String nameForSort = statement.getText(_cursorIndexOfNameForSort);
                        String pinyinFirstLetter = statement.getText(_cursorIndexOfPinyinFirstLetter);
                        long fileSize = statement.getLong(_cursorIndexOfFileSize);
                        // Integer-valued columns are read as long and narrowed with a cast, so a
                        // stored value outside int range keeps only its low 32 bits.
                        int fileType = (int) statement.getLong(_cursorIndexOfFileType);
                        int fileCategory = (int) statement.getLong(_cursorIndexOfFileCategory);
                        int isDirectory = (int) statement.getLong(_cursorIndexOfIsDirectory);
                        Long parentId = statement.isNull(_cursorIndexOfParentId) ? null : Long.valueOf(statement.getLong(_cursorIndexOfParentId));
                        String parentLocalId = statement.getText(_cursorIndexOfParentLocalId);
                        String srcPath = statement.getText(_cursorIndexOfSrcPath);
                        int opType = (int) statement.getLong(_cursorIndexOfOpType);
                        int opSubType = (int) statement.getLong(_cursorIndexOfOpSubType);
                        int isRecycled = (int) statement.getLong(_cursorIndexOfIsRecycled);
                        int directlyRecycled = (int) statement.getLong(_cursorIndexOfDirectlyRecycled);
                        int uploadStatus = (int) statement.getLong(_cursorIndexOfUploadStatus);
                        int errorCode = (int) statement.getLong(_cursorIndexOfErrorCode);
                        String str = statement.getText(_cursorIndexOfErrorInfo);
                        // error_info and meta_data are stored as text and passed through
                        // DriveConfigConverter.jsonToMap to become the Map fields of the entity.
                        Map errorInfo = DriveConfigConverter.jsonToMap(str);
                        int isDirty = (int) statement.getLong(_cursorIndexOfIsDirty);
                        int isDelete = (int) statement.getLong(_cursorIndexOfIsDelete);
                        int isCloudExist = (int) statement.getLong(_cursorIndexOfIsCloudExist);
                        int isAutoUpload = (int) statement.getLong(_cursorIndexOfIsAutoUpload);
                        long modifyTime = statement.getLong(_cursorIndexOfModifyTime);
                        long createTime = statement.getLong(_cursorIndexOfCreateTime);
                        long version = statement.getLong(_cursorIndexOfVersion);
                        String attachmentVersion = statement.getText(_cursorIndexOfAttachmentVersion);
                        String fileSha256 = statement.getText(_cursorIndexOfFileSha256);
                        String localSha256 = statement.getText(_cursorIndexOfLocalSha256);
                        int isFavorite = (int) statement.getLong(_cursorIndexOfIsFavorite);
                        String labels = statement.getText(_cursorIndexOfLabels);
                        String cachePath = statement.getText(_cursorIndexOfCachePath);
                        String lcdPath = statement.getText(_cursorIndexOfLcdPath);
                        String thumbnailPath = statement.getText(_cursorIndexOfThumbnailPath);
                        int deviceCategory = (int) statement.getLong(_cursorIndexOfDeviceCategory);
                        int isRiskFile = (int) statement.getLong(_cursorIndexOfIsRiskFile);
                        long localModifyTime = statement.getLong(_cursorIndexOfLocalModifyTime);
                        Map meta_data = DriveConfigConverter.jsonToMap(statement.getText(_cursorIndexOfMetaData));
                        Long originalFileId = statement.isNull(_cursorIndexOfOriginalFileId) ? null : Long.valueOf(statement.getLong(_cursorIndexOfOriginalFileId));
                        // Arguments must follow the DriveFileInfo constructor order exactly; many
                        // neighbouring parameters share a type (int, long or String), so a swap
                        // would still compile but store values in the wrong fields.
                        DriveFileInfo item = new DriveFileInfo(id, userId, fileId, localId, preFileId, fileName, nameForSort, pinyinFirstLetter, fileSize, fileType, fileCategory, isDirectory, parentId, parentLocalId, srcPath, opType, opSubType, isRecycled, directlyRecycled, uploadStatus, errorCode, errorInfo, isDirty, isDelete, isCloudExist, isAutoUpload, modifyTime, createTime, version, attachmentVersion, fileSha256, localSha256, isFavorite, labels, cachePath, lcdPath, thumbnailPath, deviceCategory, isRiskFile, localModifyTime, meta_data, originalFileId);
                        _result.add(item);
                    }
                    result = _result;
                    return result;
                } finally {
                    statement.close();
                }
            }
            case 1: {
                String firstText = this.firstText;
                String secondText = this.secondText;
                String thirdText = this.thirdText;
                Long value = (Long) this.value;
                SQLiteConnection dbConnection = (SQLiteConnection) dbParam;
                // Sets lcd_path and thumbnail_path on the row with this user id and file id. A
                // null file id binds NULL, and file_id = NULL is never true in SQL, so no row
                // changes and the call returns 0.
                SQLiteStatement statement = dbConnection.prepare("UPDATE drive_file_info SET lcd_path = ? ,thumbnail_path = ? WHERE user_id = ? AND file_id = ?");
                try {
                    statement.bindText(1, firstText);
                    statement.bindText(2, secondText);
                    statement.bindText(3, thirdText);
                    if (value == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindLong(4, value.longValue());
                    }
                    statement.step();
                    // The count is read from the same connection directly after the single step,
                    // so no other statement may run on that connection in between.
                    result = Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(dbConnection));
                    return result;
                } finally {
                    statement.close();
                }
            }
            default: {
                String firstText = this.firstText;
                String secondText = this.secondText;
                String thirdText = this.thirdText;
                String value = (String) this.value;
                SQLiteConnection dbConnection = (SQLiteConnection) dbParam;
                // Sets cache_path and local_sha256 on the row with this user id and local id;
                // value must be a String here, unlike kinds 0 and 1.
                SQLiteStatement statement = dbConnection.prepare("UPDATE drive_file_info SET cache_path = ?, local_sha256 = ? WHERE user_id = ? AND local_id = ?");
                try {
                    statement.bindText(1, firstText);
                    // bindPosition takes the placeholder numbers 2, 3 and 4 in turn and is widened
                    // from byte to int at each bind call.
                    byte bindPosition = 2;
                    statement.bindText(bindPosition, secondText);
                    bindPosition = 3;
                    statement.bindText(bindPosition, thirdText);
                    bindPosition = 4;
                    statement.bindText(bindPosition, value);
                    statement.step();
                    // Returns 0 when no row has the given user id and local id.
                    result = Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(dbConnection));
                    return result;
                } finally {
                    statement.close();
                }
            }
        }
    }
}
