/*
 * Serves as the single access point for the backup database: callers take the eagerly built
 * instance from getInstance, and each public method logs its call, then hands a lambda over the
 * cached DAOs to mDelegate.safeRead for queries or mDelegate.safeWrite for changes. Steps that
 * touch several tables together are packed into one Callable and run through
 * mDataBase.runInTransaction inside safeWrite: inserting a record with its apps, completing or
 * deleting a record, pruning week-old unsuccessful records and renaming a backup id. Private Task
 * and run helpers hold the actual DAO calls, so the public methods stay limited to logging and
 * routing. Every public method except getInstance goes through safeRead or safeWrite, and
 * getSevenRecord uses safeWrite even though it only queries.
 */
package com.hihonor.hncloud.backup.backup.db;

import android.os.Looper;

import androidx.annotation.GuardedBy;
import androidx.annotation.Keep;
import androidx.annotation.WorkerThread;

import com.hihonor.hncloud.backup.backup.db.dao.BackupAppInfoDao;
import com.hihonor.hncloud.backup.backup.db.dao.BackupOptionsInfoDao;
import com.hihonor.hncloud.backup.backup.db.dao.BackupRecordInfoDao;
import com.hihonor.hncloud.backup.backup.db.dao.BackupStatusDao;
import com.hihonor.hncloud.backup.backup.db.database.BackupDataBase;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.backup.db.entity.BackupOptionsInfo;
import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.backup.backup.db.entity.BackupStatus;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.CommonUtils4;
import unnamed.AppLogger;
import unnamed.SpUtils;
import unnamed.CollectionUtils;
import unnamed.DialogFactory;
import unnamed.LogHelper;
import unnamed.TaskExecutor;

/**
 * Marked for worker-thread use; updateBackupOptionsSwitch is the one method that checks the
 * calling thread at run time and, when called on the main thread, hands its write to TaskExecutor
 * instead.
 */
@Keep
@WorkerThread
public class BackupRepository {
    /**
     * Created eagerly when the class initializes, so the constructor reads CommonUtils4.context at
     * that moment and it must already be set by then.
     */
    private static final BackupRepository INSTANCE = new BackupRepository();

    /**
     * Log tag passed to every AppLogger, LogHelper and DialogFactory call in this class.
     */
    private static final String TAG = "BackupRepository";

    /**
     * Holds the per-app rows of a backup; it is annotated as guarded by mDelegate, and apart from
     * the constructor the code here touches it only inside lambdas passed to safeRead or
     * safeWrite.
     */
    @GuardedBy("mDelegate")
    private final BackupAppInfoDao mBackupAppInfoDao;

    /**
     * Every data method routes through this delegate, and the DAO and database fields are
     * annotated as guarded by it, so new methods should call safeRead or safeWrite rather than
     * reach a DAO directly.
     */
    private final DbReadWriteDelegate mDelegate;
    /**
     * Provides runInTransaction for multi-table steps; the four DAOs below are fetched from it
     * once in the constructor and reused for the life of the singleton.
     */
    @GuardedBy("mDelegate")
    private final BackupDataBase mDataBase;

    @GuardedBy("mDelegate")
    private final BackupRecordInfoDao mBackupRecordInfoDao;

    @GuardedBy("mDelegate")
    private final BackupStatusDao mBackupStatusDao;

    @GuardedBy("mDelegate")
    private final BackupOptionsInfoDao mBackupOptionsInfoDao;

    /**
     * Private so INSTANCE stays the only object; it creates the delegate first, then gets the
     * database for CommonUtils4.context and caches the DAOs it hands out.
     */
    private BackupRepository() {
        mDelegate = new DbReadWriteDelegate();
        mDataBase = BackupDataBase.getInstance(CommonUtils4.context);
        mBackupAppInfoDao = mDataBase.getBackupAppInfoDao();
        mBackupRecordInfoDao = mDataBase.getBackupRecordInfoDao();
        mBackupStatusDao = mDataBase.getBackupStatusDao();
        mBackupOptionsInfoDao = mDataBase.getBackupOptionsInfoDao();
    }

