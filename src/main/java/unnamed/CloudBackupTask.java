/*
 * Backs up the enabled system and third-party apps to the cloud as one record. The phases share
 * three pieces of state: mBackupRecord, mBackupAppInfoList, and the BackupTaskReportBean that
 * start() places in CryptoUtils2.defaultConfig.target. The record starts with a local UUID, may be
 * swapped in init for a resumable saved record, and gets its online id in createBackupTask. The
 * app list is rebuilt or reloaded by initModules, gets its statuses set pass by pass in
 * executeModuleBackup, and is summed up in backupEnd and backupEndReport. Between runs, the
 * "backup_sp" preferences keep the resume counter and the auto retry delay.
 */
package unnamed;

import com.hihonor.hncloud.backup.task.bean.BackupDataUploadResult;
import com.hihonor.hncloud.backup.task.bean.BackupDataPrepareResult;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;

import com.hihonor.android.hncloud.manager.HiHonorPowerKitManager;
import com.hihonor.android.hncloud.manager.SelfProtectHelper;
import com.hihonor.android.hncloud.manager.WakeLockManager;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.backup.db.entity.BackupOptionsInfo;
import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.backup.backup.db.entity.CbkAppFileRule;
import com.hihonor.hncloud.backup.backup.db.entity.CbkSystemAppConfig;
import com.hihonor.hncloud.backup.bean.BackupRecord;
import com.hihonor.hncloud.backup.bean.CloudSpace;
import com.hihonor.hncloud.backup.config.model.OmConfig;
import com.hihonor.hncloud.backup.config.model.WhiteAppConfig;
import com.hihonor.hncloud.backup.report.backup.bean.AppBackupReportBean;
import com.hihonor.hncloud.backup.report.backup.bean.BackupTaskReportBean;
import com.hihonor.hncloud.backup.system.clone.CloneManager;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.task.base.AbstractCallable;
import com.hihonor.hncloud.backup.task.base.BaseBackupTask;
import com.hihonor.hncloud.base.bean.BaseResult;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.router.constants.CardConstants;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import kotlin.Pair;

/**
 * Runs one cloud backup. init resumes an unfinished record or builds a new app list. prepare
 * checks the account, environment and space and obtains an online id. operation uploads in up to
 * four passes. end records the final state and reports, and release frees power and network
 * resources.
 */
public class CloudBackupTask extends BaseBackupTask {

    /**
     * Serves as the log tag and is also what getModule returns, so it becomes the error module
     * recorded when an upload result is null.
     */
    private static final String TAG = "BackupTask";

    /**
     * Retries after the first pass, so one backup makes up to four passes.
     */
    private static final int BACKUP_RETRY_COUNT = 3;

    /**
     * The backup task's shared repository (syncTaskHolder), bound in the constructor. It loads
     * saved records and app lists and relays record, list and per-app changes to observers.
     */
    private final BackupTaskRepository mTaskRepo;

    public static final float WX_START_PROGRESS = 0.05f;

    /**
     * The record the whole task works on. It starts as the local record built in the constructor
     * and may be replaced by a resumable record in checkBackupRecord. updateOnlineBackupId later
     * switches its id to the online one.
     */
    @NonNull
    private BackupRecordInfo mBackupRecord;

    /**
     * Result of spaceCheck, null until then or when the check yields no value. It is handed to the
     * module executor and to every upload task.
     */
    private CloudSpace cloudSpace;

    /**
     * One entry per module to back up. initModules fills it, each pass changes its statuses, and
     * the end phases read it for sizes, failed counts and reports.
     */
    private final List<BackupAppInfo> mBackupAppInfoList = new ArrayList<>();

    /**
     * Captured at construction and never changed, so reports keep the first UUID even after the
     * record is replaced or receives an online id.
     */
    private final String mLocalBackupId;

    /**
     * Cleared in initModules and shared with both the space check and the module executor, so both
     * work from the same bundles.
     */
    private final Map<String, Bundle> appModuleInfoBundles = new HashMap<>();

    /**
     * Starts at 0 and is only read or written through the static accessors at the bottom of the
     * class.
     */
    private float mLastTotalProgress = 0f;

    /**
     * The cloud size increase from spaceCheck. It stays 0 when the check returns no CloudSpace and
     * is then sent as 0 when an online id is requested.
     */
    private long mIncreasedSize;

    // 重试标记
    private boolean isRetry = false;

    // 任务重试次数
    private long backupTaskRetryNum = 0;

    /**
     * A ResultConsumer of kind 1 over this task, handed to each module executor and upload task as
     * their progress callback.
     */
    private final Consumer<String> mProgressUpdater = new ResultConsumer(this, 1);

    private final FpsCounter mRateEstimator = new FpsCounter();

    @Nullable
    private SnapshotOldGenerator mSnapshotOldGenerator;

    /**
     * Builds a fresh local record with status 0, a random UUID, the device id stored in the
     * account preferences and the current start time. It then binds the shared task repository and
     * settles the mobile-data flag. init may later drop this record in favour of a resumable one.
     */
    public CloudBackupTask(int backupType) {
        ShareCloudTools.logInfo("BackupHelper", "buildLocalBackupRecord backupType:" + backupType);
        BackupRecordInfo backupRecordInfo = new BackupRecordInfo();
        backupRecordInfo.setBackupType(backupType);
        // Device type is 1 for any build whose characteristics property is not "default".
        // getBackupId sends the same value.
        backupRecordInfo.setDeviceType(
                !"default".equals(SystemPropertyReader.get("ro.build.characteristics")) ? 1 : 0);
        // A UUID is a local id. SpUtils.isOnlineBackupId tells it apart from an online one, and
        // createBackupTask exchanges it for an online id.
        backupRecordInfo.setBackupId(UUID.randomUUID().toString());
        backupRecordInfo.setStatus(0);
        Context context = CommonUtils4.context;
        backupRecordInfo.setDeviceId(AccountSpUtil.getString(context, "deviceId"));
        // This start time drives both the seven-day limit in checkBackupRecord and the upload
        // duration set in backupSure.
        backupRecordInfo.setStartTime(System.currentTimeMillis());
        this.mBackupRecord = backupRecordInfo;
        this.mLocalBackupId = backupRecordInfo.getBackupId();
        MultiTypeHelper taskQueue = BackupTaskManager.taskQueue;
        // This repository receives every record, list and app notification the task sends.
        this.mTaskRepo = taskQueue.getBackupTask().syncTaskHolder;
        // On Wi-Fi, an earlier permission to use mobile data is dropped. wasConnected and
        // isCellularData copy the flag only after that reset.
        if (NetworkUtils.isWifiConnected(CommonUtils4.context)
                && taskQueue.getBackupTask().runInCellularData) {
            taskQueue.getBackupTask().runInCellularData = false;
        }
        this.brNetworkHelper.wasConnected = taskQueue.getBackupTask().runInCellularData;
        this.isCellularData = taskQueue.getBackupTask().runInCellularData;
    }

    @NonNull
    @Override
    public String getModule() {
        return TAG;
    }

    /**
     * Decides between resuming and starting fresh, records the decision and the attempt count in
     * the report bean and the "backup_sp" preferences, then builds the module list. It relies on
     * defaultConfig.target already holding the BackupTaskReportBean that start() creates.
     */
    @Override
    public void init() throws CException {
        // Must run before initModules. It may swap mBackupRecord for the unfinished record being
        // resumed.
        this.isRetry = checkBackupRecord();
        ((BackupTaskReportBean) CryptoUtils2.defaultConfig.target).isTaskRetry = (this.isRetry ? 1 : 0);

        if (this.isRetry) {
            SharedPreferences sharedPreferences1 = SpUtils.getPreferences(CommonUtils4.context, "backup_sp");
            // The persisted counter rises by one for each resumed attempt and goes back to 0 for a
            // fresh backup. Without preferences the count starts at 1 and is not saved.
            this.backupTaskRetryNum =
                    (sharedPreferences1 != null
                                    ? sharedPreferences1.getLong("backup_task_retry_num", 0L)
                                    : 0L)
                            + 1L;
            SharedPreferences sharedPreferences2 = SpUtils.getPreferences(CommonUtils4.context, "backup_sp");
            if (sharedPreferences2 != null) {
                sharedPreferences2
                        .edit()
                        .putLong("backup_task_retry_num", this.backupTaskRetryNum)
                        .commit();
            }
            ((BackupTaskReportBean) CryptoUtils2.defaultConfig.target).retryNum =
                    this.backupTaskRetryNum;
            // Only a record that already has an online id is synced. A local id gets its online id
            // later, in createBackupTask.
            if (SpUtils.isOnlineBackupId(mBackupRecord.getBackupId())) {
                AppUtils.reportBackupStart(mBackupRecord, false);
            }
        } else {
            // A fresh start zeroes both the in-memory count and the stored one, so the next
            // resumed attempt counts from 1 again.
            this.backupTaskRetryNum = 0;
            SharedPreferences sharedPreferences3 = SpUtils.getPreferences(CommonUtils4.context, "backup_sp");
            if (sharedPreferences3 != null) {
                sharedPreferences3.edit().putLong("backup_task_retry_num", 0L).commit();
            }
        }

        // Can fail with 11001 when a freshly built list ends up empty, and then init fails with
        // that code.
        initModules(isRetry);
    }

    /**
     * Runs its steps in order: secret key, start events, account check, network and temperature
     * check, environment listener, auto-retry registration, space check, module shares, saving and
     * announcing the list, and finally the online id. Any CException is rethrown after the 11012
     * case is handled.
     */
    @Override
    public void prepare() throws CException {
        MultiTypeHelper taskQueue = BackupTaskManager.taskQueue;
        ShareCloudTools.logInfo(TAG, "prepare start");
        try {
            SecretKeyManager.INSTANCE.processSecretKey(false);
            // Reads mBackupAppInfoList as init left it, so one start event goes out for each entry
            // with data.
            wechatBackupStartReport();

            // Pauses the task and throws 11068 when the login state is not initialized, before any
            // network or space work starts.
            checkAccountState();

            // Network types 2 and 4 and an unpermitted type 0 are reported through
            // brNetworkHelper. Temperature is then checked for auto backups, or an observer is
            // registered for manual ones.
            envCheck();

            // Listens for the two environment types from getEnvType until release calls
            // stopEnvListener.
            startEnvListener(getEnvType(), null);

            if (isAutoBackup()) {
                // Only auto (type 0) backups register the repository for automatic retries.
                // start() instead clears the retry callback for type 1.
                AutoRetryManager.getInstance().register(taskQueue.getBackupTask().syncTaskHolder);
            }

            // Each ensureActive stops prepare between steps when the task has already been
            // cancelled or suspended.
            ensureActive();

            // spaceCheck must come before createBackupTask, because getBackupId sends
            // mIncreasedSize, which spaceCheck sets.
            spaceCheck();

            // Needs the final module list: it sets each entry's share and may raise the record's
            // saved progress.
            distributeModulePercent();

            // Writes the list back with the shares just computed, before it is announced.
            BackupRepository.INSTANCE.updateBackupAppInfoList(mBackupAppInfoList);

            ensureActive();

            // Observers get the list here, before createBackupTask may switch every entry to the
            // online id.
            mTaskRepo.notifyAppListChanged(mBackupRecord, mBackupAppInfoList);
            createBackupTask();
        } catch (CException e) {
            // 11012 is the code envCheck passes when the network type is 0 and mobile data was not
            // allowed. In that case the task is cancelled, not only failed.
            if (e.getCode() == 11012 && !taskQueue.getBackupTask().runInCellularData) {
                ShareCloudTools.logInfo(TAG, "prepare connected to mobile error");
                cancel(true, 11012, e.getMessage());
            }
            throw e;
        }
        ShareCloudTools.logInfo(TAG, "prepare end");
    }

