/*
 * Concrete Room database behind RestoreDataBase. It names the three restore tables for clearing
 * and change tracking, and hands schema handling on open to RecoverDatabaseOpenDelegate. It
 * creates each DAO lazily, once per database instance, with double-checked locking on the instance
 * and volatile fields, so concurrent callers share one DAO object per type. It declares no
 * auto-migrations. The required type converters are gathered from the three DAO implementations.
 */
package com.hihonor.hncloud.backup.recover.db.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import com.hihonor.hncloud.backup.recover.db.dao.RecoverAppInfoDao;
import com.hihonor.hncloud.backup.recover.db.dao.RecoverAppInfoDao_Impl;
import com.hihonor.hncloud.backup.recover.db.dao.RecoverDataStatusDao;
import com.hihonor.hncloud.backup.recover.db.dao.RecoverDataStatusDao_Impl;
import com.hihonor.hncloud.backup.recover.db.dao.RecoverRecordInfoDao;
import com.hihonor.hncloud.backup.recover.db.dao.RecoverRecordInfoDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.RecoverDatabaseOpenDelegate;

public final class RestoreDataBase_Impl extends RestoreDataBase {
    /**
     * Cached DAOs, each null until its getter first runs. They are volatile so the lock-free first
     * check in each getter sees a fully built object.
     */
    public volatile RecoverAppInfoDao_Impl appInfoDao;
    public volatile RecoverDataStatusDao_Impl dataStatusDao;
    public volatile RecoverRecordInfoDao_Impl recordInfoDao;

    public RestoreDataBase_Impl() {
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // The table names must match the @Entity tableName values; a table missing here would keep
        // its rows when everything is cleared.
        performClear(false, "cbk_recover_record_info", "cbk_recover_app_info", "cbk_app_data_recover_status");
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views are tracked, so observers are
        // notified only for writes to these three tables.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "cbk_recover_record_info", "cbk_recover_app_info", "cbk_app_data_recover_status");
    }

    @Override // androidx.room.RoomDatabase
    public final RoomOpenDelegateMarker createOpenDelegate() {
        // Schema creation and checks when the file is opened are left to
        // RecoverDatabaseOpenDelegate, which receives this database.
        return new RecoverDatabaseOpenDelegate(this);
    }

    @Override // com.hihonor.hncloud.backup.recover.db.database.RestoreDataBase
    public final RecoverDataStatusDao getRecoverDataStatusDao() {
        RecoverDataStatusDao_Impl recoverDataStatusDao_Impl;
        // Fast path: once the DAO exists, it is returned without taking the lock.
        if (this.dataStatusDao != null) {
            return this.dataStatusDao;
        }
        synchronized (this) {
            try {
                // Re-checked under the lock because another thread may have created the DAO
                // between the first check and entering the block; without this, two DAO objects
                // could exist.
                if (this.dataStatusDao == null) {
                    this.dataStatusDao = new RecoverDataStatusDao_Impl(this);
                }
                // Copied to a local while still holding the lock, so the value returned is the one
                // confirmed non-null here.
                recoverDataStatusDao_Impl = this.dataStatusDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return recoverDataStatusDao_Impl;
    }

    @Override // com.hihonor.hncloud.backup.recover.db.database.RestoreDataBase
    public final RecoverAppInfoDao getRecoverAppInfoDao() {
        RecoverAppInfoDao_Impl recoverAppInfoDao_Impl;
        // Same double-checked pattern as getRecoverDataStatusDao, guarding appInfoDao.
        if (this.appInfoDao != null) {
            return this.appInfoDao;
        }
        synchronized (this) {
            try {
                if (this.appInfoDao == null) {
                    this.appInfoDao = new RecoverAppInfoDao_Impl(this);
                }
                recoverAppInfoDao_Impl = this.appInfoDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return recoverAppInfoDao_Impl;
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations, so upgrades rely only on the manual migrations and the destructive
        // fallback set in buildDataBase.
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Keyed by DAO interface; each value is the converter list that the DAO implementation
        // reports for itself.
        hashMap.put(RecoverRecordInfoDao.class, RecoverRecordInfoDao_Impl.getRequiredConverters());
        hashMap.put(RecoverAppInfoDao.class, RecoverAppInfoDao_Impl.getRequiredConverters());
        hashMap.put(RecoverDataStatusDao.class, RecoverDataStatusDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override // com.hihonor.hncloud.backup.recover.db.database.RestoreDataBase
    public final RecoverRecordInfoDao getRecoverRecordInfoDao() {
        RecoverRecordInfoDao_Impl recoverRecordInfoDao_Impl;
        // Same double-checked pattern as the other DAO getters, guarding recordInfoDao.
        if (this.recordInfoDao != null) {
            return this.recordInfoDao;
        }
        synchronized (this) {
            try {
                if (this.recordInfoDao == null) {
                    this.recordInfoDao = new RecoverRecordInfoDao_Impl(this);
                }
                recoverRecordInfoDao_Impl = this.recordInfoDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return recoverRecordInfoDao_Impl;
    }

    /**
     * Makes Room's internal tracker setup for a given connection callable from outside this class.
     */
    public final void initInvalidationTracker(androidx.sqlite.SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }
}
