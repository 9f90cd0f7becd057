/*
 * Single shared gateway to the backup database. Each method logs its call, then runs one DAO
 * operation, or a transaction of several, through dbExecutor's safeRead or safeWrite and casts the
 * returned Object to the expected type. The constructor gets the process-wide BackupDataBase,
 * creating it on first use, and caches four DAOs from it, so every method works against the same
 * database. The only path that skips the executor is the main-thread branch of
 * updateBackupOptionsSwitch.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.hihonor.hncloud.backup.backup.db.dao.BackupAppInfoDao;
import com.hihonor.hncloud.backup.backup.db.dao.BackupOptionsInfoDao;
import com.hihonor.hncloud.backup.backup.db.dao.BackupRecordInfoDao;
import com.hihonor.hncloud.backup.backup.db.dao.BackupStatusDao;
import com.hihonor.hncloud.backup.backup.db.database.BackupDataBase;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class BackupRepository {
    /**
     * Built eagerly when the class is first initialized, so the constructor reads
     * CommonUtils4.context at that moment. getInstance just returns this object.
     */
    public static final BackupRepository INSTANCE = new BackupRepository();
    public final BackupDataBase database;
    public final BackupAppInfoDao appInfoDao;
    public final BackupRecordInfoDao recordInfoDao;
    public final BackupStatusDao statusDao;
    public final BackupOptionsInfoDao optionsInfoDao;
    /**
     * Every read and write below goes through this executor, except the asynchronous main-thread
     * path of updateBackupOptionsSwitch.
     */
    public final DelegatingCallback dbExecutor = new DelegatingCallback(6);

    public BackupRepository() {
        Context applicationContext = CommonUtils4.context;
        // Double-checked creation: the outer check avoids the lock once the database exists, and
        // the inner check stops two threads that both saw null from building two databases.
        if (BackupDataBase.instance == null) {
            synchronized (BackupDataBase.class) {
                if (BackupDataBase.instance == null) {
                    BackupDataBase.instance = BackupDataBase.buildDatabase(applicationContext);
                }
            }
        }
        this.database = BackupDataBase.instance;
        this.appInfoDao = database.getBackupAppInfoDao();
        this.recordInfoDao = database.getBackupRecordInfoDao();
        this.statusDao = database.getBackupStatusDao();
        this.optionsInfoDao = database.getBackupOptionsInfoDao();
    }

    public static BackupRepository getInstance() {
        return INSTANCE;
    }

    public final boolean deleteBackupRecord(String backupId) {
        ShareCloudTools.logInfo("BackupRepository", "deleteBackupRecord backupId:" + backupId);
        // All four deletions run in one transaction, so app, options, status and record rows are
        // removed together. Options are wiped with deleteAll, not by backupId. The result is true
        // if the record or any app row was deleted, and the status count is ignored. Example: zero
        // app rows and one record row gives true, while zero and zero gives false.
        return (Boolean) dbExecutor.safeWrite(() -> database.runInTransaction(() -> {
            boolean b = appInfoDao.deleteByBackupId(backupId) > 0;
            optionsInfoDao.deleteAll();
            statusDao.deleteByBackupId(backupId);
            // The record delete sits to the left of ||, so it always executes, even when b is
            // already true.
            return recordInfoDao.deleteBackupRecordById(backupId) > 0 || b;
        }));
    }

    public final List getBackupIds() {
        BackupRecordInfoDao recordDao = this.recordInfoDao;

        Objects.requireNonNull(recordDao);
        List<String> backupIds = (List) dbExecutor.safeRead(new BackupRecordSupplier(recordDao, 4));
        ShareCloudTools.logInfo("BackupRepository", "getBackupIds:" + backupIds);
        return backupIds;
    }

    public final List getUnFinishBackupRecord(int statu) {
        ShareCloudTools.logInfo("BackupRepository", "getUnFinishBackupRecord");
        return (List) dbExecutor.safeRead(() -> {
            List<BackupRecordInfo> queryUnFinishBackupRecord;
            queryUnFinishBackupRecord = recordInfoDao.getUnFinishBackupRecord(statu);
            return queryUnFinishBackupRecord;
        });
    }

    public final void insertBackupOptions(ArrayList list) {
        ShareCloudTools.logInfo("BackupRepository", "insertBackupOptions");
        // The DAO's long[] result is only logged; callers get nothing back.
        long[] result = (long[]) dbExecutor.safeWrite(() -> {
            long[] productFiles;
            productFiles = optionsInfoDao.insert(list);
            return productFiles;
        });

        ShareCloudTools.logInfo("BackupRepository", "insertBackupOptions result:" + Arrays.toString(result));
    }

    public final int updateBackupAppInfo(BackupAppInfo... backupAppInfoArr) {
        LogUtil2.logWithBuilder(new StringBuilder("updateBackupAppInfo info:"), Arrays.toString(backupAppInfoArr),
                "BackupRepository");
        return (Integer) dbExecutor
                .safeWrite(() -> appInfoDao.update(backupAppInfoArr));
    }

    public final void updateBackupAppInfoList(List<BackupAppInfo> backupAppInfoList) {
        ShareCloudTools.logInfo("BackupRepository", "updateBackupAppInfo infoList:" + backupAppInfoList);

        // The DAO's int is discarded, so callers can't tell how many rows changed.
        int productFiles = (Integer) dbExecutor
                .safeWrite(() -> appInfoDao.update(backupAppInfoList));

    }

    public final int updateBackupAppInfoProgress(float backedUpSize, String backupId, String appKey) {
        ShareCloudTools.logInfo("BackupRepository",
                "updateBackupAppInfoProgress backupId:" + backupId + " appId:" + appKey + " progress:" + backedUpSize);

        return (Integer) dbExecutor
                .safeWrite(() -> appInfoDao.updateProgress(backedUpSize, backupId, appKey));
    }

    public final void updateBackupAppInfoStatus(int status, String backupId, String... backupAppIds) {
        LogUtil2.logWithBuilder(
                new StringBuilder("updateBackupAppInfoStatus status:").append(SpUtils.getStatusName(status))
                        .append(" backupId:").append(backupId).append(" appIds:"),
                Arrays.toString(backupAppIds), "BackupRepository");

        // All ids in backupAppIds get one status under one backupId in a single DAO call, and the
        // count is discarded.
        int productFiles = (Integer) dbExecutor
                .safeWrite(() -> appInfoDao.updateBackupAppInfoStatus(status, backupId, backupAppIds));

    }

    public final void updateBackupOptionsSwitch(int paramInt, String appId) {
        ShareCloudTools.logInfo("BackupRepository",
                "updateBackupOptionsSwitch appId:" + appId + " switchState:" + paramInt);
        // Off the main thread, the write runs through dbExecutor and its int result is logged. On
        // the main thread, the method returns before the update happens and nothing is logged.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            LogUtil2.logResult((Integer) dbExecutor
                    .safeWrite(() -> optionsInfoDao.updateSwitchByAppId(appId, paramInt)),
                    "updateBackupOptionsSwitch id:", "BackupRepository");

        } else {
            // on the main thread the update is handed to a background executor
            AsyncExecutor.INSTANCE.submit(new com.hihonor.hncloud.backup.task.base.BackupDbCallable() {
                        // Calls the DAO directly rather than through dbExecutor.
                        public void run() {
                            optionsInfoDao.updateSwitchByAppId(appId, paramInt);
                        }
                    },
                    false);

        }
    }

    public final void updateBackupRecordProgress(BackupRecordInfo backupRecordInfo) {
        ShareCloudTools.logInfo("BackupRepository", "updateBackupRecordProgress");
        // Only the entity's backupId and progress are passed on; its other fields are not written
        // here.
        int result = (Integer) dbExecutor.safeWrite(() -> recordInfoDao.updateBackupRecordProgress(backupRecordInfo.getBackupId(), backupRecordInfo.getProgress()));
        StringBuilderHelper.logCode(result, "updateBackupRecord id:", "BackupRepository");
    }
}
