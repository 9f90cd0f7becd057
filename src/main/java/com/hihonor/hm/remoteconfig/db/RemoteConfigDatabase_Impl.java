/*
 * Implements the Room database for the single `RemoteConfigs` table. Room calls createOpenHelper
 * and createInvalidationTracker while building the database, and configDao lazily builds one
 * shared DAO wired to an insert adapter and a delete statement. clearAllTables empties the table
 * inside a transaction. The three static helpers expose the superclass's callback list, its open
 * connection field and its invalidation-tracker setup to code outside this class.
 */
package com.hihonor.hm.remoteconfig.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.RemoteConfigFetcher;
import unnamed.RemoteConfigInsertAdapter;
import unnamed.DeleteEntityAdapter;
import unnamed.DeleteRemoteConfigsStatement;
import unnamed.RemoteConfigOpenHelperDelegate;

public final class RemoteConfigDatabase_Impl extends RemoteConfigDatabase {
    /**
     * Volatile so the unlocked first check in configDao sees a fully built DAO that another thread
     * published inside the lock.
     */
    public volatile RemoteConfigFetcher remoteConfigDao;

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Room throws here when called on the main thread, because the delete and VACUUM below
        // block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `RemoteConfigs`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run after endTransaction because VACUUM fails inside a
            // transaction; the inTransaction check skips it when an outer transaction is still
            // open.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        // Both maps are empty, so no shadow tables or views are mapped and only `RemoteConfigs` is
        // observed for changes.
        return new InvalidationTracker(this, hashMap, hashMap2, "RemoteConfigs");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // RoomOpenHelper becomes the SQLite open callback, so opening the database file drives the
        // delegate built from this instance.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RemoteConfigOpenHelperDelegate(this), "031a05617ff9b1b6eddf1df087f7ad32", "7ce98587ac5f074b45d4a3b0bbdbb83b");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // com.hihonor.hm.remoteconfig.db.RemoteConfigDatabase
    public final RemoteConfigFetcher configDao() {
        RemoteConfigFetcher remoteConfigFetcher;
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock stops two threads from both building one.
        if (this.remoteConfigDao != null) {
            return this.remoteConfigDao;
        }
        synchronized (this) {
            if (this.remoteConfigDao == null) {
                RemoteConfigFetcher fetcher = new RemoteConfigFetcher(0);
                fetcher.context = this;
                // These adapters are created but not kept by the DAO
                new RemoteConfigInsertAdapter(this, 0);
                // The DAO keeps only the adapter built with 1 and the delete statement below.
                fetcher.holder = new RemoteConfigInsertAdapter(this, 1);
                new DeleteEntityAdapter(this, 0);
                fetcher.payload = new DeleteRemoteConfigsStatement(this);
                this.remoteConfigDao = fetcher;
            }
            remoteConfigFetcher = this.remoteConfigDao;
        }
        return remoteConfigFetcher;
    }

    @Override // androidx.room.RoomDatabase
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // The DAO class maps to an empty list, meaning it needs no type converters.
        hashMap.put(RemoteConfigFetcher.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * These static accessors let code outside the subclass reach the superclass's protected
     * callbacks, database field and tracker setup.
     */
    public static List getCallbacks(RemoteConfigDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static void setDatabase(RemoteConfigDatabase_Impl db, SupportSQLiteDatabase database) {
        db.mDatabase = database;
    }

    public static void initInvalidationTracker(RemoteConfigDatabase_Impl db, SupportSQLiteDatabase database) {
        db.internalInitInvalidationTracker(database);
    }
}