    @Override
    public void operation() throws CException {
        ShareCloudTools.logInfo(TAG, "operation start");
        BackupRepository backupRepository = BackupRepository.INSTANCE;
        String backupId = mBackupRecord.getBackupId();
        ShareCloudTools.logInfo(
                "BackupRepository", "updateBackupRecordStatus backupId:" + backupId + " status:2");
        // Status 2 is written under the id current at this point, which is the online id once
        // createBackupTask has run.
        com.hihonor.hncloud.backup.backup.db.BackupRepository.getInstance().updateBackupRecordStatus(backupId, 2);
        int retryTimes = 0;
        // Runs executeModuleBackup at most BACKUP_RETRY_COUNT + 1 = 4 times, with retryTimes 0, 1,
        // 2 and 3. On the pass with 3, executeModuleBackup throws if apps still failed. A normal
        // return from an earlier pass only means "try again", and the loop stops early once every
        // app has a success status.
        do {
            // Runs before every pass, the first included, so a pass begins only after any network
            // wait it imposes.
            waitNetworkRetry();
            executeModuleBackup(retryTimes++);
            // Judged over the whole list after the pass: any entry not in a success status asks
            // for another pass.
            boolean hasFailedApp =
                    mBackupAppInfoList.stream()
                            .anyMatch(appInfo -> !SpUtils.isSuccessStatus(appInfo.getStatus()));
            if (hasFailedApp) {
                // retryTimes is already incremented, so after pass 0 it reads 1. The loop
                // continues while it is at most 3, which makes the pass run with retryTimes 3 the
                // last one.
                if (retryTimes <= BACKUP_RETRY_COUNT) {
                    continue;
                }
            } else {
                ShareCloudTools.logInfo(TAG, "operation, all module backup success");
                return;
            }
            // Reached when the last pass returned normally yet some entries are still not in a
            // success status. backupEnd then settles the record from the entries' statuses.
            return;
        } while (true);
    }

    @Override
    public void awaitAbort() {}

    /**
     * Always returns an empty string. The record's final state comes from backupEnd or the
     * fallback in the catch.
     */
    @Override
    public String end() {
        ShareCloudTools.logInfo(TAG, "end exception:" + exception);

        // backupEnd decides the final record state. If it throws, the record is still closed here,
        // as deleted (6) when cancelled or failed (5) otherwise.
        try {
            backupEnd();
        } catch (Exception e) {
            ShareCloudTools.logError(TAG, "backupEnd error, msg = " + e.getMessage());
            if (isCancel()) {
                mBackupRecord.setStatus(6);
                BackupTaskRepository.deleteBackup(mBackupRecord.getBackupId(), "1", 1, true);
            } else {
                mBackupRecord.setStatus(5);
                mBackupRecord.setEndTime(System.currentTimeMillis());
            }
            mTaskRepo.notifyStateChanged(mBackupRecord);
        } finally {
            // Stops the shared callable executor and all CFS backup transfers, and resets
            // AccountUtil, whether or not backupEnd threw.
            CallableExecutor.INSTANCE.stopTasks();
            CfsManager.getInstance(CommonUtils4.context).stopAllBackupTasks();
            AccountUtil.reset();
        }

        // Runs after the finally block, so the clone end and the reports follow either outcome of
        // backupEnd.
        CloneManager.getInstance().endClone();
        backupEndReport();
        ShareCloudTools.logInfo(TAG, "end finish");
        return "";
    }

    @Override
    public void release() {
        ShareCloudTools.logInfo(TAG, "release");
        // Mirrors start(): an auto backup stopped self-protection, any other type releases wake
        // locks.
        if (!isAutoBackup()) {
            WakeLockManager.getInstance(CommonUtils4.context).releaseAll();
        } else {
            SelfProtectHelper.stopProtect("backup");
        }
        HiHonorPowerKitManager.getInstance(CommonUtils4.context).disConnectionPowerKitService();
        stopEnvListener();
        // The constructor reads this flag, so clearing it here makes the next task start without
        // mobile-data permission.
        BackupTaskManager.taskQueue.getBackupTask().runInCellularData = false;
        // Drops every temperature observer that envCheck registered, so none outlives the task.
        for (Iterator it = TemperatureDetection.observers.iterator(); it.hasNext(); ) {
            it.next();
            it.remove();
        }
    }

    /**
     * Creates a fresh BackupTaskReportBean in the shared defaultConfig.target and stamps it with
     * the id, type, status and start time. Later phases write into this same bean, and
     * backupEndReport sends it.
     */
    @Override
    public void start() throws CException {
        ShareCloudTools.logInfo(TAG, "start");
        BackupRecordInfo backupRecord = this.mBackupRecord;
        if (backupRecord != null) {
            DelegatingCallback config = CryptoUtils2.defaultConfig;
            ShareCloudTools.logDebug(
                    "BackupTaskMonitor",
                    "startBackup() backupId=" + backupRecord.getBackupId());
            BackupTaskReportBean backupTaskReportBean = new BackupTaskReportBean();
            config.target = backupTaskReportBean;
            backupTaskReportBean.backupId = backupRecord.getBackupId();
            ((BackupTaskReportBean) config.target).backupType = backupRecord.getBackupType();
            ((BackupTaskReportBean) config.target).backupStatus =
                    SpUtils.toReportStatus(backupRecord.getStatus());
            ((BackupTaskReportBean) config.target).startTime = System.currentTimeMillis();
        }
        // Pairs with the disconnect in release().
        HiHonorPowerKitManager.getInstance(CommonUtils4.context).connectionPowerKitService();
        // Type 1 holds a wake lock instead of self-protection. It also clears every unfinished
        // type-0 record, with error type 2 when it is older than seven days, otherwise 1.
        if (this.mBackupRecord.getBackupType() == 1) {
            AutoRetryManager.getInstance().retryCallback = null;
            WakeLockManager.getInstance(CommonUtils4.context).applyAcquire(false);
            List<BackupRecordInfo> autoBackupRecords =
                    (List<BackupRecordInfo>) BackupRepository.INSTANCE.getUnFinishBackupRecord(0);
            for (BackupRecordInfo unFinishBackupRecord : autoBackupRecords) {
                long startTime = unFinishBackupRecord.getStartTime();
                // 604800000 ms is seven days. An unfinished auto record started eight days ago
                // gets error type 2, and one started yesterday gets error type 1.
                int errorType = System.currentTimeMillis() - startTime > 604800000L ? 2 : 1;
                BackupTaskRepository backupTaskRepository = mTaskRepo;
                String backupId = unFinishBackupRecord.getBackupId();
                // The type-0 task is reset inside the loop, once for each unfinished record.
                backupTaskRepository.getTaskByType(0).reset();
                // The last argument is the delete-cloud flag, as in deleteDeprecatedBackup, so the
                // cloud copies go as well, under scene "6".
                BackupTaskRepository.deleteBackup(backupId, "6", errorType, true);
            }
            return;
        }
        SelfProtectHelper.startProtect("backup");
    }

    /**
     * The id changes over the task's life: first the constructor's UUID, then possibly the resumed
     * id, then the online id. An empty string is returned only when the record is null.
     */
    @Override
    public String getBackupId() {
        BackupRecordInfo backupRecord = this.mBackupRecord;
        if (backupRecord != null) {
            return backupRecord.getBackupId();
        }
        return "";
    }

    @Override
    public int getBackupType() {
        if (mBackupRecord != null) {
            return mBackupRecord.getBackupType();
        }

        return 0;
    }

    /**
     * 初始化备份模块，符合条件的系统应用模块和第三方应用模块
     */
    private void initModules(boolean z) throws CException {
        LogUtil2.logBoolean("initModules isRetry:", TAG, z);
        // Both collections are cleared first, so a repeated init rebuilds them instead of
        // appending.
        this.mBackupAppInfoList.clear();
        this.appModuleInfoBundles.clear();
        if (!z) {
            // 获取备份模块列表
            getBackupModules();
        } else {
            BackupTaskRepository backupTaskRepository = this.mTaskRepo;
            int backupType = this.mBackupRecord.getBackupType();
            // Waits for the repository to be ready before its saved app list is read.
            backupTaskRepository.waitUntilReady();
            ArrayList appInfoList =
                    backupTaskRepository.getTaskByType(backupType).getAppInfoList();
            // An empty saved list cannot be resumed, so the module list is built as for a new
            // backup but under the resumed record.
            if (appInfoList.isEmpty()) {
                ShareCloudTools.logInfo(TAG, "initModules appInfoList is empty");
                getBackupModules();
            } else {
                // The saved entry objects themselves are added, and the loop below edits their
                // statuses and sizes in place.
                this.mBackupAppInfoList.addAll(appInfoList);
                for (BackupAppInfo backupAppInfo : this.mBackupAppInfoList) {
                    // Statuses 3, 5 and 102 from the interrupted run are reset so the apps are
                    // backed up again. 5 always returns to 1. 3 and 102 return to 2 when the app
                    // had passed stage 0, otherwise to 1.
                    int status2 = backupAppInfo.getStatus();
                    if (status2 == 3
                            || status2 == 5
                            || status2 == 102) {
                        if (backupAppInfo.getStage() != 0
                                && backupAppInfo.getStatus() != 5) {
                            backupAppInfo.setStatus(2);
                        } else {
                            backupAppInfo.setStatus(1);
                        }
                    }
                    // Estimates the bytes already uploaded by reading progress as 0.05 plus 0.9
                    // times the uploaded share of cloudSize. With progress 0.5 and cloudSize 900,
                    // (0.5 - 0.05) * 900 / 0.9 = 450.
                    if (backupAppInfo.getProgress() < 1f) {
                        float cloudSize = backupAppInfo.getCloudSize();
                        long currentSize =
                                (long) ((backupAppInfo.getProgress() - 0.05F) * cloudSize / 0.9);
                        // Progress at or below 0.05 gives zero or less, which is not stored, so
                        // the entry keeps its saved currentSize.
                        if (currentSize > 0L) {
                            backupAppInfo.setCurrentSize(currentSize);
                        }
                    }
                }
            }
            // Marks a resumed record that had already made progress, so it can be told apart from
            // a fresh start.
            if (this.mBackupRecord.getProgress() > 0f) {
                this.mBackupRecord.setInterrupted(true);
            }
        }
        // The snapshot generator exists only when some entry matches DispatchPredicate(7).
        // Otherwise the snapshot step in executeModuleBackup is skipped.
        if (this.mBackupAppInfoList.stream().anyMatch(new DispatchPredicate(7))) {
            mSnapshotOldGenerator =
                    new SnapshotOldGenerator(this);
        }

        // Status 1 is set for both fresh and resumed records before the announcements below.
        mBackupRecord.setStatus(1);
        // The previous record's error code is cleared before this run is announced.
        BackupRecordInfo lastRecord = this.mTaskRepo.getTaskByType(mBackupRecord.getBackupType()).getBackupRecord();
        if (lastRecord != null && !TextUtils.isEmpty(lastRecord.getBackupId())) {
            lastRecord.setErrorCode(0);
            BackupRepository backupRepository = BackupRepository.INSTANCE;
            String backupId = lastRecord.getBackupId();
            ShareCloudTools.logInfo(
                    "BackupRepository",
                    "updateBackupRecordStatusAndErrorCode backupId:" + backupId + ", errorCode: 0");
            // Only the stored row's error code is written here; its status is left alone.
            com.hihonor.hncloud.backup.backup.db.BackupRepository.getInstance().updateBackupRecordErrorCode(backupId, 0);
        }

        // Observers hear the new status first, then the rebuilt or reloaded list.
        mTaskRepo.notifyStateChanged(this.mBackupRecord);
        mTaskRepo.notifyAppListChanged(this.mBackupRecord, this.mBackupAppInfoList);
    }

