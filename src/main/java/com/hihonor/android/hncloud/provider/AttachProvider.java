/*
 * Serves read-only queries over two SQLite tables, attachment and block, through a URI matcher
 * built once in the static block. onCreate opens a writable database from the shared DbManager,
 * stores it back on the manager and keeps it in a field. doQuery reads that field, so it needs
 * onCreate to have run first.
 */
package com.hihonor.android.hncloud.provider;

import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.android.hncloud.base.BaseProvider;
import com.hihonor.hncloud.config.db.DbManager;

import unnamed.LogUtil2;

public class AttachProvider extends BaseProvider {
    private static final String TAG = "AttachProvider";

    /**
     * Codes returned by uriMatcher. doQuery picks the table by these codes.
     */
    private static final int ATTACH_CODE = 0;

    private static final int BLOCK_CODE = 1;

    /**
     * Shared by all instances. Any URI other than the two registered paths matches NO_MATCH, which
     * is -1.
     */
    private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private static final String AUTHORITY = "com.hihonor.hncloud.db.attachprovider";

    static {
        uriMatcher.addURI(AUTHORITY, "attachment", ATTACH_CODE);
        uriMatcher.addURI(AUTHORITY, "block", BLOCK_CODE);
    }

    private SQLiteDatabase sqLiteDatabase;

    /**
     * 实现根据url获取对应的值
     *
     * @param uri uri
     * @param projection projection
     * @param selection selection
     * @param selectionArgs selectionArgs
     * @param sortOrder sortOrder
     * @return cursor
     */
    @Nullable
    @Override
    public Cursor doQuery(
            @NonNull Uri uri,
            @Nullable String[] projection,
            @Nullable String selection,
            @Nullable String[] selectionArgs,
            @Nullable String sortOrder) {
        // Stays null for an unmatched URI or for a query that throws. Callers then get null
        // instead of an exception.
        Cursor cursor = null;
        try {
            int code = uriMatcher.match(uri);
            if (code == ATTACH_CODE) {
                // Projection, selection, arguments and sort order go straight to SQLite. Grouping
                // and having are always null.
                cursor =
                        sqLiteDatabase.query(
                                "attachment",
                                projection,
                                selection,
                                selectionArgs,
                                null,
                                null,
                                sortOrder);
            } else if (code == BLOCK_CODE) {
                cursor =
                        sqLiteDatabase.query(
                                "block",
                                projection,
                                selection,
                                selectionArgs,
                                null,
                                null,
                                sortOrder);
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so the null cursor is returned.
            LogUtil2.logErrorWithThrowable(TAG, "doQuery error: ", e);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        LogUtil2.logInfo(TAG, "onCreate");
        super.onCreate();
        DbManager dbManager = DbManager.getInstance(getContext());
        dbManager.database = dbManager.dbHelper.getWritableDatabase();
        sqLiteDatabase = dbManager.database;
        // Returning true reports a successful load. An exception from getWritableDatabase is not
        // caught and propagates.
        return true;
    }
}
