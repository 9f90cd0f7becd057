/*
 * Supplies Room with the SQL and hooks for this database: createAllTables lays out the two entity
 * tables and Room's master table on a new file, onOpen starts the invalidation tracker, and the
 * tracker watches both tables so observers learn of writes to either. Each DAO getter builds its
 * implementation once, passing this instance, and returns that same object on later calls. No
 * migrations, auto-migration specs or type converters are declared.
 */
package com.hihonor.hncloud.backup.backup.db.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.hihonor.hncloud.backup.backup.db.dao.BackupAppDataDetailDao;
import com.hihonor.hncloud.backup.backup.db.dao.BackupAppDataDetailDao_Impl;
import com.hihonor.hncloud.backup.backup.db.dao.BackupAppDataUploadDetailDao;
import com.hihonor.hncloud.backup.backup.db.dao.BackupAppDataUploadDetailDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of SnapshotDataBase (schema version 1): one file per app snapshot holding its file details
 * and their uploaded copies.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SnapshotDataBase_Impl extends SnapshotDataBase {
    // Identity hash, passed as both the current and the legacy hash and stored in
    // room_master_table at creation; Room compares the stored value on open to detect a schema
    // mismatch.
    private static final String HASH = "33624158f2e34c69a4ffc2df70827f05";

    // Volatile so that a DAO published by one thread is seen fully built by other threads in the
    // double-checked getter.
    private volatile BackupAppDataDetailDao _detailDao;

    private volatile BackupAppDataUploadDetailDao _uploadDao;

    @Override
    public RoomOpenDelegateMarker createOpenDelegate() {
        return new RoomOpenDelegate(1, HASH, HASH) {
            @Override
            public void createAllTables(SQLiteConnection c) {
                // Primitive entity fields become NOT NULL columns and String fields nullable TEXT;
                // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
                SQLite.execSQL(c, "CREATE TABLE IF NOT EXISTS `cbk_app_data_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `backup_id` TEXT, `app_id` TEXT, `app_type` INTEGER NOT NULL, `uuid` TEXT, `node_type` INTEGER NOT NULL, `count` INTEGER NOT NULL, `root` TEXT, `source` INTEGER NOT NULL, `path` TEXT, `size` INTEGER NOT NULL, `name` TEXT, `hash` TEXT, `progress` REAL NOT NULL, `extend` TEXT, `modify_time` INTEGER NOT NULL, `reference` TEXT, `is_dirty` INTEGER NOT NULL, `is_delete` INTEGER NOT NULL, `data1` TEXT, `data2` TEXT, `data3` TEXT, `data4` TEXT, `data5` TEXT, `data6` TEXT, `data7` TEXT, `data8` TEXT, `data9` TEXT, `data10` TEXT)");
                // backup_id is NOT NULL here because the entity field is @NonNull.
                SQLite.execSQL(c, "CREATE TABLE IF NOT EXISTS `cbk_upload_app_data_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `backup_id` TEXT NOT NULL, `app_id` TEXT, `uuid` TEXT, `cloud_path` TEXT, `cloud_name` TEXT, `cloud_fid` INTEGER NOT NULL, `cloud_hash` TEXT, `cloud_size` INTEGER NOT NULL, `data1` TEXT, `data2` TEXT, `data3` TEXT, `data4` TEXT, `data5` TEXT, `data6` TEXT, `data7` TEXT, `data8` TEXT, `data9` TEXT, `data10` TEXT)");
                SQLite.execSQL(c, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // A single fixed-id row, so INSERT OR REPLACE overwrites the hash rather than
                // adding rows.
                SQLite.execSQL(c, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + HASH + "')");
            }

            @Override
            public void dropAllTables(SQLiteConnection c) {
                // room_master_table stays; only the entity tables are dropped.
                SQLite.execSQL(c, "DROP TABLE IF EXISTS `cbk_app_data_detail`");
                SQLite.execSQL(c, "DROP TABLE IF EXISTS `cbk_upload_app_data_detail`");
            }

            @Override
            public void onCreate(SQLiteConnection c) {
            }

            @Override
            public void onOpen(SQLiteConnection c) {
                // Sets up change tracking on this connection; without it, observers of either
                // table would not hear of writes.
                internalInitInvalidationTracker(c);
            }

            @Override
            public void onPreMigrate(SQLiteConnection c) {
            }

            @Override
            public void onPostMigrate(SQLiteConnection c) {
            }

            @Override
            public ValidationResult onValidateSchema(SQLiteConnection c) {
                // Reports the existing schema as matching without inspecting any table.
                return new ValidationResult(true, null);
            }
        };
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Empty maps: there are no shadow tables and no views to resolve.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "cbk_app_data_detail", "cbk_upload_app_data_detail");
    }

    @Override
    public void clearAllTables() {
        // false: there are no foreign keys to suspend while the tables are emptied.
        performClear(false, "cbk_app_data_detail", "cbk_upload_app_data_detail");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(BackupAppDataDetailDao.class, Collections.emptyList());
        map.put(BackupAppDataUploadDetailDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return new ArrayList<>();
    }

    @Override
    public BackupAppDataDetailDao getBackupAppDataDetailDao() {
        // The outer test skips the lock once the DAO exists; the inner test stops two threads that
        // both saw null from each building one.
        if (_detailDao == null) {
            synchronized (this) {
                if (_detailDao == null) {
                    _detailDao = new BackupAppDataDetailDao_Impl(this);
                }
            }
        }
        return _detailDao;
    }

    @Override
    public BackupAppDataUploadDetailDao getBackupAppDataUploadDetailDao() {
        if (_uploadDao == null) {
            synchronized (this) {
                if (_uploadDao == null) {
                    _uploadDao = new BackupAppDataUploadDetailDao_Impl(this);
                }
            }
        }
        return _uploadDao;
    }
}
