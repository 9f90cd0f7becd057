/*
 * Concrete Room database behind BackupDataBase. It supplies the open delegate, an invalidation
 * tracker over the four tables, and the per-table clear. Each of the four DAO getters creates its
 * implementation on first use and caches it in a volatile field, checking for null both outside
 * and inside a lock on this, so every caller shares one DAO per database instance. There are no
 * auto-migrations or auto-migration specs.
 */
package com.hihonor.hncloud.backup.backup.db.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import com.hihonor.hncloud.backup.backup.db.dao.BackupAppInfoDao;
import com.hihonor.hncloud.backup.backup.db.dao.BackupAppInfoDao_Impl;
import com.hihonor.hncloud.backup.backup.db.dao.BackupOptionsInfoDao;
import com.hihonor.hncloud.backup.backup.db.dao.BackupOptionsInfoDao_Impl;
import com.hihonor.hncloud.backup.backup.db.dao.BackupRecordInfoDao;
import com.hihonor.hncloud.backup.backup.db.dao.BackupRecordInfoDao_Impl;
import com.hihonor.hncloud.backup.backup.db.dao.BackupStatusDao;
import com.hihonor.hncloud.backup.backup.db.dao.BackupStatusDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BackupDataBaseOpenDelegate;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class BackupDataBase_Impl extends BackupDataBase {
    // Assigned only inside the matching getter's lock; volatile so the unlocked fast-path read
    // sees a fully constructed DAO.
    public volatile BackupRecordInfoDao_Impl _backupRecordInfoDao;

    public volatile BackupAppInfoDao_Impl _backupAppInfoDao;

    public volatile BackupStatusDao_Impl _backupStatusDao;

    public volatile BackupOptionsInfoDao_Impl _backupOptionsInfoDao;

    @Override
    @NonNull
    public RoomOpenDelegateMarker createOpenDelegate() {
        // Schema handling for opening the file is delegated to this object, which is given this
        // database.
        final RoomOpenDelegateMarker _openDelegate = new BackupDataBaseOpenDelegate(this);
        return _openDelegate;
    }

    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so there are no shadow tables or views to follow.
        final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These names must match the entity tables, because changes are reported per table name.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cbk_backup_record_info","cbk_backup_app_info","cbk_app_data_backup_status","cbk_backup_options");
    }

    @Override
    public void clearAllTables() {
        // The false tells Room the schema has no foreign keys, so the four tables are simply
        // deleted from in turn.
        super.performClear(false, "cbk_backup_record_info", "cbk_backup_app_info", "cbk_app_data_backup_status",
                "cbk_backup_options");
    }

    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes it needs, so Room can check they were
        // supplied when the database is built.
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(BackupRecordInfoDao.class, BackupRecordInfoDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(BackupAppInfoDao.class, BackupAppInfoDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(BackupStatusDao.class, BackupStatusDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(BackupOptionsInfoDao.class, BackupOptionsInfoDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty, so upgrades rely only on the manual migrations added in buildDatabase.
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Empty for the same reason: no auto-migrations are declared.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public BackupRecordInfoDao getBackupRecordInfoDao() {
        // Fast path without locking once the DAO exists.
        if (_backupRecordInfoDao != null) {
            return _backupRecordInfoDao;
        } else {
            synchronized(this) {
                // The null check is repeated under the lock so that two threads racing past the
                // first check still create only one DAO.
                if(_backupRecordInfoDao == null) {
                    _backupRecordInfoDao = new BackupRecordInfoDao_Impl(this);
                }
                return _backupRecordInfoDao;
            }
        }
    }

    @Override
    public BackupAppInfoDao getBackupAppInfoDao() {
        if (_backupAppInfoDao != null) {
            return _backupAppInfoDao;
        } else {
            synchronized(this) {
                if(_backupAppInfoDao == null) {
                    _backupAppInfoDao = new BackupAppInfoDao_Impl(this);
                }
                return _backupAppInfoDao;
            }
        }
    }

    @Override
    public BackupStatusDao getBackupStatusDao() {
        if (_backupStatusDao != null) {
            return _backupStatusDao;
        } else {
            synchronized(this) {
                if(_backupStatusDao == null) {
                    _backupStatusDao = new BackupStatusDao_Impl(this);
                }
                return _backupStatusDao;
            }
        }
    }

    @Override
    public BackupOptionsInfoDao getBackupOptionsInfoDao() {
        if (_backupOptionsInfoDao != null) {
            return _backupOptionsInfoDao;
        } else {
            synchronized(this) {
                if(_backupOptionsInfoDao == null) {
                    _backupOptionsInfoDao = new BackupOptionsInfoDao_Impl(this);
                }
                return _backupOptionsInfoDao;
            }
        }
    }

    // Makes Room's internal tracker setup callable from outside this class for a given open
    // connection.
    public final void initInvalidationTracker(androidx.sqlite.SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }
}
