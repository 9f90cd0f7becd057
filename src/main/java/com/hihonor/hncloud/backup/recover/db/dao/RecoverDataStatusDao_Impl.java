/*
 * Maps rows of the cbk_app_data_recover_status table to and from RecoverDataStatus objects through
 * Room's SQLiteConnection API. Every public method hands a private static helper, or doInsert, to
 * DBUtil.performBlocking, which supplies the connection. Write methods pass read-only false and
 * transaction true; read methods pass the reverse. Each helper prepares one SQL statement, binds
 * parameters by position, steps it, reads the result and closes the statement in a finally block.
 * Most queries filter by the pair record_id and app_id, and several select by status values 0, 1
 * and 2 to count rows, sum sizes or page through rows.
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

import com.hihonor.hncloud.backup.recover.db.entity.RecoverDataStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Holds no state beyond the database and the insert adapter, and each call prepares and closes its
 * own statement, so no statement outlives a single method call.
 */
public final class RecoverDataStatusDao_Impl implements RecoverDataStatusDao {
    /**
     * Source of every connection used here; the DAO never opens or closes a connection itself, it
     * only borrows one inside performBlocking.
     */
    private final RoomDatabase db;
    /**
     * Built once in the constructor and reused for every batch insert. Its SQL column list and the
     * bind indexes in bind() must stay in the same order.
     */
    private final EntityInsertAdapter<RecoverDataStatus> insertAdapter;