    /**
     * Writes stage, status and progress for one app of one backup in a single DAO call; the
     * three-argument overload further down changes only the stage.
     */
    private Integer runUpdateBackupAppStage(int stage, int status, float progress, String backupId, String appId) {
        return mBackupAppInfoDao.updateStage(stage, status, progress, backupId, appId);
    }

    /**
     * clear all tables
     */
    public void clearAllTables() {
        AppLogger.info(TAG, "clearAllTables");
        // Clears both the backup database and the config database inside one safeWrite call, using
        // their static methods rather than mDataBase.
        mDelegate.safeWrite(() -> {
            BackupDataBase.clearAllTable();
            BackupConfigDataBase.clearAllTable();
            return null;
        });
    }

    /**
     * close database connection
     */
    public void closeDataBase() {
        AppLogger.info(TAG, "closeDataBase");
        // Closing is routed through safeWrite like any other write; the cached DAO fields are not
        // fetched again afterwards.
        mDelegate.safeWrite(() -> {
            BackupDataBase.closeDatabase();
            return null;
        });
    }

    /**
     * 完成备份记录：更新备份记录，并返回旧的备份记录
     *
     * @param backupRecordInfo 备份信息
     * @return 旧的备份记录
     */
    public List<BackupRecordInfo> completeBackupRecord(BackupRecordInfo backupRecordInfo) {
        AppLogger.info(TAG, "completeBackupRecord");
        // The update and the follow-up query form one Callable, so they run in the same
        // transaction and the query sees the row just updated.
        Callable<List<BackupRecordInfo>> task = () -> completeBackupRecordTask(backupRecordInfo);
        return mDelegate.safeWrite(() -> completeBackupRecordInTransaction(task));
    }

    /**
     * 删除备份记录和应用备份相关信息
     *
     * @param backupId backupId
     * @return 是否删除成功
     */
    public boolean deleteBackupRecord(String backupId) {
        AppLogger.info(TAG, "deleteBackupRecord backupId:" + backupId);
        Callable<Boolean> task = () -> deleteBackupRecordByIdTask(backupId);
        return mDelegate.safeWrite(() -> deleteBackupRecordInTransaction(task));
    }

    /**
     * Removes the record row and every app row with the same backup id. The result is true only
     * when a record row was deleted: counts of 0 and 3 give false even though three app rows went.
     */
    private Boolean deleteBackupRecordByIdTask(String backupId) throws Exception {
        int delRecordCount = mBackupRecordInfoDao.deleteBackupRecordById(backupId);
        int delAppInfoCount = mBackupAppInfoDao.deleteByBackupId(backupId);
        LogHelper.logCounts(delRecordCount, delAppInfoCount, "deleteBackupRecord delRecordCount:",
                " delAppInfoCount:", TAG);
        return delRecordCount != 0;
    }

    /**
     * Each InTransaction helper hands its Callable to mDataBase.runInTransaction and returns the
     * Callable's result; they differ only in return type.
     */
    private Boolean deleteBackupRecordInTransaction(Callable<Boolean> task) {
        return mDataBase.runInTransaction(task);
    }

    /**
     * 删除最近几次未备份成功的记录
     *
     * @return 7天内记录id
     */
    public String[] deleteRecentSevenRecord() {
        // Runs the lookup and the deletes of deleteRecentSevenRecordTask as one transaction inside
        // safeWrite and returns the ids that were found.
        Callable<String[]> task = () -> deleteRecentSevenRecordTask();
        return mDelegate.safeWrite(() -> deleteRecentSevenRecordInTransaction(task));
    }

