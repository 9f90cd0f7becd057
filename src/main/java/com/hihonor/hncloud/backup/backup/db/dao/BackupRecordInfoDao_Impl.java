/*
 * Implements BackupRecordInfoDao over the cbk_backup_record_info table, running its SQL on Room's
 * connection API. Each public DAO method passes a lambda to DBUtil.performBlocking. Writes ask for
 * a writable connection inside a transaction, and reads ask for a read-only connection without
 * one. Whole-record writes use the two entity adapters built in the constructor. Targeted updates
 * and deletes prepare a statement, bind arguments by 1-based index, step it once and return the
 * connection's changed-row count. Reads copy each result row, column by column, into a new
 * BackupRecordInfo, and every statement is closed in a finally block.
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

import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All fields are final and set once in the constructor, so calls share no state beyond the
 * database handle and the two adapters.
 */
public final class BackupRecordInfoDao_Impl implements BackupRecordInfoDao {
  /**
   * Every method borrows its connection from this database through DBUtil.performBlocking. Each
   * query names cbk_backup_record_info directly, so this must be the database that holds that
   * table.
   */
  private final RoomDatabase __db;

  /**
   * Supplies and binds the INSERT OR REPLACE statement used by insert.
   */
  private final EntityInsertAdapter<BackupRecordInfo> __insertAdapterOfBackupRecordInfo;

  /**
   * Supplies and binds the whole-row UPDATE used by update, which matches rows on the entity's id.
   */
  private final EntityDeleteOrUpdateAdapter<BackupRecordInfo> __updateAdapterOfBackupRecordInfo;

