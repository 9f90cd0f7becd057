/*
 * Wraps one of three database reads so it can run later as a single-argument function on an SQLite
 * connection. Each constructor stores its arguments in the same five fields and fixes a mode.
 * invoke then casts the connection and those fields back to the types that mode expects. Mode 0
 * hands everything to a status-rows helper. Mode 1 runs caller-supplied SQL with a text value
 * around a list of ids and returns the first column as text. Mode 2 lists drive file rows for one
 * user under one parent, newest local change first.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.hihonor.hncloud.backup.backup.db.dao.BackupAppInfoDao_Impl;
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Instances do not change once built, and the meaning of each field depends on mode, so the fields
 * must be read together with it.
 */
public final class DriveFileQuery2 implements UnaryFunction {
    /**
     * Set by the constructor to 0, 1 or 2; any value other than 0 or 1 falls to the file-listing
     * branch.
     */
    public final int mode;
    /**
     * Mode 0 passes it to the helper, mode 1 uses it to place the trailing text bind at count + 2,
     * and mode 2 binds it twice as the category filter.
     */
    public final int count;
    /**
     * Text bound in mode 1 before and after the ids, the parent local id in mode 2, and a helper
     * argument in mode 0.
     */
    public final String name;
    /**
     * Holds a String[] in mode 0, an ArrayList of ids in mode 1 and a possibly null Long parent id
     * in mode 2; invoke casts it back, so a mismatched type fails with ClassCastException.
     */
    public final Serializable value;
    /**
     * SQL text to prepare in modes 0 and 1; in mode 2 it is instead the text bound to user_id,
     * since that mode uses its own fixed SQL.
     */
    public final String query;

    /**
     * Builds a mode 2 listing: date becomes the user id bound to the first placeholder,
     * driverFileInfo the parent id, parentLocalId the fallback parent key and count the category,
     * where 0 means every category.
     */
    public DriveFileQuery2(int count, DriveFileInfoDao _database, Long driverFileInfo, String date, String parentLocalId) {
        this.mode = 2;
        this.query = date;
        this.count = count;
        this.value = driverFileInfo;
        this.name = parentLocalId;
    }

    /**
     * Builds a mode 0 call whose SQL, count, text and string array are passed through unchanged to
     * the status-rows helper.
     */
    public DriveFileQuery2(String conn2, int count, String date, String[] values) {
        this.mode = 0;
        this.query = conn2;
        this.count = count;
        this.name = date;
        this.value = values;
    }

    /**
     * Builds a mode 1 query; count should equal ids.size() so the second text bind lands on the
     * placeholder right after the last id.
     */
    public DriveFileQuery2(int count, String conn2, String date, ArrayList ids) {
        this.mode = 1;
        this.query = conn2;
        this.name = date;
        this.value = ids;
        this.count = count;
    }

