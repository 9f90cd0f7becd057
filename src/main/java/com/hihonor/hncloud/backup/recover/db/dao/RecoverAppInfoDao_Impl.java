/*
 * Stores and reads rows of the cbk_recover_app_info table, one row per RecoverAppInfo entity,
 * through Room's androidx.sqlite connection API. The constructor builds a single insert adapter
 * that maps all 22 entity fields to statement placeholders. insert hands whole lists to that
 * adapter, while the two read methods step through result rows and rebuild entities field by field
 * over the same column set. Every public query method runs synchronously through
 * DBUtil.performBlocking on the shared RoomDatabase, so the caller blocks until the statement
 * finishes. deleteAll and the four single-column updates return how many rows they changed, read
 * from the connection right after the statement steps.
 */
package com.hihonor.hncloud.backup.recover.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

@SuppressWarnings( "deprecation")
public final class RecoverAppInfoDao_Impl implements RecoverAppInfoDao {
  /**
   * Every query runs against this database. Each method borrows a connection for the length of its
   * block through performBlocking instead of holding one.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call. It holds both the SQL text and
   * the mapping from fields to placeholders.
   */
  private final EntityInsertAdapter<RecoverAppInfo> __insertAdapterOfRecoverAppInfo;

  /**
   * Keeps the database and builds the insert adapter. No query runs here, so constructing the DAO
   * touches no data.
   */
  public RecoverAppInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter pairs createQuery with bind. The placeholder numbers in bind must stay in step
    // with the column list in the query, so adding a column means changing both of them and also
    // both read loops.
    this.__insertAdapterOfRecoverAppInfo = new EntityInsertAdapter<RecoverAppInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id is still 0 is
        // written with a NULL id rather than 0. Any other id is written as given. OR REPLACE makes
        // a row that collides on a key replace the old row instead of failing: an id of 7 that
        // matches an existing row overwrites that row, while an id of 0 writes a new one.
        return "INSERT OR REPLACE INTO `cbk_recover_app_info` (`id`,`record_id`,`app_id`,`display_name`,`app_version`,`app_type`,`size`,`count`,`stage`,`status`,`progress`,`start_time`,`end_time`,`parent`,`file_ids`,`snapshot`,`apk`,`icon`,`info`,`extend`,`fail_count`,`version_code`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RecoverAppInfo entity) {
        // Placeholder 1 takes the raw id. The nullif in the query, not this line, handles the 0
        // case.
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getRecordId());
        // Each nullable text field is bound as SQL NULL when its getter returns null, which lets
        // the read methods give null back through their isNull checks.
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
        // Numeric fields go straight to bindLong, and int values widen to long with no loss.
        statement.bindLong(6, entity.getAppType());
        statement.bindLong(7, entity.getSize());
        statement.bindLong(8, entity.getCount());
        statement.bindLong(9, entity.getStage());
        statement.bindLong(10, entity.getStatus());
        // The float progress value widens to double here. The read methods cast it back to float,
        // so a stored value comes back as the same float.
        statement.bindDouble(11, entity.getProgress());
        statement.bindLong(12, entity.getStartTime());
        statement.bindLong(13, entity.getEndTime());
        if (entity.getParent() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getParent());
        }
        if (entity.getFileIds() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getFileIds());
        }
        if (entity.getSnapshot() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getSnapshot());
        }
        if (entity.getApk() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getApk());
        }
        if (entity.getIcon() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getIcon());
        }
        if (entity.getInfo() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getInfo());
        }
        if (entity.getExtend() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getExtend());
        }
        // Indexes 21 and 22 close the list and must match the last two columns named in
        // createQuery.
        statement.bindLong(21, entity.getFailCount());
        statement.bindLong(22, entity.getVersionCode());
      }
    };
  }

  /**
   * Writes the whole list through the shared adapter and returns the row id SQLite reports for
   * each entity, in list order. An empty list gives an empty array.
   */
  @Override
  public long[] insert(final List<? extends RecoverAppInfo> list) {
    // A null list fails here with NullPointerException before any connection is taken.
    Objects.requireNonNull(list);
    // The flags ask for a writable connection inside a transaction, so an exception part way
    // through the list rolls back the rows this call already inserted.
    return DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      long[] _result = __insertAdapterOfRecoverAppInfo.insertAndReturnIdsArray(_connection, list);
      return _result;
    });
  }

  /**
   * Loads every row with no ORDER BY, so the list order is whatever SQLite returns. An empty table
   * yields an empty list, not null.
   */
  @Override
  public List<RecoverAppInfo> getAll() {
    final String _sql = "select * from cbk_recover_app_info";
    // Read-only and outside a transaction, since the block runs a single SELECT.
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      // The statement is prepared on the borrowed connection, and the finally block below closes
      // it even if a lookup or a step throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the loop, so the lookups don't
        // depend on the table's column order. A missing column throws here instead of producing
        // wrong data.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_id");
        final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
        final int _columnIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_name");
        final int _columnIndexOfAppVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_version");
        final int _columnIndexOfAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_type");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
        final int _columnIndexOfStage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stage");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_time");
        final int _columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "end_time");
        final int _columnIndexOfParent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent");
        final int _columnIndexOfFileIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_ids");
        final int _columnIndexOfSnapshot = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "snapshot");
        final int _columnIndexOfApk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "apk");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "info");
        final int _columnIndexOfExtend = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extend");
        final int _columnIndexOfFailCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fail_count");
        final int _columnIndexOfVersionCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version_code");
        // The list is filled in step order and returned as is.
        final List<RecoverAppInfo> _result = new ArrayList<RecoverAppInfo>();
        // Each step moves to the next row and returns false after the last one. Every row becomes
        // a fresh entity filled through its setters.
        while (_stmt.step()) {
          final RecoverAppInfo _item = new RecoverAppInfo();
          final int _tmpId;
          // id and the other int fields are read as long and then narrowed. A stored value outside
          // int range keeps only its low 32 bits, so 4294967297 becomes 1.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          _item.setRecordId(_stmt.getText(_columnIndexOfRecordId));
          final String _tmpAppId;
          // isNull is checked first so that a stored NULL becomes a null field. The same pattern
          // repeats for each nullable text column below.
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
          // size, start_time and end_time stay long and are not narrowed.
          _tmpSize = _stmt.getLong(_columnIndexOfSize);
          _item.setSize(_tmpSize);
          final int _tmpCount;
          _tmpCount = (int) (_stmt.getLong(_columnIndexOfCount));
          _item.setCount(_tmpCount);
          final int _tmpStage;
          _tmpStage = (int) (_stmt.getLong(_columnIndexOfStage));
          _item.setStage(_tmpStage);
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          _item.setStatus(_tmpStatus);
          final float _tmpProgress;
          // progress is stored as a double and narrowed back to the entity's float field.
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
          _item.setFileIds(_tmpFileIds);
          final String _tmpSnapshot;
          if (_stmt.isNull(_columnIndexOfSnapshot)) {
            _tmpSnapshot = null;
          } else {
            _tmpSnapshot = _stmt.getText(_columnIndexOfSnapshot);
          }
          _item.setSnapshot(_tmpSnapshot);
          final String _tmpApk;
          if (_stmt.isNull(_columnIndexOfApk)) {
            _tmpApk = null;
          } else {
            _tmpApk = _stmt.getText(_columnIndexOfApk);
          }
          _item.setApk(_tmpApk);
          final String _tmpIcon;
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _stmt.getText(_columnIndexOfIcon);
          }
          _item.setIcon(_tmpIcon);
          final String _tmpInfo;
          if (_stmt.isNull(_columnIndexOfInfo)) {
            _tmpInfo = null;
          } else {
            _tmpInfo = _stmt.getText(_columnIndexOfInfo);
          }
          _item.setInfo(_tmpInfo);
          final String _tmpExtend;
          if (_stmt.isNull(_columnIndexOfExtend)) {
            _tmpExtend = null;
          } else {
            _tmpExtend = _stmt.getText(_columnIndexOfExtend);
          }
          _item.setExtend(_tmpExtend);
          final int _tmpFailCount;
          _tmpFailCount = (int) (_stmt.getLong(_columnIndexOfFailCount));
          _item.setFailCount(_tmpFailCount);
          final int _tmpVersionCode;
          _tmpVersionCode = (int) (_stmt.getLong(_columnIndexOfVersionCode));
          _item.setVersionCode(_tmpVersionCode);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement on every path, including a throw from
        // getColumnIndexOrThrow or from a setter.
        _stmt.close();
      }
    });
  }

  /**
   * Removes all rows and returns how many were deleted. On an empty table it returns 0.
   */
  @Override
  public int deleteAll() {
    final String _sql = "DELETE FROM cbk_recover_app_info";
    // Runs writable and inside a transaction, like insert and the updates.
    return DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE produces no result rows, so one step runs it to completion and its return value
        // is not needed.
        _stmt.step();
        // The change count is read from the same connection straight after the step, before any
        // other statement runs on it, so it counts this statement's rows.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Same row mapping as getAll, limited to rows whose record_id equals the argument. When nothing
   * matches it returns an empty list.
   */
  @Override
  public List<RecoverAppInfo> getAllByRecordId(final String recordId) {
    final String _sql = "select * from cbk_recover_app_info where record_id=?";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The single placeholder is bound before the first step, so the WHERE clause is in force
        // when rows are read.
        _stmt.bindText(1, recordId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_id");
        final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
        final int _columnIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_name");
        final int _columnIndexOfAppVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_version");
        final int _columnIndexOfAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_type");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
        final int _columnIndexOfStage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stage");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_time");
        final int _columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "end_time");
        final int _columnIndexOfParent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent");
        final int _columnIndexOfFileIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_ids");
        final int _columnIndexOfSnapshot = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "snapshot");
        final int _columnIndexOfApk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "apk");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "info");
        final int _columnIndexOfExtend = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extend");
        final int _columnIndexOfFailCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fail_count");
        final int _columnIndexOfVersionCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version_code");
        // The loop below copies getAll's mapping field for field, so a change to one mapping has
        // to be made in both.
        final List<RecoverAppInfo> _result = new ArrayList<RecoverAppInfo>();
        while (_stmt.step()) {
          final RecoverAppInfo _item = new RecoverAppInfo();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          _item.setRecordId(_stmt.getText(_columnIndexOfRecordId));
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
          final int _tmpCount;
          _tmpCount = (int) (_stmt.getLong(_columnIndexOfCount));
          _item.setCount(_tmpCount);
          final int _tmpStage;
          _tmpStage = (int) (_stmt.getLong(_columnIndexOfStage));
          _item.setStage(_tmpStage);
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          _item.setStatus(_tmpStatus);
          final float _tmpProgress;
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
          _item.setFileIds(_tmpFileIds);
          final String _tmpSnapshot;
          if (_stmt.isNull(_columnIndexOfSnapshot)) {
            _tmpSnapshot = null;
          } else {
            _tmpSnapshot = _stmt.getText(_columnIndexOfSnapshot);
          }
          _item.setSnapshot(_tmpSnapshot);
          final String _tmpApk;
          if (_stmt.isNull(_columnIndexOfApk)) {
            _tmpApk = null;
          } else {
            _tmpApk = _stmt.getText(_columnIndexOfApk);
          }
          _item.setApk(_tmpApk);
          final String _tmpIcon;
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _stmt.getText(_columnIndexOfIcon);
          }
          _item.setIcon(_tmpIcon);
          final String _tmpInfo;
          if (_stmt.isNull(_columnIndexOfInfo)) {
            _tmpInfo = null;
          } else {
            _tmpInfo = _stmt.getText(_columnIndexOfInfo);
          }
          _item.setInfo(_tmpInfo);
          final String _tmpExtend;
          if (_stmt.isNull(_columnIndexOfExtend)) {
            _tmpExtend = null;
          } else {
            _tmpExtend = _stmt.getText(_columnIndexOfExtend);
          }
          _item.setExtend(_tmpExtend);
          final int _tmpFailCount;
          _tmpFailCount = (int) (_stmt.getLong(_columnIndexOfFailCount));
          _item.setFailCount(_tmpFailCount);
          final int _tmpVersionCode;
          _tmpVersionCode = (int) (_stmt.getLong(_columnIndexOfVersionCode));
          _item.setVersionCode(_tmpVersionCode);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Sets stage on rows that match both recordId and appId and returns the count changed. That
   * count is 0 when no row matches and more than 1 if several rows share the pair.
   */
  @Override
  public int updateAppInfoStage(final String recordId, final String appId, final int stage) {
    final String _sql = "UPDATE cbk_recover_app_info SET stage=? WHERE record_id =? and app_id=?";
    // Each update runs in its own write transaction, so a run of these calls is not atomic as a
    // group.
    return DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholders are numbered in SQL order: the new value first, then record_id, then
        // app_id.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, stage);
        _argIndex = 2;
        _stmt.bindText(_argIndex, recordId);
        _argIndex = 3;
        _stmt.bindText(_argIndex, appId);
        // step executes the UPDATE, and the changed-row count is read next, the same way as in
        // deleteAll.
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Writes uiState into the status column, which the read methods load into the entity's status
   * field. Matching and the return value follow the same rules as updateAppInfoStage.
   */
  @Override
  public int updateAppInfoUIState(final String recordId, final String appId, final int uiState) {
    final String _sql = "UPDATE cbk_recover_app_info SET status=? WHERE record_id =? and app_id =?";
    return DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, uiState);
        _argIndex = 2;
        _stmt.bindText(_argIndex, recordId);
        _argIndex = 3;
        _stmt.bindText(_argIndex, appId);
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Changes only progress for the recordId and appId pair and returns the changed-row count like
   * the other updates.
   */
  @Override
  public int updateAppInfoProgress(final String recordId, final String appId, final float progress) {
    final String _sql = "UPDATE cbk_recover_app_info SET progress=? WHERE record_id =? and app_id =?";
    return DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The float widens to double exactly, so the read methods return the same float after
        // their cast.
        _stmt.bindDouble(_argIndex, progress);
        _argIndex = 2;
        _stmt.bindText(_argIndex, recordId);
        _argIndex = 3;
        _stmt.bindText(_argIndex, appId);
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Overwrites fail_count with the given value rather than adding to it. A caller that wants to
   * increment the count must read the current value first.
   */
  @Override
  public int updateAppInfoFailCount(final String recordId, final String appId,
      final int failCount) {
    final String _sql = "UPDATE cbk_recover_app_info SET fail_count=? WHERE record_id =? and app_id =?";
    return DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, failCount);
        _argIndex = 2;
        _stmt.bindText(_argIndex, recordId);
        _argIndex = 3;
        _stmt.bindText(_argIndex, appId);
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns an empty list, since each field maps straight to an integer, real or text column
   * without a custom converter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
