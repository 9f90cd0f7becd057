/*
 * Bundles eight background jobs into one Callable: the int type picks the job and object carries
 * the one input that job needs. Jobs read the backup config tables, delete backup records older
 * than a seven-day cutoff, update the drive file and upload tables, hand out an alarm id, decode a
 * drawable, clear the restore tables, read copied-file index bounds, or make a remote IPC call.
 */
package unnamed;

import android.util.Pair;

import androidx.room.util.DBUtil;
import androidx.work.impl.utils.IdGenerator;

import com.hihonor.dlinstall.ipc.IpcServiceManager;
import com.hihonor.hncloud.backup.backup.db.dao.BackupAppDataDetailDao;
import com.hihonor.hncloud.backup.backup.db.dao.BackupRecordInfoDao;
import com.hihonor.hncloud.backup.backup.db.entity.CbkAppFileRule;
import com.hihonor.hncloud.backup.backup.db.entity.CbkOmConfig;
import com.hihonor.hncloud.backup.backup.db.entity.CbkSystemAppConfig;
import com.hihonor.hncloud.backup.config.model.BackupDbConfigModel;
import com.hihonor.hncloud.drive.data.db.database.DriveFileDatabase;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 调度Callable
 *
 */
public final class BackgroundTask implements Callable {

    /**
     * 类型
     */
    public final int type;

    /**
     * 对象
     */
    public final Object object;

    /**
     * The object must match the type chosen by i, because call() casts it without checking; a
     * mismatch throws ClassCastException only when the task runs.
     */
    public BackgroundTask(Object o, int i) {
        this.type = i;
        this.object = o;
    }

    @Override
    public final Object call() {
        // Types 0 to 6 each have a branch; every other value, negative ones included, falls
        // through to the remote IPC call.
        switch (this.type) {
            case 0:
                // Reads the system-app config, app file rule and OM config tables in turn and
                // wraps the three lists in one model.
                ConfigDaoHolder holder = (ConfigDaoHolder) this.object;
                List<CbkSystemAppConfig> appConfigs = holder.cbkSystemAppConfigDao.getAll();
                List<CbkAppFileRule> appFileRules = holder.cbkAppFileRuleDao.getAll();
                List<CbkOmConfig> omConfigs = holder.cbkOmConfigDao.getAll();

                BackupDbConfigModel configModel = new BackupDbConfigModel(appConfigs, appFileRules, omConfigs);

                ShareCloudTools.logInfo("BackupConfigRepository", "queryOmConfig model:" + configModel);
                return configModel;
            case 1:
                BackupRepository repository = (BackupRepository) this.object;
                // 七天前的时间点
                long currentTimeMillis = System.currentTimeMillis() - 604800000L;
                // The cutoff is now minus 604800000 ms (7 × 24 × 3600 × 1000), so a call at time T
                // passes T minus seven days to both queries below.
                BackupRecordInfoDao backupRecordInfoDao = repository.recordInfoDao;
                String[] recentUnSucRecordId = backupRecordInfoDao.getRecentUnSucRecordId(currentTimeMillis);

                LogUtil2.appendAndLog(new StringBuilder("deleteRecentSevenRecord list: "),
                        Arrays.toString(recentUnSucRecordId), "BackupRepository");

                // When the query finds no ids nothing is deleted, but the ids are still returned
                // to the caller.
                if (CollectionUtils.isNotEmpty(recentUnSucRecordId)) {
                    // Status and app-info rows for these backup ids are deleted first, then the
                    // record rows with the same ids, then a final sweep that uses the cutoff
                    // instead of ids.
                    repository.statusDao.deleteByBackupId(recentUnSucRecordId);
                    repository.appInfoDao.deleteByBackupId(recentUnSucRecordId);
                    backupRecordInfoDao.deleteBackupRecordById(recentUnSucRecordId);
                    backupRecordInfoDao.deleteUnSucSevenBackupRecord(currentTimeMillis);
                }
                return recentUnSucRecordId;
            case 2:
                // The object is the drive id; it is passed to the file-table update and then to
                // the upload-table update, and each runs as a blocking call.
                String driveId = (String) this.object;
                DriveFileDatabase database = DriveDbManager.database;

                // 更新本地文件表
                int updateResult = (Integer) DBUtil.performBlocking(DriveDbManager.getFileDao().database, false, true,
                        new UserDbQuery(driveId, 27));

                // 更新上传表
                Integer updateUploadResult = (Integer) DBUtil.performBlocking(DriveDbManager.getUploadDao().database, false,
                        true, new SqlDispatch(driveId, 1));

                // Only the upload update count is returned; the file update count goes to the log.
                String format = "updateDriveFileResult: " + updateResult + ", updateUploadResult: "
                        + updateUploadResult.intValue();

                DriveConfigConverter.logWarn("DriveDBManager", "updateDriveUploadStatus " + format);
                return updateUploadResult;
            case 3:
                return ((IdGenerator) this.object).nextAlarmManagerId();
            case 4:
                // Decodes the byte stream into a Drawable with no source name.
                return android.graphics.drawable.Drawable.createFromStream((ByteArrayInputStream) this.object, null);
            case 5:
                RecoverDbRepository repo = (RecoverDbRepository) this.object;
                // Clears the record, app-info and data-status tables in that order and keeps each
                // deleted-row count for the log.
                int delRecordCount = repo.recordDao.deleteAll();
                int delAppInfoCount = repo.appInfoDao.deleteAll();
                int delDataStatusCount = repo.dataStatusDao.deleteAll();

                // The first two counts go into the builder here, and the log call below appends
                // the third, so all three appear on one line.
                StringBuilder builder = CodeUtils.buildWithInts(delRecordCount,
                        delAppInfoCount,
                        "clearAllTable delRecordCount:",
                        ", delAppInfoCount:",
                        ", delDataStatusCount:");
                LogUtil2.appendAndLog(builder, delDataStatusCount, "RecoverDbRepository");
                return Boolean.TRUE;
            case 6:
                SnapshotDataStore snapshotDataStore = (SnapshotDataStore) this.object;
                BackupAppDataDetailDao appDataDetailDao = snapshotDataStore.detailDao;
                // The two bounds come from separate queries on the detail table and are returned
                // as a (min, max) pair.
                int minIndex = appDataDetailDao.queryCopiedFilesMinIndex();
                int maxIndex = appDataDetailDao.queryCopiedFilesMaxIndex();

                String info = "queryCopiedFilesIndex minIndex:" + minIndex + " maxIndex:" + maxIndex;

                ShareCloudTools.logInfo("SnapshotFunctions", info);
                return new Pair<Integer, Integer>(minIndex, maxIndex);
            default:
                return IpcServiceManager.callRemote((IpcServiceManager) this.object);
        }
    }
}
