/*
 * Drives a cloud restore of the modules chosen for one backup id through the task hooks start,
 * init, prepare, operation and end. init takes the modules selected on the page or, when none are
 * selected, reloads them from the stored recover record and marks the run as a retry. prepare
 * checks network, battery and space, resolves each APK's source, takes a server lock and probes
 * directory moves. operation downloads modules in parallel, recovers each downloaded one, retries
 * failures and does "HWlanucher" last. end folds per-module statuses into one overall state,
 * persists it and sends reports, all through the shared restoreAppBeans, mRecoverRecordInfo,
 * recoverState and restoreProgress.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.hihonor.hncloud.backup.task.bean.RestoreDataRecoverResult;
import com.hihonor.android.hncloud.manager.HiHonorPowerKitManager;
import com.hihonor.android.hncloud.manager.WakeLockManager;
import com.hihonor.dlinstall.DownloadInstallClient;
import com.hihonor.dlinstall.DownloadInstallTask;
import com.hihonor.hncloud.backup.backup.db.entity.CbkAppFileRule;
import com.hihonor.hncloud.backup.bean.AppOnlineResult;
import com.hihonor.hncloud.backup.bean.AttachmentDetail;
import com.hihonor.hncloud.backup.net.BackupNetRepository;
import com.hihonor.hncloud.backup.recover.db.dao.RecoverRecordInfoDao;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;
import com.hihonor.hncloud.backup.report.restore.bean.AppRestoreReportBean;
import com.hihonor.hncloud.backup.report.restore.bean.RestoreTaskReportBean;
import com.hihonor.hncloud.backup.system.clone.CloneManager;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.task.base.AbstractCallable;
import com.hihonor.hncloud.backup.task.base.BaseBackupTask;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.hncloud.config.bean.backup.BackupSpecialFileRule;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

public class RestoreTask extends BaseBackupTask {

    /**
     * Bounds both retry loops in operation: currentTryCount runs 0, 1, 2, 3, so each loop makes at
     * most four passes. A failed module is flagged for another pass only while its pass index is
     * below 3, so a failure on pass index 3 keeps its final status instead of being reset to 50.
     */
    public static final int RESTORE_RETRY_COUNT = 3;
    /**
     * Seven days in milliseconds (7 * 24 * 3600 * 1000 = 604,800,000). createRestoreTask treats a
     * stored record whose start time is older than this as expired and rebuilds the restore from
     * scratch.
     */
    public static final long TIMEOUT_TIME = 7 * 24 * 3600 * 1000L;
    private static final String TAG = "RestoreTask";
    private static final long ONE_DAY = 24 * 3600 * 1000L;
    /**
     * Minimum time from taskStartTime to the first state update in operation; if prepare took 300
     * ms, operation sleeps the remaining 700 ms.
     */
    private static final long PREPARE_LEAST_TIME = 1000L;
    /**
     * Pause between publishing recoverState 1 and recoverState 2 in operation, so observers see
     * both states.
     */
    private static final long PREPARE_SLEEP_TIME = 200L;
    /**
     * Batch size for online-app lookups in getPackageSourceFrom: with 65 online apps the server is
     * queried at 30, again at 60, and once more with the last 5.
     */
    private static final int REQUEST_MAXIMUM = 30;
    private final FpsCounter mRateEstimator;
    private final Context mContext;
    private final String backupId;
    /**
     * Set in start(); operation uses it for the minimum prepare delay, createRestoreRecordInfo
     * stores it as the record start time, and restoreEndReport uses it for consume time. It stays
     * 0 if start() has not run.
     */
    private long taskStartTime = 0;
    /**
     * True when initModules found no page selection and fell back to the stored record. It
     * switches restoreStartReport to reading the saved uuid and retry count, makes init push the
     * current progress instead of clearing RecoverManager, and keeps the market listener's task
     * map.
     */
    private boolean isRetry;
    /**
     * 恢复进度条
     */
    private volatile float mLastTotalProgress = 0f;
    /**
     * Overall progress as a fraction; updateRestoreState caps the value it writes to the record at
     * 1, and restoreEnd forces it to 1.0 when the restore completes with state 5.
     */
    private volatile float restoreProgress = 0f;
    /**
     * 任务中的APP信息
     */
    private final List<RecoverAppInfo> restoreAppBeans = new ArrayList<>();
    /**
     * 恢复整体状态
     */
    private int recoverState = 1;
    /**
     * 恢复记录信息
     */
    private RecoverRecordInfo mRecoverRecordInfo;
    /**
     * 恢复记录是否过期
     */
    private boolean mIsRecordOverdue = false;
    /**
     * 远程服务是否持有锁lock
     */
    private boolean needReleaseLock = false;
    /**
     * Report uuid and retry count resolved in restoreStartReport; executeModuleRestore passes both
     * to the per-app monitor for every module it handles.
     */
    private String mBackupUuid;
    private int mTaskRetryNum;

    /**
     * 组件恢复
     */
    private final RestoreAppTaskCallback taskCallback = new ButtonListener(this, 17);

    /**
     * Runs before start(); only wires fields and network flags, no database or network I/O happens
     * here.
     */
    public RestoreTask(String backupId) {
        MultiTypeHelper taskQueue = BackupTaskManager.taskQueue;
        this.backupId = backupId;
        this.mRateEstimator = new FpsCounter();
        this.mContext = CommonUtils4.context;
        // Placeholder record holding only the id, so updateRestoreState, restoreEnd and end can
        // use mRecoverRecordInfo before initModules or createRestoreRecordInfo replaces it with a
        // full record.
        this.mRecoverRecordInfo = new RecoverRecordInfo();
        this.mRecoverRecordInfo.setRecordId(backupId);
        // On Wi-Fi the shared runInCellularData flag is reset to false first, so
        // brNetworkHelper.wasConnected and isCellularData both start false; without Wi-Fi they
        // copy whatever the shared flag already holds.
        if (NetworkUtils.isWifiConnected(CommonUtils4.context)
                && taskQueue.getBackupTask().runInCellularData) {
            taskQueue.getBackupTask().runInCellularData = false;
        }
        brNetworkHelper.wasConnected = taskQueue.getBackupTask().runInCellularData;
        isCellularData = taskQueue.getBackupTask().runInCellularData;
    }

    /**
     * Sets AppCacheUtil.moveSupported by actually moving a test directory through
     * PmsBackupSession, and only when some module passes filterSystemAppTypeAndAppDataType. It
     * builds pmstest/testDir/file.txt and pmstest/pmsmove under the app files dir; if any
     * directory or file cannot be created it returns and leaves moveSupported as it was. An
     * IOException is logged and swallowed, so prepare always goes on.
     */
    private void checkSupportPmsMove() throws CException {
        boolean anyMatch = restoreAppBeans.stream().anyMatch(appInfo -> ApplicationDataHelper.filterSystemAppTypeAndAppDataType(appInfo));
        ShareCloudTools.logInfo("RestoreTask", anyMatch ? "supportPmsMove, get pms move dir result start." : "supportPmsMove, no need check.");
        try {
            if (!anyMatch) {
                return;
            }
            String pmsTestDir = CommonUtils4.context.getFilesDir() + "/pmstest/";
            String rootPath = StoragePaths.DATA_PATH;
            // When the files path lies under both DATA_PATH and the user-zero path, the user-zero
            // prefix is rewritten to DATA_PATH so the session receives paths under that root.
            if (pmsTestDir.startsWith(rootPath) && pmsTestDir.startsWith(StoragePaths.getUserZeroPath())) {
                pmsTestDir = pmsTestDir.replace(StoragePaths.getUserZeroPath(), rootPath);
            }
            String pmsMoveDir = StringUtils2.join(pmsTestDir, "/pmsmove/");
            File pmsMove = new File(pmsMoveDir);
            if (!pmsMove.exists() && !pmsMove.mkdirs()) {
                return;
            }
            String testDirPath = pmsTestDir + "/testDir";
            File testDir = new File(testDirPath);
            if (!testDir.exists() && !testDir.mkdirs()) {
                return;
            }
            File testFile = new File(testDir, "file.txt");
            if (!testFile.exists() && !testFile.createNewFile()) {
                return;
            }

            // try-with-resources closes the session after the single move command, whether it
            // succeeds or throws.
            try (PmsBackupSession session = new PmsBackupSession(this, null, 0L, null, null)) {
                List<String> params = new ArrayList<>(2);
                params.add(testDirPath);
                params.add(pmsMoveDir);
                BackupResult<Boolean> backupResult = session.execute(
                        new PmsParams("move", "dir", params));
                // A null result value counts as "move not supported".
                boolean result = backupResult.value != null ? backupResult.value : false;
                ShareCloudTools.logInfo(TAG, "move test dir result: " + result);
                AppCacheUtil.moveSupported = result;
            }
        } catch (IOException e) {
            ExceptionLogger.recordError(e, "supportPmsMove error, msg = ", TAG);
        }
    }

    private void clearRestoreDatabase() {
        RecoverDbRepository.INSTANCE.hasPendingRecovery();
    }

    /**
     * Any exception is logged as a warning and not rethrown, so the record row can exist without
     * its app rows.
     */
    private void createRestoreAppInfo() {
        try {
            if (!CollectionUtils.isEmpty(restoreAppBeans)) {
                RecoverDbRepository.INSTANCE.insertRecoverAppInfoList(restoreAppBeans);
            }
        } catch (Exception e) {
            ExceptionLogger.recordWarning(e, "createRestoreAppInfo error: ", TAG);
        }
    }

    private void createRestoreDatabase() {
        // The record goes first because createRestoreRecordInfo also resets every module's
        // progress, status and stage to 0; createRestoreAppInfo then inserts those reset values
        // rather than statuses left from an earlier run.
        createRestoreRecordInfo();
        createRestoreAppInfo();
    }

    /**
     * Builds a fresh record from the current modules: device id from account prefs, device type 0
     * when ro.build.characteristics equals "default" and 1 otherwise, status 0, start time
     * taskStartTime and size from getRestoreTotalSize. After the insert it becomes
     * mRecoverRecordInfo. Failures are only logged, so the previous mRecoverRecordInfo stays in
     * place.
     */
    private void createRestoreRecordInfo() {
        try {
            RecoverRecordInfo recordInfo = new RecoverRecordInfo();
            recordInfo.setRecordId(backupId);
            recordInfo.setDeviceId(AccountSpUtil.getString(CommonUtils4.context, "deviceId"));
            boolean isDefaultSystem = "default".equals(SystemPropertyReader.getProperty("ro.build.characteristics"));
            recordInfo.setDeviceType(isDefaultSystem ? 0 : 1);
            recordInfo.setStatus(0);
            recordInfo.setStartTime(taskStartTime);
            recordInfo.setRecoverSize(getRestoreTotalSize());

            RecoverDbRepository repository = RecoverDbRepository.INSTANCE;
            ShareCloudTools.logInfo("RecoverDbRepository", "insertRecoverRecord");
            LogUtil2.logResult((Long) repository.executor.safeWrite(new CallableTask(14, repository, recordInfo)),
                    "insertRecoverRecord id:", "RecoverDbRepository");
            mRecoverRecordInfo = recordInfo;

            for (RecoverAppInfo appInfo : restoreAppBeans) {
                appInfo.setProgress(0.0f);
                appInfo.setStatus(0);
                appInfo.setStage(0);
            }
            // The shared RecoverTaskState mirrors the record, its id, the module list and the
            // overdue flag; initModules fills the same fields on its database path, so a new field
            // has to be set in both places.
            RecoverTaskState cache = BackupTaskManager.taskQueue.getBackupTask().recoverTaskRepository.taskState;
            cache.engine = recordInfo;
            cache.keyParams = recordInfo.getRecordId();
            cache.forEncryption = false;
            RecoverTaskState.replaceList(cache, restoreAppBeans);
            cache.wrapping = mIsRecordOverdue;

            // Pushes the reset module list to listeners so they show 0 progress for every module.
            MultiUseHelper.getHandlerInstance().notifyListResult(restoreAppBeans);
        } catch (Exception e) {
            ExceptionLogger.recordWarning(e, "createRestoreRecordInfo error: ", TAG);
        }
    }

    /**
     * 恢复任务数据库初始化
     */
    private void createRestoreTask() {
        // Decides whether to resume, keep or rebuild the stored restore. No records: create one.
        // Same id with a status passing isStatus8 or isStatus9: leave everything untouched.
        // Expired, different id, or status passing isStatus5: mark overdue, publish progress, wipe
        // directories and database, create anew. Otherwise resume by recomputing progress only. A
        // record for this id started eight days ago is expired and rebuilt.
        RecoverDbRepository repository = RecoverDbRepository.INSTANCE;
        ShareCloudTools.logInfo("RecoverDbRepository", "getRecoverRecords");
        RecoverRecordInfoDao recordDao = repository.recordDao;
        List<RecoverRecordInfo> recoverInfoList = (List<RecoverRecordInfo>) repository.executor.safeRead(recordDao::getAll);
        if (CollectionUtils.isEmpty(recoverInfoList)) {
            ShareCloudTools.logInfo(TAG, "createRestoreTask, recover record size is 0, pre execute createRestoreDatabase.");
            createRestoreDatabase();
            return;
        }
        // Only the record returned by ExceptionLogger.getItem(1, ...) drives the decision below.
        RecoverRecordInfo recoverInfo = ExceptionLogger.getItem(1, recoverInfoList);
        boolean isTimeout = System.currentTimeMillis() > recoverInfo.getStartTime() + TIMEOUT_TIME;
        boolean isSameRestoreId = TextUtils.equals(recoverInfo.getRecordId(), backupId);
        ShareCloudTools.logInfo(TAG, LogUtil2.buildLogMessage("createRestoreTask, is restore record timeout = ", ", theSameBackupId = ", ", status = ", isTimeout, isSameRestoreId).append(recoverInfo.getStatus()).toString());
        if (isSameRestoreId && (ApplicationDataHelper.isStatus8(recoverInfo.getStatus()) || ApplicationDataHelper.isStatus9(recoverInfo.getStatus()))) {
            return;
        }
        if (isTimeout || !isSameRestoreId || ApplicationDataHelper.isStatus5(recoverInfo.getStatus())) {
            mIsRecordOverdue = true;
            ShareCloudTools.logInfo(TAG, "createRestoreTask, clear data and create new restore task");
            float progress = ApplicationDataHelper.calculateBackupProgress(restoreAppBeans);
            // Progress is published with the current recoverState before the old data is removed,
            // so listeners get a value before the record is rebuilt.
            restoreProgress = Math.min(progress, 1f);
            updateRestoreState(backupId, recoverState, restoreProgress);
            removeRestoreDir();
            clearRestoreDatabase();
            createRestoreDatabase();
        } else {
            restoreProgress = ApplicationDataHelper.calculateBackupProgress(restoreAppBeans);
        }
    }

    /**
     * Submits a RestoreDataRecoverTask for a module that has finished downloading and blocks on
     * its future. A null future returns with no status change. Success needs code 0 and stage 30;
     * it then stores stage 30, calls updateAppInfoStatus with 40 and sets status 51. Other results
     * map to a module status and a retry flag: with 13053 at retryIndex 1 the flag is true (1 < 3)
     * and the module becomes 50; at retryIndex 3 it stays 54.
     */
    private void dataRecoverOperation(RecoverAppInfo appInfo, int retryIndex) throws Exception {
        ShareCloudTools.logInfo(TAG, "dataRecoverOperation appId=" + appInfo.getAppId() + " retryIndex=" + retryIndex);
        AbstractCallable recoverTask = new RestoreDataRecoverTask(backupId, appInfo, taskCallback, retryIndex);
        recoverTask.setParent(this);
        CallableExecutor.INSTANCE.submitTask(recoverTask);
        Future<?> recoverFuture = recoverTask.getFuture();
        if (recoverFuture == null) {
            return;
        }
        int status;
        RestoreDataRecoverResult recoverResult = (RestoreDataRecoverResult) recoverFuture.get();
        String tempAppId = recoverResult.getAppId();
        status = recoverResult.getStage();
        if (recoverResult.getCode() == 0 && status == 30) {
            ShareCloudTools.logInfo(TAG, "operation, restore success, appId = " + tempAppId);
            appInfo.setStage(status);
            RecoverDbRepository.INSTANCE.updateAppInfoStatus(40, backupId, tempAppId);
            StringBuilder builder = new StringBuilder("restoring refresh cbk_recover_app_info, restoreId = ");
            StringBuilderHelper.appendFields(builder, backupId, ", appId = ", tempAppId, ", set stage to ");
            LogUtil2.logIntWithBuilder(builder, status, TAG);
            updateModuleRecoverResult(appInfo, 51, true);
        } else {
            ShareCloudTools.logError(TAG, StringUtils2.buildStageLog("operation, restore failed, appId = ", status, tempAppId, ", stage = ", ", result = ")
                    .append(recoverResult.getCode()).append(", desc = ").append(recoverResult.getDescribe()).toString());
            int errorCode = recoverResult.getCode();
            boolean needInnerRetry;
            ensureActive();
            // A space error pauses the shared backup task with 11021 and throws;
            // executeModuleRestore rethrows it, so the current pass stops without waiting on the
            // remaining modules.
            if (errorCode == 11021) {
                BackupTaskManager.taskQueue.getBackupTask().pauseWithCode(11021);
                throw new CException(11021, StringUtils2.join(tempAppId, ", data recover error, space not enough"), recoverResult.getErrorModule());
            } else if (errorCode == 13055) {
                needInnerRetry = false;
                status = 53;
            } else if (errorCode == 13061) {
                appInfo.setFailCount(appInfo.getCount());
                // Progress is recalculated in memory only; it reaches the database on the next
                // updateRestoreState.
                mRecoverRecordInfo.setProgress(ApplicationDataHelper.calculateBackupProgress(restoreAppBeans));
                needInnerRetry = false;
                status = 52;
            } else if (errorCode == 13053) {
                needInnerRetry = true;
                status = 54;
            } else if (errorCode == 13059) {
                appInfo.setFailCount(appInfo.getCount());
                needInnerRetry = false;
                status = 55;
            } else if (errorCode == 13073) {
                appInfo.setFailCount(appInfo.getCount());
                needInnerRetry = false;
                status = 73;
            } else if (errorCode == 13062) {
                needInnerRetry = true;
                status = 56;
            } else if (errorCode == 13032) {
                appInfo.setFailCount(appInfo.getCount());
                needInnerRetry = false;
                status = 62;
            } else {
                appInfo.setFailCount(appInfo.getCount());
                // A code of 0 reaches this branch when the stage is not 30, and then maps to 61
                // like codes 2 and 4; any other unlisted code maps to 52.
                status = (errorCode == 2 || errorCode == 0 || errorCode == 4) ? 61 : 52;
                needInnerRetry = true;
            }
            // A retry is granted only when the branch allows it and this is not the last pass
            // (retryIndex below 3).
            appInfo.setNeedInnerRetry(needInnerRetry ? retryIndex < RESTORE_RETRY_COUNT : false);
            updateModuleRecoverResultByRetry(appInfo, status);
        }
    }

    /**
     * Network problems give 11010, 11011 or 11012; a battery level under 10 then overrides any of
     * them with 11013. Any non-zero code cancels the task before throwing, so callers never
     * continue after a failed check.
     */
    private void envCheck() throws CException {
        int errorCode = networkEnvCheck();
        int batteryLevel = FileUtilsCore.getBatteryLevel(mContext);
        if (batteryLevel < 10) {
            errorCode = 11013;
        }
        if (errorCode != 0) {
            String errorMessage = SpUtils.getErrorMessage(errorCode);
            cancel(true, errorCode, errorMessage);
            throw new CException(errorCode, errorMessage, getModule());
        }
    }

    /**
     * Runs one pass in two phases: first every eligible module gets a RestoreDataDownloadTask
     * submitted so downloads run together, then the futures are awaited in submission order and
     * each finished download is recovered in turn. Modules already at 51/40 and those in 58, 55,
     * 73, 59 or 62 are skipped and get no task; on a tablet the sms group, callRecorder and
     * calllog are skipped when skipUnsupportedApp says so.
     */
    private void executeModuleRestore(List<RecoverAppInfo> restoreList, int currentTryCount) throws CException {
        ShareCloudTools.logInfo(TAG, "executeModuleRestore app_list:" + (restoreList != null ? restoreList.size() : 0) + " retryIndex:" + currentTryCount);
        List<AbstractCallable> tasks = new ArrayList<>();
        for (RecoverAppInfo info : restoreList) {
            if (info.getStatus() == 51 && info.getStage() == 40) {
                ShareCloudTools.logInfo("RestoreDataHelper", "addModuleRestoreTask executeDownload appId=" + info.getAppId() + " recover success");
                continue;
            }
            if (info.getStatus() == 58) {
                ShareCloudTools.logInfo("RestoreDataHelper", "addModuleRestoreTask executeDownload appId=" + info.getAppId() + " recover cancel");
                continue;
            }
            if (info.getStatus() == 55) {
                ShareCloudTools.logInfo("RestoreDataHelper", "addModuleRestoreTask executeDownload appId=" + info.getAppId() + " recover not support");
                continue;
            }
            if (info.getStatus() == 73) {
                ShareCloudTools.logInfo("RestoreDataHelper", "addModuleRestoreTask executeDownload appId=" + info.getAppId() + " recover input incompatible");
                continue;
            }
            if (info.getStatus() == 59) {
                ShareCloudTools.logInfo("RestoreDataHelper", "addModuleRestoreTask executeDownload appId=" + info.getAppId() + " pad continue");
                continue;
            }
            if (info.getStatus() == 62) {
                ShareCloudTools.logInfo("RestoreDataHelper", "addModuleRestoreTask executeDownload appId=" + info.getAppId() + " recover input app version not support");
                continue;
            }
            // 平板上部分模块不支持恢复
            boolean isPadUnsupported = false;
            if (CommonUtils4.context != null && !CollectionUtils.isEmpty(info)) {
                ShareCloudTools.logDebug("RecoverHelper", "unSupported, ScreenLayoutUtils.isTablet() = " + ScreenLayoutUtils.isTablet());
                if (ScreenLayoutUtils.isTablet()) {
                    // Three ids share the "sms" support check; other ids are never skipped by this
                    // tablet check.
                    switch (info.getAppId()) {
                        case "harassment":
                        case "sms":
                        case "chatSms":
                            isPadUnsupported = ApplicationDataHelper.skipUnsupportedApp(info, "sms");
                            break;
                        case "callRecorder":
                            isPadUnsupported = ApplicationDataHelper.skipUnsupportedApp(info, "callRecorder");
                            break;
                        case "calllog":
                            isPadUnsupported = ApplicationDataHelper.skipUnsupportedApp(info, "calllog");
                            break;
                        default:
                            isPadUnsupported = false;
                            break;
                    }
                }
            }
            if (isPadUnsupported) {
                ShareCloudTools.logInfo("RestoreDataHelper", "addModuleRestoreTask executeDownload appId=" + info.getAppId() + " pad unSupported");
                continue;
            }
            String moduleAppId = info.getAppId();
            // The record id is stamped before the download task reads the module.
            info.setRecordId(backupId);
            ShareCloudTools.logInfo("RestoreDataHelper", "addModuleRestoreTask start, module info = " + info);
            ShareCloudTools.logInfo("RestoreDataHelper", "addModuleRestoreTask start, appId = " + moduleAppId);
            AbstractCallable downloadTask = new RestoreDataDownloadTask(moduleAppId, info, taskCallback, currentTryCount);
            downloadTask.setParent(this);
            CallableExecutor.INSTANCE.submitTask(downloadTask);
            ShareCloudTools.logInfo("RestoreDataHelper", "addModuleRestoreTask end, appId = " + moduleAppId);
            tasks.add(downloadTask);
        }

        for (int i = 0, size = tasks.size(); i < size; i++) {
            String errorMsg = "";
            RestoreDataDownloadTask task = (RestoreDataDownloadTask) tasks.get(i);
            RecoverAppInfo appInfo = task.getAppInfo();
            int errorCode = 0;
            try {
                Future<?> future = task.getFuture();
                // A null future skips the module, but the finally block still marks it finished
                // and reports error code 0.
                if (future == null) {
                    continue;
                }
                RecoverErrorResult downloadResult = (RecoverErrorResult) future.get();
                RecoverAppInfo tmpAppInfo = downloadResult.appInfo;
                String tempAppId = downloadResult.appId;
                if (tmpAppInfo != null) {
                    // After a cancel, code 13074 is kept only for the monitor report and the
                    // module status is left as it was.
                    if (!isActive()) {
                        errorCode = 13074;
                        errorMsg = "operation isCancel  backupId: " + mRecoverRecordInfo.getRecordId() + ", appId: " + downloadResult.appId + ", code: " + downloadResult.getCode();
                        ShareCloudTools.logInfo(TAG, errorMsg);
                        continue;
                    }
                    int downloadCode = downloadResult.getCode();
                    // On a failed download the fail count is bumped, then the code picks the
                    // status: 13070 flags a retry and sets brNetworkHelper.paused when Wi-Fi is
                    // off; 13067, 13068, 13069 and 13032 map to 57, 58, 60 and 62 with no retry;
                    // any other code retries while currentTryCount is below 3 and otherwise
                    // becomes 61 or 52 depending on the network type.
                    if (downloadCode != 0) {
                        ShareCloudTools.logError(TAG, "operation, download app data error, appId = " + tempAppId + ", result = " + downloadCode + ", desc = " + downloadResult.getDescribe());
                        ensureActive();
                        tmpAppInfo.setFailCount(tmpAppInfo.getCount());
                        if (downloadCode == 11021) {
                            BackupTaskManager.taskQueue.getBackupTask().pauseWithCode(11021);
                            throw new CException(11021, "download file error, space not enough", downloadResult.getErrorModule());
                        } else if (downloadCode == 13070) {
                            brNetworkHelper.paused = !NetworkUtils.isWifiConnected(CommonUtils4.context);
                            tmpAppInfo.setNeedInnerRetry(true);
                            // needInnerRetry was just set to true, so listeners are not notified
                            // here; the module stays in the list for the next pass.
                            updateModuleRecoverResult(tmpAppInfo, 52, !tmpAppInfo.isNeedInnerRetry());
                        } else if (downloadCode == 13067) {
                            tmpAppInfo.setNeedInnerRetry(false);
                            updateModuleRecoverResult(tmpAppInfo, 57, !tmpAppInfo.isNeedInnerRetry());
                        } else if (downloadCode == 13068) {
                            tmpAppInfo.setNeedInnerRetry(false);
                            updateModuleRecoverResult(tmpAppInfo, 58, !tmpAppInfo.isNeedInnerRetry());
                        } else if (downloadCode == 13069) {
                            tmpAppInfo.setNeedInnerRetry(false);
                            updateModuleRecoverResult(tmpAppInfo, 60, true);
                        } else if (downloadCode == 13032) {
                            tmpAppInfo.setNeedInnerRetry(false);
                            updateModuleRecoverResult(tmpAppInfo, 62, true);
                        } else {
                            // The flag is only ever set true here; operation resets every module's
                            // flag to false before each pass, so a module past its last pass
                            // cannot carry an old true value.
                            if (currentTryCount < RESTORE_RETRY_COUNT) {
                                tmpAppInfo.setNeedInnerRetry(true);
                            }
                            int networkType = NetworkUtils.getNetworkType(mContext);
                            boolean isAppBanDownloadUnderMobile = networkType == 2 || networkType == 0 || networkType == 4;
                            if (isAppBanDownloadUnderMobile) {
                                updateModuleRecoverResultByRetry(tmpAppInfo, 61);
                            } else {
                                updateModuleRecoverResultByRetry(tmpAppInfo, 52);
                            }
                        }
                        // After a failure the pass first waits for the network if it is paused,
                        // then reruns envCheck, which cancels and throws when the network or
                        // battery is no longer usable, ending the pass.
                        if (brNetworkHelper.isNetworkPaused()) {
                            waitNetworkRetry();
                        }
                        envCheck();
                    } else {
                        int stage = downloadResult.stage;
                        // Stage 40 means the data was already recovered, so the module goes
                        // straight to 51; stage 20 or higher goes on to dataRecoverOperation in
                        // this same pass; anything lower is a failure with code 13075.
                        if (stage == 40) {
                            ShareCloudTools.logInfo(TAG, "operation, app data has already recover success, appId = " + tempAppId);
                            updateModuleRecoverResult(tmpAppInfo, 51, true);
                        } else if (stage >= 20) {
                            ShareCloudTools.logInfo(TAG, "operation, download app data success, appId = " + tempAppId + ", pre to recover app data");
                            dataRecoverOperation(tmpAppInfo, currentTryCount);
                        } else {
                            errorCode = 13075;
                            errorMsg = "operation, download app data error, appId = " + tempAppId + ", msg = downloadResult status < APP_DATA_DOWNLOAD_FINISH, status = " + downloadResult.stage + ", stage = " + stage;
                            ShareCloudTools.logError(TAG, errorMsg);
                            tmpAppInfo.setFailCount(tmpAppInfo.getCount());
                            if (currentTryCount < RESTORE_RETRY_COUNT) {
                                tmpAppInfo.setNeedInnerRetry(true);
                            }
                            updateModuleRecoverResultByRetry(tmpAppInfo, 52);
                        }
                    }
                } else {
                    // The thrown 13054 is caught just below, where the monitor code becomes 13052
                    // while the rethrown exception keeps 13054.
                    errorCode = 13054;
                    errorMsg = "operation, handle future, RestoreDataDownloadTask result is null";
                    throw new CException(13054, "operation, handle future, RestoreDataDownloadTask result is null", getTag());
                }
            } catch (CException e) {
                // Every CException, including those from envCheck and dataRecoverOperation, ends
                // the loop; futures not yet read are not awaited here. Code and module are kept
                // and the message is prefixed.
                errorCode = 13052;
                errorMsg = "executeModuleRestore:operation CException, msg:" + e.getMessage();
                ShareCloudTools.logError(TAG, errorMsg);
                ensureActive();
                throw new CException(e.getCode(), "executeModuleRestore && " + e.getMessage(), e.getModule());
            } catch (Exception e) {
                errorCode = 13052;
                errorMsg = "operation, restore Exception, msg = " + e.getMessage();
                ShareCloudTools.logError(TAG, errorMsg);
                ensureActive();
                // Other exceptions, such as those from Future.get, are wrapped with code 13052 and
                // this task's tag as module.
                throw new CException(13052, e.getMessage(), getTag());
            } finally {
                // Runs for every handled module, including skips and throws;
                // restoreAppInfoEndReport only sends per-app reports for modules marked finished
                // here.
                appInfo.setAppTaskFinish(true);
                ReportHolder.monitor.updateBackupInfo(isRetry, mTaskRetryNum, errorCode, appInfo.getAppId(), mBackupUuid, backupId, errorMsg);
            }
        }
    }

    /**
     * Any failure to query, or a reply without onlineApps, cancels the task with 11016 and throws
     * with module "r_env". An empty map returns quietly. Otherwise each module whose id is a key
     * receives its entry; modules not in the reply keep what they had.
     */
    private void getOnlineApps(Map<String, String> signMap) throws CException {
        ShareCloudTools.logInfo(TAG, "getOnlineApps size = " + signMap.size());
        AppOnlineResult appOnlineResult;
        try {
            appOnlineResult = BackupNetRepository.getOnlineApps(signMap);
        } catch (CException e) {
            ShareCloudTools.logErrorWithThrowable("RestoreTask", "getPackageSourceFrom, getOnlineApps error, msg = ", e);
            cancel(true, 11016, e.getMessage());
            throw new CException(11016, e.getStatus(), e.getMessage(), "r_env");
        }
        if ((appOnlineResult == null) || (null == appOnlineResult.onlineApps)) {
            ShareCloudTools.logError(TAG, "getPackageSourceFrom, getOnlineApps response data is null");
            cancel(true, 11016, "getPackageSourceFrom, getOnlineApps response data is null");
            throw new CException(11016, "getPackageSourceFrom, getOnlineApps response data is null", "r_env");
        }
        if (appOnlineResult.onlineApps.isEmpty()) {
            ShareCloudTools.logInfo(TAG, "getPackageSourceFrom, getOnlineApps size = 0.");
            return;
        }
        ShareCloudTools.logInfo(TAG, "getPackageSourceFrom, getOnlineApps size = " + appOnlineResult.onlineApps.size());
        for (RecoverAppInfo restoreModule : restoreAppBeans) {
            String appId = restoreModule.getAppId();
            if (appOnlineResult.onlineApps.containsKey(appId)) {
                restoreModule.setOnlineApps(appOnlineResult.onlineApps.get(appId));
            }
        }
    }

    /**
     * Sets apkSource for every non-system module: 0 when it has no APK asset, is appType 3 or its
     * first asset is offline; 1 for an online asset when the app-market package is installed; 2
     * otherwise. For example an online appType 1 module without the market gets 2. It also sets
     * version code and apkType ("0" for exactly one asset, "1" otherwise) and batches signs of
     * online assets for getOnlineApps.
     */
    private void getPackageSourceFrom() throws CException {
        int apkSource;
        boolean isHnMarketInstalled = AppUtils.isAppInstalled(mContext, "com.hihonor.appmarket");
        // Versions are only logged; they do not affect apkSource.
        if (isHnMarketInstalled) {
            long sdkVersion = DownloadInstallClient.getSdkVersion();
            long marketVersion = DownloadInstallClient.getServiceVersion(mContext);
            ShareCloudTools.logInfo(TAG, StringUtils2.buildLongLog(sdkVersion, "packageSourceFromType sdkVersion = ", ", marketVersion = ").append(marketVersion).toString());
        }
        Map<String, String> signMap = new HashMap<>();
        for (RecoverAppInfo restoreModule : restoreAppBeans) {
            // System modules are skipped, so their apkSource, version code and apkType are not
            // touched here.
            if (restoreModule.isSystemApp()) {
                continue;
            }
            List<AttachmentDetail> apkDetails = restoreModule.getApkAssets();
            if (CollectionUtils.isEmpty(apkDetails)) {
                ShareCloudTools.logError(TAG, "getPackageSourceFrom apkDetails is null, appId = " + restoreModule.getAppId());
                apkSource = 0;
            } else {
                AttachmentDetail attachmentDetail = apkDetails.get(0);
                restoreModule.setAppVersionCode(attachmentDetail.getVersionCode());
                restoreModule.setApkType(apkDetails.size() == 1 ? "0" : "1");
                boolean isOnline = attachmentDetail.getOnline();
                if (isOnline) {
                    signMap.put(restoreModule.getAppId(), attachmentDetail.getSign());
                    int signMapSize = signMap.size();
                    // Flushes a full batch and starts a new one; with exactly 30 online apps the
                    // map is empty afterwards and the final request below is skipped.
                    if (signMapSize == REQUEST_MAXIMUM) {
                        getOnlineApps(signMap);
                        signMap.clear();
                    }
                }
                boolean isPcApp = (restoreModule.getAppType() == 3);
                if (isPcApp || !isOnline) {
                    apkSource = 0;
                } else {
                    if (isHnMarketInstalled) {
                        apkSource = 1;
                    } else {
                        apkSource = 2;
                    }
                }
                ShareCloudTools.logInfo(TAG, "getPackageSourceFrom appId = " + restoreModule.getAppId() + ", appType=" + restoreModule.getAppType() + ", hnMarketInstalled=" + isHnMarketInstalled + ", online=" + isOnline + ", apkSource = " + apkSource);
            }
            restoreModule.setApkSource(apkSource);
        }
        ShareCloudTools.logInfo(TAG, "getPackageSourceFrom, signMap size = " + signMap.size());
        // Sends the last partial batch; no request is made when nothing is online.
        if (CollectionUtils.isEmpty(signMap)) {
            return;
        }
        getOnlineApps(signMap);
    }

    /**
     * Null entries are skipped and a negative sum is clamped to 0; the result is stored as the
     * record's recover size.
     */
    private long getRestoreTotalSize() {
        long totalSize = 0;
        for (RecoverAppInfo restoreModule : restoreAppBeans) {
            if (restoreModule != null) {
                totalSize += restoreModule.getSize();
            }
        }
        return Math.max(totalSize, 0);
    }

    /**
     * Fills restoreAppBeans from one of two sources. With a page selection it wipes the database
     * and restore directories, keeps modules passing filterAppDataTypeAndSystemAppTypeForLauncher,
     * then appends appType 3 modules and finally the "HWlanucher" module. With no selection it
     * reloads modules from the stored record and sets isRetry. Each module then gets its special
     * file rule, if one can be parsed.
     */
    private void initModules() throws CException {
        ShareCloudTools.logInfo(TAG, "initModules");
        List<RecoverAppInfo> checkedModules = RecoverManager.getInstance().getCheckedAppInfos();
        if (CollectionUtils.isNotEmpty(checkedModules)) {
            clearRestoreDatabase();
            removeRestoreDir();
            RecoverAppInfo launcherModule = null;
            List<RecoverAppInfo> pcAppBeans = new ArrayList<>();
            for (RecoverAppInfo recoverAppInfo : checkedModules) {
                if ("HWlanucher".equals(recoverAppInfo.getAppId())) {
                    launcherModule = recoverAppInfo;
                }
                if (recoverAppInfo.getAppType() == 3) {
                    pcAppBeans.add(recoverAppInfo);
                }
            }
            List<RecoverAppInfo> restoreAppBeans = CollectionUtils.isEmpty(checkedModules)
                    ? new ArrayList<>()
                    : checkedModules.stream().filter(ApplicationDataHelper::filterAppDataTypeAndSystemAppTypeForLauncher).collect(Collectors.toList());
            restoreAppBeans.addAll(pcAppBeans);
            if (launcherModule != null) {
                restoreAppBeans.add(launcherModule);
            }
            // The local list shadows the field; this line is what copies the result into the task.
            this.restoreAppBeans.addAll(restoreAppBeans);
        }
        // The fallback only loads modules when a record exists whose status fails isStatus5 and is
        // not 6 or 7; isRetry is set even when no record is found and the list stays empty.
        if (CollectionUtils.isEmpty(restoreAppBeans)) {
            ShareCloudTools.logWarning(TAG, "initModules, restoreAppBeans size from page is 0.");
            RecoverDbRepository repository = RecoverDbRepository.INSTANCE;
            ShareCloudTools.logInfo("RecoverDbRepository", "getRecoverRecordInfoByRecordId");
            RecoverRecordInfo recordInfo = (RecoverRecordInfo) repository.executor.safeRead(new RecordIdQuery(repository, backupId, 0));
            if (recordInfo != null) {
                int status = recordInfo.getStatus();
                if (!ApplicationDataHelper.isStatus5(status) && status != 6 && status != 7) {
                    // Error codes are cleared in memory and in the database so the resumed run
                    // does not start with the old failure code.
                    recordInfo.setErrorCode(0);
                    recordInfo.setExtraErrorCode(0);
                    repository.updateRecordErrorCode(0, backupId);
                    ShareCloudTools.logInfo("RecoverDbRepository", "getAllByRecordId");
                    List<RecoverAppInfo> recoverAppList = (List<RecoverAppInfo>) repository.executor.safeRead(new RecordIdQuery(repository, backupId, 1));
                    for (RecoverAppInfo recoverAppInfo : recoverAppList) {
                        CbkAppFileRule appFileRule = RecoverManager.getInstance().scene.getAppFileRule(recoverAppInfo.getAppId());
                        // Modules without a file rule get priority 9999.
                        recoverAppInfo.setPriority(appFileRule == null ? 9999 : appFileRule.getPriority());
                        int status1 = recoverAppInfo.getStatus();
                        // Statuses 52, 53 and 57 are put back to 50 so the next pass picks the
                        // module up again.
                        if (status1 == 52 || status1 == 53 || status1 == 57) {
                            recoverAppInfo.setStatus(50);
                        }
                        this.restoreAppBeans.add(recoverAppInfo);
                    }
                    if (CollectionUtils.isEmpty(restoreAppBeans)) {
                        throw new CException(13001, "getRestoreModules no restore module.", getTag());
                    }
                    mRecoverRecordInfo = recordInfo;
                    RecoverTaskState cache = BackupTaskManager.taskQueue.getBackupTask().recoverTaskRepository.taskState;
                    cache.engine = recordInfo;
                    cache.keyParams = recordInfo.getRecordId();
                    cache.forEncryption = false;
                    RecoverTaskState.replaceList(cache, restoreAppBeans);
                    cache.wrapping = mIsRecordOverdue;
                }
            }
            isRetry = true;
        }
        // A retry publishes the progress already reached so listeners see it before prepare
        // begins.
        if (isRetry) {
            float progress = ApplicationDataHelper.calculateBackupProgress(restoreAppBeans);
            restoreProgress = Math.min(progress, 1f);
            updateRestoreState(backupId, recoverState, restoreProgress);
        }
        if (CollectionUtils.isNotEmpty(restoreAppBeans)) {
            for (RecoverAppInfo recoverAppInfo : restoreAppBeans) {
                RecoverManager recoverManager = RecoverManager.getInstance();
                CbkAppFileRule appFileRule = recoverManager.scene.getAppFileRule(recoverAppInfo.getAppId());
                BackupSpecialFileRule specialFileRule;
                // The rule is parsed from data1 JSON; when data1 is empty or the parse yields null
                // the module keeps its current rule.
                if (appFileRule != null && !TextUtils.isEmpty(appFileRule.getData1())) {
                    specialFileRule = GsonUtil.GsonToBean(appFileRule.getData1(), BackupSpecialFileRule.class);
                } else {
                    ShareCloudTools.logInfo("CloudBackupManager", "getBackupSpecialFileRule appFileRule is null or appFileRule.getData1() empty");
                    specialFileRule = null;
                }
                if (specialFileRule != null) {
                    recoverAppInfo.setBackupSpecialFileRule(specialFileRule);
                }
            }
        }
    }

    /**
     * Checks run in order: type 2 gives 11011, type 0 gives 11012 unless cellular data is allowed
     * on the shared task, type 4 gives 11010, anything else 0. restoreEnd treats exactly these
     * three codes as network interruptions.
     */
    private int networkEnvCheck() {
        int networkType = NetworkUtils.getNetworkType(mContext);
        LogUtil2.logCode(networkType, "envCheck, networkType = ", TAG);
        if (networkType == 2) {
            return 11011;
        }
        if (networkType == 0 && !BackupTaskManager.taskQueue.getBackupTask().runInCellularData) {
            return 11012;
        }
        if (networkType == 4) {
            return 11010;
        }
        return 0;
    }

    /**
     * Deletes both the recovery folder under the app files dir and the backup root path.
     */
    private void removeRestoreDir() {
        FileUtils.deleteDirectoryTree(CommonUtils4.context.getFilesDir() + File.separator + "recovery" + File.separator);
        FileUtils.deleteDirectoryTree(BackupPathUtils.getRootPath());
    }

    /**
     * Takes the server lock for this backup id. Success sets needReleaseLock so releaseTaskLock
     * later knows there is something to free. A false reply or an exception both give 11016, which
     * the finally block records in the task report bean if one exists. ensureActive runs after the
     * attempt; a failure then cancels the task and throws 11016 with module "r_env".
     */
    private void requestTaskLock() throws CException {
        KvSqliteHandler reportBean = CommonUtils.defaultLogConfig;
        LogUtil2.logWithBuilder(new StringBuilder("requestTaskLock start backupId:"), backupId, TAG);
        int errorCode = 0;
        String errorMsg = "";
        try {
            boolean success = BackupNetRepository.requestLock(backupId);
            if (success) {
                ShareCloudTools.logInfo(TAG, "requestTaskLock success");
                needReleaseLock = true;
            } else {
                errorMsg = "requestTaskLock error, backupId = " + backupId;
                errorCode = 11016;
            }
        } catch (CException e) {
            errorMsg = "requestTaskLock error, backupId = " + backupId + e.getMessage();
            errorCode = 11016;
        } finally {
            RestoreTaskReportBean taskReportBean = (RestoreTaskReportBean) reportBean.target;
            if (taskReportBean != null) {
                taskReportBean.requestRestoreLock = errorCode;
            }
        }

        ensureActive();
        if (errorCode != 0) {
            ShareCloudTools.logError(TAG, errorMsg);
            cancel(true, errorCode, errorMsg);
            throw new CException(11016, errorMsg, "r_env");
        }
    }

    /**
     * For each module not at stage 40, records "Cancel" (-1) when cancelled, or the task exception
     * when suspended with one. Finished modules with a pending report bean send one event, chosen
     * by appType: 1 or 2 use the system-app event, 4 the third-app event, others the
     * third-app-with-data event. Each sent bean is removed, and whatever remains is cleared at the
     * end, so beans of unfinished modules are dropped unsent.
     */
    private void restoreAppInfoEndReport() {
        for (RecoverAppInfo appInfo : restoreAppBeans) {
            if (appInfo.getStage() != 40) {
                if (isCancel()) {
                    ReportHolder.monitor.setErrorInfo(-1, appInfo.getAppId(), "Cancel");
                } else if (isSuspend() && exception != null) {
                    ReportHolder.monitor.setErrorInfo(exception.getCode(), appInfo.getAppId(), exception.getMessage());
                }
            }

            if (appInfo.isAppTaskFinish()) {
                String appId = appInfo.getAppId();
                int appType = appInfo.getAppType();
                ConcurrentHashMap reportBeans = ReportHolder.monitor.reportBeans;
                if (!TextUtils.isEmpty(appId) && reportBeans.containsKey(appId)) {
                    AppRestoreReportBean reportBean = (AppRestoreReportBean) reportBeans.get(appId);
                    if (reportBean != null) {
                        LinkedHashMap reportMap = reportBean.transReportMap();
                        ShareCloudTools.logDebug("AppRestoreMonitor", "reportAppRecoveryMonitor, appId = " + appId + ",mReportInfoMap:" + reportMap);
                        reportBeans.remove(reportBean.appId);
                        String eventId;
                        String eventName;
                        if (appType != 2 && appType != 1) {
                            if (appType == 4) {
                                eventId = "880703110017";
                                eventName = "Restore_ThirdApp_Monitor";
                            } else {
                                eventId = "880703110018";
                                eventName = "Restore_ThirdAppWithData_Monitor";
                            }
                        } else {
                            eventId = "880703110014";
                            eventName = "Restore_SystemApp_Monitor";
                        }
                        reportMap.put("eventName", eventName);
                        HiAnalyticsUtil.sendOmEvent(eventId, reportMap);
                    }
                }
            }
        }
        ConcurrentHashMap addAppInfoReport = ReportHolder.monitor.reportBeans;
        if (addAppInfoReport != null) {
            addAppInfoReport.clear();
        }
    }

    /**
     * Works out recoverState: 6 on cancel, 4 on suspend, otherwise from module statuses. It then
     * applies state side effects (lock release, download pause, cleanup), stores error codes when
     * paused, writes end time and duration for states passing isStatus5Or8OrStatus9, and publishes
     * the state. A code found here reaches listeners through updateErrorCode.
     */
    private void restoreEnd() throws Exception {
        long endTime = 0L;
        int errorCode = 0;
        Integer resultCode = null;
        MultiTypeHelper taskQueue = BackupTaskManager.taskQueue;
        // With no exception the record's error code is cleared to 0 up front; later branches may
        // overwrite it.
        if (exception == null) {
            if (mRecoverRecordInfo != null) {
                mRecoverRecordInfo.setErrorCode(errorCode);
            }
        }
        // Cancel releases the lock, cancels market downloads and deletes the backup root path.
        if (isCancel()) {
            recoverState = 6;
            releaseTaskLock();
            HnMarketDownloadListener.INSTANCE.cancelTask();
            FileUtils.deleteDirectoryTree(BackupPathUtils.getRootPath());
        } else if (isSuspend()) {
            recoverState = 4;
            HnMarketDownloadListener hnMarketListener = HnMarketDownloadListener.INSTANCE;
            HashMap marketTasks = hnMarketListener.tasks;
            ShareCloudTools.logInfo("HnMarketManager", "HnMarketManager task pause.");
            hnMarketListener.releaseLatch();
            hnMarketListener.status = 0;
            // 未拒绝应用市场协议时，暂停应用市场的下载任务
            if (!RecoverTaskRepository.isHnmarketAgreementDisagreed()) {
                if (CollectionUtils.isNotEmpty(marketTasks)) {
                    for (String pkgName : (Set<String>) marketTasks.keySet()) {
                        DownloadInstallTask downloadTask = (DownloadInstallTask) marketTasks.get(pkgName);
                        ShareCloudTools.logInfo("HnMarketManager", "pause task, pkgName = " + pkgName + ", task = " + downloadTask);
                        if (downloadTask != null) {
                            downloadTask.pause();
                        }
                    }
                }
                DownloadInstallClient.unregisterListener(hnMarketListener);
            }
        } else {
            List<RecoverAppInfo> restoreAppBeans = this.restoreAppBeans;
            if (restoreAppBeans == null || restoreAppBeans.isEmpty()) {
                recoverState = 9;
            } else {
                int finishState = 0;
                int partialState = 0;
                int errorAppState = 0;
                int pauseCount = 0;
                // Each module lands in one bucket: statuses 51, 54, 59 and uninstalled system
                // modules count in errorAppState; 57 and 61 in pauseCount; the rest in
                // finishState, and also in partialState when a system module is 55, the status is
                // 73 or 62, or an apkSource 1 module is 58.
                for (RecoverAppInfo recoverAppInfo : restoreAppBeans) {
                    ShareCloudTools.logInfo("RecoverHelper", "== appid" + recoverAppInfo.getAppId() + "status :" + recoverAppInfo.getStatus());

                    if (recoverAppInfo.getStatus() == 51
                            || recoverAppInfo.getStatus() == 54
                            || recoverAppInfo.getStatus() == 59) {
                        errorAppState++;
                    } else if (recoverAppInfo.getStatus() == 57
                            || recoverAppInfo.getStatus() == 61) {
                        pauseCount++;
                    } else {
                        if (recoverAppInfo.isSystemApp() && ApplicationDataHelper.isSystemPackageUninstalled(recoverAppInfo.getAppId())) {
                            errorAppState++;
                        } else {
                            if ((recoverAppInfo.isSystemApp() && recoverAppInfo.getStatus() == 55)
                                    || recoverAppInfo.getStatus() == 73
                                    || recoverAppInfo.getStatus() == 62
                                    || (recoverAppInfo.getApkSource() == 1 && recoverAppInfo.getStatus() == 58)) {

                                partialState++;
                            }
                            finishState++;
                        }
                    }
                }
                // Examples: all modules 51 gives 5. Statuses 51, 52, 51 give errorAppState 2,
                // finishState 1, partialState 0, so 8. Statuses 52, 52 give errorAppState 0 and
                // finishState 2 against partialState 0, so 9. Any 57 or 61 module (when not all
                // land in errorAppState) gives 4.
                if (errorAppState != restoreAppBeans.size()) {
                    if (pauseCount > 0) {
                        recoverState = 4;
                    } else if (errorAppState == 0 || finishState == 0) {
                        if (finishState != partialState) {
                            recoverState = 9; // 全部未恢复至已恢复
                        } else {
                            recoverState = 5; // 全部成功或者部分云端无文件
                        }
                    } else {
                        if (partialState != finishState) {
                            recoverState = 8; // 部分成功
                        } else {
                            recoverState = 5; // 全部成功或者部分云端无文件
                        }
                    }
                } else {
                    recoverState = 5; // 全部成功或者部分云端无文件
                }
            }
            if (ApplicationDataHelper.isStatus5Or8OrStatus9(recoverState)) {
                endTime = System.currentTimeMillis();
            }
            // State 5 is the only completed state that releases the lock and deletes local restore
            // files.
            if (ApplicationDataHelper.isStatus5(recoverState)) {
                restoreProgress = 1.0f;
                releaseTaskLock();
                FileUtils.clearSubDirectories(BackupPathUtils.getSnapshotDir(backupId));
                FileUtils.deleteDirectoryTree(BackupPathUtils.getRootPath());
            } else {
                // In other states the first module in 57 or 61 produces a synthetic 13071
                // exception, which the block below stores as the error code when the state is 4.
                Pair<Integer, String> pauseResultCodePair = null;
                Iterator<RecoverAppInfo> it = this.restoreAppBeans.iterator();
                while (it.hasNext()) {
                    RecoverAppInfo recoverAppInfo = it.next();
                    if (recoverAppInfo.getStatus() == 57 || recoverAppInfo.getStatus() == 61) {
                        ShareCloudTools.logDebug("RecoverHelper", "isPauseWithNoException appId:" + recoverAppInfo.getAppId() + ", status:" + recoverAppInfo.getStatus());
                        pauseResultCodePair = new Pair<>(13071, recoverAppInfo.getAppId());
                        break;
                    }
                }
                if (pauseResultCodePair != null) {
                    exception = new CException(pauseResultCodePair.first.intValue(), "pauseCodeWithNoException, appId:" + pauseResultCodePair.second, getTag());
                }
            }
        }
        if (exception != null) {
            int code = exception.getCode();
            // Error codes are stored only for a paused state with a non-zero code. For network
            // codes 11010 to 11012 on a suspend, the time is saved with commit() and cellular
            // permission is dropped for later runs.
            if (recoverState == 4 && code != 0) {
                resultCode = code;
                if (mRecoverRecordInfo != null) {
                    mRecoverRecordInfo.setErrorCode(code);
                    mRecoverRecordInfo.setExtraErrorCode(code);
                }
                RecoverDbRepository.INSTANCE.updateRecordErrorCode(code, backupId);
                boolean isNetworkErrCode = (11010 == code)
                        || (11011 == code)
                        || (11012 == code);
                if (isSuspend() && isNetworkErrCode) {
                    long curTime = System.currentTimeMillis();
                    SharedPreferences preferences = SpUtils.getSharedPreferences(CommonUtils4.context, "backup_sp");
                    if (preferences != null) {
                        preferences.edit().putLong("net_error_restore_interrupt_time", curTime).commit();
                    }
                    ShareCloudTools.logInfo(TAG, "network exception, backupId: " + backupId + ", endTime: " + curTime);
                    taskQueue.getBackupTask().runInCellularData = false;
                }
            }
        } else if (brNetworkHelper.handler.hasMessages(0)) {
            int errorCode2 = networkEnvCheck();
            LogUtil2.logCode(errorCode2, "unHandledNetworkException errorCode = ", TAG);
            if (errorCode2 != 0) {
                resultCode = errorCode2;
                mRecoverRecordInfo.setExtraErrorCode(errorCode2);
            }
        }
        if (endTime != 0) {
            long startTime = mRecoverRecordInfo.getStartTime();
            long duration = endTime - startTime;
            // A clock set earlier than the start time would give a negative duration, so it is
            // clamped to 0.
            if (duration < 0) {
                duration = 0;
            }
            ShareCloudTools.logInfo(TAG, StringUtils2.buildLongLog(startTime, "startTime = ", ", endTime = ").append(endTime).append(", duration = ").append(duration).toString());
            RecoverDbRepository repoInstance = RecoverDbRepository.INSTANCE;
            String id = this.backupId;
            ShareCloudTools.logInfo("RecoverDbRepository", "updateRecordEndTime, endTime = " + endTime + ", duration = " + duration);
            Integer result = (Integer) repoInstance.executor.safeWrite(new RecordEndTimeUpdate(repoInstance, id, endTime, duration, 0));
            LogUtil2.logCode(result, "updateRecordEndTime result = ", "RecoverDbRepository");
            mRecoverRecordInfo.setEndTime(endTime);
            mRecoverRecordInfo.setDuration(duration);
        }

        // Runs in every branch, so the final state and progress always reach the record, the
        // database and listeners.
        updateRestoreState(backupId, recoverState, restoreProgress);
        if (resultCode != null) {
            updateErrorCode(resultCode);
        }
    }

    /**
     * Sends the start event and sets up report identity. A retry reads the saved uuid and retry
     * count and stores the count plus one (2 becomes 3); a fresh run makes a new dash-free uuid
     * and stores count 0. If a task report bean exists it also gets the recorded total size, read
     * from prefs on retry or summed from RecoverManager.appInfos and saved otherwise, and per-kind
     * module counts, lists and sizes.
     */
    private void restoreStartReport() {
        LinkedHashMap startMap = StringBuilderHelper.buildMap("eventName", "restore_start", "backupId", backupId);
        startMap.put("startStatus", isRetry ? "1" : "0");
        HiAnalyticsUtil.sendOmEventWithId("880703110006", "900000411", startMap);
        String backupUuid = "";
        int taskRetryNum = 0;
        if (isRetry) {
            SharedPreferences sharedPreferences = SpUtils.getSharedPreferences(CommonUtils4.context, "backup_sp");
            if (sharedPreferences != null) {
                backupUuid = sharedPreferences.getString("restore_task_report_monitor_backupid_uuid", "");
            }

            SharedPreferences sharedPreferences2 = SpUtils.getSharedPreferences(CommonUtils4.context, "backup_sp");
            if (sharedPreferences2 != null) {
                taskRetryNum = sharedPreferences2.getInt("restore_task_report_retry_num", 0);
            }
            taskRetryNum += 1;

            SharedPreferences sharedPreferences3 = SpUtils.getSharedPreferences(CommonUtils4.context, "backup_sp");
            if (sharedPreferences3 != null) {
                sharedPreferences3.edit().putInt("restore_task_report_retry_num", taskRetryNum).commit();
            }
        } else {
            backupUuid = UUID.randomUUID().toString().replace("-", "");

            SharedPreferences sharedPreferences = SpUtils.getSharedPreferences(CommonUtils4.context, "backup_sp");
            if (sharedPreferences != null) {
                sharedPreferences.edit().putString("restore_task_report_monitor_backupid_uuid", backupUuid).apply();
            }

            SharedPreferences sharedPreferences2 = SpUtils.getSharedPreferences(CommonUtils4.context, "backup_sp");
            if (sharedPreferences2 != null) {
                sharedPreferences2.edit().putInt("restore_task_report_retry_num", 0).commit();
            }
        }
        Pair<String, Integer> restoreMonitorResult = new Pair<>(backupUuid, taskRetryNum);
        mBackupUuid = restoreMonitorResult.first;
        mTaskRetryNum = restoreMonitorResult.second;
        LogUtil2.logIntWithBuilder(new StringBuilder("restore start, report backupUuid = ").append(mBackupUuid).append(", taskRetryNum = "), mTaskRetryNum, TAG);
        int taskRetry = isRetry ? 1 : 0;
        RecoverRecordInfo recordInfo = mRecoverRecordInfo;
        KvSqliteHandler reportConfig = CommonUtils.defaultLogConfig;
        RestoreTaskReportBean taskReportBean = (RestoreTaskReportBean) reportConfig.target;
        if (taskReportBean == null) {
            return;
        }
        taskReportBean.backupUuid = restoreMonitorResult.first;
        taskReportBean.retryNum = restoreMonitorResult.second;
        taskReportBean.isTaskRetry = taskRetry;
        long recordTotalSize;
        if (taskRetry != 0) {
            SharedPreferences sharedPreferences = SpUtils.getSharedPreferences(CommonUtils4.context, "backup_sp");
            recordTotalSize = sharedPreferences == null ? 0L : sharedPreferences.getLong("restore_task_backup_record_total_size", 0L);
        } else {
            RecoverManager recoverManager = RecoverManager.getInstance();
            if (CollectionUtils.isNotEmpty(recoverManager.appInfos)) {
                // init clears RecoverManager.appInfos only after this method returns, so the sum
                // still sees the selection.
                recordTotalSize = recoverManager.appInfos.stream().mapToLong(RecoverAppInfo::getSize).sum();
            } else {
                recordTotalSize = 0L;
            }
            SharedPreferences sharedPreferences = SpUtils.getSharedPreferences(CommonUtils4.context, "backup_sp");
            if (sharedPreferences != null) {
                sharedPreferences.edit().putLong("restore_task_backup_record_total_size", recordTotalSize).commit();
            }
        }
        taskReportBean.backupRecordSize = recordTotalSize;
        if (taskRetry != 0 && recordInfo != null) {
            taskReportBean.oldRestoreRecord = recordInfo.toString();
        }
        if (CollectionUtils.isNotEmpty(restoreAppBeans)) {
            ArrayList<String> systemApps = new ArrayList<>();
            ArrayList<String> thirdApps = new ArrayList<>();
            ArrayList<String> thirdAppsWithData = new ArrayList<>();
            long systemAppSize = 0L;
            long thirdAppSize = 0L;
            long thirdAppWithDataSize = 0L;
            // The continue statements put each module in at most one kind; modules that match none
            // of the three are left out of the report.
            for (RecoverAppInfo appInfo : restoreAppBeans) {
                if (appInfo.isSystemApp()) {
                    systemApps.add(appInfo.getAppId());
                    systemAppSize = appInfo.getSize() + systemAppSize;
                    continue;
                }
                if (appInfo.isThirdAppWithNoData()) {
                    thirdApps.add(appInfo.getAppId());
                    thirdAppSize = appInfo.getSize() + thirdAppSize;
                    continue;
                }
                if (appInfo.isThirdAppWithData()) {
                    thirdAppsWithData.add(appInfo.getAppId());
                    thirdAppWithDataSize = appInfo.getSize() + thirdAppWithDataSize;
                }
            }
            if (CollectionUtils.isNotEmpty(systemApps)) {
                taskReportBean.systemAppNum = systemApps.size();
                taskReportBean.systemAppList = systemApps;
                taskReportBean.systemAppSize = systemAppSize;
            }
            if (CollectionUtils.isNotEmpty(thirdApps)) {
                taskReportBean.thirdAppNum = thirdApps.size();
                taskReportBean.thirdAppList = thirdApps;
                taskReportBean.thirdAppSize = thirdAppSize;
            }
            if (CollectionUtils.isNotEmpty(thirdAppsWithData)) {
                taskReportBean.thirdAppWithDataNum = thirdAppsWithData.size();
                taskReportBean.thirdAppWithDataList = thirdAppsWithData;
                taskReportBean.thirdAppWithDataSize = thirdAppWithDataSize;
            }
        }
    }

    /**
     * Only modules not yet at 51 are counted. A check error keeps 22003 and turns every other code
     * into 11016; a plain shortage gives 11021. Any error cancels the task and throws with module
     * "r_env".
     */
    private void spaceCheck() throws CException {
        int errorCode = 0;
        String errorMsg = "";
        List<RecoverAppInfo> restoreModule = restoreAppBeans.stream().filter(appInfo -> appInfo.getStatus() != 51).collect(Collectors.toList());
        try {
            if (!RestoreSpaceChecker.hasEnoughSpace(backupId, restoreModule)) {
                errorMsg = "spaceCheck, local space is not enough.";
                errorCode = 11021;
            }
        } catch (CException e) {
            errorCode = e.getCode() == 22003 ? 22003 : 11016;
            errorMsg = e.getMessage();
            ShareCloudTools.logError(TAG, "spaceCheck, error msg = " + errorMsg);
        }
        ensureActive();
        if (errorCode != 0) {
            cancel(true, errorCode, errorMsg);
            throw new CException(errorCode, errorMsg, "r_env");
        }
    }

    /**
     * Persists the module's current fail count against this backup id and logs the write result.
     */
    private void updateDbFailCount(RecoverAppInfo appInfo) {
        RecoverDbRepository repoInstance = RecoverDbRepository.INSTANCE;
        String recordId = backupId;
        String id = appInfo.getAppId();
        int failCount = appInfo.getFailCount();
        ShareCloudTools.logInfo("RecoverDbRepository", "updateAppInfoFailCount appId：" + id + " failCount:" + failCount);
        Integer result = (Integer) repoInstance.executor.safeWrite(new AppFailCountUpdate(repoInstance, recordId, id, failCount, 0));
        LogUtil2.logCode(result, "updateAppInfoFailCount, id:", "RecoverDbRepository");
    }

    /**
     * Posts a DispatchRunnable3 carrying the code and 6 to the helper's primary Handler for each
     * non-null registered callback; the lock on the helper keeps the callback list steady while it
     * is walked.
     */
    private void updateErrorCode(int code) {
        MultiUseHelper helper = MultiUseHelper.getHandlerInstance();
        synchronized (helper) {
            ArrayList callbacks = (ArrayList) helper.secondary;
            for (int i = 0, size = callbacks.size(); i < size; i++) {
                RecoverCallback recoverCallback = (RecoverCallback) callbacks.get(i);
                if (recoverCallback != null) {
                    ((Handler) helper.primary).post(new DispatchRunnable3(recoverCallback, code, 6));
                }
            }
        }
    }

    /**
     * Sets the status in memory and the UI state in the database. The fail count is written unless
     * the state is 51 or the count is 0. Listeners are notified only when isNeedUpdate is true.
     */
    private void updateModuleRecoverResult(RecoverAppInfo appInfo, int state, boolean isNeedUpdate) {
        ShareCloudTools.logInfo(TAG, "updateModuleRecoverResult appId:" + appInfo.getAppId() + " state:" + state);
        appInfo.setStatus(state);
        updateUiState(appInfo.getAppId(), state);
        if (!(state == 51 || appInfo.getFailCount() == 0)) {
            updateDbFailCount(appInfo);
        }
        if (isNeedUpdate) {
            MultiUseHelper.getHandlerInstance().notifyAppInfo(appInfo);
        }
    }

    /**
     * A module still due another pass is shown as 50 and listeners are not notified; otherwise the
     * final state is written and notified. For example a 52 failure flagged for retry shows 50
     * until its last pass.
     */
    private void updateModuleRecoverResultByRetry(RecoverAppInfo appInfo, int state) {
        ShareCloudTools.logInfo(TAG, "updateModuleRecoverResultByRetry appId:" + appInfo.getAppId() + " state:" + state + " isRetry:" + appInfo.isNeedInnerRetry());
        if (appInfo.isNeedInnerRetry()) {
            updateModuleRecoverResult(appInfo, 50, !appInfo.isNeedInnerRetry());
        } else {
            updateModuleRecoverResult(appInfo, state, !appInfo.isNeedInnerRetry());
        }
    }

    /**
     * The in-memory record is updated and announced only when present, but the database row for
     * the given id is always written.
     */
    private void updateRestoreState(String backupId, int state, float progress) {
        if (mRecoverRecordInfo != null) {
            ShareCloudTools.logInfo(TAG, "updateRestoreState state:" + state + " progress:" + progress);
            mRecoverRecordInfo.setProgress(Math.min(progress, 1f));
            mRecoverRecordInfo.setStatus(state);
            MultiUseHelper.getHandlerInstance().notifyRecoverRecord(mRecoverRecordInfo);
        }
        RecoverDbRepository repository = RecoverDbRepository.INSTANCE;
        ShareCloudTools.logInfo("RecoverDbRepository", "updateRecordStatus");
        LogUtil2.logCode((Integer) repository.executor.safeWrite(new RecordUpdateTask(repository, backupId, state, 0)),
                "updateRecordStatus result = ", "RecoverDbRepository");
    }

    private void updateUiState(String appId, int state) {
        RecoverDbRepository.INSTANCE.updateAppInfoUIState(state, backupId, appId);
    }

    @Override
    public void awaitAbort() {

    }

    @Override
    public String getBackupId() {
        return backupId;
    }

    @Override
    public int getBackupType() {
        return 0;
    }

    @Override
    @NonNull
    public String getModule() {
        return TAG;
    }

    /**
     * Order matters: initModules fills the list, restoreStartReport reads RecoverManager sizes
     * before they are cleared, listeners get the list, module percentages are computed, then
     * createRestoreTask reconciles the database. It also resets the market agreement flag, resets
     * the market listener (keeping its task map on a retry), takes a wake lock and connects the
     * power service that release() gives back.
     */
    @Override
    public void init() throws CException {
        ShareCloudTools.logInfo(TAG, "init");
        initModules();
        restoreStartReport();
        MultiUseHelper handlerInstance = MultiUseHelper.getHandlerInstance();
        List<RecoverAppInfo> restoreAppList = restoreAppBeans;
        handlerInstance.notifyListResult(restoreAppList);
        ApplicationDataHelper.calculateAppPercent(restoreAppList);
        createRestoreTask();
        if (isRetry) {
            float progress = ApplicationDataHelper.calculateBackupProgress(restoreAppList);
            restoreProgress = Math.min(progress, 1f);
            updateRestoreState(backupId, recoverState, restoreProgress);
        } else {
            RecoverManager recoverManager = RecoverManager.getInstance();
            recoverManager.recoverBeans.clear();
            recoverManager.appInfos.clear();
        }

        SharedPreferences settingSp = SpUtils.getSharedPreferences(CommonUtils4.context, "backup_sp");
        if (settingSp != null) {
            settingSp.edit().putBoolean("restore_hnmarket_disagree_agreement", false).apply();
        }
        HnMarketDownloadListener listener = HnMarketDownloadListener.INSTANCE;
        // A retry keeps the listener's task map and package name so existing market downloads can
        // continue.
        if (!isRetry) {
            listener.status = 0;
            listener.tasks.clear();
            listener.started = false;
            listener.pkgName = "";
        }
        listener.marketVersion = 0L;
        listener.releaseLatch();
        listener.cancelLatch = null;
        listener.agreed = false;
        listener.waiting = false;

        WakeLockManager.getInstance(CommonUtils4.context).applyAcquire(false);
        HiHonorPowerKitManager.getInstance(CommonUtils4.context).connectionPowerKitService();
    }

    @Override
    public boolean isFlowLimit() {
        return BusyGuard.helper.isBusy(ActivityConstants.BACKUP);
    }

    /**
     * 组件恢复操作执行、同时处理下载失败重试逻辑。
     */
    @Override
    public void operation() throws CException {
        ShareCloudTools.logInfo(TAG, "operation start time = " + System.currentTimeMillis());
        final long prepareCostTime = System.currentTimeMillis() - taskStartTime;
        LogUtil2.logResult(prepareCostTime, "prepareCostTime = ", TAG);
        // Enforces the minimum prepare time so the states below are not published immediately
        // after start.
        if (prepareCostTime < PREPARE_LEAST_TIME) {
            SystemClock.sleep(PREPARE_LEAST_TIME - prepareCostTime);
        }
        restoreProgress = ApplicationDataHelper.calculateBackupProgress(restoreAppBeans);
        recoverState = 1;
        updateRestoreState(backupId, recoverState, restoreProgress);
        SystemClock.sleep(PREPARE_SLEEP_TIME);
        recoverState = 2;
        updateRestoreState(backupId, recoverState, restoreProgress);
        ensureActive();
        // The "HWlanucher" module is held back from the main passes and handled in the loop after
        // them.
        List<RecoverAppInfo> filterResultAppInfoToRestore = restoreAppBeans.stream().filter(appInfo -> !appInfo.getAppId().equals("HWlanucher")).collect(Collectors.toList());
        int currentTryCount = 0;
        do {
            waitNetworkRetry();
            ensureActive();
            if (CollectionUtils.isEmpty(filterResultAppInfoToRestore)) {
                ShareCloudTools.logError(TAG, "restore error: list empty");
                break;
            }
            // Flags are reset each pass because a failed download may leave them true from the
            // previous one.
            filterResultAppInfoToRestore.forEach(recoverAppInfo -> recoverAppInfo.setNeedInnerRetry(false));
            executeModuleRestore(filterResultAppInfoToRestore, currentTryCount);
            ensureActive();
            // Any module in 57 or 58 ends the main passes early; the "HWlanucher" loop below still
            // runs.
            boolean isExistAppCancelInput = restoreAppBeans.stream().anyMatch(r -> r.getStatus() == 57 || r.getStatus() == 58);
            if (isExistAppCancelInput) {
                ShareCloudTools.logWarning(TAG, "operation exist");
                break;
            }
            // The next pass covers only modules still passing filterAppNotSuccessAndNotCancel; the
            // loop stops after pass index 3 or when that list is empty.
            filterResultAppInfoToRestore = restoreAppBeans.stream().filter(appInfo -> !appInfo.getAppId().equals("HWlanucher"))
                    .filter(ApplicationDataHelper::filterAppNotSuccessAndNotCancel).collect(Collectors.toList());
            ensureActive();
        } while (++currentTryCount <= RESTORE_RETRY_COUNT && !CollectionUtils.isEmpty(filterResultAppInfoToRestore));
        // 桌面模块最后恢复
        currentTryCount = 0;
        List<RecoverAppInfo> needRecoverList = restoreAppBeans.stream().filter(appInfo -> appInfo.getAppId().equals("HWlanucher")).collect(Collectors.toList());
        // Same retry rule as the main loop, at most four passes for the "HWlanucher" module.
        while (currentTryCount <= RESTORE_RETRY_COUNT && !CollectionUtils.isEmpty(needRecoverList)) {
            waitNetworkRetry();
            ensureActive();
            needRecoverList.forEach(recoverAppInfo -> recoverAppInfo.setNeedInnerRetry(false));
            executeModuleRestore(needRecoverList, currentTryCount);
            needRecoverList = restoreAppBeans.stream().filter(appInfo -> appInfo.getAppId().equals("HWlanucher"))
                    .filter(ApplicationDataHelper::filterAppNotSuccessAndNotCancel).collect(Collectors.toList());
            ensureActive();
            currentTryCount++;
        }
        ShareCloudTools.logInfo(TAG, "operation end");
    }

    @Override
    public void prepare() throws CException {
        ShareCloudTools.logInfo(TAG, "prepare start");
        SecretKeyManager.INSTANCE.processSecretKey(false);
        envCheck();
        List<String> supportEnvs = new ArrayList<>(Arrays.asList(new String[]{"network_connect", "flow_limit"}));
        startEnvListener(supportEnvs, errorCode -> ShareCloudTools.logError(TAG, "prepare startEnvListener error, errorCode = " + errorCode));
        spaceCheck();
        ensureActive();
        getPackageSourceFrom();
        requestTaskLock();
        ensureActive();
        checkSupportPmsMove();
        ShareCloudTools.logInfo(TAG, "prepare end");
    }

    @Override
    public void release() {
        ShareCloudTools.logInfo(TAG, "release");
        WakeLockManager.getInstance(CommonUtils4.context).releaseAll();
        HiHonorPowerKitManager.getInstance(CommonUtils4.context).disConnectionPowerKitService();
        stopEnvListener();
        BackupTaskManager.taskQueue.getBackupTask().runInCellularData = false;
        CloneManager.getInstance().endClone();
    }

    /**
     * Does nothing unless requestTaskLock succeeded. Without a network it saves the lock id for
     * later, reports the network check code and keeps needReleaseLock set. A failed or throwing
     * release also saves the id with code 11016; success clears the flag and saves an empty id.
     */
    public void releaseTaskLock() {
        if (!needReleaseLock) {
            return;
        }
        KvSqliteHandler reportConfig = CommonUtils.defaultLogConfig;
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            AppCacheUtil.saveLockId(mContext, backupId);
            int errCode = networkEnvCheck();
            RestoreTaskReportBean taskReportBean = (RestoreTaskReportBean) reportConfig.target;
            if (taskReportBean != null) {
                taskReportBean.releaseRestoreLock = errCode;
            }
            return;
        }
        LogUtil2.logWithBuilder(new StringBuilder("releaseTaskLock start backupId:"), backupId, TAG);
        int errorCode = 0;
        try {
            boolean success = BackupNetRepository.releaseLock(backupId);
            if (!success) {
                errorCode = 11016;
                AppCacheUtil.saveLockId(mContext, backupId);
                ShareCloudTools.logError(TAG, "releaseTaskLock failed in task backupId:" + backupId + " errorCode:11016");
            } else {
                needReleaseLock = false;
                AppCacheUtil.saveLockId(mContext, "");
                ShareCloudTools.logInfo(TAG, "releaseTaskLock success");
            }
        } catch (CException e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "releaseTaskLock CException", e);
            errorCode = 11016;
            AppCacheUtil.saveLockId(mContext, backupId);
        } finally {
            RestoreTaskReportBean taskReportBean = (RestoreTaskReportBean) reportConfig.target;
            if (taskReportBean != null) {
                taskReportBean.releaseRestoreLock = errorCode;
            }
        }
    }

    /**
     * Maps recoverState to report status: 5 to "0", 9 to "1", 6 to "2", 4 to "3", 8 to "4",
     * anything else to "-1". An exception raised before task stage 4 is tagged "r_env".
     */
    public void restoreEndReport(CException exception) {
        String status;
        switch (recoverState) {
            case 5:
                status = "0";
                break;
            case 6:
                status = "2";
                break;
            case 4:
                status = "3";
                break;
            case 8:
                status = "4";
                break;
            case 9:
                status = "1";
                break;
            default:
                status = "-1";
                ShareCloudTools.logError("RecoverHelper", "no such status, recoverState = " + recoverState);
        }
        // The module is changed on the passed exception itself, so every report below sees
        // "r_env".
        if (exception != null && getTaskStage() < 4) {
            exception.setModule("r_env");
        }
        String taskBackupId = getBackupId();
        long consumeTime = getConsumeTime();
        LinkedHashMap biMap = StringBuilderHelper.createEventMap("backupId", taskBackupId);
        LogUtil2.putTimestampAndEventName("timestamp", "eventName", "Restore_End", biMap);
        LogUtil2.putPageSource("pageName", "RestoreDataPage", "source", biMap);
        biMap.put("status", status);
        String errorCode;
        String errorMsg;
        String errorModule;
        if (exception != null) {
            errorCode = String.valueOf(exception.getCode());
            errorMsg = exception.getMessage();
            errorModule = exception.getModule();
        } else {
            errorCode = "";
            errorMsg = "";
            errorModule = "";
        }
        if (!TextUtils.isEmpty(errorCode)) {
            biMap.put("errorCode", errorCode);
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            biMap.put("errorMsg", errorMsg);
        }
        if (!TextUtils.isEmpty(errorModule)) {
            biMap.put("errorModule", errorModule);
        }
        biMap.put("consumeTime", String.valueOf(consumeTime));
        HiAnalyticsUtil.sendBiEvent("880703080001", biMap);

        RecoverRecordInfo recordInfo = mRecoverRecordInfo;
        KvSqliteHandler reportConfig = CommonUtils.defaultLogConfig;
        RestoreTaskReportBean taskReportBean = (RestoreTaskReportBean) reportConfig.target;
        if (taskReportBean != null) {
            if (exception != null) {
                taskReportBean.errorCode = String.valueOf(exception.code);
                taskReportBean.originalCode = String.valueOf(exception.code);
                taskReportBean.errorMsg = exception.getMessage();
            } else {
                taskReportBean.errorCode = "0";
            }
            if (recordInfo != null) {
                taskReportBean.endTime = System.currentTimeMillis();
                // Duration is measured from the bean's own start time, set in start() to
                // taskStartTime.
                taskReportBean.duration = taskReportBean.endTime - taskReportBean.startTime;
                taskReportBean.progress = String.valueOf(recordInfo.getProgress());
                int recordStatus = recordInfo.getStatus();
                String restoreStatus;
                switch (recordStatus) {
                    case 4:
                        restoreStatus = "RESTORE_OVERALL_PAUSE";
                        break;
                    case 5:
                        restoreStatus = "RESTORE_OVERALL_COMPLETE";
                        break;
                    case 6:
                        restoreStatus = "RESTORE_OVERALL_CANCEL";
                        break;
                    case 8:
                        restoreStatus = "RESTORE_OVERALL_PART_COMPLETE";
                        break;
                    case 9:
                        restoreStatus = "RESTORE_OVERALL_EMPTY_COMPLETE";
                        break;
                    default:
                        restoreStatus = String.valueOf(recordStatus);
                        break;
                }
                taskReportBean.restoreStatus = restoreStatus;
                taskReportBean.isCellularData = isCellularData;
            }
            LinkedHashMap monitorMap = taskReportBean.transReportMap();
            ShareCloudTools.logDebug("RestoreTaskMonitor", "endRestoreTask mReportInfoMap:" + monitorMap);
            monitorMap.put("eventName", "Restore_Task_Monitor");
            HiAnalyticsUtil.sendOmEvent("880703110012", monitorMap);
        }
        // Clearing the bean lets the next start() create a new one instead of reusing this run's
        // data.
        reportConfig.target = null;
        restoreAppInfoEndReport();
        // End status is "2" for a cancel, "1" when an exception exists, otherwise "0".
        String status2 = "2";
        if (6 != recoverState) {
            status2 = "0";
            if (exception != null) {
                status2 = "1";
            }
        }
        LinkedHashMap endMap = StringBuilderHelper.buildMap("eventName", "restore_end", "backupId", this.backupId);
        endMap.put("startStatus", !isRetry ? "0" : "1");
        endMap.put("restoreStatus", status2);
        endMap.put("consumeTime", String.valueOf(System.currentTimeMillis() - taskStartTime));
        if (exception != null) {
            endMap.put("errorCode", String.valueOf(exception.getCode()));
            endMap.put("errorMsg", exception.getMessage());
        }
        HiAnalyticsUtil.sendOmEventWithId("880703110007", "900000411", endMap);
    }

    /**
     * The report bean is created only when none exists and before the backupId check, so a
     * rejected start still leaves a bean holding the id and start time.
     */
    @Override
    public void start() throws CException {
        ShareCloudTools.logInfo(TAG, "start");
        taskStartTime = System.currentTimeMillis();
        ShareCloudTools.logInfo("TraceIdManager", "putBackupTraceId traceId: " + backupId);
        TraceIdManagerHolder.traceIdManager.traceIds.put("backup", backupId);
        KvSqliteHandler reportConfig = CommonUtils.defaultLogConfig;
        if ((RestoreTaskReportBean) reportConfig.target == null) {
            RestoreTaskReportBean taskReportBean = new RestoreTaskReportBean();
            reportConfig.target = taskReportBean;
            taskReportBean.backupId = backupId;
            taskReportBean.startTime = taskStartTime;
        }
        if (CollectionUtils.isEmpty(backupId)) {
            throw new CException(13000, "start, backupId is null", getTag());
        }
    }

    @Override
    public String end() {
        ShareCloudTools.logInfo(TAG, "end exception:" + exception);
        try {
            restoreEnd();
        } catch (Exception e) {
            ShareCloudTools.logError(TAG, "restoreEnd error, msg = " + e.getMessage());
            if (isCancel()) {
                mRecoverRecordInfo.setStatus(6);
            } else {
                mRecoverRecordInfo.setStatus(4);
            }
            MultiUseHelper.getHandlerInstance().notifyRecoverRecord(mRecoverRecordInfo);
        } finally {
            TraceIdManagerHolder.traceIdManager.traceIds.remove("backup");
            restoreEndReport(exception);
            CallableExecutor.INSTANCE.stopTasks();
            CfsManager.getInstance(CommonUtils4.context).stopAllBackupTasks();
            AccountUtil.clearSession();
        }
        return "";
    }

    /**
     * Recomputes progress from the modules, caps it at 1 and writes it with the current
     * recoverState.
     */
    void refreshProgress() {
        restoreProgress = Math.min(ApplicationDataHelper.calculateBackupProgress(restoreAppBeans), 1f);
        updateRestoreState(backupId, recoverState, restoreProgress);
    }
}
