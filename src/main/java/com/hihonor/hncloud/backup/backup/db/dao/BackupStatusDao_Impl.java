/*
 * Room data access for cbk_app_data_backup_status: it deletes status rows by backup id, inserts
 * one status row and sets a status by uuid. Every method runs its SQL through
 * DBUtil.performBlocking on the shared RoomDatabase, writable and inside a transaction. Both
 * delete paths build an IN list with one placeholder per id and then bind those ids in the same
 * order; the varargs path does its binding in deleteByBackupIdBlocking. The insert returns the new
 * rowid, and the status update returns its changed-row count.
 */
package com.hihonor.hncloud.backup.backup.db.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.hihonor.hncloud.backup.backup.db.entity.BackupStatus;

import java.util.Collections;
import java.util.List;

import unnamed.CodeUtils;
import unnamed.DriveFileInfoQuery;

public final class BackupStatusDao_Impl implements BackupStatusDao {
    private final RoomDatabase __db;

    public BackupStatusDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public void deleteByBackupId(final String... backupId) {
        // Builds one placeholder per id; for example, three ids give "in (?,?,?)", and the count
        // must equal the number of ids bound later.
        final StringBuilder sb = CodeUtils.newBuilder(
                "delete from cbk_app_data_backup_status where backup_id in (");
        final int _inputSize = backupId.length;
        StringUtil.appendPlaceholders(sb, _inputSize);
        sb.append(")");
        final String _sql = sb.toString();
        // The lambda passes the same array that sized the placeholders, so each bind position
        // lines up with its placeholder. The block's result is discarded.
        DBUtil.performBlocking(__db, false, true,
                _connection -> deleteByBackupIdBlocking(_sql, backupId, _connection));
    }

    @Override
    public void deleteBackupStatus(final List<String> backupIds) {
        final StringBuilder sb = CodeUtils.newBuilder(
                "delete from cbk_app_data_backup_status where backup_id in (");
        final int _inputSize = backupIds.size();
        StringUtil.appendPlaceholders(sb, _inputSize);
        sb.append(")");
        final String _sql = sb.toString();
        // The SQL and the list that sized it go to the task together; nothing is returned to the
        // caller.
        DBUtil.performBlocking(__db, false, true,
                new DriveFileInfoQuery(_sql, backupIds, 5));
    }

    /**
     * Binds each id as text from position 1, with no null branch, steps once and returns null
     * because the public method is void.
     */
    public static Object deleteByBackupIdBlocking(final String qsql, final String[] backupId,
                                                  final SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(qsql);
        try {
            int _argIndex = 1;
            for (String _item : backupId) {
                _stmt.bindText(_argIndex, _item);
                _argIndex++;
            }
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return null;
    }

    /**
     * Binds in the same way as deleteByBackupIdBlocking, but iterates a List instead of an array.
     */
    public static Object deleteBackupStatusBlocking(final String qsql, final List<String> backupIds,
                                                    final SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(qsql);
        try {
            int _argIndex = 1;
            for (String _item : backupIds) {
                _stmt.bindText(_argIndex, _item);
                _argIndex++;
            }
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return null;
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insert(final BackupStatus backupStatus) {
        return DBUtil.performBlocking(__db, false, true, _connection -> {
            // nullif(?, 0) sends NULL when the id is 0, so the database can assign the id itself;
            // any nonzero id is stored as given.
            final SQLiteStatement _stmt = _connection.prepare("INSERT INTO `cbk_app_data_backup_status` (`id`,`backup_id`,`file_name`,`root_path`,`relative_path`,`uuid`,`app_type`,`app_id`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)");
            try {
                _stmt.bindLong(1, backupStatus.getId());
                // These five nullable strings fill positions 2 to 6 in order, because index i
                // binds at i + 2. For example, uuid at i = 4 goes to parameter 6.
                String[] texts = {backupStatus.getBackupId(), backupStatus.getFileName(), backupStatus.getRootPath(), backupStatus.getRelativePath(), backupStatus.getUuid()};
                for (int i = 0; i < texts.length; i++) {
                    if (texts[i] == null) {
                        _stmt.bindNull(i + 2);
                    } else {
                        _stmt.bindText(i + 2, texts[i]);
                    }
                }
                _stmt.bindLong(7, backupStatus.getAppType());
                if (backupStatus.getAppId() == null) {
                    _stmt.bindNull(8);
                } else {
                    _stmt.bindText(8, backupStatus.getAppId());
                }
                _stmt.bindLong(9, backupStatus.getStatus());
                _stmt.step();
                // Returns the rowid of the row that was just inserted.
                return SQLiteConnectionUtil.getLastInsertedRowId(_connection);
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public int updateStatusByUuid(final String uuid, final int status) {
        return DBUtil.performBlocking(__db, false, true, _connection -> {
            final SQLiteStatement _stmt = _connection.prepare("update cbk_app_data_backup_status set status = ? where uuid = ?");
            try {
                _stmt.bindLong(1, status);
                // A null uuid binds NULL, and uuid = NULL is never true in SQL, so that call
                // changes 0 rows.
                if (uuid == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindText(2, uuid);
                }
                _stmt.step();
                // Returns the count of rows whose status was set, which is 0 when no row has the
                // uuid.
                return SQLiteConnectionUtil.getTotalChangedRows(_connection);
            } finally {
                _stmt.close();
            }
        });
    }
}
