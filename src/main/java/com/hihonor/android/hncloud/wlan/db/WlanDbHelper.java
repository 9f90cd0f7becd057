/*
 * Creates and versions the local wlan.db SQLite file, which holds one table mapping each localId
 * to a text value. The table is created when the database is first opened, and an upgrade only
 * logs the old and new version numbers.
 */
package com.hihonor.android.hncloud.wlan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import unnamed.ShareCloudTools;
import unnamed.StringBuilderHelper;

/**
 * 数据库创建类
 */
public class WlanDbHelper extends SQLiteOpenHelper {
    public static final String TABLE_DATA = "data";
    private static final String TAG = "WlanDbHelper";
    // 数据库版本号
    private static final int DATA_BASE_VERSION = 1;
    // 数据库名
    private static final String DATA_BASE_NAME = "wlan.db";

    private Context mContext;

    public WlanDbHelper(Context context) {
        super(context, DATA_BASE_NAME, null, DATA_BASE_VERSION);
        mContext = context.getApplicationContext();
    }

    /**
     * The localId primary key allows one row per id, which lets insert or replace overwrite; extra
     * must not be null.
     */
    private void createTable(SQLiteDatabase db) {
        String sql = " CREATE TABLE IF NOT EXISTS data "
                + "(  "
                + "localId TEXT PRIMARY KEY, "
                + "extra TEXT NOT NULL); ";
        db.execSQL(sql);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        ShareCloudTools.logInfo(TAG, "onCreate");
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No schema change happens here, so raising DATA_BASE_VERSION only produces this log.
        StringBuilderHelper.logIntPair(oldVersion, newVersion, "onUpgrade, oldVersion: ", ", newVersion: ", TAG);
    }
}
