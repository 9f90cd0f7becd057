/*
 * Looks up one file row through a Room SQLite connection and converts it into a `DriveFileInfo`,
 * or yields null when none matches. The constructor captures the search keys. `invoke` binds them
 * into a single prepared query, resolves every column by name, and reads at most one row. JSON
 * text columns become maps, and nullable id columns become boxed Longs. The statement is closed
 * whether reading succeeds or throws.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;

import java.util.Map;

/**
 * Finds another non-recycled file with the same name (ignoring case) in the same folder.
 */
public final class DriveFileInfoFinder implements ConnectionAction {
    /**
     * Matched against user_id, so rows of other users are never returned.
     */
    public final String userId;
    /**
     * Used only when the stored parent_id is positive; a value of 0 or less cannot match through
     * this branch.
     */
    public final long parentId;
    /**
     * Matched against parent_local_id, the alternative way of identifying the parent folder.
     */
    public final String parentLocalId;
    /**
     * Compared without case under SQLite's NOCASE collation, which folds ASCII letters only.
     */
    public final String fileName;
    /**
     * The row with this local_id is excluded, so a file being renamed does not match itself.
     */
    public final String excludedLocalId;

    public DriveFileInfoFinder(DriveFileInfoDao driveFileInfoDao, String userId, long parentId, String parentLocalId, String fileName, String excludedLocalId) {
        this.userId = userId;
        this.parentId = parentId;
        this.parentLocalId = parentLocalId;
        this.fileName = fileName;
        this.excludedLocalId = excludedLocalId;
    }

