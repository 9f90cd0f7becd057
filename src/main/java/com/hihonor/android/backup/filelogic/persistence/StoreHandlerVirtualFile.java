/*
 * Stands in for a real store: open creates an empty file at the given path through the inherited
 * createFile, while every read returns empty, zero or null and every write or delete reports zero
 * rows without touching data.
 */
package com.hihonor.android.backup.filelogic.persistence;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;

import com.hihonor.android.backup.filelogic.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Set;

/**
 * 该类用于表示一个虚拟的存储文件，不进行真正存储操作。
 */
public class StoreHandlerVirtualFile extends StoreHandler {
    private static final String TAG = "StoreHandlerVirtualFile";

    @Override
    public boolean open(String name) {
        // The name is recorded before creation, so fullFileName is kept even when creating the
        // file fails.
        this.fullFileName = name;
        File file = new File(fullFileName);
        try {
            return createFile(file);
        } catch (IOException e) {
            // An IOException becomes a false result, so callers only ever see a boolean.
            LogUtil.e(TAG, "create File fail");
            return false;
        }
    }

    @Override
    public int write(String filename, ContentValues[] values, Handler.Callback callback, Object arg) {
        // The values are discarded and the callback is not called here.
        return 0;
    }

    @Override
    public String getFileEnd() {
        return fileEnd;
    }

    @Override
    public ContentValues[] readArrayRaw(String tableName, String[] columns, String selection, String[] selectionArgs,
            String orderBy) {
        return new ContentValues[0];
    }

    @Override
    public int readTableCount(String tableName) {
        return 0;
    }

    @Override
    public Cursor getCursor(String tableName, String[] columns, String selection, String[] selectionArgs,
            String sortOrder) {
        // Callers get null rather than an empty cursor, so they must check before using it.
        return null;
    }

    @Override
    public int writeRaw(String tablename, ContentValues value) {
        return 0;
    }

    @Override
    public int deleteRaw(String tableName, String selection, String[] selectionArgs, boolean isMultiSlot) {
        return 0;
    }

    @Override
    public Set<String> readColumnNames(String tableName) {
        // An empty immutable set, so callers cannot add column names to it.
        return Collections.emptySet();
    }
}
