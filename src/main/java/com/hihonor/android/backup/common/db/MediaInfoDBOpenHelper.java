/*
 * Opens a per-prefix SQLite database of media records kept in a folder under the app's files
 * directory. Static helpers build that folder's path, a sibling temp folder path and the database
 * file name. The constructor wraps the context together with the folder path and passes the built
 * name to SQLiteOpenHelper at version 1. On first creation, onCreate builds three tables:
 * mediainfo for per-file metadata, and mediafile and nomediafile for path lists.
 */
package com.hihonor.android.backup.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hihonor.android.backup.filelogic.utils.LogUtil;

import java.io.File;

import unnamed.CodeUtils;
import unnamed.StringUtils2;

/**
 * operation about mediainfo
 */
public class MediaInfoDBOpenHelper extends SQLiteOpenHelper {
    public static final String MEDIA_FOLDER_NEW = "mediainfo_new";

    private static final String FILE_POSTFIX = "_MediaInfo.db";

    private static final int DATA_BASE_VERSION = 1;

    private static final String MEDIA_FOLDER = "mediainfo";

    private static final String MEDIA_FOLDER_OLD = "mediainfo_old";

    private static final String TAG = "MediaInfoDBOpenHelper";

    /**
     * constructor
     *
     * @param context context
     * @param prefix  prefix
     */
    public MediaInfoDBOpenHelper(Context context, String prefix) {
        // getMediaInfoDbPath is static, so it can run before super is called; with a null context
        // it supplies an empty path.
        super(new CustomDbPathContext(context, getMediaInfoDbPath(context)), getMediaInfoDbName(prefix),
                null, DATA_BASE_VERSION);
    }

    /**
     * get the media info db name
     *
     * @param prefix prefix
     * @return db name
     */
    public static String getMediaInfoDbName(String prefix) {
        // The name comes from the prefix and the "_MediaInfo.db" suffix, so each prefix gets its
        // own database file.
        return StringUtils2.concat(prefix, FILE_POSTFIX);
    }

    /**
     * get the media info db path
     *
     * @param context context
     * @return db path
     */
    public static String getMediaInfoDbPath(Context context) {
        // A null context returns an empty string instead of throwing, so callers must handle an
        // empty path.
        if (context != null) {
            return CodeUtils.appendTwo(new StringBuilder(2048).append(context.getFilesDir()), File.separator,
                    MEDIA_FOLDER);
        }
        return "";
    }

    /**
     * get the media info db temp path
     *
     * @param context context
     * @return db path
     */
    public static String getMediaInfoDbTempPath(Context context) {
        // Unlike getMediaInfoDbPath, a null context is logged as a warning before the empty string
        // is returned.
        if (context == null) {
            LogUtil.w(TAG, "getMediaInfoDbTempPath context is null");
            return "";
        }
        return CodeUtils.appendTwo(new StringBuilder(2048).append(context.getFilesDir()), File.separator,
                MEDIA_FOLDER_OLD);
    }

    @Override
    public void onCreate(SQLiteDatabase parameterDB) {
        // A null database skips table creation entirely.
        if (parameterDB == null) {
            return;
        }
        // mediainfo's _id lacks AUTOINCREMENT, so SQLite may reuse the ids of deleted rows, unlike
        // in the other two tables.
        String createFile = "CREATE TABLE mediainfo (_id INTEGER PRIMARY KEY,"
                + "_data TEXT NOT NULL, date_modified INTEGER, latitude DOUBLE, "
                + "longitude DOUBLE, datetaken INTEGER)";
        parameterDB.execSQL(createFile);
        String creteFileTable = "CREATE TABLE mediafile (_id INTEGER PRIMARY KEY AUTOINCREMENT, filepath TEXT NOT NULL)";
        parameterDB.execSQL(creteFileTable);
        String creteNoFileTable = "CREATE TABLE nomediafile (_id INTEGER PRIMARY KEY AUTOINCREMENT, filepath TEXT NOT NULL)";
        parameterDB.execSQL(creteNoFileTable);
    }

    /**
     * This is left empty; with DATA_BASE_VERSION at 1, SQLiteOpenHelper does not call it while
     * that constant stays unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase parameterDB, int parameterIntOne, int parameterIntTwo) {
    }
}
