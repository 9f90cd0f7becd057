/*
 * Provides a base for reading and writing the SQLite database obtained from DatabaseHelper;
 * subclasses only map one cursor row to V in parseCursor. executeBatch runs one compiled statement
 * over many argument rows inside a single transaction. queryList runs a raw query and collects
 * each row through parseCursor.
 */
package com.hihonor.android.hncloud;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.hihonor.android.hncloud.sync.util.LogUtil;

import java.util.ArrayList;

/**
 * 数据库操作父类
 */
public abstract class DatabaseOperator<V> {
    public final SQLiteDatabase database;

    public DatabaseOperator(Context env) {
        database = DatabaseHelper.getDatabase(env);
    }

    /**
     * 解析当前记录
     *
     * @param cursor Cursor
     * @return 返回解析结果
     */
    public abstract V parseCursor(Cursor cursor);

    /**
     * 在一个事务中批量执行同一条SQL语句，失败返回-1
     */
    @SuppressLint("NewApi")
    public final int executeBatch(String sql, ArrayList<String[]> bindArgs) {
        // Returns 0 on success and -1 on any exception. On failure setTransactionSuccessful is
        // skipped, so endTransaction rolls back the whole batch; a failure on row three of five
        // leaves none written. An empty list commits an empty transaction and returns 0.
        int result = 0;

        for (String[] array : bindArgs) {
        }

        SQLiteStatement sqliteStatement = null;
        try {
            database.beginTransaction();
            sqliteStatement = database.compileStatement(sql);

            for (String[] argStrings : bindArgs) {
                // Bindings are cleared for each row so values from the previous row cannot carry
                // over. bindAllArgsAsStrings binds each array element, in order, as a string
                // parameter.
                sqliteStatement.clearBindings();
                sqliteStatement.bindAllArgsAsStrings(argStrings);
                sqliteStatement.execute();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.e("Operator", "execSQL4Batch exception: " + e.getClass().getName());
            result = -1;
        } finally {
            if (sqliteStatement != null) {
                sqliteStatement.close();
            }
            database.endTransaction();
        }
        return result;
    }

    /**
     * Any exception is logged, and the rows parsed so far are still returned. An empty result
     * gives an empty list, never null.
     */
    public final ArrayList<V> queryList(String rawSql, String[] selectArgs) {
        ArrayList<V> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            database.beginTransaction();
            cursor = database.rawQuery(rawSql, selectArgs);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    arrayList.add(parseCursor(cursor));
                }
                cursor.close();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.e("Operator", "execSQL4Batch exception: " + e.getClass().getName());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.endTransaction();
        }
        return arrayList;
    }
}
