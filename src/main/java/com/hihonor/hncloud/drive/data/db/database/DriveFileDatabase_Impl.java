/*
 * Room database implementation that gives Room its table list, invalidation tracker, open delegate
 * and migration and converter metadata. It also hands out one DAO instance per DAO type. Each
 * accessor creates its DAO on first call, passes this database to it and caches it in a volatile
 * field; later calls return the cached object. Field names differ from the DAO types they hold,
 * for example uploadDao holds a DriveFileInfoDao, so go by the type. The same six table names
 * appear in clearAllTables and in the invalidation tracker.
 */
package com.hihonor.hncloud.drive.data.db.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CacheDao;
import unnamed.DriveFileDao;
import unnamed.DriveFileDatabaseHolder;
import unnamed.DriveFileDatabaseOpenDelegate;
import unnamed.DriveFileInfoDao;
import unnamed.DriveFileStore;

public final class DriveFileDatabase_Impl extends DriveFileDatabase {
    public static final int STABLE = 0;

    public volatile DriveFileInfoDao uploadDao;

    public volatile CacheDao downloadDao;

    public volatile DriveFileStore fileInfoDao;

    public volatile DriveFileDao kvConfigDao;

    public volatile DriveFileDatabaseHolder dataFixDao;

    @Override
    public final void clearAllTables() {
        // Clears all six drive tables in one call. The names are plain strings, so a renamed table
        // must be changed here by hand.
        performClear(false, "drive_upload", "drive_download", "drive_file_info", "drive_kv_config",
                "drive_data_fix", "drive_label");
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables and no views are mapped. The tracker watches the
        // six listed tables themselves, so queries observing them are notified after writes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "drive_upload","drive_download",
                "drive_file_info","drive_kv_config","drive_data_fix","drive_label");
    }

    @Override
    public final RoomOpenDelegateMarker createOpenDelegate() {
        return new DriveFileDatabaseOpenDelegate(this);
    }

    @Override
    public final List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto migrations are declared, so the given spec map is ignored and a new empty list
        // is returned on each call.
        return new ArrayList<Migration>();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // The empty set declares that no AutoMigrationSpec classes are required.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Every DAO class maps to an empty list, so none needs a type converter.
        _typeConvertersMap.put(DriveFileInfoDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CacheDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DriveFileStore.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DriveFileDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DriveFileDatabaseHolder.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /** Lets the open delegate set up invalidation tracking on a new connection. */
    public final void initInvalidationTracker(androidx.sqlite.SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final DriveFileInfoDao uploadDao() {
        // Double-checked locking: the volatile read skips locking once the DAO exists. The second
        // null check inside synchronized(this) makes two threads racing on first use still create
        // only one DriveFileInfoDao.
        if (uploadDao != null) {
            return uploadDao;
        } else {
            synchronized(this) {
                if(uploadDao == null) {
                    uploadDao = new DriveFileInfoDao(this);
                }
                return uploadDao;
            }
        }
    }

    @Override
    public final CacheDao cacheDao() {
        // Same pattern for the CacheDao held in downloadDao. All accessors lock on this, so first
        // creation of different DAOs is serialized.
        if (downloadDao != null) {
            return downloadDao;
        } else {
            synchronized(this) {
                if(downloadDao == null) {
                    downloadDao = new CacheDao(this);
                }
                return downloadDao;
            }
        }
    }

    @Override
    public final DriveFileStore transferDao() {
        // Same pattern for the DriveFileStore cached in fileInfoDao, which transferDao() returns.
        if (fileInfoDao != null) {
            return fileInfoDao;
        } else {
            synchronized(this) {
                if(fileInfoDao == null) {
                    fileInfoDao = new DriveFileStore(this);
                }
                return fileInfoDao;
            }
        }
    }

    @Override
    public final DriveFileDao fileInfoDao() {
        // Same pattern for the DriveFileDao cached in kvConfigDao, which fileInfoDao() returns.
        if (kvConfigDao != null) {
            return kvConfigDao;
        } else {
            synchronized(this) {
                if(kvConfigDao == null) {
                    kvConfigDao = new DriveFileDao(this);
                }
                return kvConfigDao;
            }
        }
    }

    @Override
    public final DriveFileDatabaseHolder syncDao() {
        // Same pattern for the DriveFileDatabaseHolder cached in dataFixDao, which syncDao()
        // returns.
        if (dataFixDao != null) {
            return dataFixDao;
        } else {
            synchronized(this) {
                if(dataFixDao == null) {
                    dataFixDao = new DriveFileDatabaseHolder(this);
                }
                return dataFixDao;
            }
        }
    }
}