    @Override
    public final Object invoke(Object connection) {
        String userId = this.userId;
        long parentId = this.parentId;
        String parentLocalId = this.parentLocalId;
        String fileName = this.fileName;
        String excludedLocalId = this.excludedLocalId;
        // A row matches by parent when its positive parent_id equals the given id, or when its
        // non-empty parent_local_id equals the given local id; for example, parent_id 0 with
        // parent_local_id "a1" can only match through the local id. Recycled rows are skipped, and
        // LIMIT 1 keeps only the first match.
        SQLiteStatement prepare = ((SQLiteConnection) connection).prepare("\n        SELECT * FROM drive_file_info WHERE user_id = ? AND ((parent_id > 0 AND parent_id = ?) OR (parent_local_id != '' AND parent_local_id = ?)) AND file_name COLLATE NOCASE =? AND is_recycled != 1 AND local_id != ? LIMIT 1\n    ");
        Object result;
        try {
            // The bind indices 1 to 5 follow the order of the placeholders in the SQL, so
            // reordering the query needs matching changes here.
            prepare.bindText(1, userId);
            prepare.bindLong(2, parentId);
            prepare.bindText(3, parentLocalId);
            prepare.bindText(4, fileName);
            prepare.bindText(5, excludedLocalId);
            // Every column is resolved by name before stepping, so a table missing any listed
            // column throws before anything is read.
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "_id");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "user_id");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_id");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "local_id");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "pre_file_id");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_name");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "name_for_sort");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "pinyin_first_letter");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_size");
            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_type");
            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_category");
            int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_directory");
            int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "parent_id");
            int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "parent_local_id");
            int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "src_path");
            int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "op_type");
            int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "op_sub_type");
            int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_recycled");
            int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "directly_recycled");
            int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "upload_status");
            int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "error_code");
            int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "error_info");
            int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_dirty");
            int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_delete");
            int columnIndexOrThrow25 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_cloud_exist");
            int columnIndexOrThrow26 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_auto_upload");
            int columnIndexOrThrow27 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "modify_time");
            int columnIndexOrThrow28 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "create_time");
            int columnIndexOrThrow29 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "version");
            int columnIndexOrThrow30 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "attachment_version");
            int columnIndexOrThrow31 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_sha256");
            int columnIndexOrThrow32 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "local_sha256");
            int columnIndexOrThrow33 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_favorite");
            int columnIndexOrThrow34 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "labels");
            int columnIndexOrThrow35 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "cache_path");
            int columnIndexOrThrow36 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "lcd_path");
            int columnIndexOrThrow37 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "thumbnail_path");
            int columnIndexOrThrow38 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "device_category");
            int columnIndexOrThrow39 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_risk_file");
            int columnIndexOrThrow40 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "local_modify_time");
            int columnIndexOrThrow41 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "meta_data");
            int columnIndexOrThrow42 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "original_file_id");
            // The single `step` reads at most one row; when it returns false, `result` stays null
            // and null is returned.
            boolean hasRow = prepare.step();
            Long originalFileId = null;
            result = null;
            if (hasRow) {
                long id = prepare.getLong(columnIndexOrThrow);
                String rowUserId = prepare.getText(columnIndexOrThrow2);
                // Only file_id, pre_file_id, parent_id and original_file_id are checked for SQL
                // NULL and mapped to null; every other column is read directly.
                Long fileId = prepare.isNull(columnIndexOrThrow3) ? null
                        : Long.valueOf(prepare.getLong(columnIndexOrThrow3));
                String localId = prepare.getText(columnIndexOrThrow4);
                Long preFileId = prepare.isNull(columnIndexOrThrow5) ? null
                        : Long.valueOf(prepare.getLong(columnIndexOrThrow5));
                String rowFileName = prepare.getText(columnIndexOrThrow6);
                String nameForSort = prepare.getText(columnIndexOrThrow7);
                String pinyinFirstLetter = prepare.getText(columnIndexOrThrow8);
                long fileSize = prepare.getLong(columnIndexOrThrow9);
                // Integer columns are stored as 64-bit and narrowed to int here, so values outside
                // the int range would wrap.
                int fileType = (int) prepare.getLong(columnIndexOrThrow10);
                int fileCategory = (int) prepare.getLong(columnIndexOrThrow11);
                int isDirectory = (int) prepare.getLong(columnIndexOrThrow12);
                Long rowParentId = prepare.isNull(columnIndexOrThrow13) ? null
                        : Long.valueOf(prepare.getLong(columnIndexOrThrow13));
                String rowParentLocalId = prepare.getText(columnIndexOrThrow14);
                String srcPath = prepare.getText(columnIndexOrThrow15);
                int opType = (int) prepare.getLong(columnIndexOrThrow16);
                int opSubType = (int) prepare.getLong(columnIndexOrThrow17);
                int isRecycled = (int) prepare.getLong(columnIndexOrThrow18);
                int directlyRecycled = (int) prepare.getLong(columnIndexOrThrow19);
                int uploadStatus = (int) prepare.getLong(columnIndexOrThrow20);
                int errorCode = (int) prepare.getLong(columnIndexOrThrow21);
                // error_info is stored as JSON text and converted into a map through
                // `DriveConfigConverter.jsonToMap`.
                Map errorInfo = DriveConfigConverter.jsonToMap(prepare.getText(columnIndexOrThrow22));
                int isDirty = (int) prepare.getLong(columnIndexOrThrow23);
                int isDelete = (int) prepare.getLong(columnIndexOrThrow24);
                int isCloudExist = (int) prepare.getLong(columnIndexOrThrow25);
                int isAutoUpload = (int) prepare.getLong(columnIndexOrThrow26);
                long modifyTime = prepare.getLong(columnIndexOrThrow27);
                long createTime = prepare.getLong(columnIndexOrThrow28);
                long version = prepare.getLong(columnIndexOrThrow29);
                String attachmentVersion = prepare.getText(columnIndexOrThrow30);
                String fileSha256 = prepare.getText(columnIndexOrThrow31);
                String localSha256 = prepare.getText(columnIndexOrThrow32);
                int isFavorite = (int) prepare.getLong(columnIndexOrThrow33);
                String labels = prepare.getText(columnIndexOrThrow34);
                String cachePath = prepare.getText(columnIndexOrThrow35);
                String lcdPath = prepare.getText(columnIndexOrThrow36);
                String thumbnailPath = prepare.getText(columnIndexOrThrow37);
                int deviceCategory = (int) prepare.getLong(columnIndexOrThrow38);
                int isRiskFile = (int) prepare.getLong(columnIndexOrThrow39);
                long localModifyTime = prepare.getLong(columnIndexOrThrow40);
                // meta_data goes through the same JSON-to-map conversion as error_info.
                Map metaData = DriveConfigConverter.jsonToMap(prepare.getText(columnIndexOrThrow41));
                // A NULL original_file_id leaves `originalFileId` null in the built entity.
                if (!prepare.isNull(columnIndexOrThrow42)) {
                    originalFileId = prepare.getLong(columnIndexOrThrow42);
                    result = originalFileId;
                }
                // The arguments follow the entity's constructor order, which matches the column
                // order read above; a new column must be inserted in both places.
                result = new DriveFileInfo(id, rowUserId, fileId, localId, preFileId, rowFileName, nameForSort,
                        pinyinFirstLetter, fileSize, fileType, fileCategory, isDirectory, rowParentId, rowParentLocalId,
                        srcPath, opType, opSubType, isRecycled, directlyRecycled, uploadStatus, errorCode, errorInfo,
                        isDirty, isDelete, isCloudExist, isAutoUpload, modifyTime, createTime, version,
                        attachmentVersion, fileSha256, localSha256, isFavorite, labels, cachePath, lcdPath,
                        thumbnailPath, deviceCategory, isRiskFile, localModifyTime, metaData, originalFileId);
            }
        } finally {
            // Closing in `finally` releases the statement even when binding, column lookup or
            // reading throws.
            prepare.close();
        }
        // Returns either the built `DriveFileInfo` or null when no row matched.
        return result;
    }
}
