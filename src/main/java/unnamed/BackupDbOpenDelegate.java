/*
 * Room open delegate for a version-5 database with three tables: `cbk_system_app_config`,
 * `cbk_app_file_rule` and `cbk_om_config`. createAllTables builds the tables and records the
 * identity hash in `room_master_table`, and dropAllTables removes only the three data tables.
 * onPreMigrate runs before migrations, and onOpen wires the database's invalidation tracker to
 * each opened connection. onValidateSchema checks each table against the column layout this class
 * expects and reports the first mismatch.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.hihonor.hncloud.backup.backup.db.BackupConfigDataBase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({ "unused", "checkstyle:MemberName" })
public final class BackupDbOpenDelegate extends RoomOpenDelegate {
    // Kept only so that onOpen can start invalidation tracking on the database that owns this
    // delegate.
    public final BackupConfigDataBase_Impl database;

    public BackupDbOpenDelegate(BackupConfigDataBase_Impl database) {
        // The arguments are the schema version, the identity hash and a legacy hash. The first
        // hash must equal the one written into `room_master_table` in createAllTables, so a schema
        // change has to update the version and both hash occurrences together.
        super(5, "d3c62d2049e7fbab98f8a47045836191", "4a5b3f96af740288c3d3b03685755ab1");
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        // Column types, NOT NULL flags and the primary key here must agree with the TableInfo
        // built in onValidateSchema. For example, `app_id` is TEXT NOT NULL and primary key
        // position 1 in both places, or validation fails.
        SQLite.execSQL(
                connection,
                "CREATE TABLE IF NOT EXISTS `cbk_system_app_config` "
                        + "(`app_id` TEXT NOT NULL, `pkg_name` TEXT, `display_name` TEXT, `icon` TEXT, "
                        + "`parent` TEXT, `app_type` INTEGER NOT NULL, `display_order` INTEGER NOT NULL, "
                        + "`privilege` TEXT, `pack_type` INTEGER NOT NULL, PRIMARY KEY(`app_id`))");
        SQLite.execSQL(
                connection,
                "CREATE TABLE IF NOT EXISTS `cbk_app_file_rule` "
                        + "(`app_id` TEXT NOT NULL, `app_ver` TEXT, `backup_rule` TEXT, `app_type` INTEGER NOT NULL, "
                        + "`priority` INTEGER NOT NULL, `diff_file_name` TEXT, `switch_state` INTEGER NOT NULL, "
                        + "`data1` TEXT, `data2` TEXT, `data3` TEXT, `data4` TEXT, `data5` TEXT, PRIMARY KEY"
                        + "(`app_id`))");
        SQLite.execSQL(
                connection,
                "CREATE TABLE IF NOT EXISTS `cbk_om_config` (`name` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`name`))");
        // `room_master_table` holds the identity hash that Room compares with the constructor's
        // hash when it opens the database.
        SQLite.execSQL(
                connection,
                "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                        + "identity_hash TEXT)");
        // The fixed id 42 together with INSERT OR REPLACE keeps a single row, so running this
        // again overwrites the hash instead of adding a second row.
        SQLite.execSQL(
                connection,
                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42,"
                        + " 'd3c62d2049e7fbab98f8a47045836191')");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        // Only the three data tables are dropped; `room_master_table` is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `cbk_system_app_config`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `cbk_app_file_rule`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `cbk_om_config`");
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        // Runs on every open, so tracking is bound to each connection the database opens.
        database.initInvalidationTracker(connection);
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
        // Removes Room's full-text-search sync triggers before migrations run; none of the three
        // tables here is declared as an FTS table.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public ValidationResult onValidateSchema(SQLiteConnection connection) {
        // The expected layout is built by hand for each table and compared with TableInfo.read
        // from the live database. The comparison uses map and set contents, so the order of put
        // calls does not matter.
        final Map<String, TableInfo.Column> systemAppConfigColumns = new HashMap<String, TableInfo.Column>(9);
        // The Column arguments are name, type, not-null flag, primary-key position (1 for the key
        // column, 0 for the others), a null default value and a trailing 1.
        systemAppConfigColumns.put("app_id", new TableInfo.Column("app_id", "TEXT", true, 1, null, 1));
        systemAppConfigColumns.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", false, 0, null, 1));
        systemAppConfigColumns.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, 1));
        systemAppConfigColumns.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        systemAppConfigColumns.put("parent", new TableInfo.Column("parent", "TEXT", false, 0, null, 1));
        systemAppConfigColumns.put("app_type", new TableInfo.Column("app_type", "INTEGER", true, 0, null, 1));
        systemAppConfigColumns.put("display_order", new TableInfo.Column("display_order", "INTEGER", true, 0, null, 1));
        systemAppConfigColumns.put("privilege", new TableInfo.Column("privilege", "TEXT", false, 0, null, 1));
        systemAppConfigColumns.put("pack_type", new TableInfo.Column("pack_type", "INTEGER", true, 0, null, 1));
        // The empty sets require the live table to have no foreign keys and no indices; an extra
        // index in the database makes equals fail.
        final Set<TableInfo.ForeignKey> systemAppConfigForeignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> systemAppConfigIndices = new HashSet<TableInfo.Index>(0);
        final TableInfo systemAppConfigInfo = new TableInfo("cbk_system_app_config", systemAppConfigColumns, systemAppConfigForeignKeys, systemAppConfigIndices);
        final TableInfo systemAppConfigRead = TableInfo.read(connection, "cbk_system_app_config");
        // The first mismatch ends validation, so tables after this one are not checked. The
        // message carries both the expected and the found layout for diagnosis.
        if (!systemAppConfigInfo.equals(systemAppConfigRead)) {
            return new ValidationResult(false, "cbk_system_app_config(com.hihonor.hncloud.backup.backup.db.entity.CbkSystemAppConfig).\n"
                    + " Expected:\n" + systemAppConfigInfo + "\n" + " Found:\n" + systemAppConfigRead);
        }
        // The map is sized for the table's 12 columns: `app_id` plus 11 nullable or integer
        // fields, with `data1` to `data5` all as nullable TEXT.
        final Map<String, TableInfo.Column> appFileRuleColumns = new HashMap<String, TableInfo.Column>(12);
        appFileRuleColumns.put("app_id", new TableInfo.Column("app_id", "TEXT", true, 1, null, 1));
        appFileRuleColumns.put("app_ver", new TableInfo.Column("app_ver", "TEXT", false, 0, null, 1));
        appFileRuleColumns.put("backup_rule", new TableInfo.Column("backup_rule", "TEXT", false, 0, null, 1));
        appFileRuleColumns.put("app_type", new TableInfo.Column("app_type", "INTEGER", true, 0, null, 1));
        appFileRuleColumns.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
        appFileRuleColumns.put("diff_file_name", new TableInfo.Column("diff_file_name", "TEXT", false, 0, null, 1));
        appFileRuleColumns.put("switch_state", new TableInfo.Column("switch_state", "INTEGER", true, 0, null, 1));
        appFileRuleColumns.put("data1", new TableInfo.Column("data1", "TEXT", false, 0, null, 1));
        appFileRuleColumns.put("data2", new TableInfo.Column("data2", "TEXT", false, 0, null, 1));
        appFileRuleColumns.put("data3", new TableInfo.Column("data3", "TEXT", false, 0, null, 1));
        appFileRuleColumns.put("data4", new TableInfo.Column("data4", "TEXT", false, 0, null, 1));
        appFileRuleColumns.put("data5", new TableInfo.Column("data5", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> appFileRuleForeignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> appFileRuleIndices = new HashSet<TableInfo.Index>(0);
        final TableInfo appFileRuleInfo = new TableInfo("cbk_app_file_rule", appFileRuleColumns, appFileRuleForeignKeys, appFileRuleIndices);
        final TableInfo appFileRuleRead = TableInfo.read(connection, "cbk_app_file_rule");
        if (!appFileRuleInfo.equals(appFileRuleRead)) {
            return new ValidationResult(false, "cbk_app_file_rule(com.hihonor.hncloud.backup.backup.db.entity.CbkAppFileRule).\n"
                    + " Expected:\n" + appFileRuleInfo + "\n" + " Found:\n" + appFileRuleRead);
        }
        // `cbk_om_config` is a name/value table with `name` as the non-null primary key.
        final Map<String, TableInfo.Column> omConfigColumns = new HashMap<String, TableInfo.Column>(2);
        omConfigColumns.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
        omConfigColumns.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> omConfigForeignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> omConfigIndices = new HashSet<TableInfo.Index>(0);
        final TableInfo omConfigInfo = new TableInfo("cbk_om_config", omConfigColumns, omConfigForeignKeys, omConfigIndices);
        final TableInfo omConfigRead = TableInfo.read(connection, "cbk_om_config");
        if (!omConfigInfo.equals(omConfigRead)) {
            return new ValidationResult(false, "cbk_om_config(com.hihonor.hncloud.backup.backup.db.entity.CbkOmConfig).\n"
                    + " Expected:\n" + omConfigInfo + "\n" + " Found:\n" + omConfigRead);
        }
        // Reached only when all three tables match; the null message goes with a successful
        // result.
        return new ValidationResult(true, null);
    }
}