    private String[] deleteRecentSevenRecordTask() throws Exception {
        // 7 days in milliseconds
        long time = System.currentTimeMillis() - 604800000L;
        // The cutoff is now minus 604,800,000 ms (7 × 24 × 3600 × 1000); for a current time of
        // 1,700,000,000,000 it is 1,699,395,200,000, and the DAO selects unsuccessful record ids
        // against that value.
        String[] recordIds = mBackupRecordInfoDao.getRecentUnSucRecordId(time);
        LogHelper.logAppend(new StringBuilder("deleteRecentSevenRecord list: "), Arrays.toString(recordIds), TAG);
        // Deletion runs only when ids were found. Status rows go first, then app rows, then the
        // records by id, and last a sweep of unsuccessful records by the same cutoff, so rows
        // keyed by these ids are removed before the records themselves.
        if (CollectionUtils.isNotEmpty(recordIds)) {
            mBackupStatusDao.deleteByBackupId(recordIds);
            mBackupAppInfoDao.deleteByBackupId(recordIds);
            mBackupRecordInfoDao.deleteBackupRecordById(recordIds);
            mBackupRecordInfoDao.deleteUnSucSevenBackupRecord(time);
        }
        // Returns the array as the DAO gave it, whether or not anything was deleted.
        return recordIds;
    }

    /**
     * The update count is only logged; the returned list comes from getOldBackupRecord for the
     * same backup id, queried after the update.
     */
    private List<BackupRecordInfo> completeBackupRecordTask(BackupRecordInfo backupRecordInfo) throws Exception {
        int count = mBackupRecordInfoDao.update(backupRecordInfo);
        DialogFactory.logLong(count, "completeBackupRecord completeId:", TAG);
        return mBackupRecordInfoDao.getOldBackupRecord(backupRecordInfo.getBackupId());
    }

    private List<BackupRecordInfo> completeBackupRecordInTransaction(Callable<List<BackupRecordInfo>> task) {
        return mDataBase.runInTransaction(task);
    }

    private Boolean insertBackupRecordInTransaction(Callable<Boolean> task) {
        return mDataBase.runInTransaction(task);
    }

    private String[] deleteRecentSevenRecordInTransaction(Callable<String[]> task) {
        return mDataBase.runInTransaction(task);
    }

    /**
     * 删除所有成功备份相关表
     */
    public void deleteSuccessTables(List<String> appIds) {
        AppLogger.info(TAG, "deleteAllTables");
        // appIds must not be null: the task calls toArray on it, which throws NullPointerException
        // before any table changes. Unlike the record deletions above, its three steps are not
        // wrapped in runInTransaction.
        mDelegate.safeWrite(() -> deleteSuccessTablesTask(appIds));
    }

    /**
     * Deletes app rows for the given ids, then every successful record, then status rows for the
     * same ids, as three separate DAO calls; returns null because safeWrite expects a value.
     */
    private Object deleteSuccessTablesTask(List<String> appIds) {
        mBackupAppInfoDao.deleteByBackupId(appIds.toArray(new String[0]));
        mBackupRecordInfoDao.deleteSuccessRecord();
        mBackupStatusDao.deleteBackupStatus(appIds);
        return null;
    }

    public List<BackupRecordInfo> getAllBackupRecord() {
        AppLogger.info(TAG, "getAllBackupRecord");
        return mDelegate.safeRead(mBackupRecordInfoDao::getAllBackupRecord);
    }

    /**
     * 根据backupId获取要备份的broker
     *
     * @param backupId backupId
     * @return Broker信息
     */
    public List<BackupAppInfo> getBackupAppInfoListByBackupId(String backupId) {
        LogHelper.logPair("getBackupAppInfoListByBackupId backupId:", backupId, TAG);
        return mDelegate.safeRead(() -> getBackupAppInfoListByBackupIdTask(backupId));
    }

    private List<BackupAppInfo> getBackupAppInfoListByBackupIdTask(String backup) {
        return mBackupAppInfoDao.getByBackUpId(backup);
    }

