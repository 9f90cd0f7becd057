/*
 * Maps BackupAppInfo objects to rows of the cbk_backup_app_info table and back, using Room's
 * SQLite connection API. Each public method hands its work to DBUtil.performBlocking on the shared
 * RoomDatabase. The two queries run read-only without a transaction, while every insert, update
 * and delete runs writable inside a transaction. The lambda passes the open connection to a helper
 * that either delegates to an adapter or prepares, binds, steps and closes one statement.
 * Whole-entity writes use two adapters built once in the constructor, and both queries rebuild
 * entities column by column, storing file ids as comma-joined text and attachments as JSON text
 * via GsonUtil.
 */
package com.hihonor.hncloud.backup.backup.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.bean.AttachmentDetail;
import com.hihonor.hncloud.base.utils.GsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;


/**
 * Room DAO implementation for backup app info.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class BackupAppInfoDao_Impl implements BackupAppInfoDao {
  // Database that every public method runs against. A connection from it is borrowed only for the
  // length of one performBlocking call and is passed down to the helpers; none of the helpers
  // keeps it.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE. Built once in the constructor and reused by
  // every insert call, so each call only binds values.
  private final EntityInsertAdapter<BackupAppInfo> __insertAdapter;

  // Rewrites every column of one existing row, matched by its id. Both update overloads use it.
  private final EntityDeleteOrUpdateAdapter<BackupAppInfo> __updateAdapter;

  // Both adapters are built here, before any call. Inside each adapter, bind must number its
  // values in exactly the order of the column list in createQuery. Moving a column in one and not
  // the other writes values into the wrong columns without raising an error whenever the types are
  // compatible.
  public BackupAppInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new EntityInsertAdapter<BackupAppInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) sends NULL in place of an id of 0, so an entity that has no id yet does not
        // store the literal key 0; the table's id column definition then decides the stored key.
        // OR REPLACE deletes any existing row that conflicts on a unique constraint and writes
        // this one in its place, so re-inserting a known id overwrites that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `cbk_backup_app_info` (`id`,`backup_id`,`app_id`,`display_name`,`app_version`,`app_type`,`size`,`cloud_size`,`uncompleted_size`,`stage`,`status`,`count`,`progress`,`start_time`,`end_time`,`parent`,`file_ids`,`apk`,`snapshot`,`icon`,`info`,`tar_threshold`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BackupAppInfo entity) {
        // Placeholders 1 to 22 follow the column list above. Nullable strings go through bindNull
        // so the column holds SQL NULL rather than text, while primitive fields are bound
        // directly.
        statement.bindLong(1, entity.getId());
        if (entity.getBackupId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getBackupId());
        }
        if (entity.getAppId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getAppId());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getDisplayName());
        }
        if (entity.getAppVersion() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAppVersion());
        }
        statement.bindLong(6, entity.getAppType());
        statement.bindLong(7, entity.getSize());
        statement.bindLong(8, entity.getCloudSize());
        statement.bindLong(9, entity.getUncompletedSize());
        statement.bindLong(10, entity.getStage());
        statement.bindLong(11, entity.getStatus());
        statement.bindLong(12, entity.getCount());
        // Progress is held as a float but bound as a double. The query helpers narrow it back to
        // float when reading.
        statement.bindDouble(13, entity.getProgress());
        statement.bindLong(14, entity.getStartTime());
        statement.bindLong(15, entity.getEndTime());
        if (entity.getParent() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getParent());
        }
        final List<String> _fileIds = entity.getFileIds();
        final String _tmpFileIds;
        // A null or empty list is stored as NULL, and the readers turn NULL into a null list, so
        // an empty list comes back as null rather than empty. Otherwise the ids are joined with
        // commas, so the list ["a","b"] is stored as "a,b".
        if (_fileIds != null && !_fileIds.isEmpty()) {
          _tmpFileIds = String.join(",", _fileIds);
        } else {
          _tmpFileIds = null;
        }
        if (_tmpFileIds == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmpFileIds);
        }
        // Each attachment is stored as JSON text, and a null result from GsonString is bound as
        // NULL. The readers parse apk back as a list of AttachmentDetail, while snapshot, icon and
        // info are parsed as single AttachmentDetail objects.
        final String _tmp = GsonUtil.GsonString(entity.getApkAttachment());
        if (_tmp == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp);
        }
        final String _tmp_1 = GsonUtil.GsonString(entity.getSnapshotAttachment());
        if (_tmp_1 == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, _tmp_1);
        }
        final String _tmp_2 = GsonUtil.GsonString(entity.getIconAttachment());
        if (_tmp_2 == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, _tmp_2);
        }
        final String _tmp_3 = GsonUtil.GsonString(entity.getInfoAttachment());
        if (_tmp_3 == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, _tmp_3);
        }
        // The entity's tar tiny threshold is written to the tar_threshold column.
        statement.bindLong(22, entity.getTarTinyThreshold());
      }
    };
    this.__updateAdapter = new EntityDeleteOrUpdateAdapter<BackupAppInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders 1 to 22 set every column, including id, and placeholder 23 selects the row
        // by id. Both receive the same id, so the key itself never changes. OR REPLACE lets a
        // unique-constraint conflict on another column replace the conflicting row instead of
        // aborting the update.
        return "UPDATE OR REPLACE `cbk_backup_app_info` SET `id` = ?,`backup_id` = ?,`app_id` = ?,`display_name` = ?,`app_version` = ?,`app_type` = ?,`size` = ?,`cloud_size` = ?,`uncompleted_size` = ?,`stage` = ?,`status` = ?,`count` = ?,`progress` = ?,`start_time` = ?,`end_time` = ?,`parent` = ?,`file_ids` = ?,`apk` = ?,`snapshot` = ?,`icon` = ?,`info` = ?,`tar_threshold` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BackupAppInfo entity) {
        // Bindings 1 to 22 mirror the insert adapter exactly, including the NULL handling for
        // empty file id lists and for the attachment JSON.
        statement.bindLong(1, entity.getId());
        if (entity.getBackupId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getBackupId());
        }
        if (entity.getAppId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getAppId());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getDisplayName());
        }
        if (entity.getAppVersion() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAppVersion());
        }
        statement.bindLong(6, entity.getAppType());
        statement.bindLong(7, entity.getSize());
        statement.bindLong(8, entity.getCloudSize());
        statement.bindLong(9, entity.getUncompletedSize());
        statement.bindLong(10, entity.getStage());
        statement.bindLong(11, entity.getStatus());
        statement.bindLong(12, entity.getCount());
        statement.bindDouble(13, entity.getProgress());
        statement.bindLong(14, entity.getStartTime());
        statement.bindLong(15, entity.getEndTime());
        if (entity.getParent() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getParent());
        }
        final List<String> _fileIds = entity.getFileIds();
        final String _tmpFileIds;
        if (_fileIds != null && !_fileIds.isEmpty()) {
          _tmpFileIds = String.join(",", _fileIds);
        } else {
          _tmpFileIds = null;
        }
        if (_tmpFileIds == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmpFileIds);
        }
        final String _tmp = GsonUtil.GsonString(entity.getApkAttachment());
        if (_tmp == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp);
        }
        final String _tmp_1 = GsonUtil.GsonString(entity.getSnapshotAttachment());
        if (_tmp_1 == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, _tmp_1);
        }
        final String _tmp_2 = GsonUtil.GsonString(entity.getIconAttachment());
        if (_tmp_2 == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, _tmp_2);
        }
        final String _tmp_3 = GsonUtil.GsonString(entity.getInfoAttachment());
        if (_tmp_3 == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, _tmp_3);
        }
        statement.bindLong(22, entity.getTarTinyThreshold());
        // Binds the WHERE id. An entity whose id matches no stored row updates nothing and adds 0
        // to the returned count.
        statement.bindLong(23, entity.getId());
      }
    };
  }

  // Reports no type converters. The list and attachment columns are converted inline in the
  // adapters and the query helpers instead.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long[] insert(final List<? extends BackupAppInfo> backupAppInfoList) {
    // The arguments are read-only false and in-transaction true, so the whole list is written
    // inside a single transaction on one connection.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return insertRows(backupAppInfoList, _connection);
    });
  }

  @Override
  public int update(final BackupAppInfo... backupAppInfos) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return updateRows(backupAppInfos, _connection);
    });
  }

  @Override
  public int update(final List<? extends BackupAppInfo> backupAppInfo) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return updateListRows(backupAppInfo, _connection);
    });
  }

  @Override
  public int updateBackupAppInfoStatus(final int status, final String backupId,
      final String... appIds) {
    // The SQL is built before entering the transaction because its placeholder count depends on
    // appIds. For {"a","b"} the text ends in "app_id in (?,?) ". An empty array yields "in ()",
    // which SQLite accepts and which matches no row, so the call returns 0.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE cbk_backup_app_info SET status=? WHERE backup_id =? and app_id in (");
    StringUtil.appendPlaceholders(_stringBuilder, appIds.length);
    final String _sql = _stringBuilder.append(") ").toString();
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return updateStatusRows(_sql, status, backupId, appIds, _connection);
    });
  }

  @Override
  public int updateBackupId(final String backupId, final String tempBackId) {
    // Moves rows from tempBackId to backupId. The first argument is the new value and the second
    // selects the rows, so swapping them moves rows the other way. Returns the number of rows
    // moved.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return updateBackupIdRows(backupId, tempBackId, _connection);
    });
  }

  @Override
  public int updateProgress(final float progress, final String backupId, final String appId) {
    // Matches rows on both backupId and appId and changes only the progress column. Returns 0 when
    // no row has that pair.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return updateProgressRows(progress, backupId, appId, _connection);
    });
  }

  @Override
  public int updateStage(final int stage, final String backupId, final String appId) {
    // Changes only the stage column of rows matching both backupId and appId. Status and progress
    // keep their stored values.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return updateStageRows(stage, backupId, appId, _connection);
    });
  }

  @Override
  public int updateStage(final int stage, final int status, final float progress,
      final String backupId, final String appId) {
    // Writes stage, status and progress in a single statement, so no reader can see one of them
    // changed without the other two.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return updateStageStatusRows(stage, status, progress, backupId, appId, _connection);
    });
  }

  @Override
  public int updateStageWithFileIds(final int stage, final float finishProgress,
      final List<String> defaultList, final long uncompletedSize, final String backupId,
      final String appId) {
    // Replaces the file id list together with stage, progress and uncompleted size. A null or
    // empty defaultList clears file_ids to NULL.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return updateStageWithFileIdsRows(stage, finishProgress, defaultList, uncompletedSize, backupId, appId, _connection);
    });
  }

  @Override
  public int updateUncompletedSize(final long size, final String backupId, final String appId) {
    // Changes only uncompleted_size for rows matching both backupId and appId.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return updateUncompletedSizeRows(size, backupId, appId, _connection);
    });
  }

  @Override
  public int updateBackupRecordTarThreshold(final long threshold, final String backupId,
      final String appId) {
    // Sets tar_threshold for rows matching both backupId and appId, and returns how many rows
    // changed.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return updateTarThresholdRows(threshold, backupId, appId, _connection);
    });
  }

  @Override
  public int deleteByAppId(final String... appId) {
    // Only app_id is matched, so the rows for each listed app are removed from every backup. An
    // empty array builds "in ()" and deletes nothing.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("delete from cbk_backup_app_info where app_id in (");
    StringUtil.appendPlaceholders(_stringBuilder, appId.length);
    final String _sql = _stringBuilder.append(")").toString();
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return deleteByAppIds(_sql, appId, _connection);
    });
  }

  @Override
  public int deleteByAppType(final int appType) {
    // Removes every row of the given app type, whatever backup it belongs to.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return deleteByAppTypeRows(appType, _connection);
    });
  }

  @Override
  public int deleteByBackupId(final String... backupId) {
    // Placeholders are built the same way as in deleteByAppId, one per backup id. Every app row of
    // each listed backup is removed.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("delete from cbk_backup_app_info where backup_id in (");
    StringUtil.appendPlaceholders(_stringBuilder, backupId.length);
    final String _sql = _stringBuilder.append(") ").toString();
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return deleteByBackupIdRows(_sql, backupId, _connection);
    });
  }

  @Override
  public List<BackupAppInfo> getByBackUpId(final String backUpId) {
    // Runs read-only and outside a transaction. See queryByBackUpIdRows for how rows are mapped
    // and ordered.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return queryByBackUpIdRows(backUpId, _connection);
    });
  }

  @Override
  public List<BackupAppInfo> getLastSuccessList(final int backupType,
      final List<String> appIdList) {
    // Selects rows for the given apps whose stage equals 200 and whose backup_id belongs to a row
    // of cbk_backup_record_info with status 4 and the given backup type. The app id placeholders
    // come first and the backup type placeholder comes last, so three app ids give four
    // placeholders, with backupType bound at index 4.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("select * from cbk_backup_app_info where app_id in (");
    // The size is captured once and passed down, so the helper computes the backup type index from
    // the same count the SQL was built with.
    final int _inputSize = appIdList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(") and stage=200 and backup_id in (select backup_id from cbk_backup_record_info where status = 4 and backup_type =")
        .append("?").append(")").toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return queryLastSuccessList(_sql, appIdList, _inputSize, backupType, _connection);
    });
  }

  private long[] insertRows(final List<? extends BackupAppInfo> backupAppInfoList,
      final SQLiteConnection _connection) {
    // insertAndReturnIdsArray runs the insert statement once per entity on this connection. It
    // returns one row id per entity, in list order.
    return __insertAdapter.insertAndReturnIdsArray(_connection, backupAppInfoList);
  }

  private Integer updateRows(final BackupAppInfo[] backupAppInfos,
      final SQLiteConnection _connection) {
    // handleMultiple binds and steps the update statement once per entity and sums the rows each
    // step changed.
    return __updateAdapter.handleMultiple(_connection, backupAppInfos);
  }

  private Integer updateListRows(final List<? extends BackupAppInfo> backupAppInfo,
      final SQLiteConnection _connection) {
    // Same as updateRows, but iterates a list instead of an array.
    return __updateAdapter.handleMultiple(_connection, backupAppInfo);
  }

  private static Integer updateStatusRows(final String _sql, final int status, final String backupId,
      final String[] appIds, final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Status and backupId take placeholders 1 and 2, so the app ids start at 3. Each id takes
      // the next index, in the order appendPlaceholders wrote the placeholders.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      _stmt.bindText(_argIndex, backupId);
      _argIndex = 3;
      for (String _item : appIds) {
        _stmt.bindText(_argIndex, _item);
        _argIndex++;
      }
      // step runs the update once. getTotalChangedRows then reads the changed-row count from the
      // same connection, so nothing else may write on it between the two calls.
      _stmt.step();
      return SQLiteConnectionUtil.getTotalChangedRows(_connection);
    } finally {
      // The finally block closes the statement even when a bind or the step throws, so no prepared
      // statement stays open on the borrowed connection.
      _stmt.close();
    }
  }

  // The binding order mirrors the SQL: the new id goes to placeholder 1 and the id being replaced
  // to placeholder 2.
  private static Integer updateBackupIdRows(final String backupId, final String tempBackId,
      final SQLiteConnection _connection) {
    final String _sql = "UPDATE cbk_backup_app_info SET backup_id=? WHERE backup_id =?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindText(_argIndex, backupId);
      _argIndex = 2;
      _stmt.bindText(_argIndex, tempBackId);
      _stmt.step();
      return SQLiteConnectionUtil.getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  private static Integer updateTarThresholdRows(final long threshold, final String backupId,
      final String appId, final SQLiteConnection _connection) {
    // Only tar_threshold changes. Rows are selected by the backup id and app id pair.
    final String _sql = "UPDATE cbk_backup_app_info SET tar_threshold=? WHERE backup_id =? and app_id =?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, threshold);
      _argIndex = 2;
      _stmt.bindText(_argIndex, backupId);
      _argIndex = 3;
      _stmt.bindText(_argIndex, appId);
      _stmt.step();
      return SQLiteConnectionUtil.getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  private static Integer updateProgressRows(final float progress, final String backupId,
      final String appId, final SQLiteConnection _connection) {
    final String _sql = "UPDATE cbk_backup_app_info SET progress=? WHERE backup_id =? and app_id =?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // The float is widened to double for binding. A value like 0.5f is stored exactly, while
      // 0.1f is stored as 0.10000000149011612, carrying float rounding into the column.
      _stmt.bindDouble(_argIndex, progress);
      _argIndex = 2;
      _stmt.bindText(_argIndex, backupId);
      _argIndex = 3;
      _stmt.bindText(_argIndex, appId);
      _stmt.step();
      return SQLiteConnectionUtil.getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  private static Integer updateStageRows(final int stage, final String backupId, final String appId,
      final SQLiteConnection _connection) {
    // Only stage changes. Status, progress and the other columns are left untouched.
    final String _sql = "UPDATE cbk_backup_app_info SET stage=? WHERE backup_id =? and app_id =?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, stage);
      _argIndex = 2;
      _stmt.bindText(_argIndex, backupId);
      _argIndex = 3;
      _stmt.bindText(_argIndex, appId);
      _stmt.step();
      return SQLiteConnectionUtil.getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  private static Integer updateStageStatusRows(final int stage, final int status,
      final float progress, final String backupId, final String appId,
      final SQLiteConnection _connection) {
    final String _sql = "UPDATE cbk_backup_app_info SET stage=?,status=?,progress=? WHERE backup_id =? and app_id =?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Values are bound in the order of the SQL: stage, status, progress, then the two match keys
      // at 4 and 5.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, stage);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 3;
      _stmt.bindDouble(_argIndex, progress);
      _argIndex = 4;
      _stmt.bindText(_argIndex, backupId);
      _argIndex = 5;
      _stmt.bindText(_argIndex, appId);
      _stmt.step();
      return SQLiteConnectionUtil.getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  private static Integer updateStageWithFileIdsRows(final int stage, final float finishProgress,
      final List<String> defaultList, final long uncompletedSize, final String backupId,
      final String appId, final SQLiteConnection _connection) {
    final String _sql = "UPDATE cbk_backup_app_info SET stage=?,progress=?,file_ids=?,uncompleted_size=? WHERE backup_id =? and app_id =?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, stage);
      _argIndex = 2;
      _stmt.bindDouble(_argIndex, finishProgress);
      // Index 3 receives either the comma-joined ids or NULL. The index is then set to 4
      // explicitly, so the remaining values keep their positions whichever branch ran.
      _argIndex = 3;
      final String _tmpDefaultList;
      if (defaultList != null && !defaultList.isEmpty()) {
        _tmpDefaultList = String.join(",", defaultList);
      } else {
        _tmpDefaultList = null;
      }
      if (_tmpDefaultList == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _tmpDefaultList);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, uncompletedSize);
      _argIndex = 5;
      _stmt.bindText(_argIndex, backupId);
      _argIndex = 6;
      _stmt.bindText(_argIndex, appId);
      _stmt.step();
      return SQLiteConnectionUtil.getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  private static Integer updateUncompletedSizeRows(final long size, final String backupId,
      final String appId, final SQLiteConnection _connection) {
    // Only uncompleted_size changes. A value of 0 is bound as 0, not as NULL.
    final String _sql = "UPDATE cbk_backup_app_info SET uncompleted_size=? WHERE backup_id =? and app_id =?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, size);
      _argIndex = 2;
      _stmt.bindText(_argIndex, backupId);
      _argIndex = 3;
      _stmt.bindText(_argIndex, appId);
      _stmt.step();
      return SQLiteConnectionUtil.getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  private static Integer deleteByAppIds(final String _sql, final String[] appId,
      final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Binds each app id from index 1 in array order, matching the placeholders that
      // deleteByAppId built.
      int _argIndex = 1;
      for (String _item : appId) {
        _stmt.bindText(_argIndex, _item);
        _argIndex++;
      }
      _stmt.step();
      return SQLiteConnectionUtil.getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  private static Integer deleteByAppTypeRows(final int appType, final SQLiteConnection _connection) {
    // app_type is the only filter, so rows from every backup with that type are deleted.
    final String _sql = "delete from cbk_backup_app_info where app_type =?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, appType);
      _stmt.step();
      return SQLiteConnectionUtil.getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  private static Integer deleteByBackupIdRows(final String _sql, final String[] backupId,
      final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Binds each backup id from index 1 in array order, matching the placeholders that
      // deleteByBackupId built.
      int _argIndex = 1;
      for (String _item : backupId) {
        _stmt.bindText(_argIndex, _item);
        _argIndex++;
      }
      _stmt.step();
      return SQLiteConnectionUtil.getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  // Because the method is public and static, it needs only a connection, not an instance of this
  // DAO. Column indexes are looked up once by name before the loop, and getColumnIndexOrThrow
  // throws if select * stops returning one of them, so a missing column fails at once instead of
  // reading the wrong data. Rows come back ordered by id ascending, and a backup id with no rows
  // yields an empty list, not null.
  public static List<BackupAppInfo> queryByBackUpIdRows(final String backUpId,
      final SQLiteConnection _connection) {
    final String _sql = "select * from cbk_backup_app_info where backup_id =? order by id asc";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindText(_argIndex, backUpId);
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfBackupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_id");
      final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
      final int _columnIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_name");
      final int _columnIndexOfAppVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_version");
      final int _columnIndexOfAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_type");
      final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
      final int _columnIndexOfCloudSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_size");
      final int _columnIndexOfUncompletedSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uncompleted_size");
      final int _columnIndexOfStage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stage");
      final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
      final int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
      final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
      final int _columnIndexOfStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_time");
      final int _columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "end_time");
      final int _columnIndexOfParent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent");
      final int _columnIndexOfFileIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_ids");
      final int _columnIndexOfApkAttachment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "apk");
      final int _columnIndexOfSnapshotAttachment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "snapshot");
      final int _columnIndexOfIconAttachment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
      final int _columnIndexOfInfoAttachment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "info");
      final int _columnIndexOfTarTinyThreshold = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tar_threshold");
      final List<BackupAppInfo> _result = new ArrayList<BackupAppInfo>();
      // Each step moves to the next result row and returns false after the last one, which ends
      // the loop.
      while (_stmt.step()) {
        final BackupAppInfo _item;
        _item = new BackupAppInfo();
        final int _tmpId;
        // The id, app type, stage, status and count columns are read as long and cast to int,
        // which keeps only the low 32 bits of any larger stored value.
        _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
        _item.setId(_tmpId);
        final String _tmpBackupId;
        if (_stmt.isNull(_columnIndexOfBackupId)) {
          _tmpBackupId = null;
        } else {
          _tmpBackupId = _stmt.getText(_columnIndexOfBackupId);
        }
        _item.setBackupId(_tmpBackupId);
        final String _tmpAppId;
        if (_stmt.isNull(_columnIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _stmt.getText(_columnIndexOfAppId);
        }
        _item.setAppId(_tmpAppId);
        final String _tmpDisplayName;
        if (_stmt.isNull(_columnIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName);
        }
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpAppVersion;
        if (_stmt.isNull(_columnIndexOfAppVersion)) {
          _tmpAppVersion = null;
        } else {
          _tmpAppVersion = _stmt.getText(_columnIndexOfAppVersion);
        }
        _item.setAppVersion(_tmpAppVersion);
        final int _tmpAppType;
        _tmpAppType = (int) (_stmt.getLong(_columnIndexOfAppType));
        _item.setAppType(_tmpAppType);
        final long _tmpSize;
        _tmpSize = _stmt.getLong(_columnIndexOfSize);
        _item.setSize(_tmpSize);
        final long _tmpCloudSize;
        _tmpCloudSize = _stmt.getLong(_columnIndexOfCloudSize);
        _item.setCloudSize(_tmpCloudSize);
        final long _tmpUncompletedSize;
        _tmpUncompletedSize = _stmt.getLong(_columnIndexOfUncompletedSize);
        _item.setUncompletedSize(_tmpUncompletedSize);
        final int _tmpStage;
        _tmpStage = (int) (_stmt.getLong(_columnIndexOfStage));
        _item.setStage(_tmpStage);
        final int _tmpStatus;
        _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
        _item.setStatus(_tmpStatus);
        final int _tmpCount;
        _tmpCount = (int) (_stmt.getLong(_columnIndexOfCount));
        _item.setCount(_tmpCount);
        final float _tmpProgress;
        // The stored double is narrowed to float, matching the type the entity holds.
        _tmpProgress = (float) (_stmt.getDouble(_columnIndexOfProgress));
        _item.setProgress(_tmpProgress);
        final long _tmpStartTime;
        _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final String _tmpParent;
        if (_stmt.isNull(_columnIndexOfParent)) {
          _tmpParent = null;
        } else {
          _tmpParent = _stmt.getText(_columnIndexOfParent);
        }
        _item.setParent(_tmpParent);
        final String _tmpFileIds;
        if (_stmt.isNull(_columnIndexOfFileIds)) {
          _tmpFileIds = null;
        } else {
          _tmpFileIds = _stmt.getText(_columnIndexOfFileIds);
        }
        final List<String> _tmpFileIdsLst;
        if (_tmpFileIds == null) {
          _tmpFileIdsLst = null;
        } else {
          // The stored text "a,b" becomes the list ["a","b"]. Copying into an ArrayList gives
          // callers a list they can add to or remove from, which the fixed-size Arrays.asList view
          // does not allow.
          _tmpFileIdsLst = new ArrayList<String>(Arrays.asList(_tmpFileIds.split(",")));
        }
        _item.setFileIds(_tmpFileIdsLst);
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfApkAttachment)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfApkAttachment);
        }
        // apk is parsed as a list of AttachmentDetail, while snapshot, icon and info below are
        // parsed as single objects, matching how each was serialized on write.
        _item.setApkAttachment(GsonUtil.GsonToListByType(_tmp, AttachmentDetail.class));
        final String _tmp_1;
        if (_stmt.isNull(_columnIndexOfSnapshotAttachment)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfSnapshotAttachment);
        }
        _item.setSnapshotAttachment(GsonUtil.GsonToBean(_tmp_1, AttachmentDetail.class));
        final String _tmp_2;
        if (_stmt.isNull(_columnIndexOfIconAttachment)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfIconAttachment);
        }
        _item.setIconAttachment(GsonUtil.GsonToBean(_tmp_2, AttachmentDetail.class));
        final String _tmp_3;
        if (_stmt.isNull(_columnIndexOfInfoAttachment)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfInfoAttachment);
        }
        _item.setInfoAttachment(GsonUtil.GsonToBean(_tmp_3, AttachmentDetail.class));
        final long _tmpTarTinyThreshold;
        _tmpTarTinyThreshold = _stmt.getLong(_columnIndexOfTarTinyThreshold);
        _item.setTarTinyThreshold(_tmpTarTinyThreshold);
        _result.add(_item);
      }
      // An empty list is returned when no row matches, so callers can iterate without a null
      // check.
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static List<BackupAppInfo> queryLastSuccessList(final String _sql,
      final List<String> appIdList, final int _inputSize, final int backupType,
      final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      for (String _item : appIdList) {
        // A null app id is bound as NULL. In SQL, a NULL inside an IN list never equals any
        // app_id, so it matches no row.
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item);
        }
        _argIndex++;
      }
      // The backup type placeholder follows the app id placeholders.
      _argIndex = 1 + _inputSize;
      _stmt.bindLong(_argIndex, backupType);
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfBackupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_id");
      final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
      final int _columnIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_name");
      final int _columnIndexOfAppVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_version");
      final int _columnIndexOfAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_type");
      final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
      final int _columnIndexOfCloudSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_size");
      final int _columnIndexOfUncompletedSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uncompleted_size");
      final int _columnIndexOfStage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stage");
      final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
      final int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
      final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
      final int _columnIndexOfStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_time");
      final int _columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "end_time");
      final int _columnIndexOfParent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent");
      final int _columnIndexOfFileIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_ids");
      final int _columnIndexOfApkAttachment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "apk");
      final int _columnIndexOfSnapshotAttachment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "snapshot");
      final int _columnIndexOfIconAttachment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
      final int _columnIndexOfInfoAttachment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "info");
      final int _columnIndexOfTarTinyThreshold = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tar_threshold");
      final List<BackupAppInfo> _result = new ArrayList<BackupAppInfo>();
      // The row mapping is identical to queryByBackUpIdRows, so a change to how one column is
      // handled must be made in both. This SQL has no ORDER BY, so the order of rows is whatever
      // SQLite returns.
      while (_stmt.step()) {
        final BackupAppInfo _item_1;
        _item_1 = new BackupAppInfo();
        final int _tmpId;
        _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
        _item_1.setId(_tmpId);
        final String _tmpBackupId;
        if (_stmt.isNull(_columnIndexOfBackupId)) {
          _tmpBackupId = null;
        } else {
          _tmpBackupId = _stmt.getText(_columnIndexOfBackupId);
        }
        _item_1.setBackupId(_tmpBackupId);
        final String _tmpAppId;
        if (_stmt.isNull(_columnIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _stmt.getText(_columnIndexOfAppId);
        }
        _item_1.setAppId(_tmpAppId);
        final String _tmpDisplayName;
        if (_stmt.isNull(_columnIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName);
        }
        _item_1.setDisplayName(_tmpDisplayName);
        final String _tmpAppVersion;
        if (_stmt.isNull(_columnIndexOfAppVersion)) {
          _tmpAppVersion = null;
        } else {
          _tmpAppVersion = _stmt.getText(_columnIndexOfAppVersion);
        }
        _item_1.setAppVersion(_tmpAppVersion);
        final int _tmpAppType;
        _tmpAppType = (int) (_stmt.getLong(_columnIndexOfAppType));
        _item_1.setAppType(_tmpAppType);
        final long _tmpSize;
        _tmpSize = _stmt.getLong(_columnIndexOfSize);
        _item_1.setSize(_tmpSize);
        final long _tmpCloudSize;
        _tmpCloudSize = _stmt.getLong(_columnIndexOfCloudSize);
        _item_1.setCloudSize(_tmpCloudSize);
        final long _tmpUncompletedSize;
        _tmpUncompletedSize = _stmt.getLong(_columnIndexOfUncompletedSize);
        _item_1.setUncompletedSize(_tmpUncompletedSize);
        final int _tmpStage;
        _tmpStage = (int) (_stmt.getLong(_columnIndexOfStage));
        _item_1.setStage(_tmpStage);
        final int _tmpStatus;
        _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
        _item_1.setStatus(_tmpStatus);
        final int _tmpCount;
        _tmpCount = (int) (_stmt.getLong(_columnIndexOfCount));
        _item_1.setCount(_tmpCount);
        final float _tmpProgress;
        _tmpProgress = (float) (_stmt.getDouble(_columnIndexOfProgress));
        _item_1.setProgress(_tmpProgress);
        final long _tmpStartTime_1;
        _tmpStartTime_1 = _stmt.getLong(_columnIndexOfStartTime);
        _item_1.setStartTime(_tmpStartTime_1);
        final long _tmpEndTime_1;
        _tmpEndTime_1 = _stmt.getLong(_columnIndexOfEndTime);
        _item_1.setEndTime(_tmpEndTime_1);
        final String _tmpParent;
        if (_stmt.isNull(_columnIndexOfParent)) {
          _tmpParent = null;
        } else {
          _tmpParent = _stmt.getText(_columnIndexOfParent);
        }
        _item_1.setParent(_tmpParent);
        final String _tmpFileIds;
        if (_stmt.isNull(_columnIndexOfFileIds)) {
          _tmpFileIds = null;
        } else {
          _tmpFileIds = _stmt.getText(_columnIndexOfFileIds);
        }
        final List<String> _tmpFileIdsLst;
        if (_tmpFileIds == null) {
          _tmpFileIdsLst = null;
        } else {
          // String.split drops trailing empty strings, so stored text "a," reads back as ["a"] and
          // a lone "," reads back as an empty list.
          _tmpFileIdsLst = new ArrayList<String>(Arrays.asList(_tmpFileIds.split(",")));
        }
        _item_1.setFileIds(_tmpFileIdsLst);
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfApkAttachment)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfApkAttachment);
        }
        // The same JSON shapes as the other reader: a list for apk and single AttachmentDetail
        // objects for the next three columns.
        _item_1.setApkAttachment(GsonUtil.GsonToListByType(_tmp, AttachmentDetail.class));
        final String _tmp_1;
        if (_stmt.isNull(_columnIndexOfSnapshotAttachment)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfSnapshotAttachment);
        }
        _item_1.setSnapshotAttachment(GsonUtil.GsonToBean(_tmp_1, AttachmentDetail.class));
        final String _tmp_2;
        if (_stmt.isNull(_columnIndexOfIconAttachment)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfIconAttachment);
        }
        _item_1.setIconAttachment(GsonUtil.GsonToBean(_tmp_2, AttachmentDetail.class));
        final String _tmp_3;
        if (_stmt.isNull(_columnIndexOfInfoAttachment)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfInfoAttachment);
        }
        _item_1.setInfoAttachment(GsonUtil.GsonToBean(_tmp_3, AttachmentDetail.class));
        final long _tmpTarTinyThreshold;
        _tmpTarTinyThreshold = _stmt.getLong(_columnIndexOfTarTinyThreshold);
        _item_1.setTarTinyThreshold(_tmpTarTinyThreshold);
        _result.add(_item_1);
      }
      // Returns an empty list when no row passes both the app id filter and the backup record
      // filter.
      return _result;
    } finally {
      _stmt.close();
    }
  }
}
