/*
 * Declares a second Room database at schema version 1 with two detail entity tables, exposing one
 * DAO getter per table. Unlike BackupDataBase, it extends BaseDatabase and declares no builder,
 * singleton or migrations in this class.
 */
package com.hihonor.hncloud.backup.backup.db.database;

import androidx.room.Database;

import com.hihonor.hncloud.backup.backup.db.dao.BackupAppDataDetailDao;
import com.hihonor.hncloud.backup.backup.db.dao.BackupAppDataUploadDetailDao;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataDetail;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataUploadDetail;

@Database(
        entities = {
                BackupAppDataDetail.class,
                BackupAppDataUploadDetail.class,
        },
        version = 1,
        exportSchema = false)
public abstract class SnapshotDataBase extends BaseDatabase {
    public abstract BackupAppDataDetailDao getBackupAppDataDetailDao();

    public abstract BackupAppDataUploadDetailDao getBackupAppDataUploadDetailDao();
}