  public BackupRecordInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfBackupRecordInfo = new EntityInsertAdapter<BackupRecordInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL and stores any other id as given. For example,
        // id 0 binds NULL while id 7 binds 7. OR REPLACE means a row that breaks a uniqueness
        // constraint, such as one already holding that key, is replaced instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `cbk_backup_record_info` (`id`,`backup_id`,`device_id`,`device_type`,`backup_type`,`status`,`error_code`,`start_time`,`end_time`,`upload_duration`,`backup_size`,`progress`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BackupRecordInfo entity) {
        // Parameter 1 is the id, which the query's nullif can turn into NULL. Parameters 2 to 12
        // follow the column list in the query's order.
        statement.bindLong(1, entity.getId());
        // Both text columns need an explicit bindNull when the field is null. The numeric fields
        // below are bound with no null check.
        if (entity.getBackupId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getBackupId());
        }
        if (entity.getDeviceId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDeviceId());
        }
        statement.bindLong(4, entity.getDeviceType());
        statement.bindLong(5, entity.getBackupType());
        statement.bindLong(6, entity.getStatus());
        statement.bindLong(7, entity.getErrorCode());
        statement.bindLong(8, entity.getStartTime());
        statement.bindLong(9, entity.getEndTime());
        statement.bindLong(10, entity.getUploadDuration());
        statement.bindLong(11, entity.getBackupSize());
        // Progress is bound as a double, and every reader below narrows it back to float.
        statement.bindDouble(12, entity.getProgress());
      }
    };
    this.__updateAdapterOfBackupRecordInfo = new EntityDeleteOrUpdateAdapter<BackupRecordInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // Every column, id included, is rewritten, and the WHERE clause uses that same id, so only
        // rows with that key are touched. OR ABORT stops this statement if it would break a
        // constraint.
        return "UPDATE OR ABORT `cbk_backup_record_info` SET `id` = ?,`backup_id` = ?,`device_id` = ?,`device_type` = ?,`backup_type` = ?,`status` = ?,`error_code` = ?,`start_time` = ?,`end_time` = ?,`upload_duration` = ?,`backup_size` = ?,`progress` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BackupRecordInfo entity) {
        // Parameters 1 to 12 follow the SET list, in the same order the insert adapter uses for
        // its VALUES list.
        statement.bindLong(1, entity.getId());
        if (entity.getBackupId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getBackupId());
        }
        if (entity.getDeviceId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDeviceId());
        }
        statement.bindLong(4, entity.getDeviceType());
        statement.bindLong(5, entity.getBackupType());
        statement.bindLong(6, entity.getStatus());
        statement.bindLong(7, entity.getErrorCode());
        statement.bindLong(8, entity.getStartTime());
        statement.bindLong(9, entity.getEndTime());
        statement.bindLong(10, entity.getUploadDuration());
        statement.bindLong(11, entity.getBackupSize());
        statement.bindDouble(12, entity.getProgress());
        // Parameter 13 feeds the WHERE clause and carries the same id as parameter 1, so the key
        // value never changes through this update.
        statement.bindLong(13, entity.getId());
      }
    };
  }

  /**
   * Writable connection, inside a transaction. Returns the row id SQLite reports for the inserted
   * row, including a row that replaced a conflicting one.
   */
  @Override
  public long insert(final BackupRecordInfo info) {
    return DBUtil.performBlocking(__db, false, true, _connection -> {
      return __insertAdapterOfBackupRecordInfo.insertAndReturnId(_connection, info);
    });
  }

  /**
   * Writable connection, inside a transaction. handle returns how many rows the UPDATE changed,
   * which is 0 when no row has the entity's id.
   */
  @Override
  public int update(final BackupRecordInfo backupRecordInfo) {
    return DBUtil.performBlocking(__db, false, true, _connection -> {
      return __updateAdapterOfBackupRecordInfo.handle(_connection, backupRecordInfo);
    });
  }

  /**
   * Deletes every row whose backup_id is one of the given values. Returns how many rows this
   * statement removed.
   */
  @Override
  public int deleteBackupRecordById(final String... backupIds) {
    // The SQL text is built before a connection is taken because the length of the IN list depends
    // on how many ids are passed. Only the values are bound later.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("delete from cbk_backup_record_info where backup_id in (");
    final int _inputSize = backupIds.length;
    // Writes one placeholder per id, separated by commas, so three ids give "in (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, false, true, _connection -> {
      final SQLiteStatement statement = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Ids bind to parameters 1 through n in array order, matching the placeholders one for
        // one.
        for (String _item : backupIds) {
          statement.bindText(_argIndex, _item);
          _argIndex++;
        }
        // step() runs the DELETE once. The changed-row count is read right after, on the same
        // connection, so it reflects this statement. For example, ids {"a","b"} where only "a"
        // exists returns the number of rows holding "a".
        statement.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        // Closing in finally releases the statement even if binding or stepping throws, and the
        // exception still reaches the caller.
        statement.close();
      }
    });
  }

  /**
   * Has no WHERE clause, so it empties the whole table and returns the number of rows removed.
   */
  @Override
  public int deleteBackupRecord() {
    return DBUtil.performBlocking(__db, false, true, _connection -> {
      final SQLiteStatement statement = _connection.prepare("delete from cbk_backup_record_info");
      try {
        statement.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        statement.close();
      }
    });
  }

  @Override
  public int deleteUnSucSevenBackupRecord(final long startTime) {
    return DBUtil.performBlocking(__db, false, true, _connection -> {
      // Removes rows whose status is not 4 and whose start_time is at or before the argument. With
      // startTime 1000, a status-2 row that started at 1000 is deleted and one that started at
      // 1001 is kept. A status-4 row is kept whatever its start_time.
      final SQLiteStatement statement = _connection.prepare("delete from cbk_backup_record_info where status != 4 and start_time <=?");
      try {
        int _argIndex = 1;
        statement.bindLong(_argIndex, startTime);
        statement.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        statement.close();
      }
    });
  }

  @Override
  public int deleteUnFinishBackupRecord() {
    return DBUtil.performBlocking(__db, false, true, _connection -> {
      // Uses the same status filter as the delete above but with no time bound, so every row whose
      // status is not 4 is removed.
      final SQLiteStatement statement = _connection.prepare("delete from cbk_backup_record_info where status != 4");
      try {
        statement.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        statement.close();
      }
    });
  }

  @Override
  public int deleteSuccessRecord() {
    return DBUtil.performBlocking(__db, false, true, _connection -> {
      // The opposite filter to the delete above: only rows whose status is exactly 4 are removed.
      final SQLiteStatement statement = _connection.prepare("delete from cbk_backup_record_info where status = 4");
      try {
        statement.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        statement.close();
      }
    });
  }

  /**
   * Sets status, error_code and end_time together on every row sharing the backup_id, then returns
   * the count of rows changed.
   */
  @Override
  public int updateBackupRecordFailStatus(final String backupId, final int status,
      final int errorCode, final long endTime) {
    return DBUtil.performBlocking(__db, false, true, _connection -> {
      // Parameter indexes follow the order of the placeholders, so backupId binds last at 4
      // because the WHERE placeholder comes last.
      final SQLiteStatement statement = _connection.prepare("UPDATE cbk_backup_record_info SET status=?, error_code=?, end_time=? WHERE backup_id =?");
      try {
        int _argIndex = 1;
        statement.bindLong(_argIndex, status);
        _argIndex = 2;
        statement.bindLong(_argIndex, errorCode);
        _argIndex = 3;
        statement.bindLong(_argIndex, endTime);
        _argIndex = 4;
        statement.bindText(_argIndex, backupId);
        statement.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        statement.close();
      }
    });
  }

  /**
   * The statement work sits in a public static helper that takes the connection as an argument.
   * This method only supplies a writable, transactional connection to it.
   */
  @Override
  public int updateBackupRecordStatus(final String backupId, final int status) {
    return DBUtil.performBlocking(__db, false, true, _connection -> updateStatusRows(status, backupId, _connection));
  }

  /**
   * Neither opens nor closes the connection: the caller supplies it and owns any transaction
   * around it. Returns the rows changed on that connection as a boxed Integer, which the caller
   * unboxes to int.
   */
  public static Integer updateStatusRows(final int status, final String backupId, final SQLiteConnection _connection) {
    {
      final SQLiteStatement statement = _connection.prepare("UPDATE cbk_backup_record_info SET status=? WHERE backup_id =?");
      try {
        int _argIndex = 1;
        statement.bindLong(_argIndex, status);
        _argIndex = 2;
        statement.bindText(_argIndex, backupId);
        statement.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        statement.close();
      }
    }
  }

  /**
   * Hands the work to the static helper below on a writable connection inside a transaction.
   */
  @Override
  public int updateBackupRecordErrorCode(final String backupId, final int errorCode) {
    return DBUtil.performBlocking(__db, false, true, _connection -> updateErrorCodeRows(errorCode, backupId, _connection));
  }

  /**
   * Changes only error_code on rows matching the backup_id, leaving status and end_time as they
   * are. The connection and any transaction belong to the caller.
   */
  public static Integer updateErrorCodeRows(final int errorCode, final String backupId, final SQLiteConnection _connection) {
    {
      final SQLiteStatement statement = _connection.prepare("UPDATE cbk_backup_record_info SET error_code=? WHERE backup_id =?");
      try {
        int _argIndex = 1;
        statement.bindLong(_argIndex, errorCode);
        _argIndex = 2;
        statement.bindText(_argIndex, backupId);
        statement.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        statement.close();
      }
    }
  }

  /**
   * Writes only progress on rows matching the backup_id. The float is bound as a double.
   */
  @Override
  public int updateBackupRecordProgress(final String backupId, final float progress) {
    return DBUtil.performBlocking(__db, false, true, _connection -> {
      final SQLiteStatement statement = _connection.prepare("UPDATE cbk_backup_record_info SET progress=? WHERE backup_id =?");
      try {
        int _argIndex = 1;
        statement.bindDouble(_argIndex, progress);
        _argIndex = 2;
        statement.bindText(_argIndex, backupId);
        statement.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        statement.close();
      }
    });
  }

  /**
   * Renames every row carrying fromBackupId to toBackupId and returns how many rows changed, which
   * is 0 when none match.
   */
  @Override
  public int updateBackupId(final String fromBackupId, final String toBackupId) {
    return DBUtil.performBlocking(__db, false, true, _connection -> {
      // The new id binds at 1 and the old id at 2, because the SET placeholder comes before the
      // WHERE placeholder in the SQL.
      final SQLiteStatement statement = _connection.prepare("UPDATE cbk_backup_record_info SET backup_id=? WHERE backup_id =?");
      try {
        int _argIndex = 1;
        statement.bindText(_argIndex, toBackupId);
        _argIndex = 2;
        statement.bindText(_argIndex, fromBackupId);
        statement.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        statement.close();
      }
    });
  }

  /**
   * Returns every row's backup_id, in whatever order SQLite yields them since the query has no
   * ORDER BY. An empty table gives an empty list.
   */
  @Override
  public List<String> getBackupIds() {
    final String _sql = "select backup_id from cbk_backup_record_info";
    // The true and false arguments ask for a read-only connection and no transaction, which is the
    // pattern for every query below.
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          _item = _stmt.getText(0);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<BackupRecordInfo> getAllBackupRecord() {
    // Returns all rows, newest start_time first.
    final String _sql = "SELECT * FROM cbk_backup_record_info ORDER BY start_time DESC";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
        // if the result lacks one of these columns, so a mismatched schema fails here before any
        // row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfBackupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_id");
        final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_id");
        final int _columnIndexOfDeviceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_type");
        final int _columnIndexOfBackupType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_type");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
        final int _columnIndexOfStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_time");
        final int _columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "end_time");
        final int _columnIndexOfUploadDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upload_duration");
        final int _columnIndexOfBackupSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_size");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final List<BackupRecordInfo> _result = new ArrayList<BackupRecordInfo>();
        // step() returns false once the rows run out, which ends the loop. With no rows the method
        // returns an empty list.
        while (_stmt.step()) {
          final BackupRecordInfo _item;
          _item = new BackupRecordInfo();
          final int _tmpId;
          // id is read as a long and cast to int. The other int fields below are read the same
          // way.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final String _tmpBackupId;
          // Only the text columns are checked for NULL, and a NULL becomes a null field on the
          // entity.
          if (_stmt.isNull(_columnIndexOfBackupId)) {
            _tmpBackupId = null;
          } else {
            _tmpBackupId = _stmt.getText(_columnIndexOfBackupId);
          }
          _item.setBackupId(_tmpBackupId);
          final String _tmpDeviceId;
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null;
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId);
          }
          _item.setDeviceId(_tmpDeviceId);
          final int _tmpDeviceType;
          _tmpDeviceType = (int) (_stmt.getLong(_columnIndexOfDeviceType));
          _item.setDeviceType(_tmpDeviceType);
          final int _tmpBackupType;
          _tmpBackupType = (int) (_stmt.getLong(_columnIndexOfBackupType));
          _item.setBackupType(_tmpBackupType);
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          _item.setStatus(_tmpStatus);
          final int _tmpErrorCode;
          _tmpErrorCode = (int) (_stmt.getLong(_columnIndexOfErrorCode));
          _item.setErrorCode(_tmpErrorCode);
          final long _tmpStartTime;
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime);
          _item.setStartTime(_tmpStartTime);
          final long _tmpEndTime;
          _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime);
          _item.setEndTime(_tmpEndTime);
          final long _tmpUploadDuration;
          _tmpUploadDuration = _stmt.getLong(_columnIndexOfUploadDuration);
          _item.setUploadDuration(_tmpUploadDuration);
          final long _tmpBackupSize;
          _tmpBackupSize = _stmt.getLong(_columnIndexOfBackupSize);
          _item.setBackupSize(_tmpBackupSize);
          final float _tmpProgress;
          // Read as a double and narrowed to the entity's float field.
          _tmpProgress = (float) (_stmt.getDouble(_columnIndexOfProgress));
          _item.setProgress(_tmpProgress);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<BackupRecordInfo> getUnFinishBackupRecord(final int backupType) {
    // Selects rows whose status is not 4 and whose backup_type equals the argument, newest
    // start_time first.
    final String _sql = "select * from cbk_backup_record_info where status != 4 and backup_type =? order by start_time desc";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The argument is bound before the column lookups. Both steps need only the prepared
        // statement, and rows are read only once step() runs.
        _stmt.bindLong(_argIndex, backupType);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfBackupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_id");
        final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_id");
        final int _columnIndexOfDeviceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_type");
        final int _columnIndexOfBackupType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_type");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
        final int _columnIndexOfStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_time");
        final int _columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "end_time");
        final int _columnIndexOfUploadDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upload_duration");
        final int _columnIndexOfBackupSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_size");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final List<BackupRecordInfo> _result = new ArrayList<BackupRecordInfo>();
        while (_stmt.step()) {
          final BackupRecordInfo _item;
          _item = new BackupRecordInfo();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final String _tmpBackupId;
          if (_stmt.isNull(_columnIndexOfBackupId)) {
            _tmpBackupId = null;
          } else {
            _tmpBackupId = _stmt.getText(_columnIndexOfBackupId);
          }
          _item.setBackupId(_tmpBackupId);
          final String _tmpDeviceId;
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null;
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId);
          }
          _item.setDeviceId(_tmpDeviceId);
          final int _tmpDeviceType;
          _tmpDeviceType = (int) (_stmt.getLong(_columnIndexOfDeviceType));
          _item.setDeviceType(_tmpDeviceType);
          final int _tmpBackupType;
          _tmpBackupType = (int) (_stmt.getLong(_columnIndexOfBackupType));
          _item.setBackupType(_tmpBackupType);
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          _item.setStatus(_tmpStatus);
          final int _tmpErrorCode;
          _tmpErrorCode = (int) (_stmt.getLong(_columnIndexOfErrorCode));
          _item.setErrorCode(_tmpErrorCode);
          final long _tmpStartTime;
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime);
          _item.setStartTime(_tmpStartTime);
          final long _tmpEndTime;
          _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime);
          _item.setEndTime(_tmpEndTime);
          final long _tmpUploadDuration;
          _tmpUploadDuration = _stmt.getLong(_columnIndexOfUploadDuration);
          _item.setUploadDuration(_tmpUploadDuration);
          final long _tmpBackupSize;
          _tmpBackupSize = _stmt.getLong(_columnIndexOfBackupSize);
          _item.setBackupSize(_tmpBackupSize);
          final float _tmpProgress;
          _tmpProgress = (float) (_stmt.getDouble(_columnIndexOfProgress));
          _item.setProgress(_tmpProgress);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Hands the query to the static helper below on a read-only connection.
   */
  @Override
  public List<BackupRecordInfo> getOldBackupRecord(final String backupId) {
    return DBUtil.performBlocking(__db, true, false, _connection -> execGetOldBackupRecord(backupId, _connection));
  }

  /**
   * Returns every row whose backup_id differs from the argument, newest start_time first. Rows
   * with a NULL backup_id are left out too, because comparing NULL with != yields NULL rather than
   * true. The caller supplies and owns the connection.
   */
  public static List<BackupRecordInfo> execGetOldBackupRecord(final String backupId, final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM cbk_backup_record_info WHERE backup_id !=? ORDER BY start_time DESC";
    {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, backupId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfBackupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_id");
        final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_id");
        final int _columnIndexOfDeviceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_type");
        final int _columnIndexOfBackupType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_type");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
        final int _columnIndexOfStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_time");
        final int _columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "end_time");
        final int _columnIndexOfUploadDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upload_duration");
        final int _columnIndexOfBackupSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_size");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final List<BackupRecordInfo> _result = new ArrayList<BackupRecordInfo>();
        while (_stmt.step()) {
          final BackupRecordInfo _item;
          _item = new BackupRecordInfo();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final String _tmpBackupId;
          if (_stmt.isNull(_columnIndexOfBackupId)) {
            _tmpBackupId = null;
          } else {
            _tmpBackupId = _stmt.getText(_columnIndexOfBackupId);
          }
          _item.setBackupId(_tmpBackupId);
          final String _tmpDeviceId;
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null;
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId);
          }
          _item.setDeviceId(_tmpDeviceId);
          final int _tmpDeviceType;
          _tmpDeviceType = (int) (_stmt.getLong(_columnIndexOfDeviceType));
          _item.setDeviceType(_tmpDeviceType);
          final int _tmpBackupType;
          _tmpBackupType = (int) (_stmt.getLong(_columnIndexOfBackupType));
          _item.setBackupType(_tmpBackupType);
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          _item.setStatus(_tmpStatus);
          final int _tmpErrorCode;
          _tmpErrorCode = (int) (_stmt.getLong(_columnIndexOfErrorCode));
          _item.setErrorCode(_tmpErrorCode);
          final long _tmpStartTime;
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime);
          _item.setStartTime(_tmpStartTime);
          final long _tmpEndTime;
          _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime);
          _item.setEndTime(_tmpEndTime);
          final long _tmpUploadDuration;
          _tmpUploadDuration = _stmt.getLong(_columnIndexOfUploadDuration);
          _item.setUploadDuration(_tmpUploadDuration);
          final long _tmpBackupSize;
          _tmpBackupSize = _stmt.getLong(_columnIndexOfBackupSize);
          _item.setBackupSize(_tmpBackupSize);
          final float _tmpProgress;
          _tmpProgress = (float) (_stmt.getDouble(_columnIndexOfProgress));
          _item.setProgress(_tmpProgress);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }
  }

  /**
   * Counts rows whose status is not 4.
   */
  @Override
  public int queryUnFinishCount() {
    // count(1) always yields one row, so the else branch below that returns 0 only guards against
    // a missing row.
    final String _sql = "select count(1) from cbk_backup_record_info where status != 4";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        if (_stmt.step()) {
          final int _tmp;
          // The count is read as a long and narrowed to int to match the return type.
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp;
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Counts every row, whatever its status.
   */
  @Override
  public int getCount() {
    final String _sql = "select count(1) from cbk_backup_record_info";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp;
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns the backup_ids of rows whose status is not 4 and whose start_time is at or before
   * startTime.
   */
  @Override
  public String[] getRecentUnSucRecordId(final long startTime) {
    // Uses the same filter as deleteUnSucSevenBackupRecord. Called first with the same startTime,
    // it lists the backup_ids that delete would remove, as long as no write happens between the
    // two calls.
    final String _sql = "select backup_id from cbk_backup_record_info where status != 4 and start_time <=?";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, startTime);
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          _item = _stmt.getText(0);
          _result.add(_item);
        }
        // toArray with a zero-length array sizes the result to the list. No matches give an empty
        // array, not null.
        return _result.toArray(new String[0]);
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns the single status-4 row with the greatest end_time, or null when there is none.
   */
  @Override
  public BackupRecordInfo getRecentSucRecord() {
    // LIMIT 1 means the statement yields at most one row, so a single step is enough.
    final String _sql = "select * from cbk_backup_record_info where status = 4 order by end_time desc limit 1";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfBackupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_id");
        final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_id");
        final int _columnIndexOfDeviceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_type");
        final int _columnIndexOfBackupType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_type");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
        final int _columnIndexOfStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_time");
        final int _columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "end_time");
        final int _columnIndexOfUploadDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upload_duration");
        final int _columnIndexOfBackupSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_size");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final BackupRecordInfo _result;
        // One step only. True fills one entity, and false, when no row has status 4, returns null,
        // so callers must handle null.
        if (_stmt.step()) {
          _result = new BackupRecordInfo();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _result.setId(_tmpId);
          final String _tmpBackupId;
          if (_stmt.isNull(_columnIndexOfBackupId)) {
            _tmpBackupId = null;
          } else {
            _tmpBackupId = _stmt.getText(_columnIndexOfBackupId);
          }
          _result.setBackupId(_tmpBackupId);
          final String _tmpDeviceId;
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null;
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId);
          }
          _result.setDeviceId(_tmpDeviceId);
          final int _tmpDeviceType;
          _tmpDeviceType = (int) (_stmt.getLong(_columnIndexOfDeviceType));
          _result.setDeviceType(_tmpDeviceType);
          final int _tmpBackupType;
          _tmpBackupType = (int) (_stmt.getLong(_columnIndexOfBackupType));
          _result.setBackupType(_tmpBackupType);
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          _result.setStatus(_tmpStatus);
          final int _tmpErrorCode;
          _tmpErrorCode = (int) (_stmt.getLong(_columnIndexOfErrorCode));
          _result.setErrorCode(_tmpErrorCode);
          final long _tmpStartTime;
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime);
          _result.setStartTime(_tmpStartTime);
          final long _tmpEndTime;
          _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime);
          _result.setEndTime(_tmpEndTime);
          final long _tmpUploadDuration;
          _tmpUploadDuration = _stmt.getLong(_columnIndexOfUploadDuration);
          _result.setUploadDuration(_tmpUploadDuration);
          final long _tmpBackupSize;
          _tmpBackupSize = _stmt.getLong(_columnIndexOfBackupSize);
          _result.setBackupSize(_tmpBackupSize);
          final float _tmpProgress;
          _tmpProgress = (float) (_stmt.getDouble(_columnIndexOfProgress));
          _result.setProgress(_tmpProgress);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns the backup_ids of all rows whose status is 4, in no set order.
   */
  @Override
  public List<String> getSuccessBackupIds() {
    final String _sql = "SELECT backup_id FROM cbk_backup_record_info WHERE status = 4";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          _item = _stmt.getText(0);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns an empty list because every column here binds and reads as text or a number with no
   * type converter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
