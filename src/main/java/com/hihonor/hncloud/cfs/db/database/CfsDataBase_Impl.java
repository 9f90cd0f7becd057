/*
 * Concrete database class that Room's builder instantiates. It creates each DAO lazily, at most
 * once per database instance, and hands back the same object afterwards. It also supplies the open
 * delegate and an invalidation tracker over the "attachment" and "block" tables. It declares no
 * auto migrations, so upgrades rely only on the manual steps in CfsDataBase.
 */
package com.hihonor.hncloud.cfs.db.database;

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

import unnamed.AttachmentDao;
import unnamed.BoundedCacheA;
import unnamed.BoundedCacheB;
import unnamed.CfsOpenDelegate;
import unnamed.SyncProcessMonitor2;

/**
 * CfsDataBase_Impl.
 */

public final class CfsDataBase_Impl extends CfsDataBase {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Volatile because the DAO getters read these fields outside the lock.
     */
    public volatile AttachmentDao _attachmentDao;

    public volatile SyncProcessMonitor2 _blockDao;

    @Override
    public final AttachmentDao attachmentDao() {
        // Double-checked locking on this instance: the lock is taken only while the DAO is still
        // null.
        if (_attachmentDao != null) {
            return _attachmentDao;
        } else {
            synchronized (this) {
                if (_attachmentDao == null) {
                    _attachmentDao = new AttachmentDao(this);
                }
                return _attachmentDao;
            }
        }
    }

    @Override
    public final SyncProcessMonitor2 blockDao() {
        if (_blockDao != null) {
            return _blockDao;
        } else {
            synchronized (this) {
                if (_blockDao == null) {
                    // All fields are wired before the object is published to the volatile
                    // _blockDao. Other threads therefore never get a DAO whose database is still
                    // null, which updateBlock relies on.
                    SyncProcessMonitor2 blockDao = new SyncProcessMonitor2(0);
                    blockDao.database = this;
                    blockDao.sessionData = new BoundedCacheA(1);
                    blockDao.sessionFlags = new BoundedCacheA(2);
                    new BoundedCacheB(1);
                    blockDao.sessionExtras = new BoundedCacheB(2);
                    _blockDao = blockDao;
                }
                return _blockDao;
            }
        }
    }

    @Override
    public final RoomOpenDelegateMarker createOpenDelegate() {
        return new CfsOpenDelegate(this);
    }

    @Override
    public final void clearAllTables() {
        // Deletes every row of both tables, the same two table names that the invalidation tracker
        // watches.
        super.performClear(false, "attachment", "block");
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so the tracker has no shadow-table or view mappings and observes
        // only the two named tables.
        HashMap<String, String> shadow = new HashMap<>(DEFAULT_VALUE);
        HashMap<String, Set<String>> refreshVersion = new HashMap<>(DEFAULT_VALUE);
        return new InvalidationTracker(this, shadow, refreshVersion, "attachment", "block");
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Empty, so Room applies no auto migrations.
        List<Migration> list = new ArrayList<>();
        return list;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Both DAOs are registered with empty lists, meaning neither needs a type converter.
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(AttachmentDao.class, Collections.emptyList());
        map.put(SyncProcessMonitor2.class, Collections.emptyList());
        return map;
    }

    /**
     * Passes the connection to RoomDatabase's internal tracker setup.
     */
    public final void initInvalidationTracker(androidx.sqlite.SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }
}
