/*
 * Writes and reads rows of the cbk_system_app_config table, each holding app_id, package name,
 * display text, icon, parent, type, display order, privilege and pack type. insert writes a whole
 * list in one transaction using INSERT OR REPLACE, so a row whose unique key already exists is
 * replaced rather than rejected. getAll reads every row back into entities. Nullable text columns
 * are bound as SQL NULL and read back as null, while integer columns are written as longs and
 * narrowed to int on read.
 */
package com.hihonor.hncloud.backup.backup.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.hihonor.hncloud.backup.backup.db.entity.CbkSystemAppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class CbkSystemAppConfigDao_Impl implements CbkSystemAppConfigDao {
    private final RoomDatabase __db;

    // This is the only write path; it is built once and reused for every insert call.
    private final EntityInsertAdapter<CbkSystemAppConfig> __insertAdapterOfCbkSystemAppConfig;

    public CbkSystemAppConfigDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfCbkSystemAppConfig = new EntityInsertAdapter<CbkSystemAppConfig>() {
            @Override
            @NonNull
            public String createQuery() {
                // The column order here fixes bind indexes 1 to 9 below, so adding or moving a
                // column means changing both together.
                return "INSERT OR REPLACE INTO `cbk_system_app_config` (`app_id`,`pkg_name`,`display_name`,`icon`,`parent`,`app_type`,`display_order`,`privilege`,`pack_type`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final CbkSystemAppConfig entity) {
                // app_id has no null branch, unlike the other text columns.
                statement.bindText(1, entity.getAppId());
                if (entity.getPkgName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getPkgName());
                }
                if (entity.getDisplayName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getDisplayName());
                }
                if (entity.getIcon() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getIcon());
                }
                if (entity.getParent() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getParent());
                }
                // The int getters are widened to long for binding, and these three numeric columns
                // never bind NULL.
                statement.bindLong(6, entity.getAppType());
                statement.bindLong(7, entity.getDisplayOrder());
                if (entity.getPrivilege() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getPrivilege());
                }
                statement.bindLong(9, entity.getPackType());
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Empty because every column maps directly to String or int.
        return Collections.emptyList();
    }

    @Override
    public long[] insert(final List<? extends CbkSystemAppConfig> datas) {
        // A null list is rejected before a connection is opened.
        Objects.requireNonNull(datas);
        // Write access inside a transaction, so the batch is all or nothing: an exception on any
        // element rolls back the elements already written from the same list.
        return DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
            // The returned array has one row id per list element, in list order.
            return this.__insertAdapterOfCbkSystemAppConfig.insertAndReturnIdsArray(_connection,
                    datas);
        });
    }

    @Override
    public List<CbkSystemAppConfig> getAll() {
        return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
            final String _sql = "select * from cbk_system_app_config";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Each position is resolved by name once and reused for every row, and a missing
                // column throws before the loop starts.
                final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
                final int _columnIndexOfPkgName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pkg_name");
                final int _columnIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_name");
                final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
                final int _columnIndexOfParent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent");
                final int _columnIndexOfAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_type");
                final int _columnIndexOfDisplayOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_order");
                final int _columnIndexOfPrivilege = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "privilege");
                final int _columnIndexOfPackType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pack_type");
                final List<CbkSystemAppConfig> _result = new ArrayList<CbkSystemAppConfig>();
                while (_stmt.step()) {
                    final CbkSystemAppConfig _item;
                    _item = new CbkSystemAppConfig();
                    final String _tmpAppId;
                    // app_id is read without an isNull check, matching the insert side, which
                    // never binds NULL for it.
                    _tmpAppId = _stmt.getText(_columnIndexOfAppId);
                    _item.setAppId(_tmpAppId);
                    final String _tmpPkgName;
                    // Every nullable text column is tested with isNull first, so SQL NULL becomes
                    // Java null rather than going through getText.
                    if (_stmt.isNull(_columnIndexOfPkgName)) {
                        _tmpPkgName = null;
                    } else {
                        _tmpPkgName = _stmt.getText(_columnIndexOfPkgName);
                    }
                    _item.setPkgName(_tmpPkgName);
                    final String _tmpDisplayName;
                    if (_stmt.isNull(_columnIndexOfDisplayName)) {
                        _tmpDisplayName = null;
                    } else {
                        _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName);
                    }
                    _item.setDisplayName(_tmpDisplayName);
                    final String _tmpIcon;
                    if (_stmt.isNull(_columnIndexOfIcon)) {
                        _tmpIcon = null;
                    } else {
                        _tmpIcon = _stmt.getText(_columnIndexOfIcon);
                    }
                    _item.setIcon(_tmpIcon);
                    final String _tmpParent;
                    if (_stmt.isNull(_columnIndexOfParent)) {
                        _tmpParent = null;
                    } else {
                        _tmpParent = _stmt.getText(_columnIndexOfParent);
                    }
                    _item.setParent(_tmpParent);
                    final int _tmpAppType;
                    // Values are stored as 64-bit integers and cast to int, which keeps only the
                    // low 32 bits; for example, 4294967297 would read back as 1.
                    _tmpAppType = (int) (_stmt.getLong(_columnIndexOfAppType));
                    _item.setAppType(_tmpAppType);
                    final int _tmpDisplayOrder;
                    _tmpDisplayOrder = (int) (_stmt.getLong(_columnIndexOfDisplayOrder));
                    _item.setDisplayOrder(_tmpDisplayOrder);
                    final String _tmpPrivilege;
                    if (_stmt.isNull(_columnIndexOfPrivilege)) {
                        _tmpPrivilege = null;
                    } else {
                        _tmpPrivilege = _stmt.getText(_columnIndexOfPrivilege);
                    }
                    _item.setPrivilege(_tmpPrivilege);
                    final int _tmpPackType;
                    _tmpPackType = (int) (_stmt.getLong(_columnIndexOfPackType));
                    _item.setPackType(_tmpPackType);
                    // Rows are added in the order SQLite returns them, and the query has no ORDER
                    // BY.
                    _result.add(_item);
                }
                return _result;
            } finally {
                // The statement is closed even if mapping a row throws.
                _stmt.close();
            }
        });
    }
}
