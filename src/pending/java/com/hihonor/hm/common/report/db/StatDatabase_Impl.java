package com.hihonor.hm.common.report.db;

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

import unnamed.StatDatabaseOpenHelper;
import unnamed.StatInfoDao;
import unnamed.StatInfoDaoImpl;

/**
 * Room implementation of StatDatabase. The table name "stat_info" used below must match the
 * entity's table.
 */
public final class StatDatabase_Impl extends StatDatabase {
    public volatile StatInfoDaoImpl _statInfoDao;

    // Accessors used by the open helper delegate for the protected RoomDatabase state
    public static List getCallbacks(StatDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacks(StatDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksOf(StatDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List readCallbacks(StatDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List fetchCallbacks(StatDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List loadCallbacks(StatDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List obtainCallbacks(StatDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(StatDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static void initInvalidationTracker(StatDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    public static List callbackList(StatDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List listCallbacks(StatDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws when called on the main thread, because deleting and vacuuming block.
        assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `stat_info`");
            super.setTransactionSuccessful();
        } finally {
            // Runs in finally so a failed DELETE is rolled back instead of left open.
            super.endTransaction();
            // Checkpoints the write-ahead log first, so the VACUUM that follows can reclaim the
            // space of the deleted rows.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open after endTransaction.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables and no views. Only stat_info is
        // observed for changes.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "stat_info");
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The two hashes are schema identity values that RoomOpenHelper compares with the stored
        // ones. They change only together with the schema.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new StatDatabaseOpenHelper(this), "36001b917cfe3de04b3cb0581ecdb941", "17b6fe205748f4c5c0e71b894dc230d6")).build());
    }

    @Override // com.hihonor.hm.common.report.db.StatDatabase
    public StatInfoDao statInfoDao() {
        StatInfoDaoImpl statInfoDao;
        // Double-checked lazy creation. The volatile field makes the unlocked read safe, and the
        // DAO is created at most once per database.
        if (this._statInfoDao != null) {
            return this._statInfoDao;
        }
        synchronized (this) {
            if (this._statInfoDao == null) {
                this._statInfoDao = new StatInfoDaoImpl(this);
            }
            statInfoDao = this._statInfoDao;
        }
        return statInfoDao;
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // StatInfoDao needs no type converters, so it maps to an empty list.
        hashMap.put(StatInfoDao.class, Collections.EMPTY_LIST);
        return hashMap;
    }
}
