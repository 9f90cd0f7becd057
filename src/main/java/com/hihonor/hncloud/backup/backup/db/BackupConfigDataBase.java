/*
 * Keeps one process-wide Room database over the file cbk_om_config.db, holding the system-app
 * config, app file rule and OM config tables, and hands out one DAO for each. getInstance builds
 * it lazily through buildDataBase, which registers the callback and four one-step migrations that
 * carry a version 1 file up to version 5. A separate SupportSQLiteDatabase, supplied through
 * setDatabase, is the one flushDBCacheData checkpoints, so flushing does nothing until that setter
 * has run with an open database.
 */
package com.hihonor.hncloud.backup.backup.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import androidx.annotation.Keep;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.hihonor.hncloud.backup.backup.db.dao.CbkAppFileRuleDao;
import com.hihonor.hncloud.backup.backup.db.dao.CbkOmConfigDao;
import com.hihonor.hncloud.backup.backup.db.dao.CbkSystemAppConfigDao;
import com.hihonor.hncloud.backup.backup.db.entity.CbkAppFileRule;
import com.hihonor.hncloud.backup.backup.db.entity.CbkOmConfig;
import com.hihonor.hncloud.backup.backup.db.entity.CbkSystemAppConfig;

import unnamed.AnalyticsReporter;
import unnamed.BackupConfigDbCallback;
import unnamed.BackupMigration;
import unnamed.LongArithmetic;
import unnamed.Logger;

@Database(entities = {CbkSystemAppConfig.class, CbkAppFileRule.class, CbkOmConfig.class}, version = 5, exportSchema = false)
@TypeConverters({LongArithmetic.class, AnalyticsReporter.class})
@Keep
public abstract class BackupConfigDataBase extends RoomDatabase {

    public abstract CbkSystemAppConfigDao getCbkSystemAppConfigDao();

    public abstract CbkAppFileRuleDao getCbkAppFileRuleDao();

    public abstract CbkOmConfigDao getCbkOmConfigDao();

    private static final String TAG = "BackupConfigDataBase";

    private static final String DB_NAME_BACKUP_OPTIONS = "cbk_om_config.db";

    // volatile so the double-checked read in getInstance sees a fully built instance published by
    // another thread.
    private static volatile BackupConfigDataBase instance;

    // Within this class it is set only by setDatabase and read only by flushDBCacheData.
    private static SupportSQLiteDatabase database;

    // Each migration moves one version step and Room chains them, so a version 2 file runs 2→3,
    // then 3→4, then 4→5.
    public static final Migration MIGRATION_1_2 = new BackupMigration(1, 2, 0);

    public static final Migration MIGRATION_2_3 = new BackupMigration(2, 3, 1);

    public static final Migration MIGRATION_3_4 = new BackupMigration(3, 4, 2);

    public static final Migration MIGRATION_4_5 = new BackupMigration(4, 5, 3);

    private static BackupConfigDataBase buildDataBase(Context context) {
        // Returning null here leaves instance null in getInstance, so a later call with a valid
        // context can still build the database.
        if (context == null) {
            Logger.logError(TAG, "buildDataBase context is null");
            return null;
        }
        return Room.databaseBuilder(context, BackupConfigDataBase.class, DB_NAME_BACKUP_OPTIONS)
            .addCallback(new BackupConfigDbCallback())
            .fallbackToDestructiveMigration()
            .addMigrations(MIGRATION_1_2)
            .addMigrations(MIGRATION_2_3)
            .addMigrations(MIGRATION_3_4)
            .addMigrations(MIGRATION_4_5)
            .build();
    }

    /**
     * 清除表中的所有数据
     */
    public static void clearAllTable() {
        // A no-op until getInstance has built the database.
        if (instance != null) {
            instance.clearAllTables();
            Logger.logInfo(TAG, "clearAllTable");
        }
    }

    public static void setDatabase(SupportSQLiteDatabase database) {
        BackupConfigDataBase.database = database;
    }

    public static void flushDBCacheData() {
        if (database != null && database.isOpen()) {
            Cursor cursor = null;
            try {
                // 检测是否开启 WAL 模式
                cursor = database.query("PRAGMA journal_mode");
                if (cursor.moveToFirst()) {
                    String busyMode = cursor.getString(0);
                    // WAL 模式时进行 checkpoint
                    if ("wal".equalsIgnoreCase(busyMode)) {
                        // Closed before the variable is reassigned so the journal-mode cursor is
                        // not left open; the finally block closes whichever cursor is current.
                        cursor.close();
                        cursor = database.query("PRAGMA wal_checkpoint");
                        if (cursor.moveToFirst()) {
                            // The checkpoint row holds the busy flag, the WAL frame count and the
                            // checkpointed frame count, so 0, 12, 12 means all 12 frames reached
                            // the main file.
                            Logger.logInfo(TAG, "flushDB  WAL cache , walBusy = " + cursor.getInt(0)
                                + ", walLog = " + cursor.getInt(1)
                                + ", walCheckPointed = " + cursor.getInt(2));
                        }
                    }
                }
            } catch (SQLException e) {
                // Only SQLException is caught; the failure is logged and the flush is skipped.
                Logger.logError(TAG, "flush db cache error, " + e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * 获取 DataBase 单例
     */
    public static BackupConfigDataBase getInstance(Context context) {
        // The unlocked first check keeps the common path lock-free; the second check inside the
        // lock stops two threads from each building a database.
        if (instance == null) {
            synchronized (BackupConfigDataBase.class) {
                if (instance == null) {
                    instance = buildDataBase(context);
                }
            }
        }
        return instance;
    }
}
