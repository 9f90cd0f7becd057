/*
 * Runs one database action per instance: the constructor fixes a queryType and a string argument,
 * and invoke switches on queryType to run the matching SQL or helper against the handle it is
 * given. Case 0 expects a SupportSQLiteDatabase and every other case an SQLiteConnection, so the
 * caller must pair queryType with the right handle or the cast throws ClassCastException. Case 0
 * runs the argument itself as SQL, cases 1, 8, 9 and 10 hand it to a helper, and all other cases
 * bind it as the single text parameter. The result comes back as Object, and its type depends on
 * the branch: Unit, Integer, Long, Boolean, a List or a nullable entity. The private helpers
 * firstLong and texts prepare, bind, step and close a statement for the simpler one-argument
 * queries.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.hihonor.hncloud.backup.backup.db.dao.BackupAppDataDetailDao_Impl;
import com.hihonor.hncloud.backup.backup.db.dao.BackupAppInfoDao_Impl;
import com.hihonor.hncloud.backup.backup.db.dao.BackupRecordInfoDao_Impl;
import com.hihonor.hncloud.backup.backup.db.dao.CbkOmConfigDao_Impl;
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Runs one of several database actions, selected by queryType, with a single string argument. */
public final class UserDbQuery implements UnaryFunction {
  /**
   * Selects the branch in invoke; any value without its own case falls to the default dirty-row
   * count.
   */
  public final int queryType;
  /**
   * Bound as the text parameter of most branches, handed to a helper in cases 1, 8, 9 and 10, or
   * executed as the whole SQL statement in case 0.
   */
  public final String argument;

  /**
   * Sets the same two fields as the two-argument constructor further down.
   */
  public UserDbQuery(DriveFileInfoDao driveFileInfoDao, String str, int i) {
    this.queryType = i;
    this.argument = str;
  }