    public List<String> getBackupIds() {
        // The ids are read first and logged afterwards, so the log shows exactly what is returned,
        // and a null list appears as the text null.
        List<String> ids = mDelegate.safeRead(mBackupRecordInfoDao::getBackupIds);

        String str = "getBackupIds:";
        AppLogger.info(TAG, new StringBuilder().append(str).append(ids).toString());
        return ids;
    }

    public int getBackupRecordCount() {
        AppLogger.info(TAG, "getBackupRecordCount");
        // safeRead's Integer result is unboxed to int here, so a null count would throw
        // NullPointerException.
        return mDelegate.safeRead(mBackupRecordInfoDao::getCount);
    }

    /**
     * The backup type and the app id list both go to a single DAO query; only the type is logged.
     */
    public List<BackupAppInfo> getLastSuccessList(int backupType, List<String> appIds) {
        LogHelper.logInt(backupType, "getLastSuccessList backupType:", TAG);
        return mDelegate.safeRead(() -> getLastSuccessListTask(backupType, appIds));
    }

    private List<BackupAppInfo> getLastSuccessListTask(int backupType, List<String> appIds) {
        return mBackupAppInfoDao.getLastSuccessList(backupType, appIds);
    }

    /**
     * getRecentSucRecord
     *
     * @return BackupRecordInfo
     */
    public BackupRecordInfo getRecentSucRecord() {
        AppLogger.info(TAG, "getRecentSucRecord");
        return mDelegate.safeRead(mBackupRecordInfoDao::getRecentSucRecord);
    }

    /**
     * 获取最近几次未备份成功的记录
     *
     * @return 7天内记录id
     */
    public String[] getSevenRecord() {
        // Performs the same seven-day lookup as deleteRecentSevenRecord, inside safeWrite and a
        // transaction, but deletes nothing and returns the ids as found.
        Callable<String[]> task = () -> getSevenRecordTask();
        return mDelegate.safeWrite(() -> getSevenRecordInTransaction(task));
    }

    private String[] getSevenRecordTask() throws Exception {
        // 7 days in milliseconds
        long time = System.currentTimeMillis() - 604800000L;
        // Uses the same cutoff arithmetic as deleteRecentSevenRecordTask; keep the two in step if
        // the window changes.
        String[] recordIds = mBackupRecordInfoDao.getRecentUnSucRecordId(time);
        LogHelper.logAppend(new StringBuilder("getSevenRecord list: "), Arrays.toString(recordIds), TAG);
        return recordIds;
    }

    /**
     * 在事务中执行task
     *
     * @param task task
     * @return 7天内的记录
     */
    private String[] getSevenRecordInTransaction(Callable<String[]> task) {
        return mDataBase.runInTransaction(task);
    }

    public List<String> getSuccessBackupIds() {
        // Logged the same way as getBackupIds, after the read, so the log matches the returned
        // list.
        List<String> ids = mDelegate.safeRead(mBackupRecordInfoDao::getSuccessBackupIds);

        String str = "getSuccessBackupIds:";
        AppLogger.info(TAG, new StringBuilder().append(str).append(ids).toString());
        return ids;
    }

    public List<BackupRecordInfo> getUnFinishBackupRecord(int backupDirection) {
        AppLogger.info(TAG, "getUnFinishBackupRecord");
        return mDelegate.safeRead(() -> findUnFinishBackupRecord(backupDirection));
    }

    private List<BackupRecordInfo> findUnFinishBackupRecord(int backupDirection) {
        return mBackupRecordInfoDao.getUnFinishBackupRecord(backupDirection);
    }

    public void insertBackupOptions(List<BackupOptionsInfo> backupOptions) {
        AppLogger.info(TAG, "insertBackupOptions");
        // The row ids returned by the DAO's insert are only logged; the caller gets nothing back.
        long[] result = mDelegate.safeWrite(() -> insertBackupOptionsTask(backupOptions));
        String str = "insertBackupOptions result:";
        AppLogger.info(TAG, new StringBuilder().append(str).append(Arrays.toString(result)).toString());
    }

