/*
 * Room data access for cbk_app_file_rule: it inserts rules one at a time or as a list through a
 * single INSERT OR REPLACE adapter, and reads every rule back. The backup_rule field is stored as
 * text produced by GsonUtil.GsonString and rebuilt on read by GsonUtil.GsonToListByType with
 * BackupRule.class, so the write and read paths must stay in step for that column. Writes run
 * through DBUtil.performBlocking writable and inside a transaction, while getAll runs read-only
 * without one.
 */
package com.hihonor.hncloud.backup.backup.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.hihonor.hncloud.backup.backup.db.entity.CbkAppFileRule;
import com.hihonor.hncloud.backup.config.model.BackupRule;
import com.hihonor.hncloud.base.utils.GsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class CbkAppFileRuleDao_Impl implements CbkAppFileRuleDao {
    private final RoomDatabase __db;

    /**
     * Holds the replace statement and its twelve-parameter binding; both insert overloads share it
     * through the static helpers.
     */
    private final EntityInsertAdapter<CbkAppFileRule> __insertAdapterOfCbkAppFileRule;

    public CbkAppFileRuleDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfCbkAppFileRule = new EntityInsertAdapter<CbkAppFileRule>() {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE turns a key conflict into deleting the old row and writing the new
                // one, so inserting a rule that already exists overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `cbk_app_file_rule` (`app_id`,`app_ver`,`backup_rule`,`app_type`,`priority`,`diff_file_name`,`switch_state`,`data1`,`data2`,`data3`,`data4`,`data5`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SQLiteStatement statement, @NonNull final CbkAppFileRule entity) {
                // app_id is bound as text with no null branch; every other text column binds SQL
                // NULL when its value is null.
                statement.bindText(1, entity.getAppId());
                if (entity.getAppVer() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getAppVer());
                }
                // The rule list is converted to text before binding; if the conversion yields
                // null, the column gets SQL NULL.
                final String _tmp = GsonUtil.GsonString(entity.getBackupRule());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, _tmp);
                }
                // The three int fields at parameters 4, 5 and 7 widen to long for bindLong.
                statement.bindLong(4, entity.getAppType());
                statement.bindLong(5, entity.getPriority());
                if (entity.getDiffFileName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getDiffFileName());
                }
                statement.bindLong(7, entity.getSwitchState());
                // data1 to data5 take parameters 8 to 12 in order, matching the column list in
                // createQuery.
                if (entity.getData1() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getData1());
                }
                if (entity.getData2() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getData2());
                }
                if (entity.getData3() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getData3());
                }
                if (entity.getData4() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, entity.getData4());
                }
                if (entity.getData5() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.getData5());
                }
            }
        };
    }

    @Override
    public void insert(final CbkAppFileRule rule) {
        // Rejects a null rule before the transaction starts.
        Objects.requireNonNull(rule);
        // Runs the single-row insert writable in a transaction and drops the helper's null result,
        // because this overload returns nothing.
        DBUtil.performBlocking(__db, false, true, c -> insertRuleBlocking(this, rule, c));
    }

    @Override
    public long[] insert(final List<? extends CbkAppFileRule> rules) {
        // Rejects a null list before the transaction starts.
        Objects.requireNonNull(rules);
        // Returns one rowid per rule, in list order, from a single transaction.
        return DBUtil.performBlocking(__db, false, true, c -> insertListBlocking(this, rules, c));
    }

    @Override
    public List<CbkAppFileRule> getAll() {
        // Runs getAllBlocking read-only and outside a transaction.
        return DBUtil.performBlocking(__db, true, false, CbkAppFileRuleDao_Impl::getAllBlocking);
    }

    public static Object insertRuleBlocking(final CbkAppFileRuleDao_Impl thisReceiver,
                                            final CbkAppFileRule rule, final SQLiteConnection _connection) {
        // Inserts without collecting a rowid and returns null only because the block has to return
        // a value.
        thisReceiver.__insertAdapterOfCbkAppFileRule.insert(_connection, rule);
        return null;
    }

    public static long[] insertListBlocking(final CbkAppFileRuleDao_Impl thisReceiver,
                                            final List<? extends CbkAppFileRule> rules,
                                            final SQLiteConnection _connection) {
        return thisReceiver.__insertAdapterOfCbkAppFileRule.insertAndReturnIdsArray(_connection, rules);
    }

    public static List<CbkAppFileRule> getAllBlocking(final SQLiteConnection _connection) {
        // The query has no ORDER BY, so SQL does not promise any order for the returned rows.
        final String _sql = "select * from cbk_app_file_rule";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // Column indexes are resolved by name once, before stepping, so a missing column
            // throws before any rule is built.
            final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
            final int _columnIndexOfAppVer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_ver");
            final int _columnIndexOfBackupRule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_rule");
            final int _columnIndexOfAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_type");
            final int _columnIndexOfPriority = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priority");
            final int _columnIndexOfDiffFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "diff_file_name");
            final int _columnIndexOfSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "switch_state");
            final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data1");
            final int _columnIndexOfData2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data2");
            final int _columnIndexOfData3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data3");
            final int _columnIndexOfData4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data4");
            final int _columnIndexOfData5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data5");
            final List<CbkAppFileRule> _result = new ArrayList<CbkAppFileRule>();
            while (_stmt.step()) {
                final CbkAppFileRule _item;
                _item = new CbkAppFileRule();
                _item.setAppId(_stmt.getText(_columnIndexOfAppId));
                _item.setAppVer(_stmt.isNull(_columnIndexOfAppVer) ? null : _stmt.getText(_columnIndexOfAppVer));
                // The stored text, or null when the column is NULL, is passed with
                // BackupRule.class to GsonToListByType, mirroring the GsonString call used on
                // insert.
                final String _tmp = _stmt.isNull(_columnIndexOfBackupRule) ? null : _stmt.getText(_columnIndexOfBackupRule);
                _item.setBackupRule(GsonUtil.GsonToListByType(_tmp, BackupRule.class));
                // Integer columns are read as long and narrowed to int, so values outside the int
                // range would wrap.
                _item.setAppType((int) (_stmt.getLong(_columnIndexOfAppType)));
                _item.setPriority((int) (_stmt.getLong(_columnIndexOfPriority)));
                _item.setDiffFileName(_stmt.isNull(_columnIndexOfDiffFileName) ? null : _stmt.getText(_columnIndexOfDiffFileName));
                _item.setSwitchState((int) (_stmt.getLong(_columnIndexOfSwitchState)));
                // The data columns use the same null test as the other text columns, so SQL NULL
                // becomes Java null.
                _item.setData1(_stmt.isNull(_columnIndexOfData) ? null : _stmt.getText(_columnIndexOfData));
                _item.setData2(_stmt.isNull(_columnIndexOfData2) ? null : _stmt.getText(_columnIndexOfData2));
                _item.setData3(_stmt.isNull(_columnIndexOfData3) ? null : _stmt.getText(_columnIndexOfData3));
                _item.setData4(_stmt.isNull(_columnIndexOfData4) ? null : _stmt.getText(_columnIndexOfData4));
                _item.setData5(_stmt.isNull(_columnIndexOfData5) ? null : _stmt.getText(_columnIndexOfData5));
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