    /**
     * Returns true only when a saved record of this type exists, is still on the cloud, is at most
     * seven days old and carries none of the blocking codes; mBackupRecord is then replaced. Any
     * other saved record is deleted, and its cloud copy goes too when it still exists.
     */
    private boolean checkBackupRecord() {
        ShareCloudTools.logInfo(TAG, "checkBackupRecord start");
        BackupRecordInfo backupRecordInfo =
                this.mTaskRepo.getRecordAfterReady(this.mBackupRecord.getBackupType());
        // With no saved record, the method returns false and nothing is deleted.
        if (backupRecordInfo != null) {
            String backupId = backupRecordInfo.getBackupId();
            int errorCode = backupRecordInfo.getErrorCode();
            // A record with one of these error codes is never resumed. Its cloud copy is deleted
            // as well when it still exists on the cloud.
            boolean isInvalidRecord = errorCode == 11042 || errorCode == 22003 || errorCode == 22005;
            // The cloud lookup runs even for an invalid record, because its answer decides whether
            // the cloud copy is deleted as well.
            boolean checkCloudBackupRecordExist = checkCloudBackupRecordExist(backupId);
            LogUtil2.logBoolean("checkBackupRecord exist：", TAG, checkCloudBackupRecordExist);
            if (checkCloudBackupRecordExist) {
                // 604800000 ms is 7 * 24 * 3600 * 1000, seven days. A record started longer ago
                // than that is deleted instead of resumed.
                if (System.currentTimeMillis() > backupRecordInfo.getStartTime() + 604800000L
                        || isInvalidRecord) {
                    deleteDeprecatedBackup(backupRecordInfo, isInvalidRecord, true);
                    return false;
                }
                // From here on the task runs under the earlier record's backup id and progress,
                // not the UUID created in the constructor. initModules then reloads that record's
                // app list.
                this.mBackupRecord = backupRecordInfo;

                final DelegatingCallback controller = CryptoUtils2.defaultConfig;
                ShareCloudTools.logDebug(
                        "BackupTaskMonitor",
                        "updateBackupRecord() backupId="
                                + backupRecordInfo.getBackupId()
                                + ", backupStatus="
                                + backupRecordInfo.getStatus());
                // The report bean is switched to the resumed record's id, type, status and
                // progress. Its start time stays the one start() stamped.
                BackupTaskReportBean backupTaskReportBean =
                        (BackupTaskReportBean) controller.target;
                backupTaskReportBean.backupId = backupRecordInfo.getBackupId();
                backupTaskReportBean.backupType = backupRecordInfo.getBackupType();
                backupTaskReportBean.backupStatus =
                        SpUtils.toReportStatus(backupRecordInfo.getStatus());
                backupTaskReportBean.progress = backupRecordInfo.getProgress();
                return true;
            }
            // Reached when the record is gone from the cloud or only ever had a local id, so only
            // the local data is deleted.
            deleteDeprecatedBackup(backupRecordInfo, isInvalidRecord, false);
        }
        return false;
    }

    /**
     * 去掉过期备份
     *
     * @param backupRecordInfo 完成云端校验，但是存在本地失败状态的备份
     */
    private void deleteDeprecatedBackup(
            BackupRecordInfo backupRecordInfo, boolean isSpaceFailed, boolean isDeleteCloud) {
        // The flag passed in is the invalid-record flag from checkBackupRecord. It selects error
        // type 3 and scene "9" or "10" when set, and error type 2 and scene "7" or "8" otherwise,
        // with the first of each pair for backup type 1.
        Pair<Integer, String> scene = getScene(isSpaceFailed);
        BackupTaskRepository backupTaskRepository = this.mTaskRepo;
        int backupType = backupRecordInfo.getBackupType();
        String backupId = backupRecordInfo.getBackupId();
        int errorType = scene.getFirst().intValue();
        String sceneId = scene.getSecond();
        // The in-memory task of that type is reset before the record is deleted, as start() does
        // for stale auto records.
        backupTaskRepository.getTaskByType(backupType).reset();
        BackupTaskRepository.deleteBackup(backupId, sceneId, errorType, isDeleteCloud);
        // Deleting a stale auto backup also resets the growing retry delay used by autoBackupFail.
        if (isAutoBackup()) {
            Handler handler = AutoBackupManager.mainHandler;
            SharedPreferences sharedPreferences =
                    SpUtils.getPreferences(CommonUtils4.context, "backup_sp");
            if (sharedPreferences != null) {
                // With 0 stored, the next autoBackupFail starts again at one autoRetryTime.
                sharedPreferences.edit().putLong("AUTO_RETRY_TIME", 0L).commit();
            }
        }
    }

    /**
     * Reads the type from mBackupRecord. When checkBackupRecord calls this, that is still the
     * constructor's record, not the saved record being deleted.
     */
    private Pair<Integer, String> getScene(boolean z) {
        int i;
        String str;
        if (z) {
            i = 3;
            str = this.mBackupRecord.getBackupType() == 1 ? "9" : "10";
        } else {
            i = 2;
            str = this.mBackupRecord.getBackupType() == 1 ? "7" : "8";
        }
        return new Pair<>(i, str);
    }

