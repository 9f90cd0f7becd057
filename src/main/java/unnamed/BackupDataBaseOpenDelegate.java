/*
 * Room open delegate for schema version 6 of a backup database with four tables. It builds the
 * schema on a new database, drops the data tables for destructive recreation, reacts to open and
 * pre-migration events, and checks an existing file against the expected shape. createAllTables
 * and onValidateSchema each spell out the same columns, nullability and index. A change to one
 * must be mirrored in the other, or validation rejects the database. The identity hash given to
 * the constructor is the same string stored in room_master_table, which Room compares when the
 * database is opened.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.hihonor.hncloud.backup.backup.db.database.BackupDataBase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class BackupDataBaseOpenDelegate extends RoomOpenDelegate {
   /**
    * Generated database that receives the connection in onOpen to set up its invalidation tracker.
    */
   public final BackupDataBase_Impl database;

   public BackupDataBaseOpenDelegate(BackupDataBase_Impl database) {
      // Arguments are the schema version, the identity hash and the legacy hash. The identity hash
      // must equal the value inserted under id 42 of room_master_table in createAllTables.
      super(6, "8fd7803776799f73be8600237e0feaac", "a15871facd41b75d63afe9b7e78925eb");
      this.database = database;
   }

   @Override
   public void createAllTables(SQLiteConnection connection) {
      // IF NOT EXISTS turns each statement into a no-op for objects already present, so a rerun on
      // a partly built database does not fail on them.
      SQLite.execSQL(
         connection,
            "CREATE TABLE IF NOT EXISTS `cbk_backup_record_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `backup_id` TEXT, `device_id` TEXT, `device_type` INTEGER NOT NULL, `backup_type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `error_code` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `upload_duration` INTEGER NOT NULL, `backup_size` INTEGER NOT NULL, `progress` REAL NOT NULL)"
      );
      SQLite.execSQL(
         connection,
            "CREATE TABLE IF NOT EXISTS `cbk_backup_app_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `backup_id` TEXT, `app_id` TEXT, `display_name` TEXT, `app_version` TEXT, `app_type` INTEGER NOT NULL, `size` INTEGER NOT NULL, `cloud_size` INTEGER NOT NULL, `uncompleted_size` INTEGER NOT NULL, `stage` INTEGER NOT NULL, `status` INTEGER NOT NULL, `count` INTEGER NOT NULL, `progress` REAL NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `parent` TEXT, `file_ids` TEXT, `apk` TEXT, `snapshot` TEXT, `icon` TEXT, `info` TEXT, `tar_threshold` INTEGER NOT NULL)"
      );
      // The unique index allows each (backup_id, app_id) pair at most once. Both columns are
      // nullable, and SQLite treats NULLs as distinct in unique indexes, so rows with a NULL in
      // either column are not held to this limit.
      SQLite.execSQL(
         connection,
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_cbk_backup_app_info_backup_id_app_id` ON `cbk_backup_app_info` (`backup_id`, `app_id`)"
      );
      SQLite.execSQL(
         connection,
            "CREATE TABLE IF NOT EXISTS `cbk_app_data_backup_status` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `backup_id` TEXT NOT NULL, `app_id` TEXT, `app_type` INTEGER NOT NULL, `uuid` TEXT, `root_path` TEXT, `relative_path` TEXT, `file_name` TEXT, `status` INTEGER NOT NULL)"
      );
      // Unlike the other tables, this one is keyed by a text app_id rather than an autoincrement
      // id, so inserting an existing app_id conflicts with the primary key.
      SQLite.execSQL(
         connection,
            "CREATE TABLE IF NOT EXISTS `cbk_backup_options` (`app_id` TEXT NOT NULL, `app_name` TEXT, `app_type` INTEGER NOT NULL, `switch_state` INTEGER NOT NULL, `parent` TEXT, `pkg_name` TEXT, `priority` INTEGER NOT NULL, `icon` TEXT, `privilege` TEXT, PRIMARY KEY(`app_id`))"
      );
      SQLite.execSQL(
         connection,
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
      );
      // INSERT OR REPLACE on the fixed id 42 keeps a single hash row, overwriting any earlier one
      // instead of adding a second.
      SQLite.execSQL(
         connection,
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8fd7803776799f73be8600237e0feaac')"
      );
   }

   @Override
   public void dropAllTables(SQLiteConnection connection) {
      // Only the four data tables are dropped. Their index goes with its table, and
      // room_master_table survives until createAllTables overwrites its row.
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `cbk_backup_record_info`");
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `cbk_backup_app_info`");
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `cbk_app_data_backup_status`");
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `cbk_backup_options`");
   }

   @Override
   public void onCreate(SQLiteConnection connection) {
   }

   @Override
   public void onOpen(SQLiteConnection connection) {
      // Runs on every open, not only after creation, so the tracker is always bound to the current
      // connection.
      this.database.initInvalidationTracker(connection);
   }

   @Override
   public void onPreMigrate(SQLiteConnection connection) {
      // Removes FTS sync triggers before migration steps run. This schema creates no FTS tables
      // itself, so only triggers already in the file are affected.
      DBUtil.dropFtsSyncTriggers(connection);
   }

   @Override
   public void onPostMigrate(SQLiteConnection connection) {
   }

   @Override
   public ValidationResult onValidateSchema(SQLiteConnection connection) {
      // Column arguments are name, declared type, NOT NULL flag, primary-key position, default
      // value and origin. For example, id is INTEGER, not null, at key position 1, matching `id
      // INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL`, while nullable TEXT columns get false and 0.
      // The capacity equals the table's 12 columns.
      HashMap recordColumns = new HashMap(12);
      recordColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
      recordColumns.put("backup_id", new TableInfo.Column("backup_id", "TEXT", false, 0, null, 1));
      recordColumns.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, 1));
      recordColumns.put("device_type", new TableInfo.Column("device_type", "INTEGER", true, 0, null, 1));
      recordColumns.put("backup_type", new TableInfo.Column("backup_type", "INTEGER", true, 0, null, 1));
      recordColumns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
      recordColumns.put("error_code", new TableInfo.Column("error_code", "INTEGER", true, 0, null, 1));
      recordColumns.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, 1));
      recordColumns.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, 1));
      recordColumns.put("upload_duration", new TableInfo.Column("upload_duration", "INTEGER", true, 0, null, 1));
      recordColumns.put("backup_size", new TableInfo.Column("backup_size", "INTEGER", true, 0, null, 1));
      // The last column goes through SchemaHelpers.putColumn, and the set it returns becomes the
      // expected foreign-key set. createAllTables declares no foreign keys for any table.
      HashSet recordForeignKeys = SchemaHelpers.putColumn(recordColumns, "progress", new TableInfo.Column("progress", "REAL", true, 0, null, 1), 0);
      HashSet recordIndices = new HashSet(0);
      TableInfo recordExpected = new TableInfo("cbk_backup_record_info", recordColumns, recordForeignKeys, recordIndices);
      // TableInfo.read describes the table as it exists on disk, and equals compares it with the
      // expected description, so a dropped NOT NULL or a renamed column fails here.
      TableInfo recordFound = TableInfo.read(connection, "cbk_backup_record_info");
      if (!recordExpected.equals(recordFound)) {
         // Validation stops at the first mismatching table and returns false with an
         // Expected/Found message, so the tables after it are not read.
         return new ValidationResult(false, ErrorLogger.concat("cbk_backup_record_info(com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo).\n Expected:\n", recordExpected, "\n Found:\n", recordFound));
      } else {
         HashMap appColumns = new HashMap(22);
         appColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
         appColumns.put("backup_id", new TableInfo.Column("backup_id", "TEXT", false, 0, null, 1));
         appColumns.put("app_id", new TableInfo.Column("app_id", "TEXT", false, 0, null, 1));
         appColumns.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, 1));
         appColumns.put("app_version", new TableInfo.Column("app_version", "TEXT", false, 0, null, 1));
         appColumns.put("app_type", new TableInfo.Column("app_type", "INTEGER", true, 0, null, 1));
         appColumns.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
         appColumns.put("cloud_size", new TableInfo.Column("cloud_size", "INTEGER", true, 0, null, 1));
         appColumns.put("uncompleted_size", new TableInfo.Column("uncompleted_size", "INTEGER", true, 0, null, 1));
         appColumns.put("stage", new TableInfo.Column("stage", "INTEGER", true, 0, null, 1));
         appColumns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
         appColumns.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
         appColumns.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, 1));
         appColumns.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, 1));
         appColumns.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, 1));
         appColumns.put("parent", new TableInfo.Column("parent", "TEXT", false, 0, null, 1));
         appColumns.put("file_ids", new TableInfo.Column("file_ids", "TEXT", false, 0, null, 1));
         appColumns.put("apk", new TableInfo.Column("apk", "TEXT", false, 0, null, 1));
         appColumns.put("snapshot", new TableInfo.Column("snapshot", "TEXT", false, 0, null, 1));
         appColumns.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
         appColumns.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, 1));
         HashSet appForeignKeys = SchemaHelpers.putColumn(appColumns, "tar_threshold", new TableInfo.Column("tar_threshold", "INTEGER", true, 0, null, 1), 0);
         HashSet appIndices = new HashSet(1);
         // Must match the index made in createAllTables: same name, unique, backup_id then app_id,
         // both ascending.
         appIndices.add(new TableInfo.Index("index_cbk_backup_app_info_backup_id_app_id", true, Arrays.asList("backup_id", "app_id"), Arrays.asList("ASC", "ASC")));
         TableInfo appExpected = new TableInfo("cbk_backup_app_info", appColumns, appForeignKeys, appIndices);
         TableInfo appFound = TableInfo.read(connection, "cbk_backup_app_info");
         if (!appExpected.equals(appFound)) {
            return new ValidationResult(false, ErrorLogger.concat("cbk_backup_app_info(com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo).\n Expected:\n", appExpected, "\n Found:\n", appFound));
         } else {
            HashMap statusColumns = new HashMap(9);
            statusColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            // Only in this table is backup_id NOT NULL, mirroring `backup_id TEXT NOT NULL` in its
            // create statement.
            statusColumns.put("backup_id", new TableInfo.Column("backup_id", "TEXT", true, 0, null, 1));
            statusColumns.put("app_id", new TableInfo.Column("app_id", "TEXT", false, 0, null, 1));
            statusColumns.put("app_type", new TableInfo.Column("app_type", "INTEGER", true, 0, null, 1));
            statusColumns.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
            statusColumns.put("root_path", new TableInfo.Column("root_path", "TEXT", false, 0, null, 1));
            statusColumns.put("relative_path", new TableInfo.Column("relative_path", "TEXT", false, 0, null, 1));
            statusColumns.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, 1));
            HashSet statusForeignKeys = SchemaHelpers.putColumn(statusColumns, "status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1), 0);
            HashSet statusIndices = new HashSet(0);
            TableInfo statusExpected = new TableInfo("cbk_app_data_backup_status", statusColumns, statusForeignKeys, statusIndices);
            TableInfo statusFound = TableInfo.read(connection, "cbk_app_data_backup_status");
            if (!statusExpected.equals(statusFound)) {
               return new ValidationResult(false, ErrorLogger.concat("cbk_app_data_backup_status(com.hihonor.hncloud.backup.backup.db.entity.BackupStatus).\n Expected:\n", statusExpected, "\n Found:\n", statusFound));
            } else {
               HashMap optionsColumns = new HashMap(9);
               // app_id holds key position 1 because this table has no id column, matching PRIMARY
               // KEY(`app_id`).
               optionsColumns.put("app_id", new TableInfo.Column("app_id", "TEXT", true, 1, null, 1));
               optionsColumns.put("app_name", new TableInfo.Column("app_name", "TEXT", false, 0, null, 1));
               optionsColumns.put("app_type", new TableInfo.Column("app_type", "INTEGER", true, 0, null, 1));
               optionsColumns.put("switch_state", new TableInfo.Column("switch_state", "INTEGER", true, 0, null, 1));
               optionsColumns.put("parent", new TableInfo.Column("parent", "TEXT", false, 0, null, 1));
               optionsColumns.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", false, 0, null, 1));
               optionsColumns.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
               optionsColumns.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
               HashSet optionsForeignKeys = SchemaHelpers.putColumn(optionsColumns, "privilege", new TableInfo.Column("privilege", "TEXT", false, 0, null, 1), 0);
               HashSet optionsIndices = new HashSet(0);
               TableInfo optionsExpected = new TableInfo("cbk_backup_options", optionsColumns, optionsForeignKeys, optionsIndices);
               TableInfo optionsFound = TableInfo.read(connection, "cbk_backup_options");
               if (!optionsExpected.equals(optionsFound)) {
                  return new ValidationResult(false, ErrorLogger.concat("cbk_backup_options(com.hihonor.hncloud.backup.backup.db.entity.BackupOptionsInfo).\n Expected:\n", optionsExpected, "\n Found:\n", optionsFound));
               } else {
                  // Reached only when all four tables match. Success carries a null message.
                  return new ValidationResult(true, null);
               }
            }
         }
      }
   }
}
