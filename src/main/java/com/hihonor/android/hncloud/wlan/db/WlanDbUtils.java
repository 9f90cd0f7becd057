/*
 * Stores, per localId, the hashCode of a WlanConfig in the data table and reads it back by id or
 * all at once. Each method takes the shared database from WlanDbManager, and on null arguments it
 * logs and returns an empty result before touching the database.
 */
package com.hihonor.android.hncloud.wlan.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.hihonor.android.hncloud.wlan.WlanConfig;

import java.util.HashMap;

import unnamed.LogUtil2;
import unnamed.ShareCloudTools;

/**
 * 数据库操作文件
 */
public class WlanDbUtils {
    private static final String TAG = "WlanDbUtils";

    /**
     * Writes the hash as decimal text, replacing any existing row for the same localId; null
     * arguments mean nothing is written.
     */
    public static void writeDbWlanHash(Context context, String localId, WlanConfig wlanConfig) {
        if (context == null || localId == null || wlanConfig == null) {
            ShareCloudTools.logWarning(TAG, "writeDbWlanHash param null");
            return;
        }
        int hashCode = wlanConfig.hashCode();
        LogUtil2.logIntMessage("writeDbWlanHash localId: ", hashCode, localId, ", ", TAG);

        SQLiteDatabase db = WlanDbManager.getInstance(context).getDataBase();
        db.execSQL("insert or replace into " + WlanDbHelper.TABLE_DATA + "(localId, extra) values(?,?)",
                new String[] {localId, hashCode + "" });
    }

    /**
     * Returns 0 for null arguments or a missing row, so a stored hash of 0 cannot be told apart
     * from a missing one. getInt converts the stored text, so "-42" reads as -42.
     */
    public static int readDbWlanHash(Context context, String localId) {
        int hash = 0;
        if (context == null || localId == null) {
            ShareCloudTools.logWarning(TAG, "readDbWlanHash param null");
            return hash;
        }

        SQLiteDatabase db = WlanDbManager.getInstance(context).getDataBase();
        Cursor cursor = db.rawQuery(
                "select localId,extra from " + WlanDbHelper.TABLE_DATA + " where localId = ?",
                new String[] {localId });
        if (cursor.moveToNext()) {
            hash = cursor.getInt(1);
        }
        cursor.close();
        ShareCloudTools.logInfo(TAG, "readDbWlanHash localId: " + localId + ", hash: " + hash);
        return hash;
    }

    /**
     * Returns the number of rows removed, at most 1 because localId is the primary key.
     */
    public static int deleteDbWlanHash(Context context, String localId) {
        if (context == null || localId == null) {
            ShareCloudTools.logWarning(TAG, "deleteDbWlanHash param null");
            return 0;
        }

        SQLiteDatabase db = WlanDbManager.getInstance(context).getDataBase();
        int delete = db.delete(WlanDbHelper.TABLE_DATA, "localId = ?", new String[] {localId });
        LogUtil2.logIntMessage("deleteDbWlanHash localId: ", delete, localId, ", delete: ", TAG);
        return delete;
    }

    public static int deleteDbWlan(Context context) {
        if (context == null) {
            ShareCloudTools.logWarning(TAG, "deleteDbWlan param null");
            return 0;
        }

        SQLiteDatabase db = WlanDbManager.getInstance(context).getDataBase();
        // A null where clause removes every row, and the returned count says how many.
        int delete = db.delete(WlanDbHelper.TABLE_DATA,
                null, null);
        LogUtil2.logDeleteCount(delete, "deleteDbWlan delete: ", TAG);
        return delete;
    }

    @NonNull
    public static HashMap<String, Integer> readDbWlanHashAll(Context context) {
        // Never returns null: a null context or an exception gives an empty map, and a failure
        // partway through the rows gives the entries read so far.
        HashMap<String, Integer> hashMap = new HashMap<>();
        if (context == null) {
            ShareCloudTools.logWarning(TAG, "readDbWlanHashAll context null, direct return!");
            return hashMap;
        }

        Cursor cursor = null;
        try {
            SQLiteDatabase db = WlanDbManager.getInstance(context).getDataBase();
            cursor = db.rawQuery("select localId,extra from " + WlanDbHelper.TABLE_DATA, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    hashMap.put(cursor.getString(0), cursor.getInt(1));
                }
                return hashMap;
            }
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "readDbWlanHashAll happen exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return hashMap;
    }

}