    /**
     * Returns true when the lookup succeeds, and also when it fails with any code other than
     * 22003. A network or server failure therefore leaves the record resumable.
     */
    private boolean checkCloudBackupRecordExist(String str) {
        try {
            // A local (UUID) id was never registered online, so there is nothing to look up.
            if (!SpUtils.isOnlineBackupId(str)) {
                ShareCloudTools.logInfo(
                        TAG, "checkCloudBackupRecordExist backupId is local id");
                return false;
            }
            // Only a thrown exception matters here; the returned record is discarded.
            CloudSpaceChecker.getBackupRecord(str);
        } catch (CException e) {
            // 22003 is the one code read as absent, and it is also one of the codes that make a
            // record invalid in checkBackupRecord.
            if (e.getCode() == 22003) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a new list on each call, holding the network and flow-limit types that prepare passes
     * to startEnvListener.
     */
    private List<String> getEnvType() {
        ArrayList arrayList = new ArrayList();
        arrayList.add("network_connect");
        arrayList.add("flow_limit");
        return arrayList;
    }

    /**
     * Expands a group app (file rule type 9) into member entries whose parent is the group id. A
     * member that is itself a group is expanded recursively. Members are filtered by white-app
     * config, installation and, for sogouInput, version.
     */
    private void handleGroupApp(String groupAppId) {
        AppConfigRepository appConfigRepository = AppConfigRepository.INSTANCE;
        List<CbkSystemAppConfig> list =
                (List<CbkSystemAppConfig>)
                        appConfigRepository.getSafely(
                                new LookupSupplier(appConfigRepository, groupAppId, 4));
        // A member missing from the white-app map is skipped without a log.
        for (CbkSystemAppConfig systemAppConfig : list) {
            AppConfigRepository configRepository = AppConfigRepository.INSTANCE;
            // A group member is included only if it is in the white-app config with the same type,
            // is installed, and (for sogouInput) has a supported version.
            if (((Map) configRepository.getSafely(() -> configRepository.whiteAppMap))
                    .containsKey(systemAppConfig.getAppId())) {
                WhiteAppConfig whiteAppConfig =
                        (WhiteAppConfig)
                                ((Map) configRepository.getSafely(() -> configRepository.whiteAppMap))
                                        .get(systemAppConfig.getAppId());
                // A white-app entry whose type differs from the member's app type is skipped
                // silently.
                if (whiteAppConfig.getType() != systemAppConfig.getAppType()) {
                    continue;
                }
                String appId = systemAppConfig.getAppId();
                CbkAppFileRule appFileRule = configRepository.getAppFileRule(appId);
                if (appFileRule != null) {
                    // 处理组合应用
                    if (appFileRule.getAppType() == 9) {
                        // The nested group recurses with its own id, so its members get that id as
                        // parent, not the outer group's.
                        handleGroupApp(appId);
                        continue;
                    }
                    // 判断应用是否安装
                    if (!AppUtils.isAppInstalled(
                            CommonUtils4.context, systemAppConfig.getPkgName())) {
                        ShareCloudTools.logWarning(
                                TAG,
                                "handleGroupApp app is uninstalled, appId = "
                                        + appId);
                        continue;
                    }
                    if ("sogouInput".equals(appId)
                            && !AppUtils.isAppVersionSupported(systemAppConfig.getPkgName())) {
                        ShareCloudTools.logWarning(
                                TAG, "app version is too low, appId = " + appId);
                        continue;
                    }
                    BackupAppInfo backupAppInfo = new BackupAppInfo();
                    SpUtils.fillBackupAppInfo(backupAppInfo, appFileRule);
                    // Member entries carry the group id as parent and their own pack type from the
                    // system app config.
                    backupAppInfo.setParent(groupAppId);
                    backupAppInfo.setPackType(systemAppConfig.getPackType());
                    this.mBackupAppInfoList.add(backupAppInfo);
                    continue;
                }
                // Reached only for a white-listed member of matching type that has no file rule.
                ShareCloudTools.logError(
                        TAG, "handleGroupApp error, appId = " + appId);
            }
        }
    }

    /**
     * Pauses the shared backup task with 11068 and then throws that code, carrying the login init
     * status as the message. Many steps call it first, so a lost login outranks the error they
     * would otherwise report.
     */
    private void checkAccountState() throws CException {
        if (!AccountLoginState.isInitialized()) {
            BackupTaskManager.taskQueue.getBackupTask().pauseWithMessage(11068, "" + AccountLoginState.getInitStatus());
            throw new CException(11068, "" + AccountLoginState.getInitStatus());
        }
    }

    private void envCheck() throws CException {
        final int networkType = NetworkUtils.getNetworkType(CommonUtils4.context);
        LogUtil2.logInt(networkType, "envCheck networkType: ", "BRNetworkHelper");
        // Network types 2, 0 and 4 map to 11011, 11012 and 11010. Type 0 passes when wasConnected
        // holds, which the constructor copied from the mobile-data permission. Any other type
        // raises nothing.
        if (networkType == 2) {
            this.brNetworkHelper.notifyTaskNetwork(11011, true);
        } else if (networkType == 0 && !this.brNetworkHelper.wasConnected) {
            this.brNetworkHelper.notifyTaskNetwork(11012, true);
        } else if (networkType == 4) {
            this.brNetworkHelper.notifyTaskNetwork(11010, true);
        }

        if (isAutoBackup()) {
            // For an auto backup, a temperature level of 4 or more raises 11017, but only while
            // the backup is running.
            if (DeviceTemperature.currentLevel >= 4) {
                MultiTypeHelper taskQueue = BackupTaskManager.taskQueue;
                if (taskQueue.getBackupTask().syncTaskHolder.lastAutoBackupTask.isTaskRunning()) {
                    taskQueue.getBackupTask().pauseWithCode(11017);
                }
            }
            // Auto backups return here and never reach the observer registration below.
            return;
        }
        // A manual backup registers at most four temperature observers. Repeated envCheck calls
        // during upload do not keep adding them.
        if (TemperatureDetection.observerCount >= 4) {
            ShareCloudTools.logInfo(TAG, "TemperatureDetectionManual isTemperatureHigh = true");
            return;
        }
        TemperatureDetection.registerObserver(
                () -> ShareCloudTools.logInfo(TAG, "TemperatureDetectionManual isTemperatureHigh = true"));
    }

    /**
     * Sends one start event for each entry with data. Each event is tagged with the entry's backup
     * id and with the constructor's UUID, so start and end events can be paired even after the id
     * changes.
     */
    private void wechatBackupStartReport() {
        ShareCloudTools.logInfo(TAG, "wechatBackupStartReport()");
        Iterator<BackupAppInfo> it = this.mBackupAppInfoList.iterator();
        while (it.hasNext()) {
            BackupAppInfo appInfo = it.next();
            // Entries without data get no start event.
            if (appInfo.isAppTypeWithData()) {
                String str = this.mLocalBackupId;
                LinkedHashMap linkedHashMap = new LinkedHashMap(40);
                linkedHashMap.put("backupId", appInfo.getBackupId());
                linkedHashMap.put("eventName", "third_app_with_data_backup_start");
                linkedHashMap.put("appId", appInfo.getAppId());
                linkedHashMap.put("localBackupId", str);
                linkedHashMap.put("startTime", String.valueOf(System.currentTimeMillis()));
                linkedHashMap.put("status", SpUtils.toAppStatusName(appInfo.getStatus()));
                linkedHashMap.put("stage", SpUtils.toStageName(appInfo.getStage()));
                linkedHashMap.put("progress", String.valueOf(appInfo.getProgress()));
                linkedHashMap.put("size", String.valueOf(appInfo.getSize()));
                ShareCloudTools.logInfo("AppBackupReport", "appBackupStart()" + linkedHashMap);
                HiAnalyticsUtil.sendBiEvent("880703040015", linkedHashMap);
            }
        }
    }

    /**
     * Runs CloudSpaceChecker over the list and bundles, keeps the CloudSpace it returns, and
     * writes local and cloud free space into the report bean. Cloud free space is limit minus
     * used; for example, a limit of 200 and 150 used gives 50.
     */
    private void spaceCheck() throws CException {
        try {
            // Inside the try, so a CException from ensureActive is handled by the catch below like
            // a check failure.
            ensureActive();
            SpaceCheckParams spaceCheckParams =
                    new SpaceCheckParams(this.mBackupAppInfoList, this.appModuleInfoBundles);
            CloudSpaceChecker backupSpaceCheckTask =
                    new CloudSpaceChecker(this);
            // The value may be null, and then mIncreasedSize keeps its earlier value, which is 0
            // for a new task.
            this.cloudSpace = (CloudSpace) backupSpaceCheckTask.execute(spaceCheckParams).value;
            ((BackupTaskReportBean) CryptoUtils2.defaultConfig.target).localAvailableSize =
                    DeviceUtils.getAvailableStorage();
            // Local free space was recorded above before this null check, so it is reported even
            // when no CloudSpace came back.
            CloudSpace cloudSpace = this.cloudSpace;
            if (cloudSpace != null) {
                this.mIncreasedSize = cloudSpace.getCloudIncreasedSize();
                // Without usage, cloudAvailableSize is not written into the bean.
                if (this.cloudSpace.getUsage() != null) {
                    ((BackupTaskReportBean) CryptoUtils2.defaultConfig.target).cloudAvailableSize =
                            this.cloudSpace.getUsage().getLimit()
                                    - this.cloudSpace.getUsage().getUsed();
                }
            }
        } catch (CException e) {
            // Checked first so that a lost account surfaces as 11068. Otherwise the task is
            // cancelled and the space-check code is passed on unchanged.
            checkAccountState();
            int code = e.getCode();
            String errorMsg = "spaceCheck error, msg:" + e.getMessage();
            cancel(true, code, errorMsg);
            // The rethrown CException carries the original code with the prefixed message.
            throw new CException(code, errorMsg);
        }
    }

    private void createBackupTask() throws CException {
        ensureActive();
        // The old id is kept so the stored row can still be found by it when it is swapped for the
        // online id.
        String localBackupId = this.mBackupRecord.getBackupId();
        // A resumed record keeps its online id. Only a new local UUID is exchanged for one, and
        // the exchange is then saved to the database and the task repo.
        if (!SpUtils.isOnlineBackupId(localBackupId)) {
            String backupId;
            try {
                backupId = getBackupId(this.mIncreasedSize);
            } catch (CException e) {
                int code = e.getCode();
                String errorMsg = "createBackupId error, msg:" + e.getMessage();
                // A failed request cancels the task with the server's code before the exception is
                // rethrown.
                cancel(true, code, errorMsg);
                throw new CException(code, errorMsg);
            }
            ShareCloudTools.logInfo(TAG, "createBackupTask onlineBackupId: " + backupId);
            // 不能为空
            if (TextUtils.isEmpty(backupId)) {
                ShareCloudTools.logError(TAG, "createBackupTask exception errorCode: 11030");
                // The pause and the exception both use the code from
                // SpUtils.getCreateBackupIdErrorCode(). An empty id pauses the task instead of
                // cancelling it.
                int errorCode = SpUtils.getCreateBackupIdErrorCode();
                BackupTaskManager.taskQueue.getBackupTask().pauseWithCode(errorCode);
                throw new CException(errorCode, "create backup id fail");
            }
            ((BackupTaskReportBean) CryptoUtils2.defaultConfig.target).backupId = backupId;
            // The stored row, the record and every entry switch to the online id before the start
            // report is sent with it.
            updateOnlineBackupId(localBackupId, backupId);
            AppUtils.reportBackupStart(mBackupRecord, true);
        }
        // The trace id is set only after the final backup id is known. backupEnd removes it again.
        TraceIdManager traceIdManager = TraceIdManagerHolder.traceIdManager;
        String traceId = this.mBackupRecord.getBackupId();
        ShareCloudTools.logInfo("TraceIdManager", "putBackupTraceId traceId: " + traceId);
        traceIdManager.traceIds.put("backup", traceId);
        ShareCloudTools.logInfo(TAG, "createBackupTask end");
    }

    /**
     * Builds a fresh list from three sources in order: switched-on system options of app types 2
     * and 9, listed third-party apps, then switched-on third-party apps with data. Each entry is
     * then stamped, and the record and list are inserted and handed to the task repository.
     */
    private void getBackupModules() throws CException {
        ShareCloudTools.logInfo(TAG, "getBackupModules start");
        // The same options list also goes to getBackupThirdApp, which reads it only for the
        // "applist" switch.
        int[] appType = new int[] {2, 9};
        List optionsInfoList =
                AppOptionRepository.instance.getBackupOptionsByAppType(appType);
        getBackupSystemApp(optionsInfoList);
        getBackupThirdApp(optionsInfoList);
        getBackupThirdAppData();
        // A backup with no modules fails with 11001 instead of creating an empty record.
        boolean isEmpty = this.mBackupAppInfoList.isEmpty();
        if (isEmpty) {
            throw new CException(
                    11001,
                    "getBackupModules exception: mBackupAppInfoList is null");
        }
        // Every entry gets the record's current id and starts at stage 0 before the record and
        // list are inserted.
        for (BackupAppInfo backupAppInfo : this.mBackupAppInfoList) {
            backupAppInfo.setBackupId(this.mBackupRecord.getBackupId());
            backupAppInfo.setStage(0);
            ShareCloudTools.logInfo(
                    TAG, "insertBackupAppInfo appInfo：" + backupAppInfo);
        }

        BackupRepository backupRepository = BackupRepository.INSTANCE;
        ShareCloudTools.logInfo(
                "BackupRepository", "insertBackupRecord appSize:" + mBackupAppInfoList.size());
        // The record and its entries are inserted under the record's current id. That is the local
        // UUID on a fresh start, or the resumed id when a resumed list was empty.
        com.hihonor.hncloud.backup.backup.db.BackupRepository.getInstance().insertBackupRecord(mBackupRecord, mBackupAppInfoList);

        mTaskRepo.updateBackupRecord(this.mBackupRecord, this.mBackupAppInfoList);
    }

    /**
     * Only options with switch state 1 count. A type-9 rule is expanded through handleGroupApp.
     * Any other rule becomes one entry if its package is installed. A missing rule is logged and
     * skipped.
     */
    private void getBackupSystemApp(List<BackupOptionsInfo> backupOptionsList) {
        for (BackupOptionsInfo backupOptionsInfo : backupOptionsList) {
            if (backupOptionsInfo.getSwitchState() == 1) {
                String appId = backupOptionsInfo.getAppId();
                CbkAppFileRule appFileRule =
                        AppConfigRepository.INSTANCE.getAppFileRule(appId);
                if (appFileRule != null) {
                    // 处理组合应用
                    if (appFileRule.getAppType() == 9) {
                        // A group is expanded without an install check of its own; each member is
                        // checked instead.
                        handleGroupApp(appId);
                    } else {
                        BackupAppInfo backupAppInfo = new BackupAppInfo();
                        // 设置统一字段
                        SpUtils.fillBackupAppInfo(backupAppInfo, appFileRule);
                        // 判断应用是否安装
                        if (AppUtils.isAppInstalled(
                                CommonUtils4.context, backupOptionsInfo.getPkgName())) {
                            this.mBackupAppInfoList.add(backupAppInfo);
                        } else {
                            ShareCloudTools.logWarning(
                                    TAG,
                                    "getBackupSystemApp app is uninstalled, appId = "
                                            + appId);
                        }
                    }
                } else {
                    ShareCloudTools.logError(
                            TAG,
                            "getBackupSystemApp error, appId = " + appId);
                }
            }
        }
    }

    private void getBackupThirdApp(List<BackupOptionsInfo> backupOptionsList) {
        AppListRepository appListRepository = AppListRepository.instance;
        // Refreshed first, so the label cache keys read below come from after the refresh.
        appListRepository.refreshAppList();
        Set thirdAppSet;
        synchronized (appListRepository.labelCache) {
            thirdAppSet = appListRepository.labelCache.keySet();
        }
        ShareCloudTools.logDebug(TAG, "getBackupThirdApp thirdAppList:" + thirdAppSet);
        String appId = AppConfigRepository.INSTANCE.getAppDisplayName("applist");
        // If any option for "applist", by id or display name, is switched off, no third-party app
        // is added at all.
        for (BackupOptionsInfo optionsInfo : backupOptionsList) {
            if (("applist".equals(optionsInfo.getAppId()) || optionsInfo.getAppId().equals(appId))
                    && optionsInfo.getSwitchState() != 1) {
                return;
            }
        }
        for (String appId2 : (Set<String>) thirdAppSet) {
            CbkAppFileRule appFileRule =
                    AppConfigRepository.INSTANCE.getAppFileRule(appId2);
            // Apps whose file rule has app type 3 are left out here. Every other listed app,
            // including one without a rule, becomes an app-type-4 entry under "applist".
            if (appFileRule == null || appFileRule.getAppType() != 3) {
                BackupAppInfo backupAppInfo = new BackupAppInfo();
                backupAppInfo.setAppId(appId2);
                // Entries built here carry only app id, package name, type and parent; no file
                // rule is applied to them.
                backupAppInfo.setAppType(4);
                backupAppInfo.setParent("applist");
                backupAppInfo.setPkgName(appId2);
                this.mBackupAppInfoList.add(backupAppInfo);
            }
        }
    }

    /**
     * Looks at app-type-3 options that are switched on and installed, and fills an entry from each
     * one's file rule.
     */
    private void getBackupThirdAppData() {
        for (BackupOptionsInfo optionsInfo :
                (List<BackupOptionsInfo>) AppOptionRepository.instance.getBackupOptionsByAppType(3)) {
            if (optionsInfo.getSwitchState() == 1
                    && AppUtils.isAppInstalled(
                            CommonUtils4.context, optionsInfo.getPkgName())) {
                String appId = optionsInfo.getAppId();
                LogUtil2.logValue("getBackupThirdAppData, appId = ", appId, TAG);
                CbkAppFileRule appFileRule =
                        AppConfigRepository.INSTANCE.getAppFileRule(appId);
                BackupAppInfo backupAppInfo = new BackupAppInfo();
                SpUtils.fillBackupAppInfo(backupAppInfo, appFileRule);
                // The file rule may be null here. An entry is kept only if it ended up with both
                // an app id and a package name.
                if (!TextUtils.isEmpty(backupAppInfo.getAppId())
                        && !TextUtils.isEmpty(backupAppInfo.getPkgName())) {
                    this.mBackupAppInfoList.add(backupAppInfo);
                }
            }
        }
    }

    @Override
    public boolean isFlowLimit() {
        return BusyGuard.helper.isBusy(ActivityConstants.BACKUP);
    }

    /**
     * Runs one pass. It refreshes the snapshot generator, starts the prepare tasks, then walks
     * them in list order, waiting for each prepare and, on success, submitting and awaiting its
     * upload. Each entry's outcome sets its status and the pass flags. After the loop the flags
     * choose backupSure, an exception, or a normal return that lets operation retry.
     */
    private void executeModuleBackup(int retryTimes) throws CException {
        ShareCloudTools.logInfo(TAG, "executeModuleBackup, retryIndex = " + retryTimes);
        // A new executor is built for each pass from the current record, list, bundles, progress
        // callback and cloud space.
        ModuleBackupExecutor moduleBackupExecutor =
                new ModuleBackupExecutor(
                        this.mBackupRecord,
                        this.mBackupAppInfoList,
                        this.appModuleInfoBundles,
                        this.mProgressUpdater,
                        this.cloudSpace);
        ensureActive();
        AbstractWorkTask snapshotGenerator = this.mSnapshotOldGenerator;
        // A generator that has finished is replaced, because each pass needs a live one.
        if (snapshotGenerator != null && !snapshotGenerator.isActive()) {
            this.mSnapshotOldGenerator =
                    new SnapshotOldGenerator(this);
        }
        SnapshotOldGenerator snapshotOldGenerator = this.mSnapshotOldGenerator;
        MultiTypeHelper taskQueue = BackupTaskManager.taskQueue;
        if (snapshotOldGenerator != null) {
            try {
                SnapshotOldParams snapshotOldParams =
                        new SnapshotOldParams(
                                this.mBackupRecord.getBackupType(),
                                this.mBackupRecord.getBackupId(),
                                this.mBackupAppInfoList);
                this.mSnapshotOldGenerator.generate(snapshotOldParams);
            } catch (CException e) {
                ShareCloudTools.logError(
                        TAG,
                        "operation prepare snapshot backupId: "
                                + this.mBackupRecord.getBackupId()
                                + ", errorCode: "
                                + e.code
                                + ", message: "
                                + e.getMessage());
                // A snapshot failure skips the whole pass, since no app is prepared. operation()
                // then retries. Only on the last pass is 12004 raised, after waiting for the
                // network.
                if (retryTimes >= BACKUP_RETRY_COUNT) {
                    waitNetworkRetry();
                    ensureActive();
                    taskQueue.getBackupTask().pauseWithCode(12004);
                }
                return;
            }
        }
        // Returns the prepare tasks; their futures are awaited one by one, in list order, below.
        ArrayList prepareTaskList =
                moduleBackupExecutor.startPrepare(
                        this, this.isRetry, this.mSnapshotOldGenerator);
        int size = prepareTaskList.size();
        // Starts true and is cleared only by failures that set status 5 or hit a space code. An
        // empty prepare list therefore goes straight to backupSure.
        boolean isSuccess = true;
        // Starts true and is cleared only by a paused network, a login or network upload failure,
        // or any prepare failure. A pass whose failures were all other upload errors therefore
        // ends with 11016.
        boolean isServerError = true;
        boolean isBadBackup = false;
        boolean isLocalSpaceNotEnough = false;
        boolean isCloudSpaceNotEnough = false;
        String errorMsg = "";
        String errorModule = null;
        int errorCode = 0;
        for (int index = 0; index < size; index++) {
            BackupDataPrepareTask backupDataPrepareTask =
                    (BackupDataPrepareTask) prepareTaskList.get(index);
            BackupAppInfo backupAppInfo =
                    backupDataPrepareTask.getBackupAppInfo();
            // Reset at the top of every entry, so after the loop these fields describe only the
            // last entry, and the end-of-pass exceptions carry them. If the second of three apps
            // is bad and the third succeeds, 11042 is thrown with an empty message and module.
            errorMsg = "";
            errorModule = "";
            errorCode = 0;
            try {
                // A lost login throws here. The catch calls checkAccountState again, so 11068
                // leaves the method after finally has recorded the entry.
                checkAccountState();
                Future<Object> future = backupDataPrepareTask.getFuture();
                if (future == null) {
                    continue;
                }
                // Blocks until this app's prepare finishes. ExecutionException or
                // InterruptedException from get lands in the generic catch.
                BackupDataPrepareResult backupTaskResult = (BackupDataPrepareResult) future.get();
                AppBackupMonitor.getInstance().updateReportBean(
                        backupAppInfo, this.mBackupRecord.getBackupType(), this.isRetry, retryTimes);
                // After cancellation the remaining futures are still awaited so that each app gets
                // an error record, but no upload is started.
                if (!isActive()) {
                    errorModule = backupTaskResult.getErrorModule();
                    errorMsg =
                            "operation isCancel backupId: "
                                    + this.mBackupRecord.getBackupId()
                                    + ", appId: "
                                    + backupAppInfo.getAppId()
                                    + ", prepare_code: "
                                    + backupTaskResult.getCode()
                                    + ", desc: "
                                    + backupTaskResult.getDescribe();
                    errorCode = backupTaskResult.getCode();
                    ShareCloudTools.logInfo(TAG, errorMsg);
                    continue;
                }
                ShareCloudTools.logInfo(
                        TAG,
                        "operation prepare backupId: "
                                + this.mBackupRecord.getBackupId()
                                + ", appId: "
                                + backupAppInfo.getAppId()
                                + ", prepareResult: "
                                + backupTaskResult);

                if (backupTaskResult.getCode() == 0) {
                    BackupRecordInfo backupRecord = this.mBackupRecord;
                    Consumer<String> progressUpdater = this.mProgressUpdater;
                    CloudSpace space = this.cloudSpace;
                    AbstractCallable backupDataUploadTask;
                    // No upload is started only when both the record id and the entry count as
                    // empty to CollectionUtils.isEmpty; the entry then gets 12003.
                    if (CollectionUtils.isEmpty(backupRecord.getBackupId())
                            && CollectionUtils.isEmpty(backupAppInfo)) {
                        ShareCloudTools.logWarning(
                                "BackupDataUploadHelper",
                                " executeUpload mBackupRecord = "
                                        + backupRecord
                                        + " ; mBackupAppBean = "
                                        + backupAppInfo);
                        backupDataUploadTask = null;
                    } else {
                        backupDataUploadTask =
                                new BackupDataUploadTask(backupRecord, backupAppInfo, progressUpdater, space);
                        backupDataUploadTask.setParent(this);
                        CallableExecutor.INSTANCE.submitTask(backupDataUploadTask);
                    }
                    if (backupDataUploadTask == null) {
                        errorModule = backupTaskResult.getErrorModule();
                        errorMsg = "backup info is empty";
                        errorCode = 12003;
                        continue;
                    }
                    Future<Object> uploadFuture = backupDataUploadTask.getFuture();
                    // With no upload future, the entry is skipped with its status unchanged and
                    // its error fields as reset.
                    if (uploadFuture == null) {
                        continue;
                    }
                    // A second blocking wait. The next app's upload is submitted only in the next
                    // iteration, so the uploads of a pass run one after another.
                    BackupDataUploadResult uploadResult = (BackupDataUploadResult) uploadFuture.get();
                    ShareCloudTools.logInfo(
                            TAG,
                            "operation upload backupId: "
                                    + this.mBackupRecord.getBackupId()
                                    + ", appId: "
                                    + backupAppInfo.getAppId()
                                    + ", uploadResult: "
                                    + uploadResult);
                    if (uploadResult != null) {
                        AppBackupMonitor.getInstance().updateErrorCode(
                                uploadResult.getCode(), backupAppInfo.getAppId());
                    }
                    if (uploadResult != null && uploadResult.isSuccessful()) {
                        // Status 4 marks the uploaded app. Its error fields keep the values reset
                        // at the top, so finally records code 0.
                        backupAppInfo.setStatus(4);
                    } else {
                        // 是否在等待网络状态恢复
                        if (brNetworkHelper.isNetworkPaused()) {
                            // The pass waits for the network and is then not counted as a server
                            // error.
                            waitNetworkRetry();
                            isServerError = false;
                        }
                        if (uploadResult != null) {
                            errorModule = uploadResult.getErrorModule();
                        } else {
                            errorModule = getModule();
                        }
                        // Only apps not already in a success status are downgraded to 5. envCheck
                        // is run again so that a network change is reported for the task.
                        if (!SpUtils.isSuccessStatus(backupAppInfo.getStatus())) {
                            backupAppInfo.setStatus(5);
                            envCheck();
                            isSuccess = false;
                        }

                        if (uploadResult != null) {
                            ShareCloudTools.logInfo(
                                    TAG, "uploadResult code : " + uploadResult.getCode());
                            errorMsg =
                                    "appId: "
                                            + backupAppInfo.getAppId()
                                            + ", upload_code: "
                                            + uploadResult.getCode()
                                            + ", desc: "
                                            + uploadResult.getDescribe();
                            errorCode = uploadResult.getCode();
                            AppBackupMonitor.getInstance().updateErrorMsg(
                                    backupAppInfo.getAppId(), uploadResult.getDescribe());
                            // Space failures cancel the task at once. The later apps in this pass
                            // then take the !isActive() branch and are only logged.
                            if (uploadResult.getCode() == 11021) {
                                cancel(true, 11021, uploadResult.getDescribe());
                                isSuccess = false;
                                isLocalSpaceNotEnough = true;
                            } else if (uploadResult.getCode() == 11020) {
                                cancel(true, 11020, uploadResult.getDescribe());
                                isSuccess = false;
                                isCloudSpaceNotEnough = true;
                            } else if (uploadResult.isBadResult()) {
                                // A bad result only sets the flag. The pass goes on, and 11042 is
                                // thrown after the loop.
                                isBadBackup = true;
                            } else if (!uploadResult.isBusinessFailResult()
                                    && !uploadResult.isFailResult()) {
                                // A non-retryable upload failure that is neither a login nor a
                                // network failure ends the whole pass with 11068 when the token is
                                // invalid or the account is no longer initialized.
                                if (uploadResult.isAccountInvalid()
                                        || !AccountLoginState.isInitialized()) {
                                    ShareCloudTools.logWarning(TAG, "uploadResult invalid service token");
                                    taskQueue.getBackupTask()
                                            .pauseWithMessage(11068, "" + AccountLoginState.getInitStatus());
                                    // Caught by the CException handler below. That handler
                                    // rethrows 11068 with the "executeModuleBackup && " prefix, or
                                    // throws its own 11068 first when the login state is not
                                    // initialized.
                                    throw new CException(
                                            11068,
                                            "" + AccountLoginState.getInitStatus(),
                                            errorModule);
                                }
                            } else {
                                isServerError = false;
                            }
                        }
                    }
                } else { // prepare失败
                    errorModule = backupTaskResult.getErrorModule();
                    errorMsg =
                            "appId: "
                                    + backupAppInfo.getAppId()
                                    + ", prepare_code: "
                                    + backupTaskResult.getCode()
                                    + ", desc: "
                                    + backupTaskResult.getDescribe();
                    errorCode = backupTaskResult.getCode();
                    AppBackupMonitor.getInstance().updateErrorCode(
                            backupTaskResult.getCode(), backupAppInfo.getAppId());
                    AppBackupMonitor.getInstance().updateErrorMsg(
                            backupAppInfo.getAppId(), backupTaskResult.getDescribe());
                    // An app removed while its data was being prepared gets status 102. The code
                    // checks below can still change that status.
                    if (!AppUtils.isAppInstalled(
                            CommonUtils4.getContext(), backupAppInfo.getPkgName())) {
                        ShareCloudTools.logWarning(
                                TAG,
                                "checkAppInstalled app is uninstalled, mAppId = "
                                        + backupAppInfo.getAppId());
                        backupAppInfo.setStatus(102);
                    }

                    // 2011, 2002 and 12002 give the app its own status (101, 102 or 103) and leave
                    // isSuccess untouched. Such apps do not on their own stop backupSure from
                    // running.
                    if (backupTaskResult.getCode() == 2011) {
                        // For 2011 the monitor's error code is set to 0 and the real code is kept
                        // as the original code. The finally block later writes errorCode, still
                        // 2011, into the entry and the monitor.
                        backupAppInfo.setStatus(101);
                        AppBackupMonitor.getInstance().updateErrorCode(
                                0, backupAppInfo.getAppId());
                        AppBackupMonitor.getInstance().updateOriginalCode(
                                backupTaskResult.getCode(),
                                backupAppInfo.getAppId());
                    } else if (backupTaskResult.getCode() == 2002) {
                        backupAppInfo.setStatus(102);
                    } else if (backupTaskResult.getCode() == 12002) {
                        backupAppInfo.setStatus(103);
                        // 12002 also cancels the task, so the remaining entries of this pass only
                        // take the !isActive() branch.
                        cancel(true, 12002, backupTaskResult.getDescribe());
                    } else if (backupTaskResult.getCode() == 11020) {
                        cancel(true, 11020, backupTaskResult.getDescribe());
                        isSuccess = false;
                        isCloudSpaceNotEnough = true;
                    } else if (backupTaskResult.getCode() == 11021) {
                        cancel(true, 11021, backupTaskResult.getDescribe());
                        isSuccess = false;
                        isLocalSpaceNotEnough = true;
                    } else if (!SpUtils.isSuccessStatus(backupAppInfo.getStatus())) {
                        // Any other prepare code leaves an entry already in a success status alone
                        // and turns every other status into 5.
                        backupAppInfo.setStatus(5);
                        isSuccess = false;
                    }
                    isServerError = false;
                }
                // The end time is stamped for every entry that reached a prepare result,
                // successful or not, but not for entries skipped by continue.
                backupAppInfo.setEndTime(System.currentTimeMillis());

                // A status 5 on an earlier pass is kept out of the database and the UI, because
                // the next pass may still succeed. It is written only on the last pass (retryTimes
                // >= 3) or when the status is not 5.
                if (backupAppInfo.getStatus() != 5 || retryTimes >= BACKUP_RETRY_COUNT) {
                    BackupRepository.getInstance().updateBackupAppInfoStatus(
                            backupAppInfo.getStatus(),
                            this.mBackupRecord.getBackupId(),
                            backupAppInfo.getAppId());
                    mTaskRepo.notifyAppChanged(this.mBackupRecord, backupAppInfo);
                }
            } catch (CException e2) {
                ShareCloudTools.logErrorWithThrowable(
                        TAG, " executeModuleBackup:operation CException", e2);
                // A lost login takes over: checkAccountState throws 11068 from inside this catch.
                checkAccountState();
                // When the task already holds an exception, that exception's code and message are
                // recorded on the app in finally. The exception thrown below still carries e2's
                // own code.
                if (this.exception != null) {
                    errorCode = this.exception.getCode();
                    errorMsg = this.exception.getMessage();
                } else {
                    errorCode = e2.getCode();
                    errorMsg = "executeModuleBackup && " + e2.getMessage();
                }
                // When the task has been cancelled or suspended, ensureActive can throw first, and
                // its exception leaves instead of the one below.
                ensureActive();
                throw new CException(
                        e2.getCode(),
                        "executeModuleBackup && " + e2.getMessage(),
                        e2.getModule());
            } catch (Exception e3) {
                ShareCloudTools.logErrorWithThrowable(
                        TAG, " operation Exception", e3);
                // Runs first so that a lost account surfaces as 11068 instead of the generic
                // 11041.
                checkAccountState();
                if (this.exception != null) {
                    errorCode = this.exception.getCode();
                    errorMsg = this.exception.getMessage();
                } else {
                    errorCode = 11041;
                    errorMsg = e3.getMessage();
                }
                ensureActive();
                // Any other failure, such as one from future.get(), is reported as 11041.
                throw new CException(11041, e3.getMessage(), errorModule);
            } finally {
                // Runs for every entry, including the ones skipped by continue inside the try.
                // Such an entry is therefore still marked finished, and carries whatever code and
                // message were set before the skip (0 and "" when the future was null).
                backupAppInfo.setErrorCode(String.valueOf(errorCode));
                backupAppInfo.setErrorMsg(errorMsg);
                backupAppInfo.setErrorModule(errorModule);
                backupAppInfo.setAppTaskFinish(true);
                AppBackupMonitor.getInstance().updateErrorCode(errorCode, backupAppInfo.getAppId());
                AppBackupMonitor.getInstance().updateErrorMsg(backupAppInfo.getAppId(), errorMsg);
            }
        }
        // 默认异常
        int defaultErrorCode = 11041;
        ShareCloudTools.logInfo(
                TAG,
                LogUtil2.buildMessage(
                                "executeModuleBackup end. isSuccess: ",
                                ". isBadBackup: ",
                                ". isLocalSpaceNotEnough: ",
                                isSuccess,
                                isBadBackup)
                        .append(isLocalSpaceNotEnough)
                        .append(". isCloudSpaceNotEnough: ")
                        .append(isCloudSpaceNotEnough)
                        .append(". isServerError: ")
                        .append(isServerError)
                        .append(". retryIndex: ")
                        .append(retryTimes)
                        .toString());
        // Checked once more after the loop, so a lost login or a cancel outranks the pass flags.
        checkAccountState();
        ensureActive();
        // Outcome order matters: success, bad backup (11042), local space (11021), cloud space
        // (11020), server error (11016), then the last-pass failure. A failed pass that matches
        // none of these before the last pass returns normally so that operation() retries.
        if (isSuccess) {
            // backupSure can still throw, so a pass whose entries all succeeded may end in an
            // exception.
            backupSure();
        } else if (isBadBackup) {
            // backupEnd stores this code on the failed record, and checkBackupRecord never resumes
            // a record carrying 11042.
            throw new CException(11042, StringHelper.join("sureBackup is bad errorMsg: ", errorMsg), errorModule);
        } else if (isLocalSpaceNotEnough) {
            // Each space failure pauses the backup task with its own code before throwing that
            // same code.
            taskQueue.getBackupTask().pauseWithCode(11021);
            throw new CException(
                    11021, StringHelper.join("backupSpaceCheck space not enough errorMsg: ", errorMsg), errorModule);
        } else if (isCloudSpaceNotEnough) {
            taskQueue.getBackupTask().pauseWithCode(11020);
            throw new CException(
                    11020, StringHelper.join("backup cloud space not enough errorMsg: ", errorMsg), errorModule);
        } else if (isServerError) {
            taskQueue.getBackupTask().pauseWithCode(11016);
            throw new CException(
                    11016, StringHelper.join("sureBackup network is error errorMsg: ", errorMsg), errorModule);
        } else if (retryTimes >= BACKUP_RETRY_COUNT) {
            // The last entry's code is used, and 11041 only when that code is 0. For example, a
            // last entry that succeeded after earlier failures still yields 11041.
            throw new CException(
                    errorCode != 0 ? errorCode : defaultErrorCode,
                    StringHelper.join("backup retry failed errorMsg: ", errorMsg),
                    errorModule);
        }
    }

    /**
     * Confirms the backup with the server under the current id and takes the server's Date header
     * as the completion time. It then marks the record complete with status 4 and prunes older
     * records and their files.
     */
    private void backupSure() throws CException {
        ensureActive();
        ShareCloudTools.logInfo(
                TAG, "backupSure start, backupId: " + this.mBackupRecord.getBackupId());
        String localBackupId = this.mBackupRecord.getBackupId();
        // Both arguments of startBackup get the same current id.
        ApiCall<BaseResult> sureBackupCall = Pack.backupApi().startBackup(localBackupId, localBackupId);
        BaseResult baseResult = null;
        try {
            ApiResponse response = sureBackupCall.execute();
            baseResult = (BaseResult) response.body;
            ShareCloudTools.logInfo("BackupNetRepository", "sureBackup result:" + baseResult);
            if (baseResult != null) {
                // A body with any other code throws here with the server's own code. The
                // IOException catch does not take it, so it leaves unchanged.
                if (baseResult.getCode() != 0 && baseResult.getCode() != 22005) {
                    throw new CException(
                            baseResult.getCode(), "sureBackup exception: " + baseResult);
                }
                // Only a result that came in the body gets the Date header here; a parsed fallback
                // keeps whatever date parseBaseResult set.
                baseResult.setDate(response.raw.headers().getDate("Date"));
            } else {
                // A response without a body is parsed from the raw response instead. That result
                // then passes through the same code checks below.
                baseResult =
                        com.hihonor.hncloud.backup.net.BackupNetRepository.parseBaseResult(response);
                ShareCloudTools.logError("BackupNetRepository", "sureBackup result:" + baseResult);
            }
        } catch (IOException e) {
            // An IOException is only logged, and the null check below then throws 11037.
            ShareCloudTools.logErrorWithThrowable(
                    "BackupNetRepository",
                    "sureBackup exception: ",
                    e);
        }
        if (baseResult == null) {
            throw new CException(11037, "backupSure failed result is null");
        }
        // 22005 is accepted as a completed confirmation just like 0. Any other code, a null result
        // or an IOException fails the pass with 11037.
        if (baseResult.getCode() != 0 && baseResult.getCode() != 22005) {
            throw new CException(11037, "backupSure " + baseResult);
        }
        // The completion time comes from the server's Date, while the end time and upload duration
        // below use the device clock.
        this.mBackupRecord.setCompletedTime(baseResult.getDate().getTime());

        BackupRecordInfo backupRecord = this.mBackupRecord;
        int errorType = BackupTaskRepository.TYPE_AUTO;
        ShareCloudTools.logInfo(
                "BackupTaskRepository",
                "completeBackupRecordInfo backupRecord:" + backupRecord);
        backupRecord.setStatus(4);
        backupRecord.setErrorCode(4);
        backupRecord.setEndTime(System.currentTimeMillis());
        ShareCloudTools.logInfo(
                "BackupTaskRepository", "endTime: " + backupRecord.getEndTime());
        long startTime = backupRecord.getStartTime();
        // Upload duration counts from the record's start, so for a resumed record it includes the
        // earlier attempts.
        backupRecord.setUploadDuration(System.currentTimeMillis() - startTime);

        BackupRepository backupRepository = BackupRepository.INSTANCE;
        ShareCloudTools.logInfo("BackupRepository", "completeBackupRecord");
        int keptCount = 0;
        List list = com.hihonor.hncloud.backup.backup.db.BackupRepository.getInstance().completeBackupRecord(backupRecord);
        if (list != null) {
            for (BackupRecordInfo next : (List<BackupRecordInfo>) list) {
                // Keeps the first two records with status 4 in the returned list. Every other
                // record, including ones with other statuses, loses both its backup file and its
                // database row.
                if (next.getStatus() == 4 && keptCount < 2) {
                    keptCount++;
                    continue;
                }
                // For a returned list with statuses 4, 5, 4, 4, the first and third records are
                // kept, and the second and fourth lose their file and row.
                boolean deleteFileResult =
                        FileUtils.deleteFile(new File(ShareCloudTools.databaseBackupPath(next.getBackupId())));
                boolean deleteDbResult = BackupRepository.INSTANCE.deleteBackupRecord(next.getBackupId());
                LogUtil2.logAppended(
                        new StringBuilder("completeBackupRecordInfo delete:")
                                .append(next.getBackupId())
                                .append(" deleteFileResult:")
                                .append(deleteFileResult)
                                .append(", deleteDbResult:"),
                        deleteDbResult,
                        "BackupTaskRepository");
            }
        }
    }

    /** 模块可占总进度比 */
    private void distributeModulePercent() {
        // Sets each entry's share, then sums progress weighted by share. If the shares come out at
        // 0.5 each and progress is 1 and 0.2, the total is 0.6.
        SpUtils.calculateAppPercent(mBackupAppInfoList);
        float totalProgress = 0f;
        for (BackupAppInfo appInfo : mBackupAppInfoList) {
            totalProgress += appInfo.getProgress() * appInfo.getAppPercent();
        }
        // totalProgress防止进度倒退
        if (totalProgress > mBackupRecord.getProgress()) {
            mBackupRecord.setProgress(totalProgress);
            BackupRepository.INSTANCE.updateBackupRecordProgress(
                    mBackupRecord);
        }

        ShareCloudTools.logInfo("BackupTask", "distributeModulePercent totalProgress:" + totalProgress);
    }

    /** 结束备份任务 */
    private void backupEnd() {
        final DelegatingCallback instance = CryptoUtils2.defaultConfig;
        ShareCloudTools.logInfo(TAG, "backupEnd");
        // 计算本地备份数据大小
        long total = 0L;
        for (BackupAppInfo appInfo : this.mBackupAppInfoList) {
            total += appInfo.getSize();
        }

        // The size is summed over every entry, whatever its status.
        mBackupRecord.setBackupSize(total);

        // With a task exception, the record becomes 3 when suspended, keeping the code. It becomes
        // 6 when cancelled, or otherwise 5 with the code and an end time.
        if (this.exception != null) {
            if (isSuspend()) {
                this.mBackupRecord.setStatus(3);
                this.mBackupRecord.setErrorCode(this.exception.getCode());
            } else if (isCancel()) {
                this.mBackupRecord.setStatus(6);
            } else {
                this.mBackupRecord.setErrorCode(this.exception.getCode());
                this.mBackupRecord.setStatus(5);
                this.mBackupRecord.setEndTime(System.currentTimeMillis());
            }

            ((BackupTaskReportBean) instance.target).errorCode = this.exception.getCode();
            ((BackupTaskReportBean) instance.target).errorMsg = this.exception.getMessage();

            // A record that was not cancelled is kept: its failure state is written and unfinished
            // apps are closed out.
            if (!isCancel()) {
                BackupRepository instance2 = BackupRepository.INSTANCE;
                String backupId = this.mBackupRecord.getBackupId();
                // Read into locals before the write is queued, so the lambda uses this moment's
                // values. A suspended record sends whatever end time it already held.
                int status2 = this.mBackupRecord.getStatus();
                int errorCode2 = this.mBackupRecord.getErrorCode();
                long endTime = this.mBackupRecord.getEndTime();
                ShareCloudTools.logInfo(
                        "BackupRepository",
                        "updateBackupRecordStatusAndErrorCode backupId:"
                                + backupId
                                + " status:"
                                + status2
                                + ", errorCode: "
                                + errorCode2);
                instance2.dbExecutor.safeWrite(
                        () -> instance2.recordInfoDao.updateBackupRecordFailStatus(
                                backupId,
                                status2,
                                errorCode2,
                                endTime));
                this.mTaskRepo.notifyStateChanged(this.mBackupRecord);
                String backupId2 = this.mBackupRecord.getBackupId();
                ArrayList<BackupAppInfo> adjustList = new ArrayList<>();
                for (BackupAppInfo appInfo : this.mBackupAppInfoList) {
                    // Stage 200 is treated as done even without status 4. Any other app still in
                    // an unsuccessful status other than 5 or 103 is closed as 5 so no app stays in
                    // a running state.
                    int appStatus = appInfo.getStatus();
                    if (appInfo.getStage() == 200 && appStatus != 4) {
                        appInfo.setStatus(4);
                        adjustList.add(appInfo);
                        continue;
                    }
                    if (!SpUtils.isSuccessStatus(appStatus) && appStatus != 5 && appStatus != 103) {
                        appInfo.setStatus(5);
                        adjustList.add(appInfo);
                    }
                }
                boolean hasAdjust = false;
                // Writes only when some entry changed and the id is non-empty, and observers hear
                // of the list only after such a write.
                if (!adjustList.isEmpty() && !TextUtils.isEmpty(backupId2)) {
                    BackupRepository.INSTANCE.updateBackupAppInfoList(adjustList);
                    hasAdjust = true;
                }
                LogUtil2.logBoolean("adjustExceptionStatus hasAdjust:", "BackupHelper", hasAdjust);
                if (hasAdjust) {
                    this.mTaskRepo.notifyAppListChanged(this.mBackupRecord, this.mBackupAppInfoList);
                }
            } else {
                // A cancelled backup is deleted locally and on the cloud, and its retry counter is
                // cleared. It will not be resumed by the next task.
                SharedPreferences sharedPreferences =
                        SpUtils.getPreferences(CommonUtils4.context, "backup_sp");
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putLong("backup_task_retry_num", 0L).commit();
                }
                BackupTaskRepository.deleteBackup(this.mBackupRecord.getBackupId(), "1", 1, true);
                this.mTaskRepo.notifyStateChanged(this.mBackupRecord);
            }
            // The code comes from the task exception in every branch above, cancelled ones
            // included.
            int code = this.exception.getCode();
            int backupType = this.mBackupRecord.getBackupType();
            boolean isNetworkError = 11010 == code || 11011 == code || 11012 == code;
            // A suspended manual (type 1) backup that failed on 11010, 11011 or 11012 is paused to
            // wait for the network. The card scene below is shown only for auto backups.
            if (backupType == 1 && isSuspend() && isNetworkError) {
                BackupTaskManager.taskQueue.getBackupTask().startRestartManualTask();
            } else if (isAutoBackup()) {
                ShareCloudTools.logDebug(
                        TAG, "backupEnd, backupType: " + this.mBackupRecord.getBackupType());
                CardConstants.Scene autoScene =
                        code == 11020
                                ? CardConstants.Scene.SPACE_NOT_ENOUGH
                                : CardConstants.Scene.BACKUP_ERROR_OTHER;
                CardServiceDelegate.instance.refreshCardByScene(autoScene);
            }
            // 22001 reschedules the auto backup for its next period. Space errors 11020 and 11021
            // schedule no retry at all. Every other code goes through the growing delay of
            // autoBackupFail.
            if (code == 22001) {
                autoBackupExitInPeriod();
            } else if (code != 11021 && code != 11020) {
                autoBackupFail();
            }
            // The space operation state is set to 2 in every exception case, with false only for
            // 11020.
            CardServiceDelegate.instance.setSpaceOperationState(2, code != 11020);

        } else {
            int failedCount = 0;
            for (BackupAppInfo appInfo : this.mBackupAppInfoList) {
                if (appInfo.getStatus() == 5) {
                    failedCount++;
                }
            }
            // With no task exception, the backup still counts as failed if any app ended in status
            // 5. In that case the retry counter is kept for the next run.
            if (failedCount > 0) {
                // For example, one entry at 5 among ten marks the record 5 and passes through
                // autoBackupFail, which acts only for an auto backup with the switch on.
                this.mBackupRecord.setStatus(5);
                mTaskRepo.notifyStateChanged(this.mBackupRecord);
                autoBackupFail();
            } else {
                // Progress is forced to 1 so the record shows complete whatever the weighted sum
                // reached.
                this.mBackupRecord.setStatus(4);
                this.mBackupRecord.setProgress(1f);
                mTaskRepo.notifyStateChanged(this.mBackupRecord);
                ((BackupTaskReportBean) instance.target).errorCode = 0;
                SharedPreferences sharedPreferences =
                        SpUtils.getPreferences(CommonUtils4.context, "backup_sp");
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putLong("backup_task_retry_num", 0L).commit();
                }
                SpUtils.onBackupSuccess(mBackupRecord.getBackupId());
                // After a successful auto-enabled backup, the pending scheduled work and the retry
                // delay are cleared so the next run follows the normal schedule.
                if (AppConfigRepository.INSTANCE.isAutoBackupOn()) {
                    ShareCloudTools.logInfo(TAG, "======== clear reset auto retry time ======== ");
                    AutoRetryManager.getInstance().retryCallback = null;
                    Context context2 = CommonUtils4.context;
                    Handler handler2 = AutoBackupManager.mainHandler;
                    WorkManager.getInstance(context2).cancelAllWorkByTag("backupScheduler");
                    SharedPreferences sharedPreferences2 =
                            SpUtils.getPreferences(CommonUtils4.context, "backup_sp");
                    if (sharedPreferences2 != null) {
                        sharedPreferences2.edit().putLong("AUTO_RETRY_TIME", 0L).commit();
                    }
                    SharedPreferences.Editor editor = (SharedPreferences.Editor)
                            SpHolder.get(CommonUtils4.context).editor;
                    editor.putBoolean("isNeedShow", true);
                    editor.commit();
                }
                CardServiceDelegate cardServiceHelper =
                        CardServiceDelegate.instance;
                cardServiceHelper.refreshCardByScene(
                        CardConstants.Scene.BACKUP_SUCCESS);
                cardServiceHelper.setSpaceOperationState(2, true);
                ShareCloudTools.logInfo(TAG, "======== backup success ======== ");
            }
        }
        TraceIdManagerHolder.traceIdManager.removeTraceId("backup");
    }

