/*
 * Keeps one process-wide Room database named cfs.db, at version 7, with TransferRecord and Block
 * tables. getDatabase must run first, because it is the only place that builds the shared
 * INSTANCE. Every other static helper reads INSTANCE directly. When INSTANCE is unset, or in some
 * helpers closed, those helpers log and return null or return without doing anything. Schema
 * upgrades go through a chain of single-step migrations.
 */
package com.hihonor.hncloud.cfs.db.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.hihonor.hncloud.cfs.db.entity.Block;

import unnamed.AttachmentDao;
import unnamed.BlockDaoAction;
import unnamed.CfsMigration;
import unnamed.ClearExpiredAction;
import unnamed.ShareCloudTools;
import unnamed.SyncProcessMonitor2;
import unnamed.TransferRecord;

/**
 * cfs db.
 */
@Database(entities = {TransferRecord.class, Block.class}, version = 7, exportSchema = false)
public abstract class CfsDataBase extends RoomDatabase {
    // Each migration moves the schema up by exactly one version, and Room chains them. For
    // example, a device at version 3 runs 3→4, 4→5, 5→6 and 6→7 to reach 7. A new schema version
    // needs both a new step here and a higher version in the annotation.
    public static final CfsMigration MIGRATION_1_2 = new CfsMigration(1, 2, 11);
    public static final CfsMigration MIGRATION_2_3 = new CfsMigration(2, 3, 12);
    public static final CfsMigration MIGRATION_3_4 = new CfsMigration(3, 4, 13);
    public static final CfsMigration MIGRATION_4_5 = new CfsMigration(4, 5, 14);
    public static final CfsMigration MIGRATION_5_6 = new CfsMigration(5, 6, 15);
    public static final CfsMigration MIGRATION_6_7 = new CfsMigration(6, 7, 16);

    // Volatile, so the unlocked null check in getDatabase never sees a half-built database. This
    // field is null until getDatabase runs.
    public static volatile CfsDataBase INSTANCE;

    /**
     * attachmentDao.
     *
     * @return attachmentDao
     */
    public abstract AttachmentDao attachmentDao();

    public abstract SyncProcessMonitor2 blockDao();

    /**
     * get database instance.
     *
     * @param context context
     * @return database instance
     */
    public static CfsDataBase getDatabase(Context context) {
        // The outer check keeps later calls lock-free. The inner check stops two racing threads
        // from each building a database. The application context keeps the singleton from holding
        // a shorter-lived context.
        if (INSTANCE == null) {
            synchronized (CfsDataBase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            CfsDataBase.class, "cfs.db")
                            .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5,
                                    MIGRATION_5_6, MIGRATION_6_7)
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 用于获取cfs数据库对应的AttachmentDao.
     *
     * @return 返回cfs数据库对应的attachmentDao
     */
    public static AttachmentDao getAttachmentDao() {
        // Only a null INSTANCE leads to the warning and null result; isOpen is not checked here.
        // Callers must handle null.
        if (INSTANCE != null) {
            return INSTANCE.attachmentDao();
        }
        ShareCloudTools.logWarning("CfsDataBase", "getCfsAttachmentDao cfs database closed");
        return null;
    }

    /**
     * 用于获取cfs数据库对应的BlockDao.
     *
     * @return 返回cfs数据库对应的BlockDao
     */
    public static SyncProcessMonitor2 getBlockDao() {
        if (INSTANCE != null) {
            return INSTANCE.blockDao();
        }
        ShareCloudTools.logWarning("CfsDataBase", "getCfsBlockDao cfs database closed");
        return null;
    }

    /**
     * clear expired records.
     *
     * @param expired expire time
     */
    public static synchronized void clearExpired(final long expired) {
        // A static synchronized method takes the same class lock as getDatabase's build block. The
        // whole ClearExpiredAction runs in one transaction, so its changes commit or roll back
        // together.
        if (INSTANCE == null || !INSTANCE.isOpen()) {
            return;
        }
        INSTANCE.runInTransaction(new ClearExpiredAction(expired));
    }

    /**
     * update block.
     *
     * @param block block
     */
    public static void updateBlock(Block block) {
        if (INSTANCE == null || !INSTANCE.isOpen()) {
            ShareCloudTools.logWarning("CfsDataBase", "updateBlock cfs database closed");
            return;
        }
        // This call blocks the calling thread until BlockDaoAction finishes against the DAO's own
        // database.
        SyncProcessMonitor2 blockDao = INSTANCE.blockDao();
        // writable, inside a transaction
        DBUtil.performBlocking((RoomDatabase) blockDao.database, false, true,
                new BlockDaoAction(blockDao, block, 0));
    }
}
