package com.hihonor.android.hncloud;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The sync SDK's one database (SyncDBHelper's "hncloud.db"), opened once per process.
 */
public final class DatabaseHelper {
    private static SyncDBHelper helper;

    private DatabaseHelper() {
    }

    public static synchronized SQLiteDatabase getDatabase(Context context) {
        if (helper == null) {
            helper = new SyncDBHelper(context.getApplicationContext());
        }
        return helper.getWritableDatabase();
    }
}