    private long[] insertBackupOptionsTask(List<BackupOptionsInfo> backupOptions) {
        return mBackupOptionsInfoDao.insert(backupOptions);
    }

    public void insertBackupRecord(BackupRecordInfo recordInfo, List<BackupAppInfo> appInfoList) {
        // appInfoList must be non-null, since size() is called for this log line before any write
        // starts.
        AppLogger.info(TAG, "insertBackupRecord appSize:" + appInfoList.size());
        // The record and all its apps are inserted in one transaction; the Boolean it yields is
        // discarded.
        Callable<Boolean> task = () -> insertBackupRecordTask(recordInfo, appInfoList);
        mDelegate.safeWrite(() -> insertBackupRecordInTransaction(task));
    }

    /**
     * Inserts the record, then the whole app list in one batch, and writes the new row ids back
     * into the passed objects so callers hold them after the call. The ids arrive as long and are
     * narrowed to int for setId.
     */
    private Boolean insertBackupRecordTask(BackupRecordInfo recordInfo, List<BackupAppInfo> appInfoList) throws Exception {
        long recordDbId = mBackupRecordInfoDao.insert(recordInfo);
        long[] appDbIds = mBackupAppInfoDao.insert(appInfoList);
        recordInfo.setId((int) recordDbId);
        // Walks the list in its own order and takes the id at the same index, so it relies on the
        // DAO returning one id per app in input order; for three apps given ids 11, 12 and 13, the
        // first app gets 11, the second 12 and the third 13.
        int index = 0;
        for (BackupAppInfo info : appInfoList) {
            info.setId((int) appDbIds[index]);
            index++;
        }
        String str = "insertBackupRecord recordDbId:";
        String str1 = str + recordDbId + " appDbIds:" + Arrays.toString(appDbIds);
        AppLogger.info(TAG, str1);
        return true;
    }

    public void insertBackupStatus(BackupStatus backupStatus) {
        AppLogger.info(TAG, "insertBackupStatus");
        // The Long from the task is unboxed to long and only logged; the method returns nothing.
        long id = mDelegate.safeWrite(() -> insertBackupStatusTask(backupStatus));
        DialogFactory.logLong(id, "insertBackupStatus id:", TAG);
    }

    private Long insertBackupStatusTask(BackupStatus backupStatus) {
        return mBackupStatusDao.insert(backupStatus);
    }

    public List<BackupOptionsInfo> queryBackupOptions() {
        AppLogger.info(TAG, "queryBackupOptions");
        return mDelegate.safeRead(mBackupOptionsInfoDao::getAll);
    }

    public int queryUnFinishCount() {
        int count = mDelegate.safeRead(mBackupRecordInfoDao::queryUnFinishCount);
        LogHelper.logInt(count, "queryUnFinishCount count:", TAG);
        return count;
    }

    public void removeBackupOptions(List<String> brokers) {
        AppLogger.info(TAG, "updateBackupOptions");
        // The count of removed option rows is logged and not returned.
        Integer result = mDelegate.safeWrite(() -> removeBackupOptionsTask(brokers));
        LogHelper.logInt(result, "updateBackupOptions result:", TAG);
    }

    private Integer removeBackupOptionsTask(List<String> brokers) {
        return mBackupOptionsInfoDao.remove(brokers);
    }

    /**
     * Varargs form: the whole array reaches the DAO as one update call, and the List overload
     * below does the same for a list. Both unbox the DAO's Integer to int.
     */
    public int updateBackupAppInfo(BackupAppInfo... apps) {
        LogHelper.logAppend(new StringBuilder("updateBackupAppInfo info:"), Arrays.toString(apps), TAG);
        return mDelegate.safeWrite(() -> updateBackupAppInfoArray(apps));
    }