    /**
     * Expects a SQLiteConnection; each branch prepares or delegates on that connection, and both
     * local branches close their statement in finally even when binding or stepping throws.
     */
    @Override
    public final Object invoke(Object conn) {
        switch (this.mode) {
            case 0: {
                String[] values = (String[]) this.value;
                SQLiteConnection conn2 = (SQLiteConnection) conn;
                // Whatever the helper returns is handed back to the caller as is.
                return BackupAppInfoDao_Impl.updateStatusRows(this.query, this.count, this.name, values, conn2);
            }
            case 1: {
                // Binds the name first, then every id, then the name again after the ids
                String date = (String) this.name;
                ArrayList ids = (ArrayList) this.value;
                int idCount = this.count;
                SQLiteStatement _stmt = ((SQLiteConnection) conn).prepare(this.query);
                try {
                    _stmt.bindText(1, date);
                    // Placeholders are 1-based and the first is taken by the text, so ids start at
                    // 2; with three ids they go to positions 2, 3 and 4.
                    int index = 0;
                    int argIndex = 2;
                    int size = ids.size();
                    while (index < size) {
                        Object obj = ids.get(index);
                        index++;
                        // Each element is cast to Long and unboxed for bindLong, so a null element
                        // throws NullPointerException and a non-Long one ClassCastException.
                        _stmt.bindLong(argIndex, (Long) obj);
                        argIndex++;
                    }
                    // Uses idCount rather than argIndex: with idCount 3 this binds position 5,
                    // which matches argIndex after the loop only when idCount equals the list
                    // size.
                    _stmt.bindText(idCount + 2, date);
                    ArrayList _result = new ArrayList();
                    // Collects column 0 of each row as text; a query with no rows gives an empty
                    // list, not null.
                    while (_stmt.step()) {
                        _result.add(_stmt.getText(0));
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
            default: {
                Long queryParentId = (Long) this.value;
                String queryParentLocalId = this.name;
                int queryCategory = this.count;

                // The category test passes every row when the bound category is 0; otherwise, for
                // a category of 3, it keeps rows with file_category 3 plus all directories. Rows
                // with is_recycled 1 are dropped.
                final SQLiteStatement sLiteStatement = ((SQLiteConnection) conn).prepare("\n    SELECT * \n    FROM drive_file_info \n    WHERE user_id = ? \n      AND (? = 0 OR file_category = ? OR is_directory = 1)\n      AND ((parent_id = ? AND parent_id !='') OR (parent_id IS NULL AND parent_local_id = ?))\n      AND is_recycled != 1\n     ORDER BY local_modify_time DESC\n    ");
                try {
                    // Binding order must follow the placeholders: user id, category twice, parent
                    // id, then parent local id.
                    sLiteStatement.bindText(1, (String) this.query);
                    sLiteStatement.bindLong(2, (long) queryCategory);
                    sLiteStatement.bindLong(3, (long) queryCategory);
                    // A null parent id binds SQL NULL, and parent_id = NULL is never true in
                    // SQLite, so only rows with no parent_id and a matching parent_local_id come
                    // back. A non-null id also still matches rows whose parent_id is NULL through
                    // that second branch.
                    if (queryParentId == null) {
                        sLiteStatement.bindNull(4);
                    }
                    else {
                        sLiteStatement.bindLong(4, (long) queryParentId);
                    }
                    sLiteStatement.bindText(5, queryParentLocalId);
                    // Column positions are looked up by name once, before stepping, and
                    // getColumnIndexOrThrow throws if a column is absent from the SELECT * result.
                    final int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "_id");
                    final int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "user_id");
                    final int fileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "file_id");
                    final int localIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "local_id");
                    final int preFileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "pre_file_id");
                    final int fileNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "file_name");
                    final int nameForSortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "name_for_sort");
                    final int pinyinFirstLetterIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "pinyin_first_letter");
                    final int fileSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "file_size");
                    final int fileTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "file_type");
                    final int fileCategoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "file_category");
                    final int isDirectoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "is_directory");
                    final int parentIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "parent_id");
                    final int parentLocalIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "parent_local_id");
                    final int srcPathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "src_path");
                    final int opTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "op_type");
                    final int opSubTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "op_sub_type");
                    final int isRecycledIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "is_recycled");
                    final int directlyRecycledIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "directly_recycled");
                    final int uploadStatusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "upload_status");
                    final int errorCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "error_code");
                    final int errorInfoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "error_info");
                    final int isDirtyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "is_dirty");
                    final int isDeleteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "is_delete");
                    final int isCloudExistIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "is_cloud_exist");
                    final int isAutoUploadIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "is_auto_upload");
                    final int modifyTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "modify_time");
                    final int createTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "create_time");
                    final int versionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "version");
                    final int attachmentVersionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "attachment_version");
                    final int fileSha256Index = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "file_sha256");
                    final int localSha256Index = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "local_sha256");
                    final int isFavoriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "is_favorite");
                    final int labelsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "labels");
                    final int cachePathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "cache_path");
                    final int lcdPathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "lcd_path");
                    final int thumbnailPathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "thumbnail_path");
                    final int deviceCategoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "device_category");
                    final int isRiskFileIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "is_risk_file");
                    final int localModifyTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "local_modify_time");
                    final int metaDataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "meta_data");
                    final int originalFileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sLiteStatement, "original_file_id");
                    final ArrayList<DriveFileInfo> _result = new ArrayList<DriveFileInfo>();
                    // Each row becomes one DriveFileInfo; with no matching rows the method returns
                    // an empty list.
                    while (sLiteStatement.step()) {
                        final long id = sLiteStatement.getLong(idIndex);
                        final String userId = sLiteStatement.getText(userIdIndex);
                        Long fileId;
                        // Nullable integer columns are tested with isNull first so a SQL NULL
                        // becomes a Java null rather than a number.
                        if (sLiteStatement.isNull(fileIdIndex)) {
                            fileId = null;
                        }
                        else {
                            fileId = (Long) sLiteStatement.getLong(fileIdIndex);
                        }
                        final String localId = sLiteStatement.getText(localIdIndex);
                        Long preFileId;
                        if (sLiteStatement.isNull(preFileIdIndex)) {
                            preFileId = null;
                        }
                        else {
                            preFileId = (Long) sLiteStatement.getLong(preFileIdIndex);
                        }
                        final String fileName = sLiteStatement.getText(fileNameIndex);
                        final String nameForSort = sLiteStatement.getText(nameForSortIndex);
                        final String pinyinFirstLetter = sLiteStatement.getText(pinyinFirstLetterIndex);
                        final long fileSize = sLiteStatement.getLong(fileSizeIndex);
                        // Integer flags and codes are read as long and narrowed with an int cast,
                        // so values outside the int range wrap.
                        final int fileType = (int) sLiteStatement.getLong(fileTypeIndex);
                        final int fileCategory = (int) sLiteStatement.getLong(fileCategoryIndex);
                        final int isDirectory = (int) sLiteStatement.getLong(isDirectoryIndex);
                        Long parentId;
                        if (sLiteStatement.isNull(parentIdIndex)) {
                            parentId = null;
                        }
                        else {
                            parentId = (Long) sLiteStatement.getLong(parentIdIndex);
                        }
                        final String parentLocalId = sLiteStatement.getText(parentLocalIdIndex);
                        final String srcPath = sLiteStatement.getText(srcPathIndex);
                        final int opType = (int) sLiteStatement.getLong(opTypeIndex);
                        final int opSubType = (int) sLiteStatement.getLong(opSubTypeIndex);
                        final int isRecycled = (int) sLiteStatement.getLong(isRecycledIndex);
                        final int directlyRecycled = (int) sLiteStatement.getLong(directlyRecycledIndex);
                        final int uploadStatus = (int) sLiteStatement.getLong(uploadStatusIndex);
                        final int errorCode = (int) sLiteStatement.getLong(errorCodeIndex);
                        // errorInfo and metaData are read as text and passed through
                        // JsonMapConverter.jsonToMap to get a Map.
                        final Map errorInfo = JsonMapConverter.jsonToMap(sLiteStatement.getText(errorInfoIndex));
                        final int isDirty = (int) sLiteStatement.getLong(isDirtyIndex);
                        final int isDelete = (int) sLiteStatement.getLong(isDeleteIndex);
                        final int isCloudExist = (int) sLiteStatement.getLong(isCloudExistIndex);
                        final int isAutoUpload = (int) sLiteStatement.getLong(isAutoUploadIndex);
                        final long modifyTime = sLiteStatement.getLong(modifyTimeIndex);
                        final long createTime = sLiteStatement.getLong(createTimeIndex);
                        final long version = sLiteStatement.getLong(versionIndex);
                        final String attachmentVersion = sLiteStatement.getText(attachmentVersionIndex);
                        final String fileSha256 = sLiteStatement.getText(fileSha256Index);
                        final String localSha256 = sLiteStatement.getText(localSha256Index);
                        final int isFavorite = (int) sLiteStatement.getLong(isFavoriteIndex);
                        final String labels = sLiteStatement.getText(labelsIndex);
                        final String cachePath = sLiteStatement.getText(cachePathIndex);
                        final String lcdPath = sLiteStatement.getText(lcdPathIndex);
                        final String thumbnailPath = sLiteStatement.getText(thumbnailPathIndex);
                        final int deviceCategory = (int) sLiteStatement.getLong(deviceCategoryIndex);
                        final int isRiskFile = (int) sLiteStatement.getLong(isRiskFileIndex);
                        final long localModifyTime = sLiteStatement.getLong(localModifyTimeIndex);
                        final Map metaData = JsonMapConverter.jsonToMap(sLiteStatement.getText(metaDataIndex));
                        Long originalFileId;
                        if (sLiteStatement.isNull(originalFileIdIndex)) {
                            originalFileId = null;
                        }
                        else {
                            originalFileId = (Long) sLiteStatement.getLong(originalFileIdIndex);
                        }
                        // The constructor is positional, so adding or reordering a column needs
                        // the same change here and in the index lookups above.
                        _result.add(new DriveFileInfo(id, userId, fileId, localId, preFileId, fileName, nameForSort, pinyinFirstLetter, fileSize, fileType, fileCategory, isDirectory, parentId, parentLocalId, srcPath, opType, opSubType, isRecycled, directlyRecycled, uploadStatus, errorCode, errorInfo, isDirty, isDelete, isCloudExist, isAutoUpload, modifyTime, createTime, version, attachmentVersion, fileSha256, localSha256, isFavorite, labels, cachePath, lcdPath, thumbnailPath, deviceCategory, isRiskFile, localModifyTime, metaData, originalFileId));
                    }
                    return _result;
                }
                finally {
                    // Closing in finally releases the statement even when a column lookup or
                    // conversion throws.
                    sLiteStatement.close();
                }
            }
        }
    }
}