    /**
     * Acts only for an auto (type 0) backup while the auto backup switch is on. It then raises the
     * stored delay and registers the auto backup worker with ExistingWorkPolicy.REPLACE. Otherwise
     * it only logs a warning.
     */
    private void autoBackupFail() {
        AppConfigRepository appConfigRepository = AppConfigRepository.INSTANCE;
        boolean isAutoBackup = appConfigRepository.isAutoBackupOn();
        if (isAutoBackup()
                && isAutoBackup) { // 判断备份类型是否为自动云空间、自动备份开关是否打开。若开关没打开则不会自恢复
            OmConfig config = appConfigRepository.getOmConfig();
            SharedPreferences sharedPreferences =
                    SpUtils.getPreferences(CommonUtils4.context, "backup_sp");
            // Missing preferences read as 0, so the first delay is one autoRetryTime.
            long retryTime =
                    sharedPreferences != null
                            ? sharedPreferences.getLong("AUTO_RETRY_TIME", 0L)
                            : 0L;
            // The delay grows by one autoRetryTime per failed auto backup and stops at three times
            // that value. With autoRetryTime 60 the stored values run 60, 120, 180, 180 and so on.
            // A success or a deleted record resets it to 0.
            if (retryTime + config.getAutoRetryTime() < config.getAutoRetryTime() * 3L) {
                retryTime += config.getAutoRetryTime();
            } else {
                retryTime = config.getAutoRetryTime() * 3L;
            }
            SharedPreferences sharedPreferences2 =
                    SpUtils.getPreferences(CommonUtils4.context, "backup_sp");
            if (sharedPreferences2 != null) {
                // Without preferences the new delay is not saved, so the next failure starts from
                // one autoRetryTime again.
                sharedPreferences2.edit().putLong("AUTO_RETRY_TIME", retryTime).commit();
            }
            AutoBackupManager.registerAutoBackupWorker(retryTime, 0, ExistingWorkPolicy.REPLACE);
        } else {
            ShareCloudTools.logWarning(
                    TAG,
                    "autoBackupFail backupType: "
                            + mBackupRecord.getBackupType()
                            + ", autoSwitch: "
                            + isAutoBackup);
        }
    }

