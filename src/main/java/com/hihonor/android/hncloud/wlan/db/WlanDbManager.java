/*
 * Keeps one process-wide WlanDbHelper behind a lazily created singleton and hands out its writable
 * database.
 */
package com.hihonor.android.hncloud.wlan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 本地数据库操作入口
 */
public class WlanDbManager {
    private static final String TAG = "WlanDbManager";
    private static volatile WlanDbManager dbManager;
    private Context mContext;
    private WlanDbHelper dbHelper;
    private volatile SQLiteDatabase sqLiteDatabase;

    private WlanDbManager(Context context) {
        mContext = context.getApplicationContext();
        initDataBase();
    }

    /**
     * The first caller's context fixes the instance, and contexts passed later are ignored.
     */
    public static synchronized WlanDbManager getInstance(Context context) {
        if (dbManager == null) {
            synchronized (WlanDbManager.class) {
                if (dbManager == null) {
                    dbManager = new WlanDbManager(context);
                }
            }
        }
        return dbManager;
    }

    private void initDataBase() {
        dbHelper = new WlanDbHelper(mContext);
    }

    /**
     * Each call asks the helper again; SQLiteOpenHelper creates the table on first open and
     * returns the same open database on later calls.
     */
    public SQLiteDatabase getDataBase() {
        sqLiteDatabase = dbHelper.getWritableDatabase();
        return sqLiteDatabase;
    }
}