    private Integer updateBackupAppInfoArray(BackupAppInfo[] arr) {
        return mBackupAppInfoDao.update(arr);
    }

    public int updateBackupAppInfo(List<BackupAppInfo> infoList) {
        AppLogger.info(TAG, "updateBackupAppInfo infoList:" + infoList);
        return mDelegate.safeWrite(() -> updateBackupAppInfoListTask(infoList));
    }

    private Integer updateBackupAppInfoListTask(List<BackupAppInfo> infos) {
        return mBackupAppInfoDao.update(infos);
    }

    /**
     * Changes only the progress value of the one app row picked by backupId and appId.
     */
    public int updateBackupAppInfoProgress(float progress, String backupId, String appId) {
        StringBuilder sb = new StringBuilder();
        String str = "updateBackupAppInfoProgress backupId:";
        String str1 = " appId:";
        String str2 = sb.append(str).append(backupId).append(str1).append(appId).append(" progress:").append(progress).toString();
        AppLogger.info(TAG, str2);
        return mDelegate.safeWrite(() -> updateBackupAppInfoProgressTask(progress, backupId, appId));
    }


    private Integer updateBackupAppInfoProgressTask(float progress, String backupId, String appId) {
        return mBackupAppInfoDao.updateProgress(progress, backupId, appId);
    }


    /**
     * Applies one status to every listed app id of the backup in a single DAO call;
     * SpUtils.statusName only shapes the log text.
     */
    public int updateBackupAppInfoStatus(int status, String backupId, String... appId) {
        LogHelper.logAppend(new StringBuilder("updateBackupAppInfoStatus status:").append(SpUtils.statusName(status)).append(" backupId:").append(backupId).append(" appIds:"), Arrays.toString(appId), TAG);
        return mDelegate.safeWrite(() -> updateBackupAppInfoStatusTask(status, backupId, appId));
    }

    private Integer updateBackupAppInfoStatusTask(int status, String backupId, String[] appId) {
        return mBackupAppInfoDao.updateBackupAppInfoStatus(status, backupId, appId);
    }

    /**
     * Full form that sets stage, status and progress together through runUpdateBackupAppStage.
     */
    public int updateBackupAppStage(int stage, int status, float progress, String backupId, String appId) {
        StringBuilder sb = new StringBuilder();
        String str = "updateBackupAppStage stage:";
        String str1 = sb.append(str).append(SpUtils.stageName(stage)).append(" status:").append(SpUtils.statusName(status)).append(" progress:").append(progress).append(" backupId:").append(backupId).append(" appId:").toString();
        LogHelper.logAppend(new StringBuilder().append(str1), appId, TAG);
        return mDelegate.safeWrite(() -> runUpdateBackupAppStage(stage, status, progress, backupId, appId));
    }

    private Integer runUpdateBackupAppStage(int stage, String backupId, String appId) {
        return mBackupAppInfoDao.updateStage(stage, backupId, appId);
    }

    /**
     * Stage-only overload; status and progress keep whatever values the row already has.
     */
    public int updateBackupAppStage(int stage, String backupId, String appId) {
        LogHelper.logAppend(new StringBuilder("updateBackupAppStage stage:").append(SpUtils.stageName(stage)).append(" backupId:").append(backupId).append(" appId:"), appId, TAG);
        return mDelegate.safeWrite(() -> runUpdateBackupAppStage(stage, backupId, appId));
    }

