/*
 * Runs one of seventeen user-scoped database operations against a SQLiteConnection, chosen by the
 * integer operation code fixed at construction. Each run binds the same two text values, the user
 * id first and the key second, either into a SQL statement prepared here or by passing them to a
 * static helper on a generated DAO class. Inline branches read drive_file_info and drive_upload
 * rows into DriveFileInfo or DriveUploadRecord objects, read single columns, or delete rows and
 * report how many changed. Every inline branch prepares, steps and closes its own statement, so
 * each invoke call stands alone and holds no state beyond the three final fields.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.hihonor.hncloud.backup.backup.db.dao.BackupAppDataDetailDao_Impl;
import com.hihonor.hncloud.backup.backup.db.dao.BackupAppInfoDao_Impl;
import com.hihonor.hncloud.backup.backup.db.dao.BackupRecordInfoDao_Impl;
import com.hihonor.hncloud.backup.recover.db.dao.RecoverDataStatusDao_Impl;
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * A one-argument function object: callers build it with a user id, a key and an operation code,
 * then pass a SQLiteConnection to invoke to get the branch's result boxed as Object.
 */
public final class DaoStatementRunner implements UnaryFunction {
  // Selects which statement invoke() runs against the given connection.
  public final int operation;
  /**
   * Bound as the first SQL parameter in every inline branch, and passed first to every delegated
   * helper.
   */
  public final String userId;
  /**
   * Bound after the user id, as a local_id match in most inline branches and as the repeated
   * search text in the recycle-bin search.
   */
  public final String key;

  /**
   * Stores the user id, key and operation code that invoke later binds and dispatches on.
   */
  public DaoStatementRunner(ParentDao dao, String userId, String key, int operation) {
    this.operation = operation;
    this.userId = userId;
    this.key = key;
  }

