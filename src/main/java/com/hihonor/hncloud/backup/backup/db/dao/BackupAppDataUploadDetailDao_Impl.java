/*
 * Stores BackupAppDataUploadDetail objects as rows of the SQLite table cbk_upload_app_data_detail
 * and reads them back. It also answers lookups that join that table with cbk_app_data_detail to
 * build RecoverSnapshotFileInfo lists. Three adapters, built once in the constructor, hold the
 * insert, delete and update statements, and the public methods run them on a connection obtained
 * through DBUtil.performBlocking. Every write asks for a writable connection inside a transaction,
 * and every read asks for a read-only connection without one. Each method that prepares its own
 * statement binds parameters from index 1, steps through the rows and closes the statement in a
 * finally block, so a failed bind or step still releases it.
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

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataUploadDetail;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverSnapshotFileInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps no mutable state: the database and the three adapters are final and assigned once in the
 * constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BackupAppDataUploadDetailDao_Impl implements BackupAppDataUploadDetailDao {
  // Database that every method passes to DBUtil.performBlocking to get a connection and, for
  // writes, a transaction.
  private final RoomDatabase __db;

  // Supplies and binds the INSERT OR REPLACE statement that insert(List) runs for each item.
  private final EntityInsertAdapter<BackupAppDataUploadDetail> __insertAdapterOfBackupAppDataUploadDetail;

  // Deletes one row per entity, matched only by its id; the entity's other fields play no part.
  private final EntityDeleteOrUpdateAdapter<BackupAppDataUploadDetail> __deleteAdapterOfBackupAppDataUploadDetail;

  // Rewrites every column of the row whose id equals the entity's id.
  private final EntityDeleteOrUpdateAdapter<BackupAppDataUploadDetail> __updateAdapterOfBackupAppDataUploadDetail;

  // The adapters only describe SQL and binding, and nothing touches the database until a DAO
  // method runs them on a connection.
  public BackupAppDataUploadDetailDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfBackupAppDataUploadDetail = new EntityInsertAdapter<BackupAppDataUploadDetail>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so an entity whose id is still 0 is not written
        // with key 0. With INSERT OR REPLACE, a row that conflicts on a unique key is replaced
        // instead of failing the insert. The 19 column names must stay in the same order as the
        // bind indexes below.
        return "INSERT OR REPLACE INTO `cbk_upload_app_data_detail` (`id`,`backup_id`,`app_id`,`uuid`,`cloud_path`,`cloud_name`,`cloud_fid`,`cloud_hash`,`cloud_size`,`data1`,`data2`,`data3`,`data4`,`data5`,`data6`,`data7`,`data8`,`data9`,`data10`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds index n to the n-th column of the insert list, from id at 1 to data10 at 19.
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BackupAppDataUploadDetail entity) {
        // The id is bound unchanged, and the SQL alone maps 0 to NULL.
        statement.bindLong(1, entity.getId());
        // backupId is bound without a null check. The nullable text columns that follow each bind
        // NULL when their getter returns null.
        statement.bindText(2, entity.getBackupId());
        if (entity.getAppId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getAppId());
        }
        if (entity.getUuid() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getUuid());
        }
        if (entity.getCloudPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getCloudPath());
        }
        if (entity.getCloudName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getCloudName());
        }
        // cloudFid and cloudSize are bound as plain longs with no null branch.
        statement.bindLong(7, entity.getCloudFid());
        if (entity.getCloudHash() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getCloudHash());
        }
        statement.bindLong(9, entity.getCloudSize());
        if (entity.getData1() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getData1());
        }
        if (entity.getData2() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getData2());
        }
        if (entity.getData3() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getData3());
        }
        if (entity.getData4() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getData4());
        }
        if (entity.getData5() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getData5());
        }
        if (entity.getData6() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getData6());
        }
        if (entity.getData7() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getData7());
        }
        if (entity.getData8() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getData8());
        }
        if (entity.getData9() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getData9());
        }
        if (entity.getData10() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getData10());
        }
      }
    };
    // Delete adapter. delete(List) hands it the whole list, and it runs its statement once per
    // entity.
    this.__deleteAdapterOfBackupAppDataUploadDetail = new EntityDeleteOrUpdateAdapter<BackupAppDataUploadDetail>() {
      @Override
      @NonNull
      public String createQuery() {
        // Matches by id alone, so this removes whatever row currently holds that id, whatever its
        // other columns contain.
        return "DELETE FROM `cbk_upload_app_data_detail` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BackupAppDataUploadDetail entity) {
        // Only the id is bound, because it is the statement's single parameter.
        statement.bindLong(1, entity.getId());
      }
    };
    // Update adapter shared by both update overloads.
    this.__updateAdapterOfBackupAppDataUploadDetail = new EntityDeleteOrUpdateAdapter<BackupAppDataUploadDetail>() {
      @Override
      @NonNull
      public String createQuery() {
        // With OR ABORT, a constraint violation backs out this statement and raises an error
        // instead of replacing or skipping the row. The SET list assigns id as well, so parameters
        // 1 and 20 both carry the entity's id.
        return "UPDATE OR ABORT `cbk_upload_app_data_detail` SET `id` = ?,`backup_id` = ?,`app_id` = ?,`uuid` = ?,`cloud_path` = ?,`cloud_name` = ?,`cloud_fid` = ?,`cloud_hash` = ?,`cloud_size` = ?,`data1` = ?,`data2` = ?,`data3` = ?,`data4` = ?,`data5` = ?,`data6` = ?,`data7` = ?,`data8` = ?,`data9` = ?,`data10` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BackupAppDataUploadDetail entity) {
        // Indexes 1 to 19 follow the SET list in the same order as the insert binding, so a column
        // change needs both bind methods edited.
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getBackupId());
        if (entity.getAppId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getAppId());
        }
        if (entity.getUuid() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getUuid());
        }
        if (entity.getCloudPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getCloudPath());
        }
        if (entity.getCloudName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getCloudName());
        }
        statement.bindLong(7, entity.getCloudFid());
        if (entity.getCloudHash() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getCloudHash());
        }
        statement.bindLong(9, entity.getCloudSize());
        if (entity.getData1() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getData1());
        }
        if (entity.getData2() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getData2());
        }
        if (entity.getData3() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getData3());
        }
        if (entity.getData4() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getData4());
        }
        if (entity.getData5() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getData5());
        }
        if (entity.getData6() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getData6());
        }
        if (entity.getData7() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getData7());
        }
        if (entity.getData8() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getData8());
        }
        if (entity.getData9() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getData9());
        }
        if (entity.getData10() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getData10());
        }
        // Index 20 feeds the WHERE clause, and an id that matches no row leaves the table
        // unchanged.
        statement.bindLong(20, entity.getId());
      }
    };
  }

  // Removes each item by id within one transaction. The lambda returns null because no row count
  // is passed back to the caller.
  @Override
  public void delete(final List<? extends BackupAppDataUploadDetail> items) {
    // The arguments false and true request a writable connection inside a transaction, so an
    // exception partway through rolls back the deletes already made.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      BackupAppDataUploadDetailDao_Impl.this.__deleteAdapterOfBackupAppDataUploadDetail.handleMultiple(_connection, items);
      return null;
    });
  }

  // Deletes every row whose uuid equals any string in list and returns how many rows were removed.
  @Override
  public int remove(final List<String> list) {
    final StringBuilder _sb = StringUtil.newStringBuilder();
    // The SQL depends on list.size(), so it is built on each call instead of kept as a constant.
    _sb.append("DELETE FROM cbk_upload_app_data_detail where uuid in (");
    // Writes one comma-separated placeholder per element, so for three uuids the statement ends in
    // "in (?,?,?)".
    StringUtil.appendPlaceholders(_sb, list.size());
    _sb.append(")");
    final String _sql = _sb.toString();
    // The built SQL and the same list go to bindAndQuery, which needs one placeholder per list
    // element.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> bindAndQuery(_sql, list, _connection));
  }

  // Binds every element of list as text to consecutive placeholders, runs the statement once and
  // reports the rows it changed. The caller must pass SQL with exactly list.size() placeholders.
  public static Integer bindAndQuery(final String _sql, final List<String> list, final SQLiteConnection _connection) {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholder indexes start at 1, so the n-th element binds to index n.
        int _argIndex = 1;
        for (String _item : list) {
          _stmt.bindText(_argIndex, _item);
          _argIndex++;
        }
        // A DELETE yields no result rows, so a single step runs it to completion.
        _stmt.step();
        // The change count is read from the connection and reflects the statement just stepped on
        // it.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        // Closing in finally frees the prepared statement even when binding or stepping throws.
        _stmt.close();
      }
    }

  // Inserts all items in one transaction and returns their row ids in list order.
  @Override
  public long[] insert(final List<? extends BackupAppDataUploadDetail> items) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Returns an array with one row id per item, the same length as items.
      return __insertAdapterOfBackupAppDataUploadDetail.insertAndReturnIdsArray(_connection, items);
    });
  }

  // Loads every row of the table. With no ORDER BY, the order is whatever SQLite returns.
  @Override
  public List<BackupAppDataUploadDetail> getAll() {
    final String _sql = "select * from cbk_upload_app_data_detail";
    // The arguments true and false request a read-only connection with no transaction, since
    // nothing is written.
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the loop, so each row is read by
        // index. A missing column throws here instead of producing half-filled objects.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfBackupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_id");
        final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
        final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
        final int _columnIndexOfCloudPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_path");
        final int _columnIndexOfCloudName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_name");
        final int _columnIndexOfCloudFid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_fid");
        final int _columnIndexOfCloudHash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_hash");
        final int _columnIndexOfCloudSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_size");
        final int _columnIndexOfData1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data1");
        final int _columnIndexOfData2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data2");
        final int _columnIndexOfData3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data3");
        final int _columnIndexOfData4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data4");
        final int _columnIndexOfData5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data5");
        final int _columnIndexOfData6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data6");
        final int _columnIndexOfData7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data7");
        final int _columnIndexOfData8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data8");
        final int _columnIndexOfData9 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data9");
        final int _columnIndexOfData10 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data10");
        // Stays empty when the table has no rows, so the method returns an empty list, never null.
        final List<BackupAppDataUploadDetail> _result = new ArrayList<BackupAppDataUploadDetail>();
        while (_stmt.step()) {
          final BackupAppDataUploadDetail _item;
          _item = new BackupAppDataUploadDetail();
          final int _tmpId;
          // The stored id is read as a long and narrowed to int to fit the entity's setter.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final String _tmpBackupId;
          // backup_id is read without an isNull check. The nullable text columns that follow each
          // turn SQL NULL into a Java null.
          _tmpBackupId = _stmt.getText(_columnIndexOfBackupId);
          _item.setBackupId(_tmpBackupId);
          final String _tmpAppId;
          if (_stmt.isNull(_columnIndexOfAppId)) {
            _tmpAppId = null;
          } else {
            _tmpAppId = _stmt.getText(_columnIndexOfAppId);
          }
          _item.setAppId(_tmpAppId);
          final String _tmpUuid;
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid);
          }
          _item.setUuid(_tmpUuid);
          final String _tmpCloudPath;
          if (_stmt.isNull(_columnIndexOfCloudPath)) {
            _tmpCloudPath = null;
          } else {
            _tmpCloudPath = _stmt.getText(_columnIndexOfCloudPath);
          }
          _item.setCloudPath(_tmpCloudPath);
          final String _tmpCloudName;
          if (_stmt.isNull(_columnIndexOfCloudName)) {
            _tmpCloudName = null;
          } else {
            _tmpCloudName = _stmt.getText(_columnIndexOfCloudName);
          }
          _item.setCloudName(_tmpCloudName);
          final long _tmpCloudFid;
          // cloud_fid and cloud_size are read directly as longs.
          _tmpCloudFid = _stmt.getLong(_columnIndexOfCloudFid);
          _item.setCloudFid(_tmpCloudFid);
          final String _tmpCloudHash;
          if (_stmt.isNull(_columnIndexOfCloudHash)) {
            _tmpCloudHash = null;
          } else {
            _tmpCloudHash = _stmt.getText(_columnIndexOfCloudHash);
          }
          _item.setCloudHash(_tmpCloudHash);
          final long _tmpCloudSize;
          _tmpCloudSize = _stmt.getLong(_columnIndexOfCloudSize);
          _item.setCloudSize(_tmpCloudSize);
          final String _tmpData1;
          if (_stmt.isNull(_columnIndexOfData1)) {
            _tmpData1 = null;
          } else {
            _tmpData1 = _stmt.getText(_columnIndexOfData1);
          }
          _item.setData1(_tmpData1);
          final String _tmpData2;
          if (_stmt.isNull(_columnIndexOfData2)) {
            _tmpData2 = null;
          } else {
            _tmpData2 = _stmt.getText(_columnIndexOfData2);
          }
          _item.setData2(_tmpData2);
          final String _tmpData3;
          if (_stmt.isNull(_columnIndexOfData3)) {
            _tmpData3 = null;
          } else {
            _tmpData3 = _stmt.getText(_columnIndexOfData3);
          }
          _item.setData3(_tmpData3);
          final String _tmpData4;
          if (_stmt.isNull(_columnIndexOfData4)) {
            _tmpData4 = null;
          } else {
            _tmpData4 = _stmt.getText(_columnIndexOfData4);
          }
          _item.setData4(_tmpData4);
          final String _tmpData5;
          if (_stmt.isNull(_columnIndexOfData5)) {
            _tmpData5 = null;
          } else {
            _tmpData5 = _stmt.getText(_columnIndexOfData5);
          }
          _item.setData5(_tmpData5);
          final String _tmpData6;
          if (_stmt.isNull(_columnIndexOfData6)) {
            _tmpData6 = null;
          } else {
            _tmpData6 = _stmt.getText(_columnIndexOfData6);
          }
          _item.setData6(_tmpData6);
          final String _tmpData7;
          if (_stmt.isNull(_columnIndexOfData7)) {
            _tmpData7 = null;
          } else {
            _tmpData7 = _stmt.getText(_columnIndexOfData7);
          }
          _item.setData7(_tmpData7);
          final String _tmpData8;
          if (_stmt.isNull(_columnIndexOfData8)) {
            _tmpData8 = null;
          } else {
            _tmpData8 = _stmt.getText(_columnIndexOfData8);
          }
          _item.setData8(_tmpData8);
          final String _tmpData9;
          if (_stmt.isNull(_columnIndexOfData9)) {
            _tmpData9 = null;
          } else {
            _tmpData9 = _stmt.getText(_columnIndexOfData9);
          }
          _item.setData9(_tmpData9);
          final String _tmpData10;
          if (_stmt.isNull(_columnIndexOfData10)) {
            _tmpData10 = null;
          } else {
            _tmpData10 = _stmt.getText(_columnIndexOfData10);
          }
          _item.setData10(_tmpData10);
          // Every row produces a new entity, so the objects in the list are independent of one
          // another.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Uses the same row mapping as getAll, limited to rows whose cloud_name ends in .tar.
  @Override
  public List<BackupAppDataUploadDetail> getTarList() {
    // SQLite LIKE ignores ASCII case by default, so a name ending in ".TAR" also matches, and a
    // NULL cloud_name never matches.
    final String _sql = "select * from cbk_upload_app_data_detail where cloud_name like '%.tar'";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The column lookup and row mapping below repeat getAll, so a column added to the entity
        // must be read in both methods.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfBackupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_id");
        final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
        final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
        final int _columnIndexOfCloudPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_path");
        final int _columnIndexOfCloudName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_name");
        final int _columnIndexOfCloudFid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_fid");
        final int _columnIndexOfCloudHash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_hash");
        final int _columnIndexOfCloudSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_size");
        final int _columnIndexOfData1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data1");
        final int _columnIndexOfData2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data2");
        final int _columnIndexOfData3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data3");
        final int _columnIndexOfData4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data4");
        final int _columnIndexOfData5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data5");
        final int _columnIndexOfData6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data6");
        final int _columnIndexOfData7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data7");
        final int _columnIndexOfData8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data8");
        final int _columnIndexOfData9 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data9");
        final int _columnIndexOfData10 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data10");
        final List<BackupAppDataUploadDetail> _result = new ArrayList<BackupAppDataUploadDetail>();
        while (_stmt.step()) {
          final BackupAppDataUploadDetail _item;
          _item = new BackupAppDataUploadDetail();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final String _tmpBackupId;
          _tmpBackupId = _stmt.getText(_columnIndexOfBackupId);
          _item.setBackupId(_tmpBackupId);
          final String _tmpAppId;
          if (_stmt.isNull(_columnIndexOfAppId)) {
            _tmpAppId = null;
          } else {
            _tmpAppId = _stmt.getText(_columnIndexOfAppId);
          }
          _item.setAppId(_tmpAppId);
          final String _tmpUuid;
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid);
          }
          _item.setUuid(_tmpUuid);
          final String _tmpCloudPath;
          if (_stmt.isNull(_columnIndexOfCloudPath)) {
            _tmpCloudPath = null;
          } else {
            _tmpCloudPath = _stmt.getText(_columnIndexOfCloudPath);
          }
          _item.setCloudPath(_tmpCloudPath);
          final String _tmpCloudName;
          if (_stmt.isNull(_columnIndexOfCloudName)) {
            _tmpCloudName = null;
          } else {
            _tmpCloudName = _stmt.getText(_columnIndexOfCloudName);
          }
          _item.setCloudName(_tmpCloudName);
          final long _tmpCloudFid;
          _tmpCloudFid = _stmt.getLong(_columnIndexOfCloudFid);
          _item.setCloudFid(_tmpCloudFid);
          final String _tmpCloudHash;
          if (_stmt.isNull(_columnIndexOfCloudHash)) {
            _tmpCloudHash = null;
          } else {
            _tmpCloudHash = _stmt.getText(_columnIndexOfCloudHash);
          }
          _item.setCloudHash(_tmpCloudHash);
          final long _tmpCloudSize;
          _tmpCloudSize = _stmt.getLong(_columnIndexOfCloudSize);
          _item.setCloudSize(_tmpCloudSize);
          final String _tmpData1;
          if (_stmt.isNull(_columnIndexOfData1)) {
            _tmpData1 = null;
          } else {
            _tmpData1 = _stmt.getText(_columnIndexOfData1);
          }
          _item.setData1(_tmpData1);
          final String _tmpData2;
          if (_stmt.isNull(_columnIndexOfData2)) {
            _tmpData2 = null;
          } else {
            _tmpData2 = _stmt.getText(_columnIndexOfData2);
          }
          _item.setData2(_tmpData2);
          final String _tmpData3;
          if (_stmt.isNull(_columnIndexOfData3)) {
            _tmpData3 = null;
          } else {
            _tmpData3 = _stmt.getText(_columnIndexOfData3);
          }
          _item.setData3(_tmpData3);
          final String _tmpData4;
          if (_stmt.isNull(_columnIndexOfData4)) {
            _tmpData4 = null;
          } else {
            _tmpData4 = _stmt.getText(_columnIndexOfData4);
          }
          _item.setData4(_tmpData4);
          final String _tmpData5;
          if (_stmt.isNull(_columnIndexOfData5)) {
            _tmpData5 = null;
          } else {
            _tmpData5 = _stmt.getText(_columnIndexOfData5);
          }
          _item.setData5(_tmpData5);
          final String _tmpData6;
          if (_stmt.isNull(_columnIndexOfData6)) {
            _tmpData6 = null;
          } else {
            _tmpData6 = _stmt.getText(_columnIndexOfData6);
          }
          _item.setData6(_tmpData6);
          final String _tmpData7;
          if (_stmt.isNull(_columnIndexOfData7)) {
            _tmpData7 = null;
          } else {
            _tmpData7 = _stmt.getText(_columnIndexOfData7);
          }
          _item.setData7(_tmpData7);
          final String _tmpData8;
          if (_stmt.isNull(_columnIndexOfData8)) {
            _tmpData8 = null;
          } else {
            _tmpData8 = _stmt.getText(_columnIndexOfData8);
          }
          _item.setData8(_tmpData8);
          final String _tmpData9;
          if (_stmt.isNull(_columnIndexOfData9)) {
            _tmpData9 = null;
          } else {
            _tmpData9 = _stmt.getText(_columnIndexOfData9);
          }
          _item.setData9(_tmpData9);
          final String _tmpData10;
          if (_stmt.isNull(_columnIndexOfData10)) {
            _tmpData10 = null;
          } else {
            _tmpData10 = _stmt.getText(_columnIndexOfData10);
          }
          _item.setData10(_tmpData10);
          _result.add(_item);
        }
        // Empty when no name matches the pattern.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Empties the table and returns the number of rows deleted.
  @Override
  public int clear() {
    final String _sql = "DELETE FROM cbk_upload_app_data_detail";
    // Runs as a write transaction like the other deletes.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        // A table holding 5 rows gives 5, and an already empty table gives 0.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  // Totals cloud_size over every row of the table.
  @Override
  public long queryCloudSize() {
    // This aggregate always yields exactly one row. With no rows in the table, SUM gives NULL,
    // which getLong reads as 0.
    final String _sql = "select sum(cloud_size) from cbk_upload_app_data_detail";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final long _result;
        if (_stmt.step()) {
          _result = _stmt.getLong(0);
        } else {
          // Covers a step that produces no row, giving the same 0 as an empty table.
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Lists the type converters this DAO needs. It uses none, so the list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Rewrites one row by id inside a write transaction.
  @Override
  public void update(final BackupAppDataUploadDetail record) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      BackupAppDataUploadDetailDao_Impl.this.__updateAdapterOfBackupAppDataUploadDetail.handle(_connection, record);
      return null;
    });
  }

  // Rewrites each listed row by id in one transaction, so an exception on any item rolls back the
  // whole batch.
  @Override
  public void update(final List<? extends BackupAppDataUploadDetail> items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      BackupAppDataUploadDetailDao_Impl.this.__updateAdapterOfBackupAppDataUploadDetail.handleMultiple(_connection, items);
      return null;
    });
  }

  // Collects cloud_fid from rows where it is positive, so 0 and negative values are left out while
  // duplicates stay in.
  @Override
  public List<Long> getAllUploadFids() {
    // With no ORDER BY, the ids come back in whatever order SQLite returns.
    final String _sql = "select cloud_fid from cbk_upload_app_data_detail where cloud_fid > 0 ";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<Long> _result = new ArrayList<Long>();
        while (_stmt.step()) {
          final Long _item;
          // Each value is boxed into a Long. Position 0 is the only column the query selects.
          _item = _stmt.getLong(0);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Counts joined pairs where a cbk_app_data_detail reference equals an upload row's uuid and that
  // detail row's node_type equals nodeType.
  @Override
  public int queryCommonFilesCount(final int nodeType) {
    // The count is taken over join rows, not distinct upload rows: one upload row referenced by
    // three matching detail rows adds 3. For an INNER JOIN, the node_type test in the ON clause
    // filters exactly as a WHERE would.
    final String _sql = "select count(1) from cbk_app_data_detail INNER JOIN cbk_upload_app_data_detail ON cbk_app_data_detail.reference = cbk_upload_app_data_detail.uuid and cbk_app_data_detail.node_type=?";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // nodeType is the only parameter, bound at index 1.
        _stmt.bindLong(_argIndex, nodeType);
        final int _result;
        // count(1) always returns one row, so the else branch is only a fallback. The long count
        // is narrowed to int.
        if (_stmt.step()) {
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Builds one download entry per upload row whose uuid is referenced by some cbk_app_data_detail
  // row with the given nodeType.
  @Override
  public List<RecoverSnapshotFileInfo> queryTarFileDownloadInfo(final int nodeType,
      final int bizType) {
    // The first placeholder fills the output column nodeType, and the second filters node_type in
    // the subquery. Because of the distinct subquery and the IN test, an upload row appears once
    // however many detail rows point to it. name, root, path and source are constant empty
    // strings, since no detail columns are selected.
    final String _sql = "select '' as name,'' as root, '' as path,'' as source,uuid,? as nodeType,cloud_fid as fileId,cloud_path as cloudPath,cloud_hash as cloudHash,cloud_size as cloudSize,cloud_name as cloudName from cbk_upload_app_data_detail where uuid in (select distinct reference from cbk_app_data_detail where node_type=?)";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // bizType binds at index 1, so each result's nodeType field holds bizType, not the
        // nodeType argument.
        _stmt.bindLong(_argIndex, bizType);
        _argIndex = 2;
        // The nodeType argument only filters rows, through index 2.
        _stmt.bindLong(_argIndex, nodeType);
        final List<RecoverSnapshotFileInfo> _result = new ArrayList<RecoverSnapshotFileInfo>();
        // Columns are read by position 0 to 10 in the order of the select list, so reordering that
        // list changes which setter receives which value.
        while (_stmt.step()) {
          final RecoverSnapshotFileInfo _item;
          _item = new RecoverSnapshotFileInfo();
          final String _tmpName;
          if (_stmt.isNull(0)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(0);
          }
          _item.setName(_tmpName);
          final String _tmpRoot;
          if (_stmt.isNull(1)) {
            _tmpRoot = null;
          } else {
            _tmpRoot = _stmt.getText(1);
          }
          _item.setRoot(_tmpRoot);
          final String _tmpPath;
          if (_stmt.isNull(2)) {
            _tmpPath = null;
          } else {
            _tmpPath = _stmt.getText(2);
          }
          _item.setPath(_tmpPath);
          final int _tmpSource;
          // source is selected as the empty string '', and reading it as a long yields 0.
          _tmpSource = (int) (_stmt.getLong(3));
          _item.setSource(_tmpSource);
          final String _tmpUuid;
          if (_stmt.isNull(4)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _stmt.getText(4);
          }
          _item.setUuid(_tmpUuid);
          final int _tmpNodeType;
          _tmpNodeType = (int) (_stmt.getLong(5));
          _item.setNodeType(_tmpNodeType);
          final String _tmpFileId;
          if (_stmt.isNull(6)) {
            _tmpFileId = null;
          } else {
            // cloud_fid is stored as an integer but read as text, so a fid of 12345 arrives as the
            // string "12345".
            _tmpFileId = _stmt.getText(6);
          }
          _item.setFileId(_tmpFileId);
          final String _tmpCloudPath;
          if (_stmt.isNull(7)) {
            _tmpCloudPath = null;
          } else {
            _tmpCloudPath = _stmt.getText(7);
          }
          _item.setCloudPath(_tmpCloudPath);
          final String _tmpCloudHash;
          if (_stmt.isNull(8)) {
            _tmpCloudHash = null;
          } else {
            _tmpCloudHash = _stmt.getText(8);
          }
          _item.setCloudHash(_tmpCloudHash);
          final long _tmpCloudSize;
          _tmpCloudSize = _stmt.getLong(9);
          _item.setCloudSize(_tmpCloudSize);
          final String _tmpCloudName;
          if (_stmt.isNull(10)) {
            _tmpCloudName = null;
          } else {
            _tmpCloudName = _stmt.getText(10);
          }
          _item.setCloudName(_tmpCloudName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Pages through the same join that queryCommonFilesCount counts, returning full file info for
  // each joined pair.
  @Override
  public List<RecoverSnapshotFileInfo> batchQueryCommonFileInfo(final int nodeType, final int bizType,
      final long limit, final long offset) {
    // Rows are ordered by cbk_app_data_detail.id before paging, so limit 100 with offset 200
    // returns joined rows 201 to 300 of that order. name, root, path and source are unqualified
    // and resolve to whichever joined table holds those columns.
    final String _sql = "select cbk_upload_app_data_detail.cloud_path as cloudPath,cbk_upload_app_data_detail.cloud_fid as fileId,cbk_upload_app_data_detail.uuid,cbk_upload_app_data_detail.cloud_hash as cloudHash,cbk_upload_app_data_detail.cloud_size as cloudSize,cbk_upload_app_data_detail.cloud_name as cloudName,name,root,path,source,? as nodeType from cbk_app_data_detail INNER JOIN cbk_upload_app_data_detail ON cbk_app_data_detail.reference = cbk_upload_app_data_detail.uuid and cbk_app_data_detail.node_type=? order by cbk_app_data_detail.id limit ? offset ?";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // As in queryTarFileDownloadInfo, bizType binds to the selected nodeType column and
        // nodeType to the join filter.
        _stmt.bindLong(_argIndex, bizType);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, nodeType);
        _argIndex = 3;
        // limit and offset bind at indexes 3 and 4. In SQLite, a negative limit removes the upper
        // bound.
        _stmt.bindLong(_argIndex, limit);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, offset);
        final List<RecoverSnapshotFileInfo> _result = new ArrayList<RecoverSnapshotFileInfo>();
        // An offset at or beyond the number of joined rows yields an empty list.
        while (_stmt.step()) {
          final RecoverSnapshotFileInfo _item;
          _item = new RecoverSnapshotFileInfo();
          final String _tmpCloudPath;
          if (_stmt.isNull(0)) {
            _tmpCloudPath = null;
          } else {
            _tmpCloudPath = _stmt.getText(0);
          }
          _item.setCloudPath(_tmpCloudPath);
          final String _tmpFileId;
          if (_stmt.isNull(1)) {
            _tmpFileId = null;
          } else {
            // cloud_fid is read as text, so an integer fid becomes its decimal string.
            _tmpFileId = _stmt.getText(1);
          }
          _item.setFileId(_tmpFileId);
          final String _tmpUuid;
          if (_stmt.isNull(2)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _stmt.getText(2);
          }
          _item.setUuid(_tmpUuid);
          final String _tmpCloudHash;
          if (_stmt.isNull(3)) {
            _tmpCloudHash = null;
          } else {
            _tmpCloudHash = _stmt.getText(3);
          }
          _item.setCloudHash(_tmpCloudHash);
          final long _tmpCloudSize;
          _tmpCloudSize = _stmt.getLong(4);
          _item.setCloudSize(_tmpCloudSize);
          final String _tmpCloudName;
          if (_stmt.isNull(5)) {
            _tmpCloudName = null;
          } else {
            _tmpCloudName = _stmt.getText(5);
          }
          _item.setCloudName(_tmpCloudName);
          final String _tmpName;
          if (_stmt.isNull(6)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(6);
          }
          _item.setName(_tmpName);
          final String _tmpRoot;
          if (_stmt.isNull(7)) {
            _tmpRoot = null;
          } else {
            _tmpRoot = _stmt.getText(7);
          }
          _item.setRoot(_tmpRoot);
          final String _tmpPath;
          if (_stmt.isNull(8)) {
            _tmpPath = null;
          } else {
            _tmpPath = _stmt.getText(8);
          }
          _item.setPath(_tmpPath);
          final int _tmpSource;
          // source is read as a long and narrowed to int.
          _tmpSource = (int) (_stmt.getLong(9));
          _item.setSource(_tmpSource);
          final int _tmpNodeType;
          // Column 10 holds the bound bizType, which lands in the nodeType field.
          _tmpNodeType = (int) (_stmt.getLong(10));
          _item.setNodeType(_tmpNodeType);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