    /**
     * Writes stage, progress, file id list and remaining size for one app in one DAO update. The
     * log line is built in two steps, with the backupId and appId parts passed to
     * DialogFactory.buildFields.
     */
    public int updateBackupAppStageWithFileIds(int stage, float progress, List<String> fids, long uncompletedSize, String backupId, String appId) {
        StringBuilder sb = new StringBuilder();
        String str = "updateBackupAppStageWithFileIds stage:";
        String str1 = " progress:";
        String str2 = " fids:";
        String str3 = " uncompletedSize:";
        String str4 = " backupId:";
        String str5 = " appId:";
        String str6 = sb.append(str)
                .append(SpUtils.stageName(stage))
                .append(str1)
                .append(progress)
                .append(str2)
                .append(fids)
                .append(str3)
                .append(uncompletedSize).toString();
        AppLogger.info(TAG, DialogFactory.buildFields(new StringBuilder(str6), str4, backupId,
                str5, appId));
        return mDelegate.safeWrite(() -> runUpdateBackupAppStageWithFileIds(stage, progress, fids, uncompletedSize,
                backupId, appId));
    }

    private Integer runUpdateBackupAppStageWithFileIds(int stage, float progress, List<String> fids, long uncompletedSize, String backupId, String appId) {
        return mBackupAppInfoDao.updateStageWithFileIds(stage, progress, fids, uncompletedSize, backupId, appId);
    }

    /**
     * Moves both the record row and its app rows from the local id to the online id. It always
     * returns true, and the counts, zero included, are only logged.
     */
    private Boolean updateBackupIdTask(String localId, String onlineId) throws Exception {
        int recordCount = mBackupRecordInfoDao.updateBackupId(localId, onlineId);
        int appCount = mBackupAppInfoDao.updateBackupId(localId, onlineId);
        LogHelper.logCounts(recordCount, appCount, "updateBackupId recordCount:", " appCount:", TAG);
        return true;
    }

    private Boolean updateBackupIdInTransaction(Callable<Boolean> task) {
        return mDataBase.runInTransaction(task);
    }

    /**
     * Runs updateBackupIdTask as one transaction, so the record and app tables are renamed
     * together; the result is discarded.
     */
    public void updateBackupId(String localBackupId, String onlineBackupId) {
        String str = "updateBackupId localBackupId:";
        String str1 = " onlineBackupId:" + onlineBackupId;
        AppLogger.info(TAG, new StringBuilder().append(str).append(localBackupId).
                append(str1).toString());
        Callable<Boolean> task = () -> updateBackupIdTask(localBackupId, onlineBackupId);
        mDelegate.safeWrite(() -> updateBackupIdInTransaction(task));
    }

    public void updateBackupOptions(List<BackupOptionsInfo> updateOptions) {
        AppLogger.info(TAG, "updateBackupOptions");
        Integer result = mDelegate.safeWrite(() -> runUpdateBackupOptions(updateOptions));
        LogHelper.logInt(result, "updateBackupOptions result:", TAG);
    }

    private Integer runUpdateBackupOptions(List<BackupOptionsInfo> updateOptions) {
        return mBackupOptionsInfoDao.update(updateOptions);
    }

    /**
     * On a worker thread the write happens inline and its result is logged; on the main thread it
     * is queued to TaskExecutor and nothing is logged after it.
     */
    public void updateBackupOptionsSwitch(String appId, int switchState) {
        LogHelper.logStringInt("updateBackupOptionsSwitch appId:", appId, " switchState:", switchState, TAG);
        if (isWorkThread()) {
            Integer id = mDelegate.safeWrite(() -> updateBackupOptionsSwitchTask(appId, switchState));
            LogHelper.logInt(id, "updateBackupOptionsSwitch id:", TAG);
            return;
        }
        // called on the main thread: hand the write over to a background executor
        TaskExecutor.INSTANCE.execute(
                () -> mDelegate.safeWrite(() -> mBackupOptionsInfoDao.updateSwitchByAppId(appId, switchState)),
                false);
    }

    /**
     * True whenever the current thread is not the main looper's thread, so any background thread
     * counts as a worker.
     */
    private static boolean isWorkThread() {
        return Looper.getMainLooper().getThread() != Thread.currentThread();
    }

    private Integer updateBackupOptionsSwitchTask(String appId, int switchState) {
        return mBackupOptionsInfoDao.updateSwitchByAppId(appId, switchState);
    }

