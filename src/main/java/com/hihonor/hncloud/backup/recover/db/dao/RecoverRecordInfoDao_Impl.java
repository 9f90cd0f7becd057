/*
 * Stores and reads recovery records in the cbk_recover_record_info table through Room's SQLite
 * driver interfaces. Each interface method hands a block to DBUtil.performBlocking on the shared
 * RoomDatabase: reads run read-only and outside a transaction, while inserts, deletes and updates
 * run writable inside one. Each block gets a SQLiteConnection, prepares one SQL statement, binds
 * arguments by 1-based position, steps it, and closes it in a finally block. Row readers map
 * columns by name into a fresh RecoverRecordInfo, and writers report how many rows the statement
 * changed.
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

import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DaoQueryTask;
import unnamed.SqlDispatch;

public final class RecoverRecordInfoDao_Impl implements RecoverRecordInfoDao {
    /**
     * Database every operation runs against; performBlocking takes a connection from it for the
     * length of one block.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by every insert; holds the insert SQL and the
     * field-to-placeholder binding.
     */
    private final EntityInsertAdapter<RecoverRecordInfo> __insertAdapterOfRecoverRecordInfo;

    public RecoverRecordInfoDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfRecoverRecordInfo = new EntityInsertAdapter<RecoverRecordInfo>() {
            @NonNull
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into SQL NULL, so an entity whose id is still 0
                // does not insert the literal key 0. OR REPLACE deletes any existing row that
                // conflicts on a key or unique constraint and writes this one in its place.
                return "INSERT OR REPLACE INTO `cbk_recover_record_info` (`id`,`record_id`,`device_id`,`device_type`,`status`,`error_code`,`start_time`,`end_time`,`duration`,`recover_size`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SQLiteStatement statement, @NonNull final RecoverRecordInfo entity) {
                // Placeholder positions follow the column list in createQuery, so any column added
                // there needs its bind call at the matching index here.
                statement.bindLong(1, entity.getId());
                statement.bindText(2, entity.getRecordId());
                // Device id is the only value checked for null and written as SQL NULL; record id
                // is bound as text with no null check.
                if (entity.getDeviceId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getDeviceId());
                }
                statement.bindLong(4, entity.getDeviceType());
                statement.bindLong(5, entity.getStatus());
                statement.bindLong(6, entity.getErrorCode());
                statement.bindLong(7, entity.getStartTime());
                statement.bindLong(8, entity.getEndTime());
                statement.bindLong(9, entity.getDuration());
                statement.bindLong(10, entity.getRecoverSize());
            }
        };
    }

    @Override
    public long insert(final RecoverRecordInfo recordInfo) {
        // Writable and in a transaction; returns the row id that insertAndReturnId reports for the
        // new or replacing row.
        return DBUtil.performBlocking(this.__db, false, true, _connection -> insertRecord(this, recordInfo, _connection));
    }

    @Override
    public RecoverRecordInfo getRecoverRecordInfoByRecordId(final String multiRecordId) {
        // Read-only and outside a transaction; the block and its result come from SqlDispatch, and
        // the result is cast to RecoverRecordInfo.
        return (RecoverRecordInfo) DBUtil.performBlocking(this.__db, true, false, new SqlDispatch(multiRecordId, 6));
    }

    @Override
    public RecoverRecordInfo getLastRecoverRecord() {
        // Returns null when the table is empty, because queryLastRecordImpl yields no row in that
        // case.
        return DBUtil.performBlocking(this.__db, true, false, RecoverRecordInfoDao_Impl::queryLastRecord);
    }

    @Override
    public List<RecoverRecordInfo> getAll() {
        // Returns an empty list, not null, when the table has no rows.
        return DBUtil.performBlocking(this.__db, true, false, RecoverRecordInfoDao_Impl::queryAllRecords);
    }

    @Override
    public int deleteAll() {
        // Returns the number of rows the delete removed, 0 for an empty table.
        return DBUtil.performBlocking(this.__db, false, true, RecoverRecordInfoDao_Impl::deleteAllRecords);
    }

    @Override
    public int queryUnFinishCount() {
        // Read-only count; see queryUnFinishCount2Impl for the condition used.
        return DBUtil.performBlocking(this.__db, true, false, RecoverRecordInfoDao_Impl::queryUnFinishCount2);
    }

    @Override
    public int updateRecordEndTime(final String recordId, final long endTime, final long duration) {
        // Returns the number of rows whose record_id matched; 0 means no row was changed.
        return DBUtil.performBlocking(this.__db, false, true, _connection -> updateEndTimeByRecordId(endTime, duration, recordId, _connection));
    }

    @Override
    public int updateRecordStatus(final String recordId, final int status) {
        // Runs a DaoQueryTask writable and in a transaction, and unboxes its result to the
        // changed-row count as int.
        return (Integer) DBUtil.performBlocking(this.__db, false, true, new DaoQueryTask(status, recordId, 7));
    }

    @Override
    public int updateRecordErrorCode(final String recordId, final int errorCode) {
        // Same path as updateRecordStatus, passing the error code to DaoQueryTask in place of the
        // status.
        return (Integer) DBUtil.performBlocking(this.__db, false, true, new DaoQueryTask(errorCode, recordId, 6));
    }

    /**
     * Static entry that takes the DAO instance explicitly, so the insert lambda can reach the
     * instance's insert adapter.
     */
    public static Long insertRecord(final RecoverRecordInfoDao_Impl _this,
                                    final RecoverRecordInfo recordInfo, final SQLiteConnection _connection) {
        return _this.insertRecordImpl(recordInfo, _connection);
    }

    /**
     * Must be called with a connection already supplied by performBlocking; the adapter prepares,
     * binds, steps and closes its own statement.
     */
    private Long insertRecordImpl(final RecoverRecordInfo recordInfo,
                                  final SQLiteConnection _connection) {
        return __insertAdapterOfRecoverRecordInfo.insertAndReturnId(_connection, recordInfo);
    }

    /**
     * Public static entry that reads one row by record id on a caller-supplied connection.
     */
    public static RecoverRecordInfo queryRecordByRecordId(final String multiRecordId,
                                                          final SQLiteConnection _connection) {
        return queryRecordByRecordIdImpl(multiRecordId, _connection);
    }

    /**
     * If several rows share the record id, only the first row the statement returns is read and
     * the rest are ignored.
     */
    private static RecoverRecordInfo queryRecordByRecordIdImpl(final String multiRecordId,
                                                               final SQLiteConnection _connection) {
        final String _sql = "select * from cbk_recover_record_info where record_id =?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindText(_argIndex, multiRecordId);
            // Columns are looked up by name, so the mapping does not depend on the column order of
            // select *; a missing column throws before any row is read.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_id");
            final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_id");
            final int _columnIndexOfDeviceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_type");
            final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            final int _columnIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
            final int _columnIndexOfStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_time");
            final int _columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "end_time");
            final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
            final int _columnIndexOfRecoverSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recover_size");
            final RecoverRecordInfo _result;
            // A single step reads at most one row; no matching row leaves the result null.
            if (_stmt.step()) {
                _result = new RecoverRecordInfo();
                // Integer columns are read as long and narrowed to int, keeping only the low 32
                // bits of the stored value.
                _result.setId((int) _stmt.getLong(_columnIndexOfId));
                _result.setRecordId(_stmt.getText(_columnIndexOfRecordId));
                if (_stmt.isNull(_columnIndexOfDeviceId)) {
                    _result.setDeviceId(null);
                } else {
                    _result.setDeviceId(_stmt.getText(_columnIndexOfDeviceId));
                }
                _result.setDeviceType((int) _stmt.getLong(_columnIndexOfDeviceType));
                _result.setStatus((int) _stmt.getLong(_columnIndexOfStatus));
                _result.setErrorCode((int) _stmt.getLong(_columnIndexOfErrorCode));
                _result.setStartTime(_stmt.getLong(_columnIndexOfStartTime));
                _result.setEndTime(_stmt.getLong(_columnIndexOfEndTime));
                _result.setDuration(_stmt.getLong(_columnIndexOfDuration));
                _result.setRecoverSize(_stmt.getLong(_columnIndexOfRecoverSize));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing in finally releases the prepared statement even when binding, a column
            // lookup or step throws.
            _stmt.close();
        }
    }

    /**
     * Method-reference target used by getLastRecoverRecord.
     */
    public static RecoverRecordInfo queryLastRecord(final SQLiteConnection _connection) {
        return queryLastRecordImpl(_connection);
    }

    private static RecoverRecordInfo queryLastRecordImpl(final SQLiteConnection _connection) {
        // Latest record is chosen by start_time alone: with start times 100, 300 and 200 the row
        // with 300 is returned; SQL leaves the order of rows with equal start times unspecified.
        final String _sql = "select * from cbk_recover_record_info ORDER BY start_time DESC LIMIT 1";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_id");
            final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_id");
            final int _columnIndexOfDeviceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_type");
            final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            final int _columnIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
            final int _columnIndexOfStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_time");
            final int _columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "end_time");
            final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
            final int _columnIndexOfRecoverSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recover_size");
            final RecoverRecordInfo _result;
            if (_stmt.step()) {
                _result = new RecoverRecordInfo();
                _result.setId((int) _stmt.getLong(_columnIndexOfId));
                _result.setRecordId(_stmt.getText(_columnIndexOfRecordId));
                if (_stmt.isNull(_columnIndexOfDeviceId)) {
                    _result.setDeviceId(null);
                } else {
                    _result.setDeviceId(_stmt.getText(_columnIndexOfDeviceId));
                }
                _result.setDeviceType((int) _stmt.getLong(_columnIndexOfDeviceType));
                _result.setStatus((int) _stmt.getLong(_columnIndexOfStatus));
                _result.setErrorCode((int) _stmt.getLong(_columnIndexOfErrorCode));
                _result.setStartTime(_stmt.getLong(_columnIndexOfStartTime));
                _result.setEndTime(_stmt.getLong(_columnIndexOfEndTime));
                _result.setDuration(_stmt.getLong(_columnIndexOfDuration));
                _result.setRecoverSize(_stmt.getLong(_columnIndexOfRecoverSize));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Method-reference target used by getAll; the raw List it returns holds only RecoverRecordInfo
     * items.
     */
    public static List queryAllRecords(final SQLiteConnection _connection) {
        return queryAllRecordsImpl(_connection);
    }

    private static List queryAllRecordsImpl(final SQLiteConnection _connection) {
        // No ORDER BY, so callers must not rely on the order of the returned list.
        final String _sql = "select * from cbk_recover_record_info";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_id");
            final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_id");
            final int _columnIndexOfDeviceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_type");
            final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            final int _columnIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
            final int _columnIndexOfStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_time");
            final int _columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "end_time");
            final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
            final int _columnIndexOfRecoverSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recover_size");
            // Created before the loop, so a table with no rows yields this empty list.
            final List<RecoverRecordInfo> _result = new ArrayList<RecoverRecordInfo>();
            // step returns false once the rows are exhausted, ending the loop; each pass builds a
            // separate RecoverRecordInfo.
            while (_stmt.step()) {
                final RecoverRecordInfo _item;
                _item = new RecoverRecordInfo();
                _item.setId((int) _stmt.getLong(_columnIndexOfId));
                _item.setRecordId(_stmt.getText(_columnIndexOfRecordId));
                if (_stmt.isNull(_columnIndexOfDeviceId)) {
                    _item.setDeviceId(null);
                } else {
                    _item.setDeviceId(_stmt.getText(_columnIndexOfDeviceId));
                }
                _item.setDeviceType((int) _stmt.getLong(_columnIndexOfDeviceType));
                _item.setStatus((int) _stmt.getLong(_columnIndexOfStatus));
                _item.setErrorCode((int) _stmt.getLong(_columnIndexOfErrorCode));
                _item.setStartTime(_stmt.getLong(_columnIndexOfStartTime));
                _item.setEndTime(_stmt.getLong(_columnIndexOfEndTime));
                _item.setDuration(_stmt.getLong(_columnIndexOfDuration));
                _item.setRecoverSize(_stmt.getLong(_columnIndexOfRecoverSize));
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Method-reference target used by deleteAll.
     */
    public static Integer deleteAllRecords(final SQLiteConnection _connection) {
        return deleteAllRecordsImpl(_connection);
    }

    private static Integer deleteAllRecordsImpl(final SQLiteConnection _connection) {
        final String _sql = "DELETE FROM cbk_recover_record_info";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            _stmt.step();
            // Reads the change count of the statement just stepped on this same connection, so it
            // has to run right after step and before any other write on the connection.
            return SQLiteConnectionUtil.getTotalChangedRows(_connection);
        } finally {
            _stmt.close();
        }
    }

    /**
     * Method-reference target used by queryUnFinishCount.
     */
    public static Integer queryUnFinishCount2(final SQLiteConnection _connection) {
        return queryUnFinishCount2Impl(_connection);
    }

    private static Integer queryUnFinishCount2Impl(final SQLiteConnection _connection) {
        // Counts rows whose status is anything other than 5: with statuses 5, 2, 5 and 0 the
        // result is 2. Rows with NULL status are not counted, since NULL != 5 is not true in SQL.
        final String _sql = "select count(1) from cbk_recover_record_info where status != 5";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            final int _result;
            // An aggregate count returns exactly one row, so this branch reads column 0 even for
            // an empty table, where the count is 0.
            if (_stmt.step()) {
                _result = (int) (_stmt.getLong(0));
            } else {
                // Fallback that gives 0 should step return no row.
                _result = 0;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Public static entry that updates end time and duration; used by the updateRecordEndTime
     * lambda.
     */
    public static Integer updateEndTimeByRecordId(final long endTime, final long duration,
                                                  final String recordId,
                                                  final SQLiteConnection _connection) {
        return updateEndTimeByRecordIdImpl(endTime, duration, recordId, _connection);
    }

    private static Integer updateEndTimeByRecordIdImpl(final long endTime, final long duration,
                                                       final String recordId,
                                                       final SQLiteConnection _connection) {
        // Updates every row with the given record id. For example, recordId "r1", endTime 2000 and
        // duration 500 set end_time 2000 and duration 500 on each "r1" row and return 1 if one row
        // matches.
        final String _sql = "UPDATE cbk_recover_record_info SET end_time=?, duration =? WHERE record_id =?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, endTime);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, duration);
            _argIndex = 3;
            _stmt.bindText(_argIndex, recordId);
            _stmt.step();
            // Row count comes from the same connection right after step, as in
            // deleteAllRecordsImpl.
            return SQLiteConnectionUtil.getTotalChangedRows(_connection);
        } finally {
            _stmt.close();
        }
    }

    /**
     * Public static entry that sets the status of rows matching a record id and returns the
     * changed-row count.
     */
    public static Integer updateStatusByRecordId(final int status, final String recordId,
                                                 final SQLiteConnection _connection) {
        return updateStatusByRecordIdImpl(status, recordId, _connection);
    }

    private static Integer updateStatusByRecordIdImpl(final int status, final String recordId,
                                                      final SQLiteConnection _connection) {
        // Only status changes; every other column of the matched rows keeps its value, and no
        // match gives a result of 0.
        final String _sql = "UPDATE cbk_recover_record_info SET status=? WHERE record_id =?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, status);
            _argIndex = 2;
            _stmt.bindText(_argIndex, recordId);
            _stmt.step();
            return SQLiteConnectionUtil.getTotalChangedRows(_connection);
        } finally {
            _stmt.close();
        }
    }

    /**
     * Public static entry that sets the error code of rows matching a record id and returns the
     * changed-row count.
     */
    public static Integer updateErrorCodeByRecordId(final int errorCode, final String recordId,
                                                    final SQLiteConnection _connection) {
        return updateErrorCodeByRecordIdImpl(errorCode, recordId, _connection);
    }

    private static Integer updateErrorCodeByRecordIdImpl(final int errorCode,
                                                         final String recordId,
                                                         final SQLiteConnection _connection) {
        // Only error_code changes; rows with another record id are left alone, and no match gives
        // a result of 0.
        final String _sql = "UPDATE cbk_recover_record_info SET error_code=? WHERE record_id =?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, errorCode);
            _argIndex = 2;
            _stmt.bindText(_argIndex, recordId);
            _stmt.step();
            return SQLiteConnectionUtil.getTotalChangedRows(_connection);
        } finally {
            _stmt.close();
        }
    }

    /**
     * Empty because every column is bound and read as a plain long or text value, so no type
     * converter is needed.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

}
