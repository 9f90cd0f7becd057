/*
 * Declares the Room database that holds restore state, at schema version 3, and builds it from a
 * Context. It has three tables: restore task records, per-app restore rows and per-file restore
 * status. Callers get a database from buildDataBase, then reach each table through the matching
 * abstract DAO getter, which Room's generated RestoreDataBase_Impl implements. An upgrade from
 * version 1 runs both registered migrations in order. Any version step with no registered
 * migration drops the tables and recreates them.
 */
package com.hihonor.hncloud.backup.recover.db.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.hihonor.hncloud.backup.recover.db.dao.RecoverAppInfoDao;
import com.hihonor.hncloud.backup.recover.db.dao.RecoverDataStatusDao;
import com.hihonor.hncloud.backup.recover.db.dao.RecoverRecordInfoDao;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverDataStatus;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;

import unnamed.DatabaseMigration;
import unnamed.ShareCloudTools;

@Database(version = 3,
        exportSchema = false,
        entities = {RecoverRecordInfo.class,
                RecoverAppInfo.class,
                RecoverDataStatus.class})
public abstract class RestoreDataBase extends RoomDatabase {

    // Takes the schema from version 1 to 2. Chained with MIGRATION_2_3, it carries a version 1
    // file to 3 in two steps.
    public static final DatabaseMigration MIGRATION_1_2 = new DatabaseMigration(1, 2, 17);

    public static final DatabaseMigration MIGRATION_2_3 = new DatabaseMigration(2, 3, 18);

    // buildDataBase neither reads nor writes this holder, so every buildDataBase call returns a
    // newly built database object.
    public static volatile RestoreDataBase instance;

    /**
     * 构建数据库实例
     *
     * @param context 上下文
     * @return 数据库实例
     */
    public static RestoreDataBase buildDataBase(Context context) {
        // A null Context gives null instead of an exception, so callers must null-check the result
        // before asking for a DAO.
        if (context == null) {
            ShareCloudTools.logError("RestoreDataBase", "buildDataBase context is null");
            return null;
        }
        // The destructive fallback applies only where the two added migrations cannot bridge the
        // stored version and 3; in that case all restore rows in "restore.db" are lost.
        return Room.databaseBuilder(context, RestoreDataBase.class, "restore.db")
                // 没有可用的迁移路径时清除本地数据库
                .fallbackToDestructiveMigration().addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3).build();
    }

    /**
     * 获取恢复任务数据库操作对象
     *
     * @return 恢复任务数据库操作对象
     */
    public abstract RecoverRecordInfoDao getRecoverRecordInfoDao();

    /**
     * 获取恢复应用数据库操作对象
     *
     * @return 恢复应用数据库操作对象
     */
    public abstract RecoverAppInfoDao getRecoverAppInfoDao();

    /**
     * 获取恢复资产文件数据库操作对象
     *
     * @return 恢复资产文件数据库操作对象
     */
    public abstract RecoverDataStatusDao getRecoverDataStatusDao();
}