    /**
     * Has the same guard as autoBackupFail, but the delay comes from DataUtils.getAutoBackupDelay
     * on the last run time, and the stored retry delay is left unchanged.
     */
    private void autoBackupExitInPeriod() {
        ShareCloudTools.logInfo(TAG, "autoBackupExitInPeriod start");
        boolean isAutoBackup = AppConfigRepository.INSTANCE.isAutoBackupOn();
        if (isAutoBackup()
                && isAutoBackup) { // 判断备份类型是否为自动云空间、自动备份开关是否打开。若开关没打开则不会自恢复
            AutoBackupManager.registerAutoBackupWorker(
                            DataUtils.getAutoBackupDelay(AutoBackupManager.lastRunTime),
                            0,
                            ExistingWorkPolicy.REPLACE);
        } else {
            ShareCloudTools.logWarning(
                    TAG,
                    "autoBackupExitInPeriod backupType: "
                            + mBackupRecord.getBackupType()
                            + ", autoSwitch: "
                            + isAutoBackup);
        }
        ShareCloudTools.logInfo(TAG, "autoBackupExitInPeriod end");
    }

    /**
     * Backup type 0 is treated as the auto backup throughout this class.
     */
    private boolean isAutoBackup() {
        BackupRecordInfo backupRecordInfo = mBackupRecord;
        return backupRecordInfo != null
                && backupRecordInfo.getBackupType() == 0;
    }