  /**
   * The input must be a SQLiteConnection; each branch casts it, so any other type fails with
   * ClassCastException. The result's runtime type depends on the branch: a list, a single entity
   * or null, a boxed Long or Integer, or whatever the delegated helper returns.
   */
  @Override
  public final Object invoke(Object input) {
    // Copied to a local once, so each branch binds the same value.
    String key = this.key;
    // Codes 0 to 16 each pick a branch; every other value, including negatives, falls to the
    // default branch.
    switch (this.operation) {
      // Codes 0 to 2 hand the user id, key and connection, in that order, to static helpers on
      // generated DAO classes; their SQL is defined there.
      case 0:
        return BackupAppDataDetailDao_Impl.listSpecialFilesByLikePathAndDir(this.userId, key, (SQLiteConnection) input);
      case 1:
        return BackupAppInfoDao_Impl.updateBackupIdRows(this.userId, key, (SQLiteConnection) input);
      case 2:
        return BackupRecordInfoDao_Impl.execUpdateBackupId(this.userId, key, (SQLiteConnection) input);
      // Recycle-bin search: lists the user's directly recycled drive_file_info rows whose
      // local_modify_time is within the last 30 days and whose name fields contain the key.
      case 3: {
        String user = this.userId;
        // The age cutoff is now in epoch milliseconds minus 30 * 24 * 60 * 60 * 1000 =
        // 2,592,000,000 ms. The key sits between two % wildcards with '/' as escape, so a key with
        // a literal % or _ must have it prefixed by '/' to match only itself: "a_b" also matches
        // "axb", "a/_b" does not. name_for_sort is compared with spaces removed, so the key
        // "MyFile" matches "My File". UPPER folds case for ASCII letters. Rows come back
        // directories first, then newest local_modify_time first.
        SQLiteStatement statement = ((SQLiteConnection) input).prepare("\n     SELECT CASE\n    WHEN dfi.is_directory = 1 THEN (\n    SELECT COUNT(*)\n    FROM drive_file_info AS child\n    WHERE (child.parent_id = dfi.file_id OR child.parent_local_id = dfi.local_id) AND child.is_recycled == 1 AND child.directly_recycled != 1\n    )\n    ELSE dfi.file_size\n    END AS file_size,\n    dfi.*\n    FROM drive_file_info dfi\n    WHERE\n    user_id = ? AND\n    (dfi.directly_recycled == 1\n    AND dfi.local_modify_time >= (STRFTIME('%s', 'now') * 1000 - (30 * 24 * 60 * 60 * 1000)))\n    AND (\n    (UPPER(dfi.file_name) LIKE UPPER('%' || ? || '%') ESCAPE '/') \n    OR (UPPER( REPLACE(dfi.name_for_sort, ' ', '')) LIKE UPPER('%' || ? || '%') ESCAPE '/') \n    OR (UPPER(dfi.pinyin_first_letter) LIKE UPPER('%' || ? || '%') ESCAPE '/') \n    )\n    ORDER BY is_directory DESC, local_modify_time DESC       \n    ");
        // The finally block closes the statement whether binding, column lookup, stepping or row
        // mapping throws, and the list is fully built before the return.
        try {
          // The key is bound three times, once for each of file_name, name_for_sort and
          // pinyin_first_letter; those three tests are ORed, so a hit in any one field includes
          // the row.
          statement.bindText(1, user);
          statement.bindText(2, key);
          statement.bindText(3, key);
          statement.bindText(4, key);
          // The select list holds file_size twice: the CASE value comes first, and the stored
          // column comes again inside dfi.*. For a directory the CASE value is the count of its
          // children that are recycled but not directly recycled, matched by parent_id or
          // parent_local_id. Which of the two columns this name lookup returns decides the size
          // each directory reports.
          int fileSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_size");
          // Each index is resolved by name before stepping. getColumnIndexOrThrow fails at once if
          // a column is absent, so a schema change surfaces before any row is read.
          int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
          int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_id");
          int fileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_id");
          int localIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "local_id");
          int preFileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pre_file_id");
          int fileNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_name");
          int nameForSortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name_for_sort");
          int pinyinFirstLetterIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pinyin_first_letter");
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
          // Stays empty when no row matches; no row never yields null here.
          ArrayList result = new ArrayList();
          while (statement.step()) {
            // file_id, pre_file_id, parent_id and original_file_id go through isNull first,
            // because getLong gives 0 for SQL NULL and the entity keeps them as nullable Long.
            // Flag and code columns are read as long and narrowed to int with a cast. error_info
            // and meta_data text is turned into maps by DriveConfigConverter.jsonToMap.
            result.add(new DriveFileInfo(statement.getLong(idIndex), statement.getText(userIdIndex), statement.isNull(fileIdIndex) ? null : Long.valueOf(statement.getLong(fileIdIndex)), statement.getText(localIdIndex), statement.isNull(preFileIdIndex) ? null : Long.valueOf(statement.getLong(preFileIdIndex)), statement.getText(fileNameIndex), statement.getText(nameForSortIndex), statement.getText(pinyinFirstLetterIndex), statement.getLong(fileSizeIndex), (int) statement.getLong(fileTypeIndex), (int) statement.getLong(fileCategoryIndex), (int) statement.getLong(isDirectoryIndex), statement.isNull(parentIdIndex) ? null : Long.valueOf(statement.getLong(parentIdIndex)), statement.getText(parentLocalIdIndex), statement.getText(srcPathIndex), (int) statement.getLong(opTypeIndex), (int) statement.getLong(opSubTypeIndex), (int) statement.getLong(isRecycledIndex), (int) statement.getLong(directlyRecycledIndex), (int) statement.getLong(uploadStatusIndex), (int) statement.getLong(errorCodeIndex), DriveConfigConverter.jsonToMap(statement.getText(errorInfoIndex)), (int) statement.getLong(isDirtyIndex), (int) statement.getLong(isDeleteIndex), (int) statement.getLong(isCloudExistIndex), (int) statement.getLong(isAutoUploadIndex), statement.getLong(modifyTimeIndex), statement.getLong(createTimeIndex), statement.getLong(versionIndex), statement.getText(attachmentVersionIndex), statement.getText(fileSha256Index), statement.getText(localSha256Index), (int) statement.getLong(isFavoriteIndex), statement.getText(labelsIndex), statement.getText(cachePathIndex), statement.getText(lcdPathIndex), statement.getText(thumbnailPathIndex), (int) statement.getLong(deviceCategoryIndex), (int) statement.getLong(isRiskFileIndex), statement.getLong(localModifyTimeIndex), DriveConfigConverter.jsonToMap(statement.getText(metaDataIndex)), statement.isNull(originalFileIdIndex) ? null : Long.valueOf(statement.getLong(originalFileIdIndex))));
          }
          return result;
        } finally {
          statement.close();
        }
      }
      // Deletes the user's drive_file_info row with the given local_id and returns the changed-row
      // count as Integer.
      case 4: {
        String user = this.userId;
        SQLiteConnection connection = (SQLiteConnection) input;
        SQLiteStatement statement = connection.prepare("\n        DELETE FROM drive_file_info\n        WHERE user_id = ? AND local_id = ?\n        \n    ");
        try {
          statement.bindText(1, user);
          statement.bindText(2, key);
          // A DELETE produces no result rows, so one step runs it to completion.
          statement.step();
          // getTotalChangedRows reports the changes from the most recent statement on this
          // connection, which is the DELETE just stepped: 0 when nothing matched, otherwise the
          // number of rows removed.
          return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
        } finally {
          statement.close();
        }
      }
      // Loads one drive_file_info row by user id and local_id, or returns null when none matches.
      case 5: {
        String user = this.userId;
        SQLiteStatement statement = ((SQLiteConnection) input).prepare("SELECT * FROM drive_file_info WHERE user_id = ? and local_id = ?");
        try {
          statement.bindText(1, user);
          statement.bindText(2, key);
          // Unlike the search branch, file_size here is only the stored column from SELECT *, so
          // directories report their stored value.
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
          DriveFileInfo driveFileInfo = null;
          // Only the first row is read; if several rows share the user id and local_id, the rest
          // are ignored.
          if (statement.step()) {
            long id = statement.getLong(idIndex);
            String rowUserId = statement.getText(userIdIndex);
            // The isNull check keeps a NULL file_id as null rather than 0; the same pattern
            // follows for pre_file_id, parent_id and original_file_id.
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
            // Both map-valued fields come from JSON text through the same converter used by the
            // search branch.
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
            int isFavorite = (int) statement.getLong(isFavoriteIndex);
            String labels = statement.getText(labelsIndex);
            String cachePath = statement.getText(cachePathIndex);
            String lcdPath = statement.getText(lcdPathIndex);
            String thumbnailPath = statement.getText(thumbnailPathIndex);
            int deviceCategory = (int) statement.getLong(deviceCategoryIndex);
            int isRiskFile = (int) statement.getLong(isRiskFileIndex);
            long localModifyTime = statement.getLong(localModifyTimeIndex);
            Map<String, String> metaData = DriveConfigConverter.jsonToMap(statement.getText(metaDataIndex));
            driveFileInfo = new DriveFileInfo(id, rowUserId, fileId, localId, preFileId, fileName, nameForSort, pinyinFirstLetter, fileSize, fileType, fileCategory, isDirectory, parentId, parentLocalId, srcPath, opType, opSubType, isRecycled, directlyRecycled, uploadStatus, errorCode, errorInfo, isDirty, isDelete, isCloudExist, isAutoUpload, modifyTime, createTime, version, attachmentVersion, fileSha256, localSha256, isFavorite, labels, cachePath, lcdPath, thumbnailPath, deviceCategory, isRiskFile, localModifyTime, metaData, statement.isNull(originalFileIdIndex) ? null : Long.valueOf(statement.getLong(originalFileIdIndex)));
          }
          // null means no matching row, not an error.
          return driveFileInfo;
        } finally {
          statement.close();
        }
      }
      // Reads current_size for one drive_upload row; a missing row yields 0, the same value as a
      // row whose current_size is 0.
      case 6: {
        String user = this.userId;
        SQLiteStatement statement = ((SQLiteConnection) input).prepare("SELECT current_size FROM drive_upload WHERE user_id = ? AND local_id = ?");
        try {
          statement.bindText(1, user);
          statement.bindText(2, key);
          // getLong(0) refers to the only selected column.
          return Long.valueOf(statement.step() ? statement.getLong(0) : 0L);
        } finally {
          statement.close();
        }
      }
      // Deletes the user's drive_upload rows with the given local_id and returns the changed-row
      // count.
      case 7: {
        String user = this.userId;
        SQLiteConnection connection = (SQLiteConnection) input;
        SQLiteStatement statement = connection.prepare("DELETE FROM drive_upload WHERE user_id = ? AND local_id = ?");
        try {
          statement.bindText(1, user);
          statement.bindText(2, key);
          // Stepping once runs the DELETE; its count is then read from the connection before the
          // statement is closed.
          statement.step();
          return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
        } finally {
          statement.close();
        }
      }
      // Loads one drive_upload row as a DriveUploadRecord, or null when none matches.
      case 8: {
        String user = this.userId;
        SQLiteStatement statement = ((SQLiteConnection) input).prepare("SELECT * FROM drive_upload WHERE user_id = ? AND local_id = ?");
        try {
          statement.bindText(1, user);
          statement.bindText(2, key);
          // Twelve columns are resolved by name and passed to the record constructor in the order
          // fetched.
          int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
          int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_id");
          int localIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "local_id");
          int filePathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_path");
          int fileNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_name");
          int totalSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "total_size");
          int currentSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "current_size");
          int createTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "create_time");
          int updateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "update_time");
          int statusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "status");
          int errorCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "error_code");
          int allowedNetworkTypesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "allowed_network_types");
          DriveUploadRecord record = null;
          // A single step reads at most the first matching row.
          if (statement.step()) {
            // status, error_code and allowed_network_types are stored as integers and narrowed
            // from long to int.
            record = new DriveUploadRecord(statement.getLong(idIndex), statement.getText(userIdIndex), statement.getText(localIdIndex), statement.getText(filePathIndex), statement.getText(fileNameIndex), statement.getLong(totalSizeIndex), statement.getLong(currentSizeIndex), statement.getLong(createTimeIndex), statement.getLong(updateTimeIndex), (int) statement.getLong(statusIndex), (int) statement.getLong(errorCodeIndex), (int) statement.getLong(allowedNetworkTypesIndex));
          }
          return record;
        } finally {
          statement.close();
        }
      }
      // Reads allowed_network_types for one upload row; with no matching row the result is 0.
      case 9: {
        String user = this.userId;
        SQLiteStatement statement = ((SQLiteConnection) input).prepare("SELECT allowed_network_types FROM drive_upload WHERE user_id = ? AND local_id = ?");
        try {
          statement.bindText(1, user);
          statement.bindText(2, key);
          // The value is narrowed to int and boxed as Integer, unlike the Long returned by the
          // current_size branch.
          return Integer.valueOf(statement.step() ? (int) statement.getLong(0) : 0);
        } finally {
          statement.close();
        }
      }
      // Runs the same DELETE against drive_upload as code 7 and returns the number of rows it
      // removed.
      case 10: {
        String user = this.userId;
        SQLiteConnection connection = (SQLiteConnection) input;
        SQLiteStatement statement = connection.prepare("DELETE FROM drive_upload WHERE user_id = ? AND local_id = ?");
        try {
          statement.bindText(1, user);
          statement.bindText(2, key);
          statement.step();
          // The count is read right after the step, so no other statement on the connection sits
          // between the DELETE and the changes lookup.
          return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
        } finally {
          statement.close();
        }
      }
      // Codes 11 to 16 and the default delegate to RecoverDataStatusDao_Impl helpers, passing the
      // user id, key and connection in that order. Their SQL and return types are defined in that
      // class.
      case 11:
        return RecoverDataStatusDao_Impl.queryStatusByUserAndKey(this.userId, key, (SQLiteConnection) input);
      case 12:
        return RecoverDataStatusDao_Impl.queryStatusListByUserAndKey(this.userId, key, (SQLiteConnection) input);
      case 13:
        return RecoverDataStatusDao_Impl.countByUserAndKey(this.userId, key, (SQLiteConnection) input);
      case 14:
        return RecoverDataStatusDao_Impl.findByUserAndKey(this.userId, key, (SQLiteConnection) input);
      case 15:
        return RecoverDataStatusDao_Impl.listByUserAndKey(this.userId, key, (SQLiteConnection) input);
      case 16:
        return RecoverDataStatusDao_Impl.deleteByUserAndKey(this.userId, key, (SQLiteConnection) input);
      // Reached for any code outside 0 to 16.
      default:
        return RecoverDataStatusDao_Impl.existsByUserAndKey(this.userId, key, (SQLiteConnection) input);
    }
  }

  /**
   * Builds the same runner without a DAO argument, storing the same three values as the
   * four-argument form.
   */
  public DaoStatementRunner(String userId, String key, int operation) {
    this.operation = operation;
    this.userId = userId;
    this.key = key;
  }
}
