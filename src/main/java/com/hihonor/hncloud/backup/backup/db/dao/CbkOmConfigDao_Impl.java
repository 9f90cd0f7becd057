/*
 * Stores name/value text pairs in the cbk_om_config table, keyed by name. The reads get and getAll
 * run on a read-only blocking connection and map the columns by hand. Writes go through one upsert
 * adapter: it tries the INSERT first and, on a unique-key conflict, runs the UPDATE matched on
 * name instead. Each prepared statement is closed in a finally block, so a failing bind or step
 * does not leave it open.
 */
package com.hihonor.hncloud.backup.backup.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.hihonor.hncloud.backup.backup.db.entity.CbkOmConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class CbkOmConfigDao_Impl implements CbkOmConfigDao {
    private final RoomDatabase __db;

    // Pairs the insert and update statements below. It is built once per DAO and shared by both
    // upsert overloads.
    private final EntityUpsertAdapter<CbkOmConfig> __upsertAdapterOfCbkOmConfig;

    public CbkOmConfigDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__upsertAdapterOfCbkOmConfig = new EntityUpsertAdapter<CbkOmConfig>(new EntityInsertAdapter<CbkOmConfig>() {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT INTO `cbk_om_config` (`name`,`value`) VALUES (?,?)";
            }

            @Override
            public void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final CbkOmConfig entity) {
                // name is bound directly with no null branch, unlike value, which is stored as SQL
                // NULL when absent.
                statement.bindText(1, entity.getName());
                if (entity.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getValue());
                }
            }
        }, new EntityDeleteOrUpdateAdapter<CbkOmConfig>() {
            @Override
            @NonNull
            public String createQuery() {
                // name is set to the same value the WHERE clause matches, so the key never changes
                // and only value is effectively replaced.
                return "UPDATE `cbk_om_config` SET `name` = ?,`value` = ? WHERE `name` = ?";
            }

            @Override
            public void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final CbkOmConfig entity) {
                statement.bindText(1, entity.getName());
                if (entity.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getValue());
                }
                // Index 3 feeds the WHERE clause, so the row updated is the one whose name equals
                // the entity's name.
                statement.bindText(3, entity.getName());
            }
        });
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Empty because both columns map straight to String without converters.
        return Collections.emptyList();
    }

    @Override
    public String get(final String name) {
        // The flags mean read-only access with no transaction. The lookup is delegated to
        // queryValue on the connection Room hands over.
        return DBUtil.performBlocking(this.__db, true, false, (_connection) -> queryValue(name, _connection));
    }

    // Returns the value column of the first row whose name matches, or null when no row matches.
    // It is static and takes a connection, so it can run inside any block that already holds one.
    public static String queryValue(final String name, final SQLiteConnection _connection) {
        {
            final String _sql = "select value from cbk_om_config where name=?";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, name);
                final String _result;
                // A true step means at least one row matched; only that first row's single column
                // is read.
                if (_stmt.step()) {
                    _result = _stmt.getText(0);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }
    }

    @Override
    public List<CbkOmConfig> getAll() {
        return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
            final String _sql = "select * from cbk_om_config";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Column positions are looked up by name once, before the loop, so mapping does
                // not depend on table column order. A missing column throws before any row is
                // read.
                final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
                final List<CbkOmConfig> _result = new ArrayList<CbkOmConfig>();
                while (_stmt.step()) {
                    final CbkOmConfig _item;
                    _item = new CbkOmConfig();
                    final String _tmpName;
                    _tmpName = _stmt.getText(_columnIndexOfName);
                    _item.setName(_tmpName);
                    final String _tmpValue;
                    // value is nullable, so it is checked before getText; name is read without
                    // such a check.
                    if (_stmt.isNull(_columnIndexOfValue)) {
                        _tmpValue = null;
                    } else {
                        _tmpValue = _stmt.getText(_columnIndexOfValue);
                    }
                    _item.setValue(_tmpValue);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public long upsert(final CbkOmConfig data) {
        // Null input fails here, before any connection is taken.
        Objects.requireNonNull(data);
        // Write access inside a transaction, so the insert attempt and its update fallback happen
        // atomically. The result is the new row id, or -1 when an existing row was updated.
        return DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
            return this.__upsertAdapterOfCbkOmConfig.upsertAndReturnId(_connection, data);
        });
    }

    @Override
    public long[] upsert(final List<? extends CbkOmConfig> datas) {
        Objects.requireNonNull(datas);
        return DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
            // The whole list is applied in one transaction. The result holds one entry per element
            // in list order, each either a row id or -1 for an element that updated an existing
            // row.
            return this.__upsertAdapterOfCbkOmConfig.upsertAndReturnIdsArray(_connection, datas);
        });
    }
}
