/*
 * Tells Room how to create, drop, open and validate the three restore-record tables for schema
 * version 3. The tables are the per-restore record, the per-app restore state and the per-file
 * restore status. createAllTables and onValidateSchema describe the same columns twice, once as
 * SQL and once as TableInfo. Any column change must be made in both places, and the version and
 * identity hash must change with them. onValidateSchema checks the tables in a fixed order and
 * stops at the first table whose on-disk shape differs.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.hihonor.hncloud.backup.recover.db.database.RestoreDataBase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class RecoverDatabaseOpenDelegate extends RoomOpenDelegate {
    public final RestoreDataBase_Impl database;

    public RecoverDatabaseOpenDelegate(RestoreDataBase_Impl restoreDataBase_Impl) {
        // Passes schema version 3, the identity hash and the legacy hash to Room. The identity
        // hash here is the same string createAllTables writes into room_master_table, so the two
        // must be changed together.
        super(3, "4cc9844bea38170c02bd864ccc06cbe3", "6b896dc75b4dc19d27955fb818f40efa");
        this.database = restoreDataBase_Impl;
    }

    @Override // androidx.room.RoomOpenDelegate
    public void createAllTables(SQLiteConnection sQLiteConnection) {
        // IF NOT EXISTS leaves an existing table untouched, so this never alters columns of an
        // older table; that is left to migrations.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `cbk_recover_record_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `record_id` TEXT NOT NULL, `device_id` TEXT, `device_type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `error_code` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `recover_size` INTEGER NOT NULL)");
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `cbk_recover_app_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `record_id` TEXT NOT NULL, `app_id` TEXT, `display_name` TEXT, `app_version` TEXT, `app_type` INTEGER NOT NULL, `size` INTEGER NOT NULL, `count` INTEGER NOT NULL, `stage` INTEGER NOT NULL, `status` INTEGER NOT NULL, `progress` REAL NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `parent` TEXT, `file_ids` TEXT, `snapshot` TEXT, `apk` TEXT, `icon` TEXT, `info` TEXT, `extend` TEXT, `fail_count` INTEGER NOT NULL, `version_code` INTEGER NOT NULL)");
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `cbk_app_data_recover_status` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `record_id` TEXT NOT NULL, `app_id` TEXT, `app_type` INTEGER NOT NULL, `file_id` TEXT, `root_path` TEXT, `relative_path` TEXT, `file_name` TEXT, `status` INTEGER NOT NULL, `cloud_path` TEXT, `file_type` INTEGER NOT NULL, `uuid` TEXT, `hash` TEXT, `size` INTEGER NOT NULL)");
        // Room's bookkeeping table. INSERT OR REPLACE on the fixed row id 42 overwrites any
        // earlier hash, so only one identity row is ever kept.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(sQLiteConnection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4cc9844bea38170c02bd864ccc06cbe3')");
    }

    @Override // androidx.room.RoomOpenDelegate
    public void dropAllTables(SQLiteConnection sQLiteConnection) {
        // Only the three data tables are dropped. room_master_table stays, and its row is replaced
        // when createAllTables runs again.
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `cbk_recover_record_info`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `cbk_recover_app_info`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `cbk_app_data_recover_status`");
    }

    @Override // androidx.room.RoomOpenDelegate
    public void onCreate(SQLiteConnection sQLiteConnection) {
    }

    @Override // androidx.room.RoomOpenDelegate
    public void onOpen(SQLiteConnection sQLiteConnection) {
        // Registers this connection with the database's invalidation tracker, so queries that
        // observe these tables learn about later writes.
        this.database.initInvalidationTracker(sQLiteConnection);
    }

    @Override // androidx.room.RoomOpenDelegate
    public void onPostMigrate(SQLiteConnection sQLiteConnection) {
    }

    @Override // androidx.room.RoomOpenDelegate
    public void onPreMigrate(SQLiteConnection sQLiteConnection) {
        // Room's FTS sync triggers are removed before a migration runs so that they can be
        // recreated for the migrated schema.
        DBUtil.dropFtsSyncTriggers(sQLiteConnection);
    }

    @Override // androidx.room.RoomOpenDelegate
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection sQLiteConnection) {
        // Expected columns of cbk_recover_record_info. The initial capacity 10 matches the ten
        // columns created in createAllTables.
        HashMap hashMap = new HashMap(10);
        // In each Column, true marks NOT NULL, the fourth argument gives the primary-key position
        // (1 for id, 0 elsewhere) and the default value is null. Nullable TEXT columns such as
        // device_id use false.
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap.put("record_id", new TableInfo.Column("record_id", "TEXT", true, 0, null, 1));
        hashMap.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, 1));
        hashMap.put("device_type", new TableInfo.Column("device_type", "INTEGER", true, 0, null, 1));
        hashMap.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        hashMap.put("error_code", new TableInfo.Column("error_code", "INTEGER", true, 0, null, 1));
        hashMap.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, 1));
        hashMap.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, 1));
        hashMap.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        // The tenth column, recover_size, is handed to putAndCreateSet together with the map, and
        // that call's result fills the foreign-key argument. The index set is empty.
        TableInfo tableInfo = new TableInfo("cbk_recover_record_info", hashMap, StringBuilderHelper.putAndCreateSet(hashMap, "recover_size", new TableInfo.Column("recover_size", "INTEGER", true, 0, null, 1), 0), new HashSet(0));
        TableInfo read = TableInfo.read(sQLiteConnection, "cbk_recover_record_info");
        // TableInfo equality compares columns, foreign keys and indices. The first table that
        // differs ends validation with false and a message that names the entity and shows both
        // the expected and the found shape.
        if (!tableInfo.equals(read)) {
            return new RoomOpenDelegate.ValidationResult(false, MessageFormatter.concat("cbk_recover_record_info(com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo).\n Expected:\n", tableInfo, "\n Found:\n", read));
        }
        // Same pattern for cbk_recover_app_info with its 22 columns. version_code, the last one,
        // goes through putAndCreateSet.
        HashMap hashMap2 = new HashMap(22);
        hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap2.put("record_id", new TableInfo.Column("record_id", "TEXT", true, 0, null, 1));
        hashMap2.put("app_id", new TableInfo.Column("app_id", "TEXT", false, 0, null, 1));
        hashMap2.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, 1));
        hashMap2.put("app_version", new TableInfo.Column("app_version", "TEXT", false, 0, null, 1));
        hashMap2.put("app_type", new TableInfo.Column("app_type", "INTEGER", true, 0, null, 1));
        hashMap2.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        hashMap2.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        hashMap2.put("stage", new TableInfo.Column("stage", "INTEGER", true, 0, null, 1));
        hashMap2.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        // progress is the only REAL column, matching the REAL NOT NULL declaration in
        // createAllTables.
        hashMap2.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, 1));
        hashMap2.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, 1));
        hashMap2.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, 1));
        hashMap2.put("parent", new TableInfo.Column("parent", "TEXT", false, 0, null, 1));
        hashMap2.put("file_ids", new TableInfo.Column("file_ids", "TEXT", false, 0, null, 1));
        hashMap2.put("snapshot", new TableInfo.Column("snapshot", "TEXT", false, 0, null, 1));
        hashMap2.put("apk", new TableInfo.Column("apk", "TEXT", false, 0, null, 1));
        hashMap2.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        hashMap2.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, 1));
        hashMap2.put("extend", new TableInfo.Column("extend", "TEXT", false, 0, null, 1));
        hashMap2.put("fail_count", new TableInfo.Column("fail_count", "INTEGER", true, 0, null, 1));
        TableInfo tableInfo2 = new TableInfo("cbk_recover_app_info", hashMap2, StringBuilderHelper.putAndCreateSet(hashMap2, "version_code", new TableInfo.Column("version_code", "INTEGER", true, 0, null, 1), 0), new HashSet(0));
        TableInfo read2 = TableInfo.read(sQLiteConnection, "cbk_recover_app_info");
        if (!tableInfo2.equals(read2)) {
            return new RoomOpenDelegate.ValidationResult(false, MessageFormatter.concat("cbk_recover_app_info(com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo).\n Expected:\n", tableInfo2, "\n Found:\n", read2));
        }
        // Same pattern for cbk_app_data_recover_status with its 14 columns; size is the last one.
        HashMap hashMap3 = new HashMap(14);
        hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap3.put("record_id", new TableInfo.Column("record_id", "TEXT", true, 0, null, 1));
        hashMap3.put("app_id", new TableInfo.Column("app_id", "TEXT", false, 0, null, 1));
        hashMap3.put("app_type", new TableInfo.Column("app_type", "INTEGER", true, 0, null, 1));
        hashMap3.put("file_id", new TableInfo.Column("file_id", "TEXT", false, 0, null, 1));
        hashMap3.put("root_path", new TableInfo.Column("root_path", "TEXT", false, 0, null, 1));
        hashMap3.put("relative_path", new TableInfo.Column("relative_path", "TEXT", false, 0, null, 1));
        hashMap3.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, 1));
        hashMap3.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        hashMap3.put("cloud_path", new TableInfo.Column("cloud_path", "TEXT", false, 0, null, 1));
        hashMap3.put("file_type", new TableInfo.Column("file_type", "INTEGER", true, 0, null, 1));
        hashMap3.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
        hashMap3.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, 1));
        TableInfo tableInfo3 = new TableInfo("cbk_app_data_recover_status", hashMap3, StringBuilderHelper.putAndCreateSet(hashMap3, "size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1), 0), new HashSet(0));
        TableInfo read3 = TableInfo.read(sQLiteConnection, "cbk_app_data_recover_status");
        // Success is returned only here, after all three tables have matched in order.
        if (tableInfo3.equals(read3)) {
            return new RoomOpenDelegate.ValidationResult(true, null);
        }
        return new RoomOpenDelegate.ValidationResult(false, MessageFormatter.concat("cbk_app_data_recover_status(com.hihonor.hncloud.backup.recover.db.entity.RecoverDataStatus).\n Expected:\n", tableInfo3, "\n Found:\n", read3));
    }
}
