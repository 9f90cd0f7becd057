/*
 * Opens "hncloud.db" at schema version 2 with three tables: per-category sync state (categoryTag),
 * per-record tags (dataTag) and file entries (file). An upgrade drops and rebuilds all tables,
 * losing their rows; a downgrade keeps the tables and deletes every row.
 */
package com.hihonor.android.hncloud;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hihonor.android.hncloud.sync.util.LogUtil;

/**
 * sqlite database helper
 */
public final class SyncDBHelper extends SQLiteOpenHelper {
    private static final String TAG = "SyncDBHelper";

    private static final int DB_VERSION = 2;

    public SyncDBHelper(Context context) {
        super(context, "hncloud.db", null, DB_VERSION);
    }

    /**
     * Every statement uses IF NOT EXISTS, so running it on an existing schema leaves present
     * tables and their rows unchanged.
     */
    public void createTables(SQLiteDatabase db) {
        LogUtil.i(TAG, "createTable, version: " + DB_VERSION);
        // One row per appName and dataCategory pair; a second insert for the same pair violates
        // the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS categoryTag ("
                + "appName TEXT NOT NULL, " + "dataCategory TEXT NOT NULL, "
                + "syncSn INTEGER NOT NULL, " + "syncTime LONG, " + "sign TEXT, "
                + "PRIMARY KEY(appName, dataCategory));");

        // guid identifies a row, and localId may appear only once per appName and dataCategory.
        db.execSQL("CREATE TABLE IF NOT EXISTS dataTag ("
                + "guid TEXT NOT NULL PRIMARY KEY, " + "localId TEXT NOT NULL, "
                + "appName TEXT NOT NULL, " + "dataCategory TEXT NOT NULL, "
                + "hash TEXT, " + "syncSn INTEGER, " + "syncTime LONG, " + "localRecycleTime LONG, "
                + "recycleStatus INTEGER, " + "recycleTime LONG, "
                + "UNIQUE(localId, appName, dataCategory));");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " +
                "idx_etag_guid ON dataTag(guid);");

        // No key or unique constraint, so identical rows can be stored more than once.
        db.execSQL("CREATE TABLE IF NOT EXISTS file (" +
                "itemid TEXT NOT NULL, " +
                "dataCategory TEXT NOT NULL, " +
                "hash TEXT NOT NULL, " +
                "name TEXT NOT NULL, " +
                "uud TEXT);");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtil.i(TAG, "onCreate");
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtil.i(TAG, "onUpgrade, oldVersion: " + oldVersion + ", newVersion: "
                + newVersion);
        LogUtil.d(TAG, "dropAll");
        db.execSQL("DROP TABLE categoryTag");
        db.execSQL("DROP TABLE dataTag");
        db.execSQL("DROP TABLE file");

        createTables(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtil.i(TAG, "onDowngrade, oldVersion: " + oldVersion + ", newVersion: "
                + newVersion);
        LogUtil.d(TAG, "deleteAll");
        // Only rows are removed; the tables keep whatever columns the newer version created.
        db.execSQL("DELETE FROM categoryTag");
        db.execSQL("DELETE FROM dataTag");
        db.execSQL("DELETE FROM file");
    }
}