  /**
   * Each branch casts dbAction itself. Every statement prepared in this class is closed in a
   * finally block, so a failing step or column lookup still releases it before the exception
   * propagates.
   */
  @Override
  public final Object invoke(Object dbAction) {
    // Holds the boxed result of whichever branch ran; each branch assigns it before its break.
    Object i;
    switch (this.queryType) {
      case 0:
        String str = this.argument;
        ((SupportSQLiteDatabase) dbAction).execSQL(str);
        i = kotlin.Unit.INSTANCE;
        break;
      case 1:
        // Delegates to a static helper, passing the argument first and the connection second, and
        // returns its result as is.
        i = BackupAppDataDetailDao_Impl.maxCommonFileByRoot(this.argument, (SQLiteConnection) dbAction);
        break;
      case 2:
        // Counts rows whose reference equals the argument. The (int) cast keeps only the low 32
        // bits of the long count, and the result is boxed as an Integer.
        i =
            (int) firstLong(dbAction, "select count(1) from cbk_app_data_detail where reference = ?", this.argument);
        break;
      case 3:
        // Same Integer count shape as case 2, filtered by root and node_type 7 instead of
        // reference.
        i = (int) firstLong(dbAction, "select count(1) from cbk_app_data_detail where root = ? and node_type = 7", this.argument);
        break;
      case 4:
        // Left as a long, so this branch returns a Long, unlike the Integer counts around it. A
        // SUM over no matching rows is one row holding NULL, not an empty result, so firstLong's
        // step() is true and getLong reads that NULL.
        i =
            firstLong(dbAction, "select SUM(size) from cbk_app_data_detail where root = ? and node_type = 7", this.argument);
        break;
      case 5:
        // Integer count of node_type 7 rows filtered by data5 instead of root.
        i =
            (int) firstLong(dbAction, "select count(1) from cbk_app_data_detail where node_type = 7 and data5 = ?", this.argument);
        break;
      case 6:
        // Counts the root's rows of every node_type except 5, as an Integer.
        i =
            (int) firstLong(dbAction, "select count(1) from cbk_app_data_detail where root = ? and node_type != 5", this.argument);
        break;
      case 7:
        // Sums size over every node type under the root and returns a Long; case 4 limits the same
        // sum to node_type 7.
        i = firstLong(dbAction, "select SUM(size) from cbk_app_data_detail where root = ?", this.argument);
        break;
      case 8:
        // Delegates with the same argument-then-connection order as case 1.
        i = BackupAppInfoDao_Impl.queryByBackUpIdRows(this.argument, (SQLiteConnection) dbAction);
        break;
      case 9:
        i = BackupRecordInfoDao_Impl.execGetOldBackupRecord(this.argument, (SQLiteConnection) dbAction);
        break;
      case 10:
        i = CbkOmConfigDao_Impl.queryValue(this.argument, (SQLiteConnection) dbAction);
        break;
      case 11:
        // Returns every prerequisite_id recorded for the argument's work_spec_id, as a List of
        // String that is empty when there are none.
        i = texts(dbAction, "SELECT prerequisite_id FROM dependency WHERE work_spec_id=?", this.argument);
        break;
      case 12:
        // COUNT(*)=0 yields 1 when none of the argument's prerequisites has a workspec row with a
        // state other than 2. For example, two prerequisites both at state 2 give a count of 0, so
        // the expression is 1 and the result is true.
        i = firstLong(dbAction, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)", this.argument) != 0;
        break;
      case 13:
        // The reverse of case 11: lists the work_spec_id of each row that names the argument as
        // its prerequisite.
        i = texts(dbAction, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", this.argument);
        break;
      case 14:
        // True when at least one dependency row names the argument as prerequisite. COUNT(*)>0
        // gives 1 or 0, and comparing it with 0 produces the boxed Boolean.
        i = firstLong(dbAction, "SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?", this.argument) != 0;
        break;
      case 15: {
        SQLiteConnection _connection = (SQLiteConnection) dbAction;
        // Deletes every drive_kv_config row whose user_id differs from the argument, keeping only
        // that user's rows. Rows with a NULL user_id also survive, because NULL != ? is not true
        // in SQL.
        final String _sql = "DELETE FROM drive_kv_config WHERE user_id != ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          // SQLite parameter indexes start at 1, not 0.
          int _argIndex = 1;
          final String _tmpUserId = this.argument;
          _stmt.bindText(_argIndex, _tmpUserId);
          // For a DELETE, step() runs the statement to completion; its boolean is ignored because
          // no rows come back.
          _stmt.step();
          // Reads the changed-row count from the connection after the step and returns it boxed as
          // an Integer.
          int _result = SQLiteConnectionUtil.getTotalChangedRows(_connection);
          i = _result;
        } finally {
          _stmt.close();
        }
        break;
      }
      case 16: {
        SQLiteConnection _connection = (SQLiteConnection) dbAction;
        // Same keep-only-this-user delete as case 15, applied to drive_data_fix.
        final String _sql = "DELETE FROM drive_data_fix WHERE user_id != ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          final String _tmpUserId = this.argument;
          _stmt.bindText(_argIndex, _tmpUserId);
          _stmt.step();
          int _result = SQLiteConnectionUtil.getTotalChangedRows(_connection);
          i = _result;
        } finally {
          _stmt.close();
        }
        break;
      }
      case 17: {
        SQLiteConnection _connection = (SQLiteConnection) dbAction;
        // Returns the argument user's drive_data_fix rows as DriveDataFix objects, or an empty
        // list when none match.
        final String _sql = "SELECT * FROM drive_data_fix WHERE user_id = ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          final String _tmpUserId = this.argument;
          _stmt.bindText(_argIndex, _tmpUserId);
          // Column positions are looked up by name once, before the loop, and
          // getColumnIndexOrThrow throws if the result lacks a column.
          final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
          final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
          final int _columnIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_id");
          final List<DriveDataFix> _result = new ArrayList<DriveDataFix>();
          // Each step() advances one row and returns false after the last, which ends the loop.
          while (_stmt.step()) {
            final DriveDataFix _item;
            final String _tmpUserId_1;
            _tmpUserId_1 = _stmt.getText(_columnIndexOfUserId);
            final String _tmpLocalId;
            _tmpLocalId = _stmt.getText(_columnIndexOfLocalId);
            final long _tmpFileId;
            _tmpFileId = _stmt.getLong(_columnIndexOfFileId);
            _item = new DriveDataFix(_tmpUserId_1,_tmpLocalId,_tmpFileId);
            _result.add(_item);
          }
          i = _result;
        } finally {
          _stmt.close();
        }
        break;
      }
      case 18: {
        SQLiteConnection _connection = (SQLiteConnection) dbAction;
        // Sets status to 3 on the argument user's downloads, skipping rows already at 4. For
        // example, statuses 1, 2 and 4 become 3, 3 and 4.
        final String _sql = "UPDATE drive_download SET status = ? WHERE user_id = ? AND status != 4";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          // The new status is bound as parameter 1 and the user as parameter 2, in the order the
          // placeholders appear in the SQL.
          _stmt.bindLong(_argIndex, 3L);
          _argIndex = 2;
          final String _tmpUserId = this.argument;
          _stmt.bindText(_argIndex, _tmpUserId);
          _stmt.step();
          int _result = SQLiteConnectionUtil.getTotalChangedRows(_connection);
          i = _result;
        } finally {
          _stmt.close();
        }
        break;
      }
      case 19: {
        SQLiteConnection _connection = (SQLiteConnection) dbAction;
        // Same keep-only-this-user delete as case 15, on drive_download.
        final String _sql = "DELETE FROM drive_download WHERE user_id != ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          final String _tmpUserId = this.argument;
          _stmt.bindText(_argIndex, _tmpUserId);
          _stmt.step();
          int _result = SQLiteConnectionUtil.getTotalChangedRows(_connection);
          i = _result;
        } finally {
          _stmt.close();
        }
        break;
      }
      case 20: {
        SQLiteConnection _connection = (SQLiteConnection) dbAction;
        // Lists the argument user's directly recycled entries. A directory's file_size is replaced
        // by the count of its children that are recycled but not directly recycled, where a child
        // matches by parent_id = file_id or by parent_local_id = local_id. Files keep their own
        // file_size. Directories come first (is_directory DESC), then the newest
        // local_modify_time.
        final String _sql =
            "\n"
                + "    SELECT CASE \n"
                + "            WHEN dfi.is_directory = 1 THEN (\n"
                + "                SELECT COUNT(*) \n"
                + "                FROM drive_file_info AS child \n"
                + "                WHERE (child.parent_id = dfi.file_id OR child.parent_local_id = dfi.local_id) AND child.is_recycled == 1 AND child.directly_recycled != 1\n"
                + "            )\n"
                + "            ELSE dfi.file_size\n"
                + "        END AS file_size,\n"
                + "        dfi.*\n"
                + "    FROM drive_file_info dfi\n"
                + "    WHERE \n"
                + "      (user_id = ? AND dfi.directly_recycled == 1\n"
                + "      AND dfi.local_modify_time >= (STRFTIME('%s', 'now') * 1000 - (30 * 24 * 60 * 60 * 1000)))\n"
                + "    ORDER BY is_directory DESC, local_modify_time DESC\n"
                + "    ";
        // STRFTIME('%s','now') gives the current Unix time in seconds, and multiplying by 1000
        // compares local_modify_time as milliseconds. The window is 30*24*60*60*1000 =
        // 2,592,000,000 ms, which fits SQLite's 64-bit integers. For example, a now of
        // 1,000,000,000 s gives a cutoff of 997,408,000,000 ms.
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          final String _tmpUserId = this.argument;
          _stmt.bindText(_argIndex, _tmpUserId);
          // The computed file_size column comes first in the SELECT list, ahead of dfi.*; every
          // index below is resolved once, before the loop.
          final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_size");
          final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
          final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
          final int _columnIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_id");
          final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
          final int _columnIndexOfPreFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pre_file_id");
          final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
          final int _columnIndexOfNameForSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name_for_sort");
          final int _columnIndexOfPinyinFirstLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinyin_first_letter");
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
          final List<DriveFileInfo> _result = new ArrayList<DriveFileInfo>();
          // Builds one DriveFileInfo per row; when no rows match, the list stays empty.
          while (_stmt.step()) {
            final DriveFileInfo _item;
            final long _tmpFileSize;
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
            final long _tmp;
            _tmp = _stmt.getLong(_columnIndexOfId);
            final String _tmpUserId_1;
            _tmpUserId_1 = _stmt.getText(_columnIndexOfUserId);
            final Long _tmpFileId;
            // file_id may be NULL, so isNull is checked first and a null Long kept, since getLong
            // alone cannot express a missing value; pre_file_id, parent_id and original_file_id
            // follow the same pattern.
            if (_stmt.isNull(_columnIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _stmt.getLong(_columnIndexOfFileId);
            }
            final String _tmpLocalId;
            _tmpLocalId = _stmt.getText(_columnIndexOfLocalId);
            final Long _tmpPreFileId;
            if (_stmt.isNull(_columnIndexOfPreFileId)) {
              _tmpPreFileId = null;
            } else {
              _tmpPreFileId = _stmt.getLong(_columnIndexOfPreFileId);
            }
            final String _tmpFileName;
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
            final String _tmpNameForSort;
            _tmpNameForSort = _stmt.getText(_columnIndexOfNameForSort);
            final String _tmpPinyinFirstLetter;
            _tmpPinyinFirstLetter = _stmt.getText(_columnIndexOfPinyinFirstLetter);
            final int _tmpFileType;
            final long _tmp_1;
            _tmp_1 = _stmt.getLong(_columnIndexOfFileType);
            // Integer columns are read as long and narrowed with (int), which keeps only the low
            // 32 bits.
            _tmpFileType = (int) _tmp_1;
            final int _tmpFileCategory;
            final long _tmp_2;
            _tmp_2 = _stmt.getLong(_columnIndexOfFileCategory);
            _tmpFileCategory = (int) _tmp_2;
            final int _tmpIsDirectory;
            final long _tmp_3;
            _tmp_3 = _stmt.getLong(_columnIndexOfIsDirectory);
            _tmpIsDirectory = (int) _tmp_3;
            final Long _tmpParentId;
            if (_stmt.isNull(_columnIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _stmt.getLong(_columnIndexOfParentId);
            }
            final String _tmpParentLocalId;
            _tmpParentLocalId = _stmt.getText(_columnIndexOfParentLocalId);
            final String _tmpSrcPath;
            _tmpSrcPath = _stmt.getText(_columnIndexOfSrcPath);
            final int _tmpOpType;
            final long _tmp_4;
            _tmp_4 = _stmt.getLong(_columnIndexOfOpType);
            _tmpOpType = (int) _tmp_4;
            final int _tmpOpSubType;
            final long _tmp_5;
            _tmp_5 = _stmt.getLong(_columnIndexOfOpSubType);
            _tmpOpSubType = (int) _tmp_5;
            final int _tmpIsRecycled;
            final long _tmp_6;
            _tmp_6 = _stmt.getLong(_columnIndexOfIsRecycled);
            _tmpIsRecycled = (int) _tmp_6;
            final int _tmpDirectlyRecycled;
            final long _tmp_7;
            _tmp_7 = _stmt.getLong(_columnIndexOfDirectlyRecycled);
            _tmpDirectlyRecycled = (int) _tmp_7;
            final int _tmpUploadStatus;
            final long _tmp_8;
            _tmp_8 = _stmt.getLong(_columnIndexOfUploadStatus);
            _tmpUploadStatus = (int) _tmp_8;
            final int _tmpErrorCode;
            final long _tmp_9;
            _tmp_9 = _stmt.getLong(_columnIndexOfErrorCode);
            _tmpErrorCode = (int) _tmp_9;
            final Map<String, String> _tmpErrorInfo;
            final String _tmp_10;
            _tmp_10 = _stmt.getText(_columnIndexOfErrorInfo);
            // error_info is stored as text and turned into a Map by
            // DriveConfigConverter.jsonToMap; meta_data further down is converted the same way.
            _tmpErrorInfo = DriveConfigConverter.jsonToMap(_tmp_10);
            final int _tmpIsDirty;
            final long _tmp_11;
            _tmp_11 = _stmt.getLong(_columnIndexOfIsDirty);
            _tmpIsDirty = (int) _tmp_11;
            final int _tmpIsDelete;
            final long _tmp_12;
            _tmp_12 = _stmt.getLong(_columnIndexOfIsDelete);
            _tmpIsDelete = (int) _tmp_12;
            final int _tmpIsCloudExist;
            final long _tmp_13;
            _tmp_13 = _stmt.getLong(_columnIndexOfIsCloudExist);
            _tmpIsCloudExist = (int) _tmp_13;
            final int _tmpIsAutoUpload;
            final long _tmp_14;
            _tmp_14 = _stmt.getLong(_columnIndexOfIsAutoUpload);
            _tmpIsAutoUpload = (int) _tmp_14;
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
            final long _tmp_15;
            _tmp_15 = _stmt.getLong(_columnIndexOfIsFavorite);
            _tmpIsFavorite = (int) _tmp_15;
            final String _tmpLabels;
            _tmpLabels = _stmt.getText(_columnIndexOfLabels);
            final String _tmpCachePath;
            _tmpCachePath = _stmt.getText(_columnIndexOfCachePath);
            final String _tmpLcdPath;
            _tmpLcdPath = _stmt.getText(_columnIndexOfLcdPath);
            final String _tmpThumbnailPath;
            _tmpThumbnailPath = _stmt.getText(_columnIndexOfThumbnailPath);
            final int _tmpDeviceCategory;
            final long _tmp_16;
            _tmp_16 = _stmt.getLong(_columnIndexOfDeviceCategory);
            _tmpDeviceCategory = (int) _tmp_16;
            final int _tmpIsRiskFile;
            final long _tmp_17;
            _tmp_17 = _stmt.getLong(_columnIndexOfIsRiskFile);
            _tmpIsRiskFile = (int) _tmp_17;
            final long _tmpLocalModifyTime;
            _tmpLocalModifyTime = _stmt.getLong(_columnIndexOfLocalModifyTime);
            final Map<String, String> _tmpMetaData;
            final String _tmp_18;
            _tmp_18 = _stmt.getText(_columnIndexOfMetaData);
            _tmpMetaData = DriveConfigConverter.jsonToMap(_tmp_18);
            final Long _tmpOriginalFileId;
            if (_stmt.isNull(_columnIndexOfOriginalFileId)) {
              _tmpOriginalFileId = null;
            } else {
              _tmpOriginalFileId = _stmt.getLong(_columnIndexOfOriginalFileId);
            }
            // Argument order must match the DriveFileInfo constructor's parameter order.
            // _tmpFileSize sits ninth, after the name fields, not in the position its column has
            // in the SELECT.
            _item = new DriveFileInfo(_tmp,_tmpUserId_1,_tmpFileId,_tmpLocalId,_tmpPreFileId,_tmpFileName,_tmpNameForSort,_tmpPinyinFirstLetter,_tmpFileSize,_tmpFileType,_tmpFileCategory,_tmpIsDirectory,_tmpParentId,_tmpParentLocalId,_tmpSrcPath,_tmpOpType,_tmpOpSubType,_tmpIsRecycled,_tmpDirectlyRecycled,_tmpUploadStatus,_tmpErrorCode,_tmpErrorInfo,_tmpIsDirty,_tmpIsDelete,_tmpIsCloudExist,_tmpIsAutoUpload,_tmpModifyTime,_tmpCreateTime,_tmpVersion,_tmpAttachmentVersion,_tmpFileSha256,_tmpLocalSha256,_tmpIsFavorite,_tmpLabels,_tmpCachePath,_tmpLcdPath,_tmpThumbnailPath,_tmpDeviceCategory,_tmpIsRiskFile,_tmpLocalModifyTime,_tmpMetaData,_tmpOriginalFileId);
            _result.add(_item);
          }
          i = _result;
        } finally {
          _stmt.close();
        }
        break;
      }
      case 21: {
        SQLiteConnection _connection = (SQLiteConnection) dbAction;
        // Picks the argument user's single non-deleted row with the highest error_code, with the
        // newest local_modify_time breaking ties. For example, codes 0, 5, 5 with times 10, 20, 30
        // select the 5 at time 30.
        final String _sql =
            "\n"
                + "    SELECT\n"
                + "        error_code AS errCode,\n"
                + "        error_info AS errInfo\n"
                + "    FROM\n"
                + "        drive_file_info\n"
                + "    WHERE\n"
                + "        user_id = ?\n"
                + "        and is_delete != 1\n"
                + "        order by \n"
                + "            error_code DESC,\n"
                + "            local_modify_time DESC\n"
                + "        limit 1\n";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          final String _tmpUserId = this.argument;
          _stmt.bindText(_argIndex, _tmpUserId);
          final DriveOptErrorEntity _result;
          if (_stmt.step()) {
            final int _tmpErrCode;
            final long _tmp;
            // Columns are read by position: 0 is errCode and 1 is errInfo, following the SELECT
            // list order.
            _tmp = _stmt.getLong(0);
            _tmpErrCode = (int) _tmp;
            final Map<String, String> _tmpErrInfo;
            final String _tmp_1;
            _tmp_1 = _stmt.getText(1);
            _tmpErrInfo = DriveConfigConverter.jsonToMap(_tmp_1);
            _result = new DriveOptErrorEntity();
            _result.errCode = _tmpErrCode;
            _result.errInfo = _tmpErrInfo;
          } else {
            // With no row, this branch returns null rather than an empty entity, so callers must
            // handle null.
            _result = null;
          }
          i = _result;
        } finally {
          _stmt.close();
        }
        break;
      }
      case 22: {
        SQLiteConnection _connection = (SQLiteConnection) dbAction;
        // Counts the user's dirty, non-directory rows whose local_sha256 is not empty. Rows with a
        // NULL local_sha256 are excluded as well, because the comparison with NULL is not true.
        final String _sql =
            "\n"
                + "        select \n"
                + "            count(*) \n"
                + "        from \n"
                + "            drive_file_info \n"
                + "        where \n"
                + "            user_id = ?\n"
                + "            and is_directory != 1\n"
                + "            and is_dirty = 1 \n"
                + "            and  local_sha256 != ''";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          final String _tmpUserId = this.argument;
          _stmt.bindText(_argIndex, _tmpUserId);
          final Long _result;
          if (_stmt.step()) {
            final long _tmp;
            _tmp = _stmt.getLong(0);
            _result = _tmp;
          } else {
            // COUNT always yields one row, so this 0L branch only covers a step() that finds none;
            // the result is a Long.
            _result = 0L;
          }
          i = _result;
        } finally {
          _stmt.close();
        }
        break;
      }
      case 23: {
        SQLiteConnection _connection = (SQLiteConnection) dbAction;
        // Sums file_size over the user's rows with a non-empty local_sha256, where is_directory,
        // is_dirty and the excluded op_type are bound below as 0, 1 and 4.
        final String _sql =
            "SELECT sum(file_size) FROM drive_file_info WHERE user_id = ? \n"
                + "        AND  local_sha256 != '' \n"
                + "        and is_directory = ? AND is_dirty = ? And op_type != ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          final String _tmpUserId = this.argument;
          _stmt.bindText(_argIndex, _tmpUserId);
          _argIndex = 2;
          _stmt.bindLong(_argIndex, 0L);
          _argIndex = 3;
          _stmt.bindLong(_argIndex, 1L);
          _argIndex = 4;
          _stmt.bindLong(_argIndex, 4L);
          final Long _result;
          if (_stmt.step()) {
            final long _tmp;
            // With no matching rows, SUM still returns one NULL row, so step() is true and the
            // value comes from getLong on that NULL, not from the 0L branch.
            _tmp = _stmt.getLong(0);
            _result = _tmp;
          } else {
            _result = 0L;
          }
          i = _result;
        } finally {
          _stmt.close();
        }
        break;
      }
      case 24: {
        SQLiteConnection _connection = (SQLiteConnection) dbAction;
        // Counts the user's non-deleted, non-directory rows with upload_status 3, returned as a
        // Long.
        final String _sql =
            "\n"
                + "    SELECT\n"
                + "        count(*)\n"
                + "    FROM\n"
                + "        drive_file_info\n"
                + "    WHERE\n"
                + "        upload_status = 3\n"
                + "        and is_directory != 1 \n"
                + "        and is_delete != 1  \n"
                + "        and user_id = ?\n";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          final String _tmpUserId = this.argument;
          _stmt.bindText(_argIndex, _tmpUserId);
          final Long _result;
          if (_stmt.step()) {
            final long _tmp;
            _tmp = _stmt.getLong(0);
            _result = _tmp;
          } else {
            _result = 0L;
          }
          i = _result;
        } finally {
          _stmt.close();
        }
        break;
      }
      case 25: {
        SQLiteConnection _connection = (SQLiteConnection) dbAction;
        // EXISTS stops at the first dirty, non-directory row for the user with upload_status 0 or
        // 1 and a non-empty local_sha256, and yields 1 or 0.
        final String _sql =
            "\n"
                + "    SELECT EXISTS (\n"
                + "        SELECT 1 \n"
                + "        FROM drive_file_info \n"
                + "        WHERE \n"
                + "            is_dirty = 1 \n"
                + "            AND is_directory != 1 \n"
                + "            AND (upload_status = 0 OR upload_status = 1)\n"
                + "            and  local_sha256 != ''\n"
                + "            AND user_id = ?\n"
                + "    )\n"
                + "    ";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          final String _tmpUserId = this.argument;
          _stmt.bindText(_argIndex, _tmpUserId);
          final Boolean _result;
          if (_stmt.step()) {
            final int _tmp;
            final long _tmp_1;
            _tmp_1 = _stmt.getLong(0);
            _tmp = (int) _tmp_1;
            // Turns the 1 or 0 into a Boolean; the false branch only covers a step() that finds no
            // row.
            _result = _tmp != 0;
          } else {
            _result = false;
          }
          i = _result;
        } finally {
          _stmt.close();
        }
        break;
      }
      case 26: {
        SQLiteConnection _connection = (SQLiteConnection) dbAction;
        // Same keep-only-this-user delete as case 15, on drive_file_info.
        final String _sql = "DELETE FROM drive_file_info WHERE user_id != ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          final String _tmpUserId = this.argument;
          _stmt.bindText(_argIndex, _tmpUserId);
          _stmt.step();
          int _result = SQLiteConnectionUtil.getTotalChangedRows(_connection);
          i = _result;
        } finally {
          _stmt.close();
        }
        break;
      }
      case 27: {
        SQLiteConnection _connection = (SQLiteConnection) dbAction;
        // Sets upload_status to 3 on the user's non-directory rows that have no original_file_id
        // and are not already at 4. A row with original_file_id set, or with upload_status 4, is
        // left unchanged.
        final String _sql =
            "\n"
                + "       UPDATE drive_file_info SET upload_status = ? WHERE original_file_id is null AND user_id = ? \n"
                + "        and upload_status != 4 AND is_directory = 0 \n"
                + "    ";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          // Parameter 1 is the new status and parameter 2 the user, matching placeholder order.
          _stmt.bindLong(_argIndex, 3L);
          _argIndex = 2;
          final String _tmpUserId = this.argument;
          _stmt.bindText(_argIndex, _tmpUserId);
          _stmt.step();
          int _result = SQLiteConnectionUtil.getTotalChangedRows(_connection);
          i = _result;
        } finally {
          _stmt.close();
        }
        break;
      }
      // Every queryType without its own case, negative values included, counts the user's dirty
      // drive_file_info rows and returns an Integer.
      default: {
        SQLiteConnection _connection = (SQLiteConnection) dbAction;
        final String _sql =
            " SELECT COUNT(1) FROM drive_file_info WHERE user_id = ? AND is_dirty = 1 ";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
          int _argIndex = 1;
          final String _tmpUserId = this.argument;
          _stmt.bindText(_argIndex, _tmpUserId);
          final int _result;
          if (_stmt.step()) {
            final int _tmp;
            final long _tmp_1;
            _tmp_1 = _stmt.getLong(0);
            _tmp = (int) _tmp_1;
            _result = _tmp;
          } else {
            _result = 0;
          }
          i = _result;
        } finally {
          _stmt.close();
        }
        break;
      }
    }
    // Callers must cast this Object to the type the chosen branch produced.
    return i;
  }

  /**
   * An instance keeps no other state, so each call to invoke repeats the same action.
   */
  public UserDbQuery(String str, int i) {
    this.queryType = i;
    this.argument = str;
  }

  /** The first column of the first row of a one-argument query, 0 when there is none. */
  private static long firstLong(Object connection, String sql, String arg) {
    // Casts the handle to SQLiteConnection, so this helper cannot serve case 0's
    // SupportSQLiteDatabase.
    SQLiteStatement statement = ((SQLiteConnection) connection).prepare(sql);
    try {
      statement.bindText(1, arg);
      // Only the first row is read. With no row the result is 0, so a zero count and a missing row
      // look the same.
      return statement.step() ? statement.getLong(0) : 0L;
    } finally {
      // Closing in finally releases the statement even when bind, step or getLong throws.
      statement.close();
    }
  }

  /** The first column of every row of a one-argument query (work dependency ids). */
  private static List<String> texts(Object connection, String sql, String arg) {
    SQLiteStatement statement = ((SQLiteConnection) connection).prepare(sql);
    try {
      statement.bindText(1, arg);
      // Starts empty, so a query with no rows returns an empty list, never null; each step appends
      // the first column of the next row.
      List<String> list = new ArrayList<>();
      while (statement.step()) list.add(statement.getText(0));
      return list;
    } finally {
      // Closing in finally releases the statement even if getText throws partway through the rows.
      statement.close();
    }
  }
}
