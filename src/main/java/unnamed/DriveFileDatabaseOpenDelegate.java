/*
 * Defines and checks the SQLite schema of the drive database through Room's open delegate. When
 * the database is first created, Room calls createAllTables, which builds six tables, two unique
 * indexes on drive_file_info and the room_master_table row holding the identity hash given to the
 * constructor. On a destructive reset, dropAllTables removes the six tables. When the database is
 * opened or migrated, onValidateSchema rebuilds each table's expected TableInfo in code and
 * compares it with what TableInfo.read finds, so the CREATE statements and the expected column
 * lists must be changed together. onOpen hands the connection to the database object for
 * invalidation tracking.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.hihonor.hncloud.drive.data.db.database.DriveFileDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class DriveFileDatabaseOpenDelegate extends RoomOpenDelegate {
    /**
     * Database object that owns this delegate; it is used only in onOpen, to set up its
     * invalidation tracker.
     */
    public final DriveFileDatabase_Impl database;

    public DriveFileDatabaseOpenDelegate(DriveFileDatabase_Impl databaseImpl) {
        // Passes schema version 1 and two hash strings. The first is the identity_hash that
        // createAllTables writes into room_master_table, and Room compares the two on open to
        // catch a schema that changed without a version bump, so the hash and that insert must be
        // changed together.
        super(1, "ae02ce09570699984d00f2a803f13c08", "f00f27172784b108fc3b8fd640e9312b");
        this.database = databaseImpl;
    }

    @Override // androidx.room.RoomOpenDelegate
    public void createAllTables(SQLiteConnection connection) {
        // Every CREATE uses IF NOT EXISTS, so rerunning it leaves an existing table and its rows
        // untouched; an existing table with a different shape is not altered here and fails
        // onValidateSchema instead.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `drive_upload` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `local_id` TEXT NOT NULL, `file_path` TEXT NOT NULL, `file_name` TEXT NOT NULL, `total_size` INTEGER NOT NULL, `current_size` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `status` INTEGER NOT NULL, `error_code` INTEGER NOT NULL, `allowed_network_types` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `drive_download` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `file_id` INTEGER NOT NULL, `content_id` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, `file_name` TEXT NOT NULL, `file_type` INTEGER NOT NULL, `total_size` INTEGER NOT NULL, `current_size` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `file_sha256` TEXT NOT NULL, `status` INTEGER NOT NULL, `error_code` INTEGER NOT NULL, `local_path` TEXT NOT NULL, `destination` INTEGER NOT NULL, `allowed_network_types` INTEGER NOT NULL)");
        // drive_file_info has 42 columns. Only file_id, pre_file_id, parent_id and
        // original_file_id lack NOT NULL, and the validation below mirrors exactly these four with
        // notNull false.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `drive_file_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `file_id` INTEGER, `local_id` TEXT NOT NULL, `pre_file_id` INTEGER, `file_name` TEXT NOT NULL, `name_for_sort` TEXT NOT NULL, `pinyin_first_letter` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `file_type` INTEGER NOT NULL, `file_category` INTEGER NOT NULL, `is_directory` INTEGER NOT NULL, `parent_id` INTEGER, `parent_local_id` TEXT NOT NULL, `src_path` TEXT NOT NULL, `op_type` INTEGER NOT NULL, `op_sub_type` INTEGER NOT NULL, `is_recycled` INTEGER NOT NULL, `directly_recycled` INTEGER NOT NULL, `upload_status` INTEGER NOT NULL, `error_code` INTEGER NOT NULL, `error_info` TEXT NOT NULL, `is_dirty` INTEGER NOT NULL, `is_delete` INTEGER NOT NULL, `is_cloud_exist` INTEGER NOT NULL, `is_auto_upload` INTEGER NOT NULL, `modify_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `version` INTEGER NOT NULL, `attachment_version` TEXT NOT NULL, `file_sha256` TEXT NOT NULL, `local_sha256` TEXT NOT NULL, `is_favorite` INTEGER NOT NULL, `labels` TEXT NOT NULL, `cache_path` TEXT NOT NULL, `lcd_path` TEXT NOT NULL, `thumbnail_path` TEXT NOT NULL, `device_category` INTEGER NOT NULL, `is_risk_file` INTEGER NOT NULL, `local_modify_time` INTEGER NOT NULL, `meta_data` TEXT NOT NULL, `original_file_id` INTEGER)");
        // The unique index is on the nullable file_id. SQLite treats NULLs as distinct in a unique
        // index, so any number of rows may have no file_id, but a second row with the same
        // non-null file_id violates the constraint.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_drive_file_info_file_id` ON `drive_file_info` (`file_id`)");
        // local_id is NOT NULL and uniquely indexed, so each row carries its own distinct
        // local_id.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_drive_file_info_local_id` ON `drive_file_info` (`local_id`)");
        // Keyed by key alone, so there is one row per key whatever its user_id, and value is the
        // only column that may be NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `drive_kv_config` (`key` TEXT NOT NULL, `value` TEXT, `user_id` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // Composite primary key in the order local_id then file_id, so the same local_id may
        // appear with different file_id values and the reverse.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `drive_data_fix` (`user_id` TEXT NOT NULL, `local_id` TEXT NOT NULL, `file_id` INTEGER NOT NULL, PRIMARY KEY(`local_id`, `file_id`))");
        // The key is the text label_local_id; label_id has no uniqueness constraint, so rows may
        // repeat it.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `drive_label` (`label_local_id` TEXT NOT NULL, `label_id` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL, `sort` INTEGER NOT NULL, `last_mark_time` INTEGER NOT NULL, `updated_time` INTEGER NOT NULL, `created_time` INTEGER NOT NULL, PRIMARY KEY(`label_local_id`))");
        // Room's bookkeeping table, created alongside the app tables; dropAllTables leaves it in
        // place.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE on the fixed primary key 42 keeps a single row, so recreating the schema
        // overwrites the stored hash instead of adding another row. The literal must equal the
        // first hash passed to the constructor.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ae02ce09570699984d00f2a803f13c08')");
    }

    @Override // androidx.room.RoomOpenDelegate
    public void dropAllTables(SQLiteConnection connection) {
        // Drops the six app tables, and SQLite drops their indexes with them. No table declares
        // REFERENCES, so the drop order does not matter, and room_master_table is kept.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `drive_upload`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `drive_download`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `drive_file_info`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `drive_kv_config`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `drive_data_fix`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `drive_label`");
    }

    /**
     * Hook Room calls after createAllTables; like onPostMigrate below, it does nothing extra here.
     */
    @Override // androidx.room.RoomOpenDelegate
    public void onCreate(SQLiteConnection connection) {
    }

    @Override // androidx.room.RoomOpenDelegate
    public void onOpen(SQLiteConnection connection) {
        // Runs on each open, handing the connection to the owning database so it can set up
        // invalidation tracking for observers of table changes.
        this.database.initInvalidationTracker(connection);
    }

    @Override // androidx.room.RoomOpenDelegate
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override // androidx.room.RoomOpenDelegate
    public void onPreMigrate(SQLiteConnection connection) {
        // Before migration steps run, drops any full-text-search sync triggers present on the
        // connection.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    /**
     * Checks the six tables in a fixed order and returns at the first mismatch, so a failure
     * reports only one table even when several differ; success comes only after all six match.
     * Each Column is given name, type, notNull, primary-key position (0 means not in the key) and
     * a null default.
     */
    @Override // androidx.room.RoomOpenDelegate
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Initial capacity 12 equals drive_upload's column count, and the map is keyed by column
        // name so that it lines up with what TableInfo.read reports.
        HashMap uploadColumns = new HashMap(12);
        // _id alone has key position 1; Column carries no AUTOINCREMENT setting, so that keyword
        // plays no part in the comparison.
        TableInfo.Column uploadIdColumn = new TableInfo.Column("_id", "INTEGER", true, 1, null, 1);
        uploadColumns.put("_id", uploadIdColumn);
        TableInfo.Column uploadUserIdColumn = new TableInfo.Column("user_id", "TEXT", true, 0, null, 1);
        uploadColumns.put("user_id", uploadUserIdColumn);
        TableInfo.Column uploadLocalIdColumn = new TableInfo.Column("local_id", "TEXT", true, 0, null, 1);
        uploadColumns.put("local_id", uploadLocalIdColumn);
        TableInfo.Column uploadFilePathColumn = new TableInfo.Column("file_path", "TEXT", true, 0, null, 1);
        uploadColumns.put("file_path", uploadFilePathColumn);
        TableInfo.Column uploadFileNameColumn = new TableInfo.Column("file_name", "TEXT", true, 0, null, 1);
        uploadColumns.put("file_name", uploadFileNameColumn);
        TableInfo.Column uploadTotalSizeColumn = new TableInfo.Column("total_size", "INTEGER", true, 0, null, 1);
        uploadColumns.put("total_size", uploadTotalSizeColumn);
        TableInfo.Column uploadCurrentSizeColumn = new TableInfo.Column("current_size", "INTEGER", true, 0, null, 1);
        uploadColumns.put("current_size", uploadCurrentSizeColumn);
        TableInfo.Column uploadCreateTimeColumn = new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1);
        uploadColumns.put("create_time", uploadCreateTimeColumn);
        TableInfo.Column uploadUpdateTimeColumn = new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1);
        uploadColumns.put("update_time", uploadUpdateTimeColumn);
        TableInfo.Column uploadStatusColumn = new TableInfo.Column("status", "INTEGER", true, 0, null, 1);
        uploadColumns.put("status", uploadStatusColumn);
        TableInfo.Column uploadErrorCodeColumn = new TableInfo.Column("error_code", "INTEGER", true, 0, null, 1);
        uploadColumns.put("error_code", uploadErrorCodeColumn);
        TableInfo.Column uploadNetworkTypesColumn = new TableInfo.Column("allowed_network_types", "INTEGER", true, 0, null, 1);
        uploadColumns.put("allowed_network_types", uploadNetworkTypesColumn);
        // None of the tables declares REFERENCES, so every table here is expected with an empty
        // foreign-key set.
        HashSet uploadForeignKeys = new HashSet(0);
        // drive_upload is expected to have no foreign keys and no indexes.
        TableInfo uploadExpected = new TableInfo("drive_upload", uploadColumns, uploadForeignKeys, new HashSet(0));
        // Reads the actual table's columns, foreign keys and indexes through the connection, for
        // comparison with the expected description.
        TableInfo uploadFound = TableInfo.read(connection, "drive_upload");
        if (!uploadExpected.equals(uploadFound)) {
            // The message names the table and its entity class, then prints both descriptions
            // under Expected: and Found:, e.g. drive_upload(...DriveUpload). followed by the two
            // blocks, so the differing column shows up when they are compared side by side.
            return new RoomOpenDelegate.ValidationResult(false, "drive_upload(com.hihonor.hncloud.drive.data.db.entity.DriveUpload).\n Expected:\n" + uploadExpected + "\n Found:\n" + uploadFound);
        }
        // drive_download has 17 columns, all NOT NULL, with _id again the single key column.
        HashMap downloadColumns = new HashMap(17);
        TableInfo.Column downloadIdColumn = new TableInfo.Column("_id", "INTEGER", true, 1, null, 1);
        downloadColumns.put("_id", downloadIdColumn);
        TableInfo.Column downloadUserIdColumn = new TableInfo.Column("user_id", "TEXT", true, 0, null, 1);
        downloadColumns.put("user_id", downloadUserIdColumn);
        TableInfo.Column downloadFileIdColumn = new TableInfo.Column("file_id", "INTEGER", true, 0, null, 1);
        downloadColumns.put("file_id", downloadFileIdColumn);
        TableInfo.Column downloadContentIdColumn = new TableInfo.Column("content_id", "INTEGER", true, 0, null, 1);
        downloadColumns.put("content_id", downloadContentIdColumn);
        TableInfo.Column downloadParentIdColumn = new TableInfo.Column("parent_id", "INTEGER", true, 0, null, 1);
        downloadColumns.put("parent_id", downloadParentIdColumn);
        TableInfo.Column downloadFileNameColumn = new TableInfo.Column("file_name", "TEXT", true, 0, null, 1);
        downloadColumns.put("file_name", downloadFileNameColumn);
        TableInfo.Column downloadFileTypeColumn = new TableInfo.Column("file_type", "INTEGER", true, 0, null, 1);
        downloadColumns.put("file_type", downloadFileTypeColumn);
        TableInfo.Column downloadTotalSizeColumn = new TableInfo.Column("total_size", "INTEGER", true, 0, null, 1);
        downloadColumns.put("total_size", downloadTotalSizeColumn);
        TableInfo.Column downloadCurrentSizeColumn = new TableInfo.Column("current_size", "INTEGER", true, 0, null, 1);
        downloadColumns.put("current_size", downloadCurrentSizeColumn);
        TableInfo.Column downloadCreateTimeColumn = new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1);
        downloadColumns.put("create_time", downloadCreateTimeColumn);
        TableInfo.Column downloadUpdateTimeColumn = new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1);
        downloadColumns.put("update_time", downloadUpdateTimeColumn);
        TableInfo.Column downloadSha256Column = new TableInfo.Column("file_sha256", "TEXT", true, 0, null, 1);
        downloadColumns.put("file_sha256", downloadSha256Column);
        TableInfo.Column downloadStatusColumn = new TableInfo.Column("status", "INTEGER", true, 0, null, 1);
        downloadColumns.put("status", downloadStatusColumn);
        TableInfo.Column downloadErrorCodeColumn = new TableInfo.Column("error_code", "INTEGER", true, 0, null, 1);
        downloadColumns.put("error_code", downloadErrorCodeColumn);
        TableInfo.Column downloadLocalPathColumn = new TableInfo.Column("local_path", "TEXT", true, 0, null, 1);
        downloadColumns.put("local_path", downloadLocalPathColumn);
        TableInfo.Column downloadDestinationColumn = new TableInfo.Column("destination", "INTEGER", true, 0, null, 1);
        downloadColumns.put("destination", downloadDestinationColumn);
        TableInfo.Column downloadNetworkTypesColumn = new TableInfo.Column("allowed_network_types", "INTEGER", true, 0, null, 1);
        downloadColumns.put("allowed_network_types", downloadNetworkTypesColumn);
        HashSet downloadForeignKeys = new HashSet(0);
        TableInfo downloadExpected = new TableInfo("drive_download", downloadColumns, downloadForeignKeys, new HashSet(0));
        TableInfo downloadFound = TableInfo.read(connection, "drive_download");
        if (!downloadExpected.equals(downloadFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "drive_download(com.hihonor.hncloud.drive.data.db.entity.DriveDownload).\n Expected:\n" + downloadExpected + "\n Found:\n" + downloadFound);
        }
        // Capacity 42 equals drive_file_info's column count.
        HashMap infoColumns = new HashMap(42);
        TableInfo.Column infoIdColumn = new TableInfo.Column("_id", "INTEGER", true, 1, null, 1);
        infoColumns.put("_id", infoIdColumn);
        TableInfo.Column infoUserIdColumn = new TableInfo.Column("user_id", "TEXT", true, 0, null, 1);
        infoColumns.put("user_id", infoUserIdColumn);
        // notNull false here, and for pre_file_id, parent_id and original_file_id, mirrors the
        // four columns created without NOT NULL; changing only one side makes validation fail.
        TableInfo.Column infoFileIdColumn = new TableInfo.Column("file_id", "INTEGER", false, 0, null, 1);
        infoColumns.put("file_id", infoFileIdColumn);
        TableInfo.Column infoLocalIdColumn = new TableInfo.Column("local_id", "TEXT", true, 0, null, 1);
        infoColumns.put("local_id", infoLocalIdColumn);
        TableInfo.Column infoPreFileIdColumn = new TableInfo.Column("pre_file_id", "INTEGER", false, 0, null, 1);
        infoColumns.put("pre_file_id", infoPreFileIdColumn);
        TableInfo.Column infoFileNameColumn = new TableInfo.Column("file_name", "TEXT", true, 0, null, 1);
        infoColumns.put("file_name", infoFileNameColumn);
        TableInfo.Column infoNameForSortColumn = new TableInfo.Column("name_for_sort", "TEXT", true, 0, null, 1);
        infoColumns.put("name_for_sort", infoNameForSortColumn);
        TableInfo.Column infoPinyinColumn = new TableInfo.Column("pinyin_first_letter", "TEXT", true, 0, null, 1);
        infoColumns.put("pinyin_first_letter", infoPinyinColumn);
        TableInfo.Column infoFileSizeColumn = new TableInfo.Column("file_size", "INTEGER", true, 0, null, 1);
        infoColumns.put("file_size", infoFileSizeColumn);
        TableInfo.Column infoFileTypeColumn = new TableInfo.Column("file_type", "INTEGER", true, 0, null, 1);
        infoColumns.put("file_type", infoFileTypeColumn);
        TableInfo.Column infoCategoryColumn = new TableInfo.Column("file_category", "INTEGER", true, 0, null, 1);
        infoColumns.put("file_category", infoCategoryColumn);
        TableInfo.Column infoIsDirectoryColumn = new TableInfo.Column("is_directory", "INTEGER", true, 0, null, 1);
        infoColumns.put("is_directory", infoIsDirectoryColumn);
        TableInfo.Column infoParentIdColumn = new TableInfo.Column("parent_id", "INTEGER", false, 0, null, 1);
        infoColumns.put("parent_id", infoParentIdColumn);
        TableInfo.Column infoParentLocalIdColumn = new TableInfo.Column("parent_local_id", "TEXT", true, 0, null, 1);
        infoColumns.put("parent_local_id", infoParentLocalIdColumn);
        TableInfo.Column infoSrcPathColumn = new TableInfo.Column("src_path", "TEXT", true, 0, null, 1);
        infoColumns.put("src_path", infoSrcPathColumn);
        TableInfo.Column infoOpTypeColumn = new TableInfo.Column("op_type", "INTEGER", true, 0, null, 1);
        infoColumns.put("op_type", infoOpTypeColumn);
        TableInfo.Column infoOpSubTypeColumn = new TableInfo.Column("op_sub_type", "INTEGER", true, 0, null, 1);
        infoColumns.put("op_sub_type", infoOpSubTypeColumn);
        TableInfo.Column infoRecycledColumn = new TableInfo.Column("is_recycled", "INTEGER", true, 0, null, 1);
        infoColumns.put("is_recycled", infoRecycledColumn);
        TableInfo.Column infoDirectlyRecycledColumn = new TableInfo.Column("directly_recycled", "INTEGER", true, 0, null, 1);
        infoColumns.put("directly_recycled", infoDirectlyRecycledColumn);
        TableInfo.Column infoUploadStatusColumn = new TableInfo.Column("upload_status", "INTEGER", true, 0, null, 1);
        infoColumns.put("upload_status", infoUploadStatusColumn);
        TableInfo.Column infoErrorCodeColumn = new TableInfo.Column("error_code", "INTEGER", true, 0, null, 1);
        infoColumns.put("error_code", infoErrorCodeColumn);
        TableInfo.Column infoErrorInfoColumn = new TableInfo.Column("error_info", "TEXT", true, 0, null, 1);
        infoColumns.put("error_info", infoErrorInfoColumn);
        TableInfo.Column infoDirtyColumn = new TableInfo.Column("is_dirty", "INTEGER", true, 0, null, 1);
        infoColumns.put("is_dirty", infoDirtyColumn);
        TableInfo.Column infoDeleteColumn = new TableInfo.Column("is_delete", "INTEGER", true, 0, null, 1);
        infoColumns.put("is_delete", infoDeleteColumn);
        TableInfo.Column infoCloudExistColumn = new TableInfo.Column("is_cloud_exist", "INTEGER", true, 0, null, 1);
        infoColumns.put("is_cloud_exist", infoCloudExistColumn);
        TableInfo.Column infoAutoUploadColumn = new TableInfo.Column("is_auto_upload", "INTEGER", true, 0, null, 1);
        infoColumns.put("is_auto_upload", infoAutoUploadColumn);
        TableInfo.Column infoModifyTimeColumn = new TableInfo.Column("modify_time", "INTEGER", true, 0, null, 1);
        infoColumns.put("modify_time", infoModifyTimeColumn);
        TableInfo.Column infoCreateTimeColumn = new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1);
        infoColumns.put("create_time", infoCreateTimeColumn);
        TableInfo.Column infoVersionColumn = new TableInfo.Column("version", "INTEGER", true, 0, null, 1);
        infoColumns.put("version", infoVersionColumn);
        TableInfo.Column infoAttachmentVersionColumn = new TableInfo.Column("attachment_version", "TEXT", true, 0, null, 1);
        infoColumns.put("attachment_version", infoAttachmentVersionColumn);
        TableInfo.Column infoSha256Column = new TableInfo.Column("file_sha256", "TEXT", true, 0, null, 1);
        infoColumns.put("file_sha256", infoSha256Column);
        TableInfo.Column infoLocalSha256Column = new TableInfo.Column("local_sha256", "TEXT", true, 0, null, 1);
        infoColumns.put("local_sha256", infoLocalSha256Column);
        TableInfo.Column infoFavoriteColumn = new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1);
        infoColumns.put("is_favorite", infoFavoriteColumn);
        TableInfo.Column infoLabelsColumn = new TableInfo.Column("labels", "TEXT", true, 0, null, 1);
        infoColumns.put("labels", infoLabelsColumn);
        TableInfo.Column infoCachePathColumn = new TableInfo.Column("cache_path", "TEXT", true, 0, null, 1);
        infoColumns.put("cache_path", infoCachePathColumn);
        TableInfo.Column infoLcdPathColumn = new TableInfo.Column("lcd_path", "TEXT", true, 0, null, 1);
        infoColumns.put("lcd_path", infoLcdPathColumn);
        TableInfo.Column infoThumbnailPathColumn = new TableInfo.Column("thumbnail_path", "TEXT", true, 0, null, 1);
        infoColumns.put("thumbnail_path", infoThumbnailPathColumn);
        TableInfo.Column infoDeviceCategoryColumn = new TableInfo.Column("device_category", "INTEGER", true, 0, null, 1);
        infoColumns.put("device_category", infoDeviceCategoryColumn);
        TableInfo.Column infoRiskFileColumn = new TableInfo.Column("is_risk_file", "INTEGER", true, 0, null, 1);
        infoColumns.put("is_risk_file", infoRiskFileColumn);
        TableInfo.Column infoLocalModifyTimeColumn = new TableInfo.Column("local_modify_time", "INTEGER", true, 0, null, 1);
        infoColumns.put("local_modify_time", infoLocalModifyTimeColumn);
        TableInfo.Column infoMetaDataColumn = new TableInfo.Column("meta_data", "TEXT", true, 0, null, 1);
        infoColumns.put("meta_data", infoMetaDataColumn);
        TableInfo.Column infoOriginalFileIdColumn = new TableInfo.Column("original_file_id", "INTEGER", false, 0, null, 1);
        infoColumns.put("original_file_id", infoOriginalFileIdColumn);
        HashSet infoForeignKeys = new HashSet(0);
        // Unlike the other tables, drive_file_info is expected to have two indexes.
        HashSet infoIndices = new HashSet(2);
        // Both indexes are unique, single-column and ascending, named as in createAllTables.
        TableInfo.Index fileIdIndex = new TableInfo.Index("index_drive_file_info_file_id", true, Arrays.asList("file_id"), Arrays.asList("ASC"));
        infoIndices.add(fileIdIndex);
        TableInfo.Index localIdIndex = new TableInfo.Index("index_drive_file_info_local_id", true, Arrays.asList("local_id"), Arrays.asList("ASC"));
        infoIndices.add(localIdIndex);
        TableInfo infoExpected = new TableInfo("drive_file_info", infoColumns, infoForeignKeys, infoIndices);
        TableInfo infoFound = TableInfo.read(connection, "drive_file_info");
        if (!infoExpected.equals(infoFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "drive_file_info(com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo).\n Expected:\n" + infoExpected + "\n Found:\n" + infoFound);
        }
        // drive_kv_config has key as its single key column, and value is its only nullable column,
        // as in the CREATE statement.
        HashMap kvColumns = new HashMap(3);
        TableInfo.Column kvKeyColumn = new TableInfo.Column("key", "TEXT", true, 1, null, 1);
        kvColumns.put("key", kvKeyColumn);
        TableInfo.Column kvValueColumn = new TableInfo.Column("value", "TEXT", false, 0, null, 1);
        kvColumns.put("value", kvValueColumn);
        TableInfo.Column kvUserIdColumn = new TableInfo.Column("user_id", "TEXT", true, 0, null, 1);
        kvColumns.put("user_id", kvUserIdColumn);
        HashSet kvForeignKeys = new HashSet(0);
        TableInfo kvExpected = new TableInfo("drive_kv_config", kvColumns, kvForeignKeys, new HashSet(0));
        TableInfo kvFound = TableInfo.read(connection, "drive_kv_config");
        if (!kvExpected.equals(kvFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "drive_kv_config(com.hihonor.hncloud.drive.data.db.entity.DriveKvConfig).\n Expected:\n" + kvExpected + "\n Found:\n" + kvFound);
        }
        HashMap fixColumns = new HashMap(3);
        TableInfo.Column fixUserIdColumn = new TableInfo.Column("user_id", "TEXT", true, 0, null, 1);
        fixColumns.put("user_id", fixUserIdColumn);
        // Key positions 1 and 2 record the composite key order, local_id then file_id, while
        // user_id at position 0 is outside the key.
        TableInfo.Column fixLocalIdColumn = new TableInfo.Column("local_id", "TEXT", true, 1, null, 1);
        fixColumns.put("local_id", fixLocalIdColumn);
        TableInfo.Column fixFileIdColumn = new TableInfo.Column("file_id", "INTEGER", true, 2, null, 1);
        fixColumns.put("file_id", fixFileIdColumn);
        HashSet fixForeignKeys = new HashSet(0);
        TableInfo fixExpected = new TableInfo("drive_data_fix", fixColumns, fixForeignKeys, new HashSet(0));
        TableInfo fixFound = TableInfo.read(connection, "drive_data_fix");
        if (!fixExpected.equals(fixFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "drive_data_fix(com.hihonor.hncloud.drive.data.db.entity.DriveDataFix).\n Expected:\n" + fixExpected + "\n Found:\n" + fixFound);
        }
        // drive_label has 9 columns; label_local_id holds key position 1 and label_id is an
        // ordinary non-null column.
        HashMap labelColumns = new HashMap(9);
        TableInfo.Column labelLocalIdColumn = new TableInfo.Column("label_local_id", "TEXT", true, 1, null, 1);
        labelColumns.put("label_local_id", labelLocalIdColumn);
        TableInfo.Column labelIdColumn = new TableInfo.Column("label_id", "INTEGER", true, 0, null, 1);
        labelColumns.put("label_id", labelIdColumn);
        TableInfo.Column labelUserIdColumn = new TableInfo.Column("user_id", "TEXT", true, 0, null, 1);
        labelColumns.put("user_id", labelUserIdColumn);
        TableInfo.Column labelNameColumn = new TableInfo.Column("name", "TEXT", true, 0, null, 1);
        labelColumns.put("name", labelNameColumn);
        TableInfo.Column labelColorColumn = new TableInfo.Column("color", "TEXT", true, 0, null, 1);
        labelColumns.put("color", labelColorColumn);
        TableInfo.Column labelSortColumn = new TableInfo.Column("sort", "INTEGER", true, 0, null, 1);
        labelColumns.put("sort", labelSortColumn);
        TableInfo.Column labelLastMarkTimeColumn = new TableInfo.Column("last_mark_time", "INTEGER", true, 0, null, 1);
        labelColumns.put("last_mark_time", labelLastMarkTimeColumn);
        TableInfo.Column labelUpdatedTimeColumn = new TableInfo.Column("updated_time", "INTEGER", true, 0, null, 1);
        labelColumns.put("updated_time", labelUpdatedTimeColumn);
        TableInfo.Column labelCreatedTimeColumn = new TableInfo.Column("created_time", "INTEGER", true, 0, null, 1);
        labelColumns.put("created_time", labelCreatedTimeColumn);
        HashSet labelForeignKeys = new HashSet(0);
        TableInfo labelExpected = new TableInfo("drive_label", labelColumns, labelForeignKeys, new HashSet(0));
        TableInfo labelFound = TableInfo.read(connection, "drive_label");
        if (!labelExpected.equals(labelFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "drive_label(com.hihonor.hncloud.drive.data.db.entity.DriveLabel).\n Expected:\n" + labelExpected + "\n Found:\n" + labelFound);
        }
        // Reached only when all six tables matched; success carries a null message.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