    private void updateOnlineBackupId(String localBackupId, String onlineBackupId) {
        BackupRepository backupRepository = BackupRepository.INSTANCE;
        ShareCloudTools.logInfo(
                "BackupRepository",
                "updateBackupId localBackupId:" + localBackupId + " onlineBackupId:" + onlineBackupId);
        com.hihonor.hncloud.backup.backup.db.BackupRepository.getInstance().updateBackupId(localBackupId, onlineBackupId);
        // The in-memory record and every app entry switch to the online id, so later database
        // writes and reports use it.
        mBackupRecord.setBackupId(onlineBackupId);
        for (BackupAppInfo appInfo : mBackupAppInfoList) {
            appInfo.setBackupId(onlineBackupId);
        }
        mTaskRepo.updateBackupRecord(mBackupRecord, mBackupAppInfoList);
    }

    /**
     * Requests an online id for the record's type, the device type from the same property rule as
     * the constructor, and the size increase. It returns null when the server gives no record,
     * which createBackupTask treats like an empty id.
     */
    private String getBackupId(long increasedSize) throws CException {
        BackupRecord record =
                com.hihonor.hncloud.backup.net.BackupNetRepository.requestBackupId(
                        mBackupRecord.getBackupType(),
                        !"default".equals(
                                        SystemPropertyReader.get(
                                                "ro.build.characteristics"))
                                ? 1
                                : 0,
                        increasedSize);
        return record != null ? record.getBackupId() : null;
    }