    public long updateBackupRecord(BackupRecordInfo updateInfo) {
        AppLogger.info(TAG, "updateBackupRecord");
        // The Integer count from update is unboxed, widened to long, logged and returned.
        long id = mDelegate.safeWrite(() -> updateBackupRecordTask(updateInfo));
        DialogFactory.logLong(id, "updateBackupRecord id:", TAG);
        return id;
    }

    private Integer updateBackupRecordTask(BackupRecordInfo updateInfo) {
        return mBackupRecordInfoDao.update(updateInfo);
    }

    private Integer runUpdateBackupRecordErrorCode(String backupId, int errorCode) {
        return mBackupRecordInfoDao.updateBackupRecordErrorCode(backupId, errorCode);
    }

    /**
     * Sets only the error code on the record found by backupId.
     */
    public int updateBackupRecordErrorCode(String backupId, int errorCode) {
        LogHelper.logStringInt("updateBackupRecordStatusAndErrorCode backupId:", backupId, ", errorCode: ", errorCode, TAG);
        return mDelegate.safeWrite(() -> runUpdateBackupRecordErrorCode(backupId, errorCode));
    }

    /**
     * Status, error code and remaining size reach the record in one DAO call; uncompletedSize is
     * not part of the log message.
     */
    public int updateBackupRecordFailStatus(String backupId, int status, int errorCode, long uncompletedSize) {
        LogHelper.logWithInt(DialogFactory.buildMessage("updateBackupRecordStatusAndErrorCode backupId:",
                backupId, " status:", status, ", errorCode: "), errorCode, TAG);
        return mDelegate.safeWrite(
                () -> mBackupRecordInfoDao.updateBackupRecordFailStatus(backupId, status, errorCode, uncompletedSize));
    }

    public long updateBackupRecordProgress(BackupRecordInfo updateInfo) {
        AppLogger.info(TAG, "updateBackupRecordProgress");
        long id = mDelegate.safeWrite(() -> updateBackupRecordProgressTask(updateInfo));
        DialogFactory.logLong(id, "updateBackupRecord id:", TAG);
        return id;
    }

    /**
     * Only the backup id and progress of updateInfo are used; its other fields are ignored.
     */
    private Integer updateBackupRecordProgressTask(BackupRecordInfo updateInfo) {
        return mBackupRecordInfoDao.updateBackupRecordProgress(updateInfo.getBackupId(), updateInfo.getProgress());
    }

    public int updateBackupRecordStatus(String backupId, int status) {
        LogHelper.logStringInt("updateBackupRecordStatus backupId:", backupId, " status:", status, TAG);
        return mDelegate.safeWrite(() -> updateBackupRecordStatusTask(backupId, status));
    }

    private Integer updateBackupRecordStatusTask(String backupId, int status) {
        return mBackupRecordInfoDao.updateBackupRecordStatus(backupId, status);
    }

    /**
     * Updates the status row matched by uuid rather than by backup id.
     */
    public int updateBackupStatusByUuid(String uuid, int status) {
        AppLogger.info(TAG, "updateBackupStatusByUuid");
        return mDelegate.safeWrite(() -> updateBackupStatusByUuidTask(uuid, status));
    }


    private Integer updateBackupStatusByUuidTask(String uuid, int status) {
        return mBackupStatusDao.updateStatusByUuid(uuid, status);
    }

    /**
     * Only the size is logged; backupId and appId pick the app row to update.
     */
    public int updateUncompletedSize(long uncompletedSize, String backupId, String appId) {
        DialogFactory.logLong(uncompletedSize, "updateUncompletedSize uncompletedSize:", TAG);
        return mDelegate.safeWrite(() -> mBackupAppInfoDao.updateUncompletedSize(uncompletedSize, backupId, appId));
    }

    /**
     * Returns the instance built at class load; no lazy creation or locking happens here.
     */
    public static BackupRepository getInstance() {
        return INSTANCE;
    }
}
