/*
 * Room data access for the cbk_backup_options table. Each public method hands a block to
 * DBUtil.performBlocking, which runs it on a connection from the shared RoomDatabase. getAll runs
 * read-only and outside a transaction, while every other method runs writable inside a
 * transaction. The two adapters built in the constructor hold the insert and update SQL and the
 * order in which parameters are bound; the static Blocking helpers do the statement work on the
 * connection they are given. Inserts replace any existing row with the same key, updates match
 * rows by app_id, and write counts are read from the connection right after each statement steps.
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

import com.hihonor.hncloud.backup.backup.db.entity.BackupOptionsInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import unnamed.CodeUtils;
import unnamed.DaoQueryTask;
import unnamed.DriveFileInfoQuery;
import unnamed.BackupOptionsQuery;

public final class BackupOptionsInfoDao_Impl implements BackupOptionsInfoDao {
    /**
     * The shared database whose connections run every block in this class; it is set once in the
     * constructor and never changed.
     */
    private final RoomDatabase __db;

    /**
     * Holds the INSERT OR REPLACE statement and its nine-parameter binding; insertBlocking uses
     * it.
     */
    private final EntityInsertAdapter<BackupOptionsInfo> __insertAdapterOfBackupOptionsInfo;

    /**
     * Holds the UPDATE OR ABORT statement that matches rows by app_id; updateBlocking uses it.
     */
    private final EntityDeleteOrUpdateAdapter<BackupOptionsInfo> __updateAdapterOfBackupOptionsInfo;

    public BackupOptionsInfoDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfBackupOptionsInfo = new EntityInsertAdapter<BackupOptionsInfo>() {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE makes a conflict on an existing key delete the old row and write
                // these nine values, instead of failing the insert.
                return "INSERT OR REPLACE INTO `cbk_backup_options` (`app_id`,`app_name`,`app_type`,`switch_state`,`parent`,`pkg_name`,`priority`,`icon`,`privilege`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SQLiteStatement statement, @NonNull final BackupOptionsInfo entity) {
                // Parameters are numbered from 1 in column-list order. app_id is bound as text
                // with no null branch, while every other text column binds SQL NULL when its
                // getter returns null.
                statement.bindText(1, entity.getAppId());
                if (entity.getAppName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getAppName());
                }
                // The int fields widen to long for bindLong, so no value is lost on the way in.
                statement.bindLong(3, entity.getAppType());
                statement.bindLong(4, entity.getSwitchState());
                if (entity.getParent() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getParent());
                }
                if (entity.getPkgName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getPkgName());
                }
                statement.bindLong(7, entity.getPriority());
                if (entity.getIcon() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getIcon());
                }
                if (entity.getPrivilege() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getPrivilege());
                }
            }
        };
        this.__updateAdapterOfBackupOptionsInfo = new EntityDeleteOrUpdateAdapter<BackupOptionsInfo>() {
            @Override
            @NonNull
            public String createQuery() {
                // On a constraint conflict, OR ABORT stops this statement and undoes its own
                // changes while leaving the surrounding transaction open.
                return "UPDATE OR ABORT `cbk_backup_options` SET `app_id` = ?,`app_name` = ?,`app_type` = ?,`switch_state` = ?,`parent` = ?,`pkg_name` = ?,`priority` = ?,`icon` = ?,`privilege` = ? WHERE `app_id` = ?";
            }

            @Override
            public void bind(@NonNull final SQLiteStatement statement, @NonNull final BackupOptionsInfo entity) {
                // Parameters 1 to 9 use the same layout as the insert adapter; parameter 10 is the
                // WHERE key.
                statement.bindText(1, entity.getAppId());
                if (entity.getAppName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getAppName());
                }
                statement.bindLong(3, entity.getAppType());
                statement.bindLong(4, entity.getSwitchState());
                if (entity.getParent() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getParent());
                }
                if (entity.getPkgName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getPkgName());
                }
                statement.bindLong(7, entity.getPriority());
                if (entity.getIcon() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getIcon());
                }
                if (entity.getPrivilege() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getPrivilege());
                }
                // The WHERE key is the entity's own app_id, so the statement rewrites the row with
                // that id and sets app_id to the same value. An entity with no stored row changes
                // nothing.
                statement.bindText(10, entity.getAppId());
            }
        };
    }

    @Override
    public List<BackupOptionsInfo> getAll() {
        // Runs getAllBlocking read-only and outside a transaction; the rows come back sorted by
        // priority, lowest first.
        return DBUtil.performBlocking(__db, true, false, BackupOptionsInfoDao_Impl::getAllBlocking);
    }

    @Override
    public long[] insert(final List<? extends BackupOptionsInfo> list) {
        // Rejects a null list before any database work starts.
        Objects.requireNonNull(list);
        // The task runs writable inside one transaction, and its result is cast to the long[] this
        // method returns.
        return (long[]) DBUtil.performBlocking(__db, false, true, new BackupOptionsQuery(this, list, 0));
    }

    @Override
    public int remove(final List<String> ids) {
        // Builds an IN list with one placeholder per id. For example, three ids give "DELETE from
        // cbk_backup_options where app_id in (?,?,?)", so the SQL text changes with the list size.
        final StringBuilder sb = CodeUtils.newBuilder("DELETE from cbk_backup_options where app_id in (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(sb, _inputSize);
        sb.append(")");
        final String _sql = sb.toString();
        // The finished SQL and the same id list go to the task together, so the number of
        // placeholders matches the number of ids to bind; the Integer result is unboxed to the
        // return value.
        return (Integer) DBUtil.performBlocking(__db, false, true, new DriveFileInfoQuery(_sql, ids, 4));
    }

    @Override
    public int update(final List<? extends BackupOptionsInfo> list) {
        Objects.requireNonNull(list);
        // Same shape as insert: the task runs writable in a transaction, and its Integer result is
        // unboxed to the return value.
        return (Integer) DBUtil.performBlocking(__db, false, true, new BackupOptionsQuery(this, list, 1));
    }

    @Override
    public int updateSwitchByAppId(final String id, final int state) {
        // The new switch state and the app id go to the task, which runs writable in a
        // transaction; its Integer result becomes the return value.
        return (Integer) DBUtil.performBlocking(__db, false, true, new DaoQueryTask(state, id, 1));
    }

    /**
     * Inserts each entity with the replace statement on the given connection and returns one rowid
     * per entity, in list order.
     */
    public static long[] insertBlocking(final BackupOptionsInfoDao_Impl thisReceiver,
                                        final List<? extends BackupOptionsInfo> entities,
                                        final SQLiteConnection _connection) {
        return thisReceiver.__insertAdapterOfBackupOptionsInfo.insertAndReturnIdsArray(_connection, entities);
    }

    /**
     * Binds the ids in iteration order from position 1, so the list must be the one whose size
     * built qsql. A null id binds NULL, which no IN test matches. The row count is read from the
     * connection straight after the DELETE steps.
     */
    public static Integer removeBlocking(final String qsql, final List<String> ids, final SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(qsql);
        try {
            int _argIndex = 1;
            for (String _item : ids) {
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, _item);
                }
                _argIndex++;
            }
            _stmt.step();
            return SQLiteConnectionUtil.getTotalChangedRows(_connection);
        } finally {
            _stmt.close();
        }
    }

    /**
     * Resolves every column index by name once, before stepping, so a missing column throws before
     * any row is built. After that it makes one entity per row, in ascending priority order.
     */
    public static List<BackupOptionsInfo> getAllBlocking(final SQLiteConnection _connection) {
        final String _sql = "select * from cbk_backup_options order by priority asc";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
            final int _columnIndexOfAppName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_name");
            final int _columnIndexOfAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_type");
            final int _columnIndexOfSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "switch_state");
            final int _columnIndexOfParent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent");
            final int _columnIndexOfPkgName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pkg_name");
            final int _columnIndexOfPriority = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priority");
            final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
            final int _columnIndexOfPrivilege = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "privilege");
            final List<BackupOptionsInfo> _result = new ArrayList<BackupOptionsInfo>();
            while (_stmt.step()) {
                final BackupOptionsInfo _item;
                _item = new BackupOptionsInfo();
                _item.setAppId(_stmt.getText(_columnIndexOfAppId));
                // Nullable text columns are tested with isNull, so SQL NULL becomes Java null
                // rather than text.
                _item.setAppName(_stmt.isNull(_columnIndexOfAppName) ? null : _stmt.getText(_columnIndexOfAppName));
                // Integer columns are read as long and narrowed to int, so a stored value outside
                // the int range would wrap.
                _item.setAppType((int) (_stmt.getLong(_columnIndexOfAppType)));
                _item.setSwitchState((int) (_stmt.getLong(_columnIndexOfSwitchState)));
                _item.setParent(_stmt.isNull(_columnIndexOfParent) ? null : _stmt.getText(_columnIndexOfParent));
                _item.setPkgName(_stmt.isNull(_columnIndexOfPkgName) ? null : _stmt.getText(_columnIndexOfPkgName));
                _item.setPriority((int) (_stmt.getLong(_columnIndexOfPriority)));
                _item.setIcon(_stmt.isNull(_columnIndexOfIcon) ? null : _stmt.getText(_columnIndexOfIcon));
                _item.setPrivilege(_stmt.isNull(_columnIndexOfPrivilege) ? null : _stmt.getText(_columnIndexOfPrivilege));
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Sets switch_state only on the row with the given app_id and returns the number of rows
     * changed, which is 0 when no row has that id.
     */
    public static Integer updateSwitchBlocking(final int onOff, final String appId,
                                               final SQLiteConnection _connection) {
        final String _sql = "UPDATE cbk_backup_options SET switch_state=? WHERE app_id =?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, onOff);
            _argIndex = 2;
            _stmt.bindText(_argIndex, appId);
            _stmt.step();
            return SQLiteConnectionUtil.getTotalChangedRows(_connection);
        } finally {
            _stmt.close();
        }
    }

    public static Integer updateBlocking(final BackupOptionsInfoDao_Impl thisReceiver,
                                         final List<? extends BackupOptionsInfo> entities,
                                         final SQLiteConnection _connection) {
        // handleMultiple binds and steps the update once per entity and returns the sum of rows
        // changed. For example, three entities of which two exist give 2.
        return thisReceiver.__updateAdapterOfBackupOptionsInfo.handleMultiple(_connection, entities);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public int deleteAll() {
        // Deletes every row with one statement and returns how many rows it removed, which is 0 on
        // an empty table.
        return DBUtil.performBlocking(__db, false, true, _connection -> {
            final SQLiteStatement _stmt = _connection.prepare("DELETE from cbk_backup_options");
            try {
                _stmt.step();
                return SQLiteConnectionUtil.getTotalChangedRows(_connection);
            } finally {
                _stmt.close();
            }
        });
    }
}