    /** 日志埋点上报（备份结束后上报） */
    private void backupEndReport() {
        // Sends the task monitor event built from the shared report bean, a page end event and an
        // operations end event. Then, for each entry, it sends a monitor event and, for entries
        // with data, an end event.
        ShareCloudTools.logInfo(TAG, "backupEndReport()");
        DelegatingCallback controller = CryptoUtils2.defaultConfig;
        BackupRecordInfo backupRecord = this.mBackupRecord;
        List<BackupAppInfo> backupAppInfo = this.mBackupAppInfoList;
        boolean isCellular = this.isCellularData;

        ShareCloudTools.logDebug(
                "BackupTaskMonitor",
                "endBackupMonitor() backupId=" + backupRecord.getBackupId());
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<String> arrayList2 = new ArrayList<>();
        ArrayList<String> arrayList3 = new ArrayList<>();
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        long j = 0;
        long j2 = 0;
        long j3 = 0;
        // Reports group apps by type: 1 and 2 as system apps, 4 as third-party apps, and 3 as
        // third-party apps with data. Other types are left out.
        for (BackupAppInfo appInfo : backupAppInfo) {
            // Counts and sizes are summed per group. For example, two system apps of 10 and 30
            // bytes give systemAppNum 2 and systemAppSize 40.
            if (appInfo.getAppType() == 1 || appInfo.getAppType() == 2) {
                i++;
                j = appInfo.getSize() + j;
                arrayList.add(appInfo.getAppId());
            } else if (appInfo.getAppType() == 4) {
                i2++;
                j2 = appInfo.getSize() + j2;
                arrayList2.add(appInfo.getAppId());
            } else if (appInfo.getAppType() == 3) {
                i3++;
                j3 = appInfo.getSize() + j3;
                arrayList3.add(appInfo.getAppId());
            }
        }

        ((BackupTaskReportBean) controller.target).systemAppNum = i;
        BackupTaskReportBean backupTaskReportBean = (BackupTaskReportBean) controller.target;
        backupTaskReportBean.systemAppList = arrayList;
        backupTaskReportBean.systemAppSize = j;

        ((BackupTaskReportBean) controller.target).thirdAppNum = i2;
        BackupTaskReportBean backupTaskReportBean2 = (BackupTaskReportBean) controller.target;
        backupTaskReportBean2.thirdAppList = arrayList2;
        backupTaskReportBean2.thirdAppSize = j2;

        ((BackupTaskReportBean) controller.target).thirdAppWithDataNum = i3;
        BackupTaskReportBean backupTaskReportBean3 = (BackupTaskReportBean) controller.target;
        backupTaskReportBean3.thirdAppWithDataList = arrayList3;
        backupTaskReportBean3.thirdAppWithDataSize = j3;

        ((BackupTaskReportBean) controller.target).progress = backupRecord.getProgress();
        ((BackupTaskReportBean) controller.target).endTime = System.currentTimeMillis();
        ((BackupTaskReportBean) controller.target).duration =
                System.currentTimeMillis()
                        - ((BackupTaskReportBean) controller.target).startTime;
        ((BackupTaskReportBean) controller.target).backupStatus =
                SpUtils.toReportStatus(backupRecord.getStatus());
        // The duration set above counts from the start time that start() stamped on the bean, not
        // the record's start time, so a resumed backup reports only this attempt.
        BackupTaskReportBean backupTaskReportBean4 = (BackupTaskReportBean) controller.target;
        backupTaskReportBean4.isCellularData = isCellular;

        LinkedHashMap mReportBackupInfoMap = backupTaskReportBean4.trans2ReportMap();
        mReportBackupInfoMap.put("eventName", "Backup_Task_Monitor");
        ShareCloudTools.logDebug(
                "BackupTaskMonitor",
                "endBackupMonitor() mReportBackupInfoMap:" + mReportBackupInfoMap);
        HiAnalyticsUtil.sendOmEvent("880703110011", mReportBackupInfoMap);

        BackupRecordInfo backupRecord2 = this.mBackupRecord;
        CException exception = this.exception;
        long consumeTime = getConsumeTime();
        LinkedHashMap linkedHashMap = new LinkedHashMap(40);
        linkedHashMap.put("eventName", "CloudBackupPage_Backup_End");
        linkedHashMap.put("backupId", backupRecord2.getBackupId());
        linkedHashMap.put("backupType", String.valueOf(backupRecord2.getBackupType()));
        linkedHashMap.put(
                "backupStatus", SpUtils.toStatusName(backupRecord2.getStatus()));
        LogUtil2.putEntries(
                "timestamp",
                String.valueOf(System.currentTimeMillis()),
                "source",
                linkedHashMap);
        String str2 = "";
        String str3 = "";
        String str4 = str3;
        if (exception != null) {
            str2 = String.valueOf(exception.getCode());
            str3 = exception.getMessage();
            str4 = exception.getModule();
        }
        // Error keys are added only when non-empty, so the page event of a backup without an
        // exception has none.
        if (!TextUtils.isEmpty(str2)) {
            linkedHashMap.put("errorCode", str2);
        }
        if (!TextUtils.isEmpty(str3)) {
            linkedHashMap.put("errorMsg", str3);
        }
        if (!TextUtils.isEmpty(str4)) {
            linkedHashMap.put("errorModule", str4);
        }
        linkedHashMap.put("consumeTime", String.valueOf(consumeTime));
        HiAnalyticsUtil.sendBiEvent("880703040003", linkedHashMap);

        BackupRecordInfo backupRecord3 = this.mBackupRecord;
        CException exception2 = this.exception;
        long consumeTime2 = getConsumeTime();
        boolean retry = this.isRetry;
        LinkedHashMap linkedHashMap2 = new LinkedHashMap(40);
        linkedHashMap2.put("eventName", "backup_end");
        linkedHashMap2.put("backupId", backupRecord3.getBackupId());
        linkedHashMap2.put("backupType", String.valueOf(backupRecord3.getBackupType()));
        // "1" for a resumed task and "0" for a fresh one.
        linkedHashMap2.put("startStatus", retry ? "1" : "0");
        try {
            // SimpleDateFormat uses the device's default time zone. A formatting failure is only
            // logged, and the key is left out.
            long startTime = backupRecord3.getStartTime();
            linkedHashMap2.put(
                    "createBackupIdDate", new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(startTime)));
        } catch (Exception e) {
            ShareCloudTools.logInfo(
                    "OpsReport",
                    "backupEndMaintenance() startTime=" + backupRecord3.getStartTime());
        }
        linkedHashMap2.put(
                "backupStatus", SpUtils.toStatusName(backupRecord3.getStatus()));
        linkedHashMap2.put("backupSize", String.valueOf(backupRecord3.getBackupSize()));
        linkedHashMap2.put("progress", String.valueOf(backupRecord3.getProgress()));
        linkedHashMap2.put("consumeTime", String.valueOf(consumeTime2));
        String str5 = "";
        String str6 = str5;
        if (exception2 != null) {
            str5 = String.valueOf(exception2.getCode());
            str6 = exception2.getMessage();
        }
        // The operations event carries errorCode and errorMsg even without an exception, as empty
        // strings.
        linkedHashMap2.put("errorCode", str5);
        linkedHashMap2.put("errorMsg", str6);
        HiAnalyticsUtil.sendOmEventWithId("880703110004", "900000410", linkedHashMap2);

        // For each entry: fix the error of finished entries short of stage 200, send the monitor
        // bean of finished entries, and send the end event of entries with data.
        for (BackupAppInfo appInfo : this.mBackupAppInfoList) {
            // Cancel and suspend overwrite the error of each finished app short of stage 200, so
            // the report shows why the task stopped.
            if (appInfo.getStage() != 200
                    && appInfo.isAppTaskFinish()) {
                if (isCancel()) {
                    ShareCloudTools.logInfo(
                            TAG, "backupEndReport: cancel update errorCode");
                    appInfo.setErrorCode(String.valueOf(-1));
                    appInfo.setErrorMsg("Cancel");
                    AppBackupMonitor monitor = SharedHolder.instance;
                    monitor.updateErrorCode(-1, appInfo.getAppId());
                    monitor.updateErrorMsg(appInfo.getAppId(), "Cancel");
                } else if (isSuspend()) {
                    ShareCloudTools.logInfo(
                            TAG,
                            "backupEndReport: suspend update status and errorCode");
                    // A suspend copies the task exception's code, message and module onto the
                    // entry. Without an exception the entry keeps its own error.
                    if (this.exception != null) {
                        appInfo.setErrorCode(String.valueOf(this.exception.getCode()));
                        appInfo.setErrorMsg(this.exception.getMessage());
                        appInfo.setErrorModule(this.exception.getModule());
                        AppBackupMonitor monitor = SharedHolder.instance;
                        monitor.updateErrorCode(this.exception.getCode(), appInfo.getAppId());
                        monitor.updateErrorMsg(appInfo.getAppId(), this.exception.getMessage());
                    } else {
                        ShareCloudTools.logInfo(
                                TAG,
                                "backupEndReport: exception is null, no need to modify");
                    }
                }
            }
            // A finished entry's monitor bean gets its final sizes, count, progress, stage and
            // duration, and is sent under an event chosen by app type.
            if (appInfo.isAppTaskFinish()) {
                AppBackupMonitor instance = SharedHolder.instance;
                ConcurrentHashMap reports = instance.reports;
                ShareCloudTools.logDebug(
                        "AppBackupMonitor",
                        "endBackupAppMonitor() appId=" + appInfo.getAppId());
                // Only entries with a non-empty id and an existing monitor bean are reported.
                if (!TextUtils.isEmpty(appInfo.getAppId())
                        && reports.containsKey(appInfo.getAppId())) {
                    AppBackupReportBean appBackupReportBean =
                            (AppBackupReportBean) reports.get(appInfo.getAppId());
                    if (appBackupReportBean != null) {
                        appBackupReportBean.size = appInfo.getSize();
                        appBackupReportBean.cSize = appInfo.getCloudSize();
                        appBackupReportBean.count = appInfo.getCount();
                        // shelfInMarket is copied only for entries where isAppType() holds.
                        if (appInfo.isAppType()) {
                            appBackupReportBean.shelfInMarket =
                                    appInfo.isShelfInMarket();
                        }
                        appBackupReportBean.progress = appInfo.getProgress();
                        appBackupReportBean.endStage =
                                SpUtils.toStageName(appInfo.getStage());
                        appBackupReportBean.duration =
                                System.currentTimeMillis() - appBackupReportBean.startTime;
                        LinkedHashMap trans2ReportMap = appBackupReportBean.trans2ReportMap();
                        String str7 = "";
                        String str8 = str7;
                        // Type 1 or 2 goes to the system-app event, 4 to the third-party event and
                        // 3 to the with-data event. Any other type is sent with an empty event id
                        // and name.
                        int appType = appInfo.getAppType();
                        if (appType == 1 || appType == 2) {
                            str7 = "880703110013";
                            str8 = "Backup_SystemApp_Monitor";
                        } else if (appType != 3) {
                            if (appType == 4) {
                                str7 = "880703110015";
                                str8 = "Backup_ThirdApp_Monitor";
                            }
                        } else {
                            str7 = "880703110016";
                            str8 = "Backup_ThirdAppWithData_Monitor";
                        }
                        trans2ReportMap.put("eventName", str8);
                        ShareCloudTools.logDebug(
                                "AppBackupMonitor",
                                "endBackupAppMonitor() mReportAppInfoMap:" + trans2ReportMap);
                        HiAnalyticsUtil.sendOmEvent(str7, trans2ReportMap);
                        String appId = appInfo.getAppId();
                        if (!TextUtils.isEmpty(appId)) {
                            // Each monitor bean is removed once sent, so no app is reported twice.
                            instance.reports.remove(appId);
                        }
                    }
                }
            }
            // The end event is paired with the start event from wechatBackupStartReport through
            // the same localBackupId.
            if (appInfo.isAppTypeWithData()) {
                String str9 = this.mLocalBackupId;
                LinkedHashMap linkedHashMap3 = new LinkedHashMap(40);
                linkedHashMap3.put("backupId", appInfo.getBackupId());
                linkedHashMap3.put("eventName", "third_app_with_data_backup_end");
                linkedHashMap3.put("appId", appInfo.getAppId());
                linkedHashMap3.put("localBackupId", str9);
                linkedHashMap3.put("status", SpUtils.toAppStatusName(appInfo.getStatus()));
                linkedHashMap3.put("stage", SpUtils.toStageName(appInfo.getStage()));
                linkedHashMap3.put("progress", String.valueOf(appInfo.getProgress()));
                linkedHashMap3.put("size", String.valueOf(appInfo.getSize()));
                linkedHashMap3.put("startTime", String.valueOf(appInfo.getStartTime()));
                linkedHashMap3.put("duration", String.valueOf(appInfo.getEndTime() - appInfo.getStartTime()));
                // An entry that went through a pass holds at least "0" from the finally block, so
                // its errorCode key is sent even on success.
                if (!TextUtils.isEmpty(appInfo.getErrorCode())) {
                    linkedHashMap3.put("errorCode", appInfo.getErrorCode());
                }
                if (!TextUtils.isEmpty(appInfo.getErrorMsg())) {
                    linkedHashMap3.put("errorMsg", appInfo.getErrorMsg());
                }
                if (!TextUtils.isEmpty(appInfo.getErrorModule())) {
                    linkedHashMap3.put("errorModule", appInfo.getErrorModule());
                }
                ShareCloudTools.logInfo("AppBackupReport", "appBackupEnd()" + linkedHashMap3);
                HiAnalyticsUtil.sendBiEvent("880703040016", linkedHashMap3);
            }
        }
    }

    /**
     * Static accessors give code outside this class access to the task's private state.
     */
    public static void setLastTotalProgress(CloudBackupTask task, float lastTotalProgress) {
        task.mLastTotalProgress = lastTotalProgress;
    }

    /**
     * Returns the live list, not a copy, so callers see and can change the task's entries.
     */
    public static List<BackupAppInfo> getBackupAppInfoList(CloudBackupTask task) {
        return task.mBackupAppInfoList;
    }

    /**
     * Returns the current record, which by now may be the resumed one or carry the online id.
     */
    public static BackupRecordInfo getBackupRecord(CloudBackupTask task) {
        return task.mBackupRecord;
    }

    public static float getLastTotalProgress(CloudBackupTask task) {
        return task.mLastTotalProgress;
    }

    public static FpsCounter getRateEstimator(CloudBackupTask task) {
        return task.mRateEstimator;
    }

    public static BackupTaskRepository getTaskRepo(CloudBackupTask task) {
        return task.mTaskRepo;
    }
}