    public RecoverDataStatusDao_Impl(@NonNull RoomDatabase database) {
        this.db = database;
        this.insertAdapter = new EntityInsertAdapter<RecoverDataStatus>() {
            // An id of 0 becomes NULL so SQLite assigns a new row id
            @Override // androidx.room.EntityInsertAdapter
            @NonNull
            public String createQuery() {
                // OR REPLACE means a row that conflicts with an existing key replaces the old row
                // instead of failing the whole batch. The fourteen placeholders, counting the one
                // inside nullif, line up one to one with the bind indexes 1 to 14 below.
                return "INSERT OR REPLACE INTO `cbk_app_data_recover_status` (`id`,`record_id`,`app_id`,`app_type`,`file_id`,`root_path`,`relative_path`,`file_name`,`status`,`cloud_path`,`file_type`,`uuid`,`hash`,`size`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertAdapter
            public void bind(@NonNull SQLiteStatement statement, @NonNull RecoverDataStatus entity) {
                // Index 1 feeds nullif(?, 0). An entity with id 5 keeps id 5 and, through OR
                // REPLACE, overwrites any stored row 5.
                statement.bindLong(1, entity.getId());
                // Unlike the optional text columns that follow, record_id has no null branch. The
                // query helpers likewise read it with getText and no isNull check.
                statement.bindText(2, entity.getRecordId());
                // Optional text columns are written as SQL NULL when the getter returns null, so
                // the readers below can restore null rather than an empty string.
                if (entity.getAppId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getAppId());
                }
                // Integer columns (app_type, status, file_type, size) are bound directly and never
                // take the NULL branch.
                statement.bindLong(4, entity.getAppType());
                if (entity.getFileId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getFileId());
                }
                if (entity.getRootPath() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getRootPath());
                }
                if (entity.getRelativePath() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getRelativePath());
                }
                if (entity.getFileName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getFileName());
                }
                statement.bindLong(9, entity.getStatus());
                if (entity.getCloudPath() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getCloudPath());
                }
                statement.bindLong(11, entity.getFileType());
                if (entity.getUuid() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.getUuid());
                }
                if (entity.getHash() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, entity.getHash());
                }
                statement.bindLong(14, entity.getSize());
            }
        };
    }

    @Override // com.hihonor.hncloud.backup.recover.db.dao.RecoverDataStatusDao
    public long[] insert(final List<? extends RecoverDataStatus> entityList) {
        // Fails fast with NullPointerException on a null list, before any connection is borrowed.
        Objects.requireNonNull(entityList);
        // Runs in a write transaction, so an exception part way through rolls back the whole
        // batch. The returned array holds one row id per entity, in list order.
        return DBUtil.performBlocking(this.db, false, true, _connection -> doInsert(entityList, _connection));
    }

    @Override // com.hihonor.hncloud.backup.recover.db.dao.RecoverDataStatusDao
    public int deleteAll() {
        // Removes every row of the table across all records and apps, and returns how many rows
        // were deleted.
        return DBUtil.performBlocking(this.db, false, true, _connection -> doDeleteAll(_connection)).intValue();
    }

    private static Integer doDeleteAll(SQLiteConnection _connection) {
        String _sql = "DELETE FROM cbk_app_data_recover_status";
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            _stmt.step();
            // The change count is read only after step() has executed the DELETE; read earlier, it
            // would not reflect this statement.
            return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(_connection));
        } finally {
            // Closed in finally so the prepared statement is released even when binding or step()
            // throws.
            _stmt.close();
        }
    }

    @Override // com.hihonor.hncloud.backup.recover.db.dao.RecoverDataStatusDao
    public List<RecoverDataStatus> getNeedDownloadRecoverDataLimitPage(final String recordId, final String appId, final int maxId, final int pageSize) {
        // Read-only and without a transaction; each page is a separate call, so rows may change
        // between pages.
        return (List) DBUtil.performBlocking(this.db, true, false,
                _connection -> doGetNeedDownloadRecoverDataLimitPage(recordId, appId, maxId, pageSize, _connection));
    }

    /**
     * Keyset paging: returns at most pageSize rows of one record and app with status 0 or 2 and id
     * above maxId, ascending by id. With maxId 0 and pageSize 50, if the fiftieth row has id 120,
     * passing 120 as maxId fetches the next pending rows. Rows that leave status 0 or 2 between
     * calls do not shift later pages, as they would with an OFFSET. An empty list means no pending
     * rows remain above maxId.
     */
    private static List<RecoverDataStatus> doGetNeedDownloadRecoverDataLimitPage(String recordId, String appId, int maxId, int pageSize, SQLiteConnection _connection) {
        // SQLite treats a negative LIMIT as no limit and LIMIT 0 as no rows, so pageSize should be
        // positive to get real pages.
        String _sql = "select * from cbk_app_data_recover_status where record_id =? and app_id=? and status in (0,2) and id>? order by id asc Limit ?";
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            _stmt.bindText(1, recordId);
            _stmt.bindText(2, appId);
            // maxId is exclusive: the row whose id equals maxId is not returned again.
            _stmt.bindLong(3, maxId);
            _stmt.bindLong(4, pageSize);
            // Column positions are looked up by name once, before stepping. The mapping therefore
            // does not depend on the column order that select * yields, and a missing column
            // throws instead of filling the wrong field.
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_id");
            int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
            int _columnIndexOfAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_type");
            int _columnIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_id");
            int _columnIndexOfRootPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "root_path");
            int _columnIndexOfRelativePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relative_path");
            int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
            int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            int _columnIndexOfCloudPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_path");
            int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_type");
            int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
            int _columnIndexOfHash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hash");
            int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
            List<RecoverDataStatus> _result = new ArrayList<>();
            // step() moves to the next row and returns false after the last one, ending the loop;
            // the list stays empty when nothing matches.
            while (_stmt.step()) {
                RecoverDataStatus _item = new RecoverDataStatus();
                // The id column is read as a long and narrowed to int to match the entity's
                // setter.
                _item.setId((int) _stmt.getLong(_columnIndexOfId));
                _item.setRecordId(_stmt.getText(_columnIndexOfRecordId));
                // Nullable text columns are checked with isNull first, so SQL NULL becomes Java
                // null. The integer columns are read with getLong directly.
                _item.setAppId(_stmt.isNull(_columnIndexOfAppId) ? null : _stmt.getText(_columnIndexOfAppId));
                _item.setAppType((int) _stmt.getLong(_columnIndexOfAppType));
                _item.setFileId(_stmt.isNull(_columnIndexOfFileId) ? null : _stmt.getText(_columnIndexOfFileId));
                _item.setRootPath(_stmt.isNull(_columnIndexOfRootPath) ? null : _stmt.getText(_columnIndexOfRootPath));
                _item.setRelativePath(_stmt.isNull(_columnIndexOfRelativePath) ? null : _stmt.getText(_columnIndexOfRelativePath));
                _item.setFileName(_stmt.isNull(_columnIndexOfFileName) ? null : _stmt.getText(_columnIndexOfFileName));
                _item.setStatus((int) _stmt.getLong(_columnIndexOfStatus));
                _item.setCloudPath(_stmt.isNull(_columnIndexOfCloudPath) ? null : _stmt.getText(_columnIndexOfCloudPath));
                _item.setFileType((int) _stmt.getLong(_columnIndexOfFileType));
                _item.setUuid(_stmt.isNull(_columnIndexOfUuid) ? null : _stmt.getText(_columnIndexOfUuid));
                _item.setHash(_stmt.isNull(_columnIndexOfHash) ? null : _stmt.getText(_columnIndexOfHash));
                // size is the one integer column kept as a long, so the sums below and each entity
                // use the same width.
                _item.setSize(_stmt.getLong(_columnIndexOfSize));
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    @Override // com.hihonor.hncloud.backup.recover.db.dao.RecoverDataStatusDao
    public List<RecoverDataStatus> getAll() {
        // Loads the whole table into one in-memory list, with no filter and no ORDER BY, unlike
        // the paged query above.
        return (List) DBUtil.performBlocking(this.db, true, false, _connection -> doGetAll(_connection));
    }

    private static List<RecoverDataStatus> doGetAll(SQLiteConnection _connection) {
        String _sql = "select * from cbk_app_data_recover_status";
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // This name-based column lookup and the row loop repeat the paged query and
            // doGetTarFile. All three must be changed together when a column is added or renamed.
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_id");
            int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
            int _columnIndexOfAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_type");
            int _columnIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_id");
            int _columnIndexOfRootPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "root_path");
            int _columnIndexOfRelativePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relative_path");
            int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
            int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            int _columnIndexOfCloudPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_path");
            int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_type");
            int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
            int _columnIndexOfHash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hash");
            int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
            List<RecoverDataStatus> _result = new ArrayList<>();
            while (_stmt.step()) {
                RecoverDataStatus _item = new RecoverDataStatus();
                _item.setId((int) _stmt.getLong(_columnIndexOfId));
                _item.setRecordId(_stmt.getText(_columnIndexOfRecordId));
                _item.setAppId(_stmt.isNull(_columnIndexOfAppId) ? null : _stmt.getText(_columnIndexOfAppId));
                _item.setAppType((int) _stmt.getLong(_columnIndexOfAppType));
                _item.setFileId(_stmt.isNull(_columnIndexOfFileId) ? null : _stmt.getText(_columnIndexOfFileId));
                _item.setRootPath(_stmt.isNull(_columnIndexOfRootPath) ? null : _stmt.getText(_columnIndexOfRootPath));
                _item.setRelativePath(_stmt.isNull(_columnIndexOfRelativePath) ? null : _stmt.getText(_columnIndexOfRelativePath));
                _item.setFileName(_stmt.isNull(_columnIndexOfFileName) ? null : _stmt.getText(_columnIndexOfFileName));
                _item.setStatus((int) _stmt.getLong(_columnIndexOfStatus));
                _item.setCloudPath(_stmt.isNull(_columnIndexOfCloudPath) ? null : _stmt.getText(_columnIndexOfCloudPath));
                _item.setFileType((int) _stmt.getLong(_columnIndexOfFileType));
                _item.setUuid(_stmt.isNull(_columnIndexOfUuid) ? null : _stmt.getText(_columnIndexOfUuid));
                _item.setHash(_stmt.isNull(_columnIndexOfHash) ? null : _stmt.getText(_columnIndexOfHash));
                _item.setSize(_stmt.getLong(_columnIndexOfSize));
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    @Override // com.hihonor.hncloud.backup.recover.db.dao.RecoverDataStatusDao
    public int getUnCompleteFileCount(final String recordId, final String appId) {
        // Counts the rows of one record and app with status 0 or 2, the same filter the paged
        // query uses. It equals the total number of rows that paging from maxId 0 would return,
        // provided no row changes in between.
        return DBUtil.performBlocking(this.db, true, false,
                _connection -> doGetUnCompleteFileCount(recordId, appId, _connection)).intValue();
    }

    private static Integer doGetUnCompleteFileCount(String recordId, String appId, SQLiteConnection _connection) {
        int _result;
        String _sql = "select count(*) from cbk_app_data_recover_status WHERE record_id =? and app_id=? and status in (0,2)";
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            _stmt.bindText(1, recordId);
            _stmt.bindText(2, appId);
            // count(*) without GROUP BY yields exactly one row, so the else branch is only a
            // guard; with no matching rows the count itself is 0.
            if (_stmt.step()) {
                // The long count is narrowed to int for the int return type.
                _result = (int) _stmt.getLong(0);
            } else {
                _result = 0;
            }
            return Integer.valueOf(_result);
        } finally {
            _stmt.close();
        }
    }

    @Override // com.hihonor.hncloud.backup.recover.db.dao.RecoverDataStatusDao
    public int getDownloadResultCount(final String recordId, final String appId) {
        return DBUtil.performBlocking(this.db, true, false,
                _connection -> doGetDownloadResultCount(recordId, appId, _connection)).intValue();
    }

    private static Integer doGetDownloadResultCount(String recordId, String appId, SQLiteConnection _connection) {
        int _result;
        // Counts status 1 or 2. A status 2 row is counted here and also by getUnCompleteFileCount.
        // With 4 rows at status 0, 3 at status 1 and 3 at status 2, this gives 6, the incomplete
        // count gives 7, and the total is 10.
        String _sql = "select count(1) from cbk_app_data_recover_status where record_id =? and app_id=? and status in (1,2)";
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            _stmt.bindText(1, recordId);
            _stmt.bindText(2, appId);
            if (_stmt.step()) {
                _result = (int) _stmt.getLong(0);
            } else {
                _result = 0;
            }
            return Integer.valueOf(_result);
        } finally {
            _stmt.close();
        }
    }

    @Override // com.hihonor.hncloud.backup.recover.db.dao.RecoverDataStatusDao
    public int getRecoverDataFileCount(final String recordId, final String appId) {
        return DBUtil.performBlocking(this.db, true, false,
                _connection -> doGetRecoverDataFileCount(recordId, appId, _connection)).intValue();
    }

    private static Integer doGetRecoverDataFileCount(String recordId, String appId, SQLiteConnection _connection) {
        int _result;
        // Counts every row of the pair regardless of status; in the example above this gives 10.
        String _sql = "select count(*) from cbk_app_data_recover_status WHERE record_id =? and app_id=?";
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            _stmt.bindText(1, recordId);
            _stmt.bindText(2, appId);
            if (_stmt.step()) {
                _result = (int) _stmt.getLong(0);
            } else {
                _result = 0;
            }
            return Integer.valueOf(_result);
        } finally {
            _stmt.close();
        }
    }

    @Override // com.hihonor.hncloud.backup.recover.db.dao.RecoverDataStatusDao
    public int clearRecoverData(final String recordId, final String appId) {
        // Deletes only the rows of one record and app in a write transaction, and returns the
        // number removed, 0 when none matched.
        return DBUtil.performBlocking(this.db, false, true,
                _connection -> doClearRecoverData(recordId, appId, _connection)).intValue();
    }

    private static Integer doClearRecoverData(String recordId, String appId, SQLiteConnection _connection) {
        String _sql = "DELETE FROM cbk_app_data_recover_status WHERE record_id =? and app_id=?";
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            _stmt.bindText(1, recordId);
            _stmt.bindText(2, appId);
            _stmt.step();
            // As in doDeleteAll, the change count must be read after step() has run the DELETE.
            return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(_connection));
        } finally {
            _stmt.close();
        }
    }

    @Override // com.hihonor.hncloud.backup.recover.db.dao.RecoverDataStatusDao
    public RecoverDataStatus getTarFile(final String recordId, final String appId, final int fileType, final String uuid) {
        // Returns null when no row matches the record, app, file type and uuid.
        return DBUtil.performBlocking(this.db, true, false,
                _connection -> doGetTarFile(recordId, appId, fileType, uuid, _connection));
    }

    private static RecoverDataStatus doGetTarFile(String recordId, String appId, int fileType, String uuid, SQLiteConnection _connection) {
        // Without ORDER BY, limit 1 picks one matching row in an unspecified order when several
        // rows share the same four values.
        String _sql = "select * from cbk_app_data_recover_status where record_id =? and app_id=? and file_type=? and uuid=? limit 1";
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            _stmt.bindText(1, recordId);
            _stmt.bindText(2, appId);
            _stmt.bindLong(3, fileType);
            _stmt.bindText(4, uuid);
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_id");
            int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
            int _columnIndexOfAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_type");
            int _columnIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_id");
            int _columnIndexOfRootPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "root_path");
            int _columnIndexOfRelativePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relative_path");
            int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
            int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            int _columnIndexOfCloudPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_path");
            int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_type");
            int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
            int _columnIndexOfHash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hash");
            int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
            RecoverDataStatus _result = null;
            // A single step is enough because of limit 1. _result stays null when step() finds no
            // row.
            if (_stmt.step()) {
                _result = new RecoverDataStatus();
                _result.setId((int) _stmt.getLong(_columnIndexOfId));
                _result.setRecordId(_stmt.getText(_columnIndexOfRecordId));
                _result.setAppId(_stmt.isNull(_columnIndexOfAppId) ? null : _stmt.getText(_columnIndexOfAppId));
                _result.setAppType((int) _stmt.getLong(_columnIndexOfAppType));
                _result.setFileId(_stmt.isNull(_columnIndexOfFileId) ? null : _stmt.getText(_columnIndexOfFileId));
                _result.setRootPath(_stmt.isNull(_columnIndexOfRootPath) ? null : _stmt.getText(_columnIndexOfRootPath));
                _result.setRelativePath(_stmt.isNull(_columnIndexOfRelativePath) ? null : _stmt.getText(_columnIndexOfRelativePath));
                _result.setFileName(_stmt.isNull(_columnIndexOfFileName) ? null : _stmt.getText(_columnIndexOfFileName));
                _result.setStatus((int) _stmt.getLong(_columnIndexOfStatus));
                _result.setCloudPath(_stmt.isNull(_columnIndexOfCloudPath) ? null : _stmt.getText(_columnIndexOfCloudPath));
                _result.setFileType((int) _stmt.getLong(_columnIndexOfFileType));
                _result.setUuid(_stmt.isNull(_columnIndexOfUuid) ? null : _stmt.getText(_columnIndexOfUuid));
                _result.setHash(_stmt.isNull(_columnIndexOfHash) ? null : _stmt.getText(_columnIndexOfHash));
                _result.setSize(_stmt.getLong(_columnIndexOfSize));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    @Override // com.hihonor.hncloud.backup.recover.db.dao.RecoverDataStatusDao
    public int updateAppDataStatus(final String recordId, final String appId, final String uuid, final int status) {
        // The lambda reorders the arguments so status comes first, matching its place as the first
        // placeholder of the UPDATE.
        return DBUtil.performBlocking(this.db, false, true,
                _connection -> doUpdateAppDataStatus(status, recordId, appId, uuid, _connection)).intValue();
    }

    private static Integer doUpdateAppDataStatus(int status, String recordId, String appId, String uuid, SQLiteConnection _connection) {
        // Updates every row of the record and app that has this uuid, not one row by id. The
        // returned count is 0 when the uuid is not present.
        String _sql = "UPDATE cbk_app_data_recover_status SET status=? WHERE record_id =? and app_id=? and uuid=?";
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            _stmt.bindLong(1, status);
            _stmt.bindText(2, recordId);
            _stmt.bindText(3, appId);
            _stmt.bindText(4, uuid);
            _stmt.step();
            return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(_connection));
        } finally {
            _stmt.close();
        }
    }

    @Override // com.hihonor.hncloud.backup.recover.db.dao.RecoverDataStatusDao
    public long getDownloadedFileSize(final String recordId, final String appId) {
        // Read-only sum of sizes, returned as a long so large totals are not narrowed.
        return DBUtil.performBlocking(this.db, true, false,
                _connection -> doGetDownloadedFileSize(recordId, appId, _connection)).longValue();
    }

    private static Long doGetDownloadedFileSize(String recordId, String appId, SQLiteConnection _connection) {
        long _result;
        // SUM over no matching rows yields SQL NULL, and getLong reads NULL as 0, so a pair
        // without status 1 rows reports 0. Sizes 100 and 250 at status 1 plus 400 at status 0 give
        // 350.
        String _sql = "select SUM(size) from cbk_app_data_recover_status where record_id =? and app_id=? and status = 1";
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            _stmt.bindText(1, recordId);
            _stmt.bindText(2, appId);
            if (_stmt.step()) {
                // Because the aggregate returns one row even when nothing matches, this branch is
                // taken even for a missing pair, and the 0 comes from NULL rather than from the
                // else.
                _result = _stmt.getLong(0);
            } else {
                _result = 0;
            }
            return Long.valueOf(_result);
        } finally {
            _stmt.close();
        }
    }

    @Override // com.hihonor.hncloud.backup.recover.db.dao.RecoverDataStatusDao
    public long getTotalFileSize(final String recordId, final String appId) {
        return DBUtil.performBlocking(this.db, true, false,
                _connection -> doGetTotalFileSize(recordId, appId, _connection)).longValue();
    }

    private static Long doGetTotalFileSize(String recordId, String appId, SQLiteConnection _connection) {
        long _result;
        // Sums every row of the pair. Since status 1 and status 0 or 2 do not overlap, for rows
        // with status 0, 1 or 2 this equals getDownloadedFileSize plus getUnCompleteFileSize: 350
        // plus 400 gives 750 in the example above.
        String _sql = "select SUM(size) from cbk_app_data_recover_status where record_id =? and app_id=?";
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            _stmt.bindText(1, recordId);
            _stmt.bindText(2, appId);
            if (_stmt.step()) {
                _result = _stmt.getLong(0);
            } else {
                _result = 0;
            }
            return Long.valueOf(_result);
        } finally {
            _stmt.close();
        }
    }

    @Override // com.hihonor.hncloud.backup.recover.db.dao.RecoverDataStatusDao
    public long getUnCompleteFileSize(final String recordId, final String appId) {
        return DBUtil.performBlocking(this.db, true, false,
                _connection -> doGetUnCompleteFileSize(recordId, appId, _connection)).longValue();
    }

    private static Long doGetUnCompleteFileSize(String recordId, String appId, SQLiteConnection _connection) {
        long _result;
        // Uses the same status set, 0 and 2, as getUnCompleteFileCount, while
        // getDownloadResultCount also counts 2. In the earlier example this gives 400.
        String _sql = "select SUM(size) from cbk_app_data_recover_status WHERE record_id =? and app_id=? and status in (0,2)";
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            _stmt.bindText(1, recordId);
            _stmt.bindText(2, appId);
            if (_stmt.step()) {
                _result = _stmt.getLong(0);
            } else {
                _result = 0;
            }
            return Long.valueOf(_result);
        } finally {
            _stmt.close();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Runs on the connection supplied inside insert's write transaction. The adapter binds each
     * entity with bind() above and collects the new row ids in list order.
     */
    private long[] doInsert(List<? extends RecoverDataStatus> entityList, SQLiteConnection _connection) {
        return this.insertAdapter.insertAndReturnIdsArray(_connection, entityList);
    }
}
