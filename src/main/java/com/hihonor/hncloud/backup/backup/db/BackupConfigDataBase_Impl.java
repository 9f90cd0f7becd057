/*
 * Concrete database class that wires the abstract BackupConfigDataBase to an open delegate, change
 * tracking and its DAO implementations. Each of the three DAO getters creates its implementation
 * on the first call and returns that same object afterwards, using a volatile field and a lock on
 * this database. The tracker and clearAllTables name the same three tables, so a table added to
 * the database must be added to both lists. No auto-migrations or auto-migration specs are
 * declared, which leaves upgrades to the manual migrations registered by the builder.
 */
package com.hihonor.hncloud.backup.backup.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import com.hihonor.hncloud.backup.backup.db.dao.CbkAppFileRuleDao;
import com.hihonor.hncloud.backup.backup.db.dao.CbkAppFileRuleDao_Impl;
import com.hihonor.hncloud.backup.backup.db.dao.CbkOmConfigDao;
import com.hihonor.hncloud.backup.backup.db.dao.CbkOmConfigDao_Impl;
import com.hihonor.hncloud.backup.backup.db.dao.CbkSystemAppConfigDao;
import com.hihonor.hncloud.backup.backup.db.dao.CbkSystemAppConfigDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BackupDbOpenDelegate;

public final class BackupConfigDataBase_Impl extends BackupConfigDataBase {
    public volatile CbkSystemAppConfigDao_Impl systemAppConfigDao;

    public volatile CbkAppFileRuleDao_Impl appFileRuleDao;

    public volatile CbkOmConfigDao_Impl omConfigDao;

    public static final int version = 0;

    @Override
    public final RoomOpenDelegateMarker createOpenDelegate() {
        // Open-time handling is delegated to BackupDbOpenDelegate, which is constructed with this
        // database.
        return new BackupDbOpenDelegate(this);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables or views are tracked; only the three named tables
        // are watched for changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cbk_system_app_config","cbk_app_file_rule","cbk_om_config");
    }

    @Override
    public final void clearAllTables() {
        // Deletes the rows of all three tables; these names must stay in step with the tracker
        // list above.
        performClear(false, "cbk_system_app_config", "cbk_app_file_rule", "cbk_om_config");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Keyed by DAO interface, so Room can look up the type converter classes each
        // implementation reports that it needs.
        _typeConvertersMap.put(CbkSystemAppConfigDao.class, CbkSystemAppConfigDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CbkAppFileRuleDao.class, CbkAppFileRuleDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CbkOmConfigDao.class, CbkOmConfigDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        // Always a new empty set, because no auto-migration specs exist.
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Empty, so only the manual migrations added in buildDataBase run during upgrades.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public final CbkSystemAppConfigDao getCbkSystemAppConfigDao() {
        // The fast path skips the lock once the DAO exists; the null check is repeated inside
        // synchronized(this) so concurrent first calls create only one implementation.
        if (systemAppConfigDao != null) {
            return systemAppConfigDao;
        } else {
            synchronized(this) {
                if(systemAppConfigDao == null) {
                    systemAppConfigDao = new CbkSystemAppConfigDao_Impl(this);
                }
                return systemAppConfigDao;
            }
        }
    }

    @Override
    public final CbkAppFileRuleDao getCbkAppFileRuleDao() {
        // Same double-checked creation as the system-app getter, here for the file-rule DAO.
        if (appFileRuleDao != null) {
            return appFileRuleDao;
        } else {
            synchronized(this) {
                if(appFileRuleDao == null) {
                    appFileRuleDao = new CbkAppFileRuleDao_Impl(this);
                }
                return appFileRuleDao;
            }
        }
    }

    @Override
    public final CbkOmConfigDao getCbkOmConfigDao() {
        // Same double-checked creation, here for the OM config DAO.
        if (omConfigDao != null) {
            return omConfigDao;
        } else {
            synchronized(this) {
                if(omConfigDao == null) {
                    omConfigDao = new CbkOmConfigDao_Impl(this);
                }
                return omConfigDao;
            }
        }
    }

    public final void initInvalidationTracker(androidx.sqlite.SQLiteConnection connection) {
        // Passes the connection straight to RoomDatabase's internal tracker setup.
        internalInitInvalidationTracker(connection);
    }
}
