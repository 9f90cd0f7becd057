/*
 * Uploads one app's backup data to cloud storage and confirms it with the server, resuming from
 * the stage stored on the app entry. run() picks a starting point and falls through the steps in
 * order: snapshot data upload, then asset upload with confirmation by file id, then confirmation
 * of the whole app. After each step the stage and status are written to BackupRepository and the
 * page is notified through taskCallback and mTaskRepo. While run() executes, the task is
 * registered as a transfer listener, so uploadProgress can turn transferred byte counts into an
 * app progress value. Errors are kept in the inherited exception field, and end() turns them into
 * a BackupDataUploadResult.
 */
package unnamed;

import com.hihonor.hncloud.backup.task.bean.BackupDataUploadResult;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.hncloud.backup.backup.db.dao.BackupAppDataUploadDetailDao;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.backup.bean.AttachmentDetail;
import com.hihonor.hncloud.backup.bean.BackupDetail;
import com.hihonor.hncloud.backup.bean.CloudSpace;
import com.hihonor.hncloud.backup.data.snapshot.BackupAppMeta;
import com.hihonor.hncloud.backup.net.BackupNetRepository;
import com.hihonor.hncloud.backup.report.backup.bean.AppBackupReportBean;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.task.base.BackupCloudCallable;
import com.hihonor.hncloud.base.bean.BaseResult;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.hncloud.cfs.bean.FileUploadInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public class BackupDataUploadTask extends BackupCloudCallable implements TransferListener {
    private final String TAG;

    /**
     * Receives the app id whenever progress or completion should be shown; may be null, in which
     * case callbackProgress and the stage 200 path notify nothing.
     */
    private final Consumer<String> taskCallback;
    private final BackupRecordInfo mBackupRecord;
    private final BackupAppInfo mBackupAppInfo;
    private final String backupId;
    private final String mAppId;

    /**
     * Every file whose current byte count feeds getTotalProgress; filled by the snapshot
     * strategy's consumer and by processSnapshot.
     */
    private List<FileUploadInfo> mUploadInfoList = new ArrayList<>();
    private List<FileUploadInfo> mUploadAssetList = new ArrayList<>();
    /**
     * Minimum milliseconds between progress writes in uploadProgress; a progress of exactly 1.0
     * bypasses it.
     */
    private static final int PROGRESS_UPDATE_DURATION = 1000;
    /**
     * Time of the last progress write; starting at 0 lets the first update through.
     */
    protected long timeMills = 0;
    private final BackupTaskRepository mTaskRepo;

    /**
     * Transfer key for this task's uploads in CfsManager, "backup" + backupId + appId;
     * uploadProgress ignores events that carry any other key.
     */
    private String mCfsKey;

    /**
     * May be null; stage 200 updates the used size only when it is set.
     */
    private CloudSpace cloudSpace;

    public BackupDataUploadTask(BackupRecordInfo record, BackupAppInfo task, Consumer<String> taskCallback, CloudSpace cloudSpace) {
        // The task repository is read once from the BackupTaskManager singleton and used for every
        // page notification.
        this.mTaskRepo = BackupTaskManager.getInstance().syncTaskHolder;
        this.mBackupRecord = record;
        this.backupId = record.getBackupId();
        this.mAppId = task.getAppId();
        this.mBackupAppInfo = task;
        this.taskCallback = taskCallback;
        this.mCfsKey = "backup" + backupId + mAppId;
        this.cloudSpace = cloudSpace;
        this.TAG = LogUtil2.buildTag("BUTask_", backupId, "_", mAppId);
    }

    @Override
    public void run() throws Exception {
        // The stored stage decides which steps still have to run.
        int stage = mBackupAppInfo.getStage();
        ShareCloudTools.logInfo(TAG, "run start stage : " + SpUtils.stageName(stage));
        // Registered before any upload starts so transfer progress reaches uploadProgress; the
        // finally block removes it on success and on failure.
        KvSqliteHandler.getListenerHolder().addListener(this);
        // Status 2 is set on the record, the app entry and its database row before work begins, so
        // the page shows the app as started.
        mBackupAppInfo.setStatus(2);
        mBackupRecord.setStatus(2);
        BackupRepository.INSTANCE.updateBackupAppInfoStatus(2, backupId, mAppId);
        //状态改为开始时通知页面
        mTaskRepo.notifyAppChanged(mBackupRecord, mBackupAppInfo);
        try {
            // 从当前阶段开始，继续执行后续阶段
            switch (stage) {
                case 0:
                case 10:
                    uploadSnapshotFiles();
                case 20:
                    uploadAsset();
                case 30:
                    moduleUploadSuccess();
                    break;
                // The app is already confirmed, so only progress 1.0 is stored and reported; if no
                // row is updated this fails with 12001.
                case 200:
                    if (cloudSpace != null) {
                        cloudSpace.setUsed(mBackupAppInfo.getCloudSize());
                    }
                    if (BackupRepository.INSTANCE.updateBackupAppInfoProgress(1F, backupId, mAppId) > 0) {
                        if (taskCallback != null)//执行完成时通知页面
                        {
                            taskCallback.accept(mAppId);
                        }
                        mBackupAppInfo.setProgress(1F);
                    } else {
                        throw new CException(12001, "db update fail");
                    }
                    break;
            }
        } catch (CException e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "run exception ", e);
            ensureActive();
            this.exception = e;

            // When the account state is not initialized, the error is replaced by 11068 carrying
            // the init status, and the return skips the 14024 remapping below.
            if (!AccountLoginState.isInitialized()) {
                this.exception = new CException(11068, AccountLoginState.getInitStatus() + "");
                return;
            }
            // Code 14024 is reported to callers as 11021.
            if (this.exception.code == 14024) {
                this.exception.code = 11021;
            }
        } catch (Exception e) {
            ensureActive();
            // Any other exception is wrapped as 11000 with its message and stack trace text, so
            // end() can still report it.
            this.exception = new CException(11000, e.getMessage() + Arrays.toString(e.getStackTrace()));
            ShareCloudTools.logWarningWithError(e, TAG, "run uncaught Exception e ");
        } finally {
            KvSqliteHandler.getListenerHolder().removeListener(this);
            ShareCloudTools.logInfo(TAG, "run finally, then call end ");
        }
    }

    private void uploadAsset() throws CException {
        ShareCloudTools.logInfo(TAG, "uploadAsset start");
        long startTime = System.currentTimeMillis();
        List<FileUploadInfo> uploadInfoList = new ArrayList<>();
        // Builds the list of the snapshot database and the clone-directory files to upload.
        processSnapshot(uploadInfoList);

        mUploadAssetList.addAll(uploadInfoList);
        // Report statistics are recorded from the list before the transfer, so they describe what
        // was attempted.
        updateAssetsInReport(uploadInfoList, startTime);//应用统计

        ensureActive();
        try {
            CfsManager cfsManager = CfsManager.getInstance(CommonUtils4.context);
            // Files go up under mCfsKey, which is what lets uploadProgress match their progress
            // events to this task.
            cfsManager.uploadBackupFiles(mCfsKey, uploadInfoList);
        } catch (CException e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "uploadAsset uploadBackupFiles fail ", e);
            // A failure that carries code 0 is reported as 10035, so a failed upload never looks
            // like success.
            throw new CException(e.getCode() != 0 ? e.getCode() : 10035, e.toString());
        }

        ensureActive();
        // Starts from the stored uncompleted size and subtracts each confirmed file's size; the
        // result is only logged, clamped at 0.
        long sureFileSize = mBackupAppInfo.getUncompletedSize();
        List<String> fids = new ArrayList<>();
        boolean uploadSuccess = true;
        AttachmentDetail snapshot = null;
        List<AttachmentDetail> apks = new ArrayList<>();
        // A file counts as uploaded only with code 0 and a positive fid. The app's database name
        // marks the snapshot, ".apk" files are collected with the app version, "<appId>.icon" is
        // the icon and "info.xml" the info file; other files only add their fid. Example: app db,
        // base.apk and the icon with fids 5, 6, 7 give fids "5", "6", "7".
        for (FileUploadInfo info : uploadInfoList) {
            ShareCloudTools.logInfo(TAG, "uploadAsset info:" + info.getCloudName()
                    + " fid:" + info.getFid() + " code:" + info.getCode());
            String fileName = mBackupAppInfo.getAppDbName();
            if (info.getCode() == 0 && info.getFid() > 0) {
                fids.add("" + info.getFid());
                sureFileSize -= info.getSize();
                AttachmentDetail a = new AttachmentDetail();
                a.setFileName(info.getCloudName());
                a.setHash(info.getHash());
                a.setSize(info.getSize());
                a.setCloudPatch(info.getCloudPath());
                a.setFileId("" + info.getFid());
                if (fileName.equals(info.getCloudName())) {
                    snapshot = a;
                } else if (info.getCloudName().endsWith(".apk")) {
                    a.setVersion(mBackupAppInfo.getAppVersion());
                    apks.add(a);
                } else if (info.getCloudName().equals(mAppId + ".icon")) {
                    mBackupAppInfo.setIconAttachment(a);
                } else if (info.getCloudName().equals("info.xml")) {
                    mBackupAppInfo.setInfoAttachment(a);
                }
            } else {
                uploadSuccess = false;
            }
        }

        ShareCloudTools.logInfo(TAG, "uploadAsset fids: " + fids
                + " uploadSuccess:" + uploadSuccess + " uncompletedSize:" + (Math.max(sureFileSize, 0)));
        // One failed file aborts with 11033 before any server confirmation, and the stage is not
        // advanced.
        if (!uploadSuccess) {
            throw new CException(11033, "sureFilesByIds is incomplete");
        }

        // Server codes map as: no response gives 11033, 22008 gives 11020 (which makes end()
        // refresh cloud space), 11033 stays 11033, and any other nonzero code gives 11018.
        if (!fids.isEmpty()) {
            BaseResult sureFileResult = BackupNetRepository.sureFilesByIds(backupId, mAppId, fids);
            ShareCloudTools.logInfo(TAG, "uploadAsset sureFilesByIds data:" + sureFileResult);
            if (sureFileResult == null) {
                throw new CException(11033, "sureFilesByIds no response");
            } else if (sureFileResult.getCode() == 22008) {
                throw new CException(11020, "uploadAsset sureFilesByIds exception: " + sureFileResult.getDesc());
            } else if (sureFileResult.getCode() == 11033) {
                throw new CException(11033, "uploadAsset sureFilesByIds exception: " + sureFileResult.getDesc());
            } else if (sureFileResult.getCode() != 0) {
                throw new CException(11018, "uploadAsset sureFilesByIds code:" + sureFileResult.getCode() + " exception: " + sureFileResult.getDesc());
            }
        }
        // Attachments are stored on the app entry only after the server accepted the file ids.
        if (snapshot != null) {
            mBackupAppInfo.setSnapshotAttachment(snapshot);
        }
        if (!apks.isEmpty()) {
            mBackupAppInfo.setApkAttachment(apks);
        }
        // Persists stage 30, so a later run resumes directly at the final confirmation.
        updateAssertStage(fids);
        // 通知页面
        callbackProgress();

        // Closes the report timing that updateAssetsInReport opened.
        updateUploadAssets(startTime);
        ShareCloudTools.logInfo(TAG, "uploadAsset end");
    }

    /**
     * Fills the upload statistics for this app in the shared report map; nothing is stored unless
     * an entry for the app id already exists. Example: a.db of 100, b.apk of 50 and c.apk of 30
     * give uploadAssetSize 180, snapshotSize 100, apkCount 2 and apkSize 80.
     */
    private void updateAssetsInReport(List<FileUploadInfo> uploadInfoList, long startTime) {
        //应用统计
        ConcurrentHashMap<String, AppBackupReportBean> reportMap = SharedHolder.instance.reports;
        ShareCloudTools.logInfo("AppBackupMonitor", "uploadAssets() appId=" + mAppId + ",assetsCount=" + uploadInfoList.size());
        AppBackupReportBean.UploadAssets assetsInfo = new AppBackupReportBean.UploadAssets();
        long uploadSize = 0L;
        long apkSize = 0L;
        int apkCount = 0;
        List<String> assets = new ArrayList<>();
        for (FileUploadInfo fileInfo : uploadInfoList) {
            uploadSize += fileInfo.getSize();
            String cloudName = fileInfo.getCloudName();
            assets.add(cloudName);
            if (cloudName.endsWith(".db")) {
                assetsInfo.snapshotSize = fileInfo.getSize();
            } else if (cloudName.endsWith(".apk")) {
                apkSize += fileInfo.getSize();
                apkCount++;
            }
        }
        assetsInfo.startTime = startTime;
        assetsInfo.assets = String.join(", ", assets);
        assetsInfo.assetCount = uploadInfoList.size();
        assetsInfo.uploadAssetSize = uploadSize;
        // The APK fields keep the bean's defaults when no APK was listed.
        if (apkCount > 0) {
            assetsInfo.apkCount = apkCount;
        }
        if (apkSize > 0) {
            assetsInfo.apkSize = apkSize;
        }
        if (!TextUtils.isEmpty(mAppId) && reportMap.containsKey(mAppId)) {
            AppBackupReportBean bean = reportMap.get(mAppId);
            if (bean != null) {
                bean.uploadAssets = assetsInfo;
            }
        }
    }

    /**
     * Records end time and elapsed time for the app's upload statistics; if no statistics object
     * exists yet, one is created with the given start time.
     */
    private void updateUploadAssets(long startTime) {
        //应用统计
        ConcurrentHashMap<String, AppBackupReportBean> reportMap = SharedHolder.instance.reports;
        ShareCloudTools.logInfo("AppBackupMonitor", "updateUploadAssets() appId=" + mAppId);
        if (!TextUtils.isEmpty(mAppId) && reportMap.containsKey(mAppId)) {
            AppBackupReportBean bean = reportMap.get(mAppId);
            if (bean != null) {
                // Covers the case where updateAssetsInReport did not attach statistics, so timing
                // is still recorded.
                if (bean.uploadAssets == null) {
                    bean.uploadAssets = new AppBackupReportBean.UploadAssets();
                    bean.uploadAssets.startTime = startTime;
                }
                bean.uploadAssets.consumeTime = ExceptionLogger.elapsedSince(startTime);
                bean.uploadAssets.endTime = System.currentTimeMillis();
            }
        }
    }

    private void uploadSnapshotFiles() throws CException {
        ShareCloudTools.logInfo(TAG, "uploadSnapshotFiles start");
        ensureActive();
        // Try-with-resources closes the snapshot store; when no store exists the handler is null
        // and this step uploads nothing.
        try (SnapshotDataStore dbHandler = AndroidUtils.openExistingSnapshotFunction(mBackupAppInfo)) {
            if (dbHandler != null) {
                // Lists produced by the strategy are added to mUploadInfoList so their bytes count
                // toward getTotalProgress.
                Consumer<List<FileUploadInfo>> uploadInfoConsumer = list -> mUploadInfoList.addAll(list);
                BackupUploadStrategy strategy;
                // Apps needing a full upload use AppDataUploadStrategy, which also gets
                // cloudSpace; all others use SimpleUploadStrategy.
                if (mBackupAppInfo.isNeedFullUpload()) {
                    strategy = new AppDataUploadStrategy(this, uploadInfoConsumer, cloudSpace);
                } else {
                    strategy = new SimpleUploadStrategy(this, uploadInfoConsumer);
                }
                strategy.execute(new SnapshotHandlerParams(dbHandler, mBackupAppInfo));
                callbackProgress();
            }
        } catch (IOException e) {
            // An I/O failure opening or closing the store is reported as 12000.
            throw new CException(12000, CodeUtils.appendErrorMessage(e, new StringBuilder("uploadSnapshotFiles IOException:")));
        }

        ShareCloudTools.logInfo(TAG, "uploadSnapshotFiles end");
    }

    /**
     * Moves the app to stage 30: stores the ids from getUploadedFileIds for these fids, clears the
     * uncompleted size and sets the end time, then requires at least one updated row or fails with
     * 12001.
     */
    private void updateAssertStage(@NonNull List<String> fids) throws CException {
        List<String> uploadedFileIds = mBackupAppInfo.getUploadedFileIds(fids);
        mBackupAppInfo.setStage(30);
        mBackupAppInfo.setFileIds(uploadedFileIds);
        mBackupAppInfo.setUncompletedSize(0);
        mBackupAppInfo.setEndTime(System.currentTimeMillis());
        int dbResult = BackupRepository.INSTANCE.updateBackupAppInfo(mBackupAppInfo);
        LogUtil2.logBoolean("updateAssertStage dbResult:", TAG, dbResult > 0);
        if (dbResult <= 0) {
            throw new CException(12001, "updateAssertStage fail");
        }
    }

    /**
     * Final confirmation: computes the final size, collects every file id and sends the app
     * metadata to the server.
     */
    private void moduleUploadSuccess() throws CException {
        ShareCloudTools.logInfo(TAG, "moduleUploadSuccess sureAppOfBackup start" +
                ", backupId: " + backupId + ", appId: " + mAppId);

        List<String> fids = new ArrayList<>();

        try (SnapshotDataStore dbHandler = AndroidUtils.openExistingSnapshotFunction(mBackupAppInfo)) {
            if (dbHandler != null) {
                BackupAppDataUploadDetailDao uploadDetailDao = dbHandler.uploadDetailDao;
                DelegatingCallback database = dbHandler.executor;
                // Final size is the cloud size from the upload detail table plus the apk, info,
                // icon and snapshot attachment sizes. Example: 1000 + apks 200 and 300 + info 5 +
                // icon 10 + snapshot 400 gives 1915.
                long snapshotSize = (Long) database.safeRead(uploadDetailDao::queryCloudSize);
                List<AttachmentDetail> apk = mBackupAppInfo.getApkAttachment();
                AttachmentDetail info = mBackupAppInfo.getInfoAttachment();
                AttachmentDetail icon = mBackupAppInfo.getIconAttachment();
                AttachmentDetail snapshot = mBackupAppInfo.getSnapshotAttachment();
                if (CollectionUtils.isNotEmpty(apk)) {
                    for (AttachmentDetail attachmentDetail : apk) {
                        snapshotSize += attachmentDetail.getSize();
                    }
                }
                //info/icon/snapshot容量也需要统计
                if (info != null) {
                    snapshotSize += info.getSize();
                }
                if (icon != null) {
                    snapshotSize += icon.getSize();
                }
                if (snapshot != null) {
                    snapshotSize += snapshot.getSize();
                }
                mBackupAppInfo.setFinalSize(snapshotSize);
                // Fids of the snapshot data uploads, turned into strings for the metadata.
                List<Long> uploadFids = (List<Long>) database.safeRead(uploadDetailDao::getAllUploadFids);
                ShareCloudTools.logInfo(TAG, "moduleUploadSuccess sureAppOfBackup start" +
                        ", fidsList: " + uploadFids);
                if (uploadFids != null && !uploadFids.isEmpty()) {
                    fids = uploadFids.stream().map(fid -> "" + fid).collect(Collectors.toList());
                }
            }
        } catch (IOException e) {
            // A store I/O error is only logged; confirmation continues with the asset fids alone.
            ShareCloudTools.logErrorWithThrowable(TAG, "moduleUploadSuccess getAllUploadFids Exception： ", e);
        }

        // Snapshot upload fids come first, followed by the asset fids stored on the app entry.
        List<String> fileIds = new ArrayList<>();
        if (!fids.isEmpty()) {
            fileIds.addAll(fids);
            LogUtil2.logCount(fileIds.size(), "buildBackupAppMeta --snapshot fids size:", "SnapshotHelper");
        }
        fileIds.addAll(mBackupAppInfo.getFileIds());
        ShareCloudTools.logInfo("SnapshotHelper", "buildBackupAppMeta --add asset fids. size:" + fileIds.size());
        BackupDetail detail = new BackupDetail();
        detail.setFileId(fileIds);
        detail.setSnapshot(mBackupAppInfo.getSnapshotAttachment());
        detail.setInfo(mBackupAppInfo.getInfoAttachment());
        detail.setIcon(mBackupAppInfo.getIconAttachment());
        detail.setApk(mBackupAppInfo.getApkAttachment());
        // The metadata is sent with progress 1.0 and all four attachment kinds from the app entry.
        BackupAppMeta appMeta = new BackupAppMeta(mBackupAppInfo.getAppId(), mBackupAppInfo.getDisplayName(),
                mBackupAppInfo.getAppType(), mBackupAppInfo.getAppVersion(), mBackupAppInfo.getParent(), 0,
                mBackupAppInfo.getSize(), mBackupAppInfo.getCloudSize(), mBackupAppInfo.getCount(), 1.0F,
                mBackupAppInfo.getStartTime(), mBackupAppInfo.getEndTime(), detail, 100100302);

        boolean result = BackupNetRepository.sureAppOfBackup(backupId, mAppId, appMeta);
        // A false result fails with 11036 and leaves the stage unchanged. On success, stage 200 is
        // persisted before cleanup, so local files are deleted only once the server and the
        // database both show the app as done.
        if (!result) {
            ShareCloudTools.logError(TAG, "moduleUploadSuccess sureAppOfBackup exception");
            throw new CException(11036, "sureAppOfBackup exception");
        } else {
            updateSuccessStage();
            // 通知页面
            callbackProgress();

            // 清理模块下数据
            clearModuleData();
        }
    }

    /**
     * Deletes the clone directory; the snapshot file is kept when the app supports full upload.
     */
    private void clearModuleData() {
        String cloneDirPath = ShareCloudTools.cloneBackupPath(backupId, mAppId);
        String snapshotDirPath = mBackupAppInfo.getSnapshotPath();
        ShareCloudTools.logInfo(TAG, "clearModuleData, cloneDir: " + CommonUtils.maskPackageName(cloneDirPath) + ", snapshotPath:" + CommonUtils.maskPackageName(snapshotDirPath));
        FileUtils.deleteDirectoryTree(cloneDirPath);
        if (!mBackupAppInfo.isSupportFullUpload()) {
            FileUtils.deleteFile(snapshotDirPath);
        }
    }

    /**
     * Writes stage 200, status 4 and progress 1.0 through the database-package repository; the
     * in-memory entry changes only when a row was updated, otherwise it fails with 12001.
     */
    private void updateSuccessStage() throws CException {
        ShareCloudTools.logInfo(TAG, "updateSuccessStage");

        BackupRepository repository = BackupRepository.INSTANCE;
        ShareCloudTools.logInfo("BackupRepository", "updateBackupAppStage stage:" + SpUtils.stageName(200)
                + " status:" + SpUtils.statusName(4) + " progress:1.0 backupId:" + backupId + " appId:" + mAppId);
        int dbResult = com.hihonor.hncloud.backup.backup.db.BackupRepository.getInstance().updateBackupAppStage(200, 4, 1.0f, backupId, mAppId);
        if (dbResult > 0) {
            mBackupAppInfo.setStage(200);
            mBackupAppInfo.setStatus(4);
            mBackupAppInfo.setProgress(1.0f);
        } else {
            throw new CException(12001, "updateSuccessStage fail");
        }
    }

    /**
     * Does nothing when taskCallback is null, including the repository notification;
     * notifyAppChanged is sent only for app types with data.
     */
    private void callbackProgress() {
        if (taskCallback != null) {
            if (mBackupAppInfo.isAppTypeWithData()) {
                mTaskRepo.notifyAppChanged(mBackupRecord, mBackupAppInfo);
            }

            taskCallback.accept(mAppId);
        }

    }

    /**
     * Fraction of cloud size done: current bytes of every tracked file plus the app's current
     * size, divided by the cloud size. Example: 300 and 200 current bytes, current size 0 and
     * cloud size 1000 give 0.5.
     */
    private float getTotalProgress() {
        float total = 0;
        for (FileUploadInfo info : mUploadInfoList) {
            total += info.getCurrent();
        }

        total += mBackupAppInfo.getCurrentSize();
        return total / mBackupAppInfo.getCloudSize();
    }

    @Override
    public void uploadProgress(String key) {
        // Also guards getTotalProgress against dividing by a zero or negative cloud size.
        if (!mCfsKey.equals(key) || mBackupAppInfo.getCloudSize() <= 0) {
            return;
        }
        float total = getTotalProgress();
        // Maps the raw fraction into 0.05..0.95, capped at 1.0: 0.2 becomes 0.23 and 1.0 becomes
        // 0.95.
        float appProgress = Math.min(total * 0.9F + 0.05F, 1.0f);

        // Progress only moves forward, and writes are limited to one per PROGRESS_UPDATE_DURATION
        // unless the value reaches 1.0.
        if (appProgress > mBackupAppInfo.getProgress()) {
            long time = System.currentTimeMillis();
            if (time - timeMills > PROGRESS_UPDATE_DURATION || appProgress == 1.0f) {
                BackupRepository.INSTANCE.updateBackupAppInfoProgress(appProgress, mBackupAppInfo.getBackupId(), mAppId);
                mBackupAppInfo.setProgress(appProgress);
                timeMills = time;
                callbackProgress();
                ShareCloudTools.logInfo(TAG, "uploadProgress progress:" + total
                        + ", appProgress: " + appProgress + ", mBackupAppInfo.getProgress() = " + mBackupAppInfo.getProgress()
                        + " cost = " + (System.currentTimeMillis() - time));
            }
        } else {
            ShareCloudTools.logInfo(TAG, "uploadProgress progress:" + total
                    + ", appProgress: " + appProgress + ", mBackupAppInfo.getProgress() = " + mBackupAppInfo.getProgress());
        }
    }

    /**
     * The remaining listener callbacks are no-ops; this task reacts only to key-based upload
     * progress.
     */
    @Override
    public void uploadProgress(TransferStatsRecord record) {
    }

    @Override
    public void uploadFinish(TransferStatsRecord record) {
    }

    @Override
    public void downloadProgress(String key) {
    }

    @Override
    public void downloadFinish(FileInfoHolder fileInfo) {
    }

    @Override
    public void downloadComplete(String appKey, String fileId, int resultCode, int syncId) {
    }

    @Override
    public void downloadRecord(FileInfoHolder containCloudInfo, String errorCode, String sourcePackage, int cloudFileSetId, int type) {
    }

    @Override
    public void downloadProgress(FileInfoHolder fileInfo) {
    }

    /**
     * Builds the upload entries and also adds them to mUploadInfoList, so their bytes count toward
     * progress.
     */
    private void processSnapshot(List<FileUploadInfo> uploadInfoList) throws CException {
        ensureActive();
        String snapshotDirPath = mBackupAppInfo.getSnapshotPath();
        long snapshotSize = AppUtils.getFileSize(snapshotDirPath);
        // App type 4 never uploads a snapshot; for other types an empty or missing snapshot only
        // logs a warning and the clone files still go up.
        if (mBackupAppInfo.getAppType() != 4 && snapshotSize > 0) {
            FileUploadInfo info = new FileUploadInfo();
            String fileName = mBackupAppInfo.getAppDbName();
            info.setLocId(UUID.randomUUID().toString());
            info.setAppPackageName(mBackupAppInfo.getPkgName());
            info.setCloudName(fileName);
            // Cloud path of the snapshot: /backup/<backupId>/<appId>/<database name>.
            String cloudPath = "/backup/" + backupId + "/" + mAppId + "/" + fileName;
            info.setCloudPath(cloudPath);
            info.setSourceFilePath(snapshotDirPath);
            info.setHash(FileUtils.fileSha256ByPath(snapshotDirPath));
            info.setSize(snapshotSize);
            info.setType("backup");
            uploadInfoList.add(info);
        } else if (mBackupAppInfo.getAppType() != 4) {
            ShareCloudTools.logWarning(TAG, "processSnapshot error fileSize:" + snapshotSize);
        }

        String cloneDirPath = mBackupAppInfo.getCloneDir();
        String cloneApksPath = mBackupAppInfo.getCloneApksPath();
        List<File> cloneDirFileList = BackupUtils2.listFilesOnly(cloneDirPath);
        List<File> cloneApksFileList = BackupUtils2.listFilesOnly(cloneApksPath);
        // Files from the clone directory and the clone APK directory are merged; ".db" files are
        // skipped because the snapshot is handled above.
        cloneDirFileList.addAll(cloneApksFileList);
        ShareCloudTools.logInfo(TAG, "processSnapshot cloneDir files:" + cloneDirFileList.size());
        for (File cloneFile : cloneDirFileList) {
            String cloneFileName = cloneFile.getName();
            if (cloneFileName.endsWith(".db")) {
                continue;
            }
            FileUploadInfo uploadInfo = new FileUploadInfo();
            String canonicalPath;
            try {
                canonicalPath = cloneFile.getCanonicalPath();
            } catch (IOException e) {
                throw new CException(12000, CodeUtils.appendErrorMessage(e, new StringBuilder(" bad file name:").append(cloneFile).append(", exception message:")));
            }
            uploadInfo.setLocId(UUID.randomUUID().toString());
            uploadInfo.setAppPackageName(mBackupAppInfo.getPkgName());
            uploadInfo.setCloudName(cloneFile.getName());
            uploadInfo.setSourceFilePath(canonicalPath);
            // The HMAC bytes give the hex hash and, Base64-URL encoded, the name of shared APK and
            // icon paths, so those paths depend on file content. A null result fails with 12000.
            byte[] bytes = FileUtils.computeHmacSha256(new File(canonicalPath));
            if (bytes != null) {
                uploadInfo.setHash(FileUtils.bytesToHex(bytes));
                uploadInfo.setSize(AppUtils.getFileSize(canonicalPath));

                String cloudPath;
                if (cloneFileName.endsWith(".apk")) {
                    // APKs of apps that are on the market shelf get no cloud path and are not
                    // marked shared.
                    if (!mBackupAppInfo.isShelfInMarket()) {
                        uploadInfo.setShared(true);
                        cloudPath = "/backup/" + backupId + "/" + Base64.getUrlEncoder().encodeToString(bytes) + "_" + mBackupAppInfo.getAppId() + ".apk";
                    } else {
                        cloudPath = null;
                    }
                } else if (cloneFileName.equals(mBackupAppInfo.getAppId() + ".icon")) {
                    uploadInfo.setShared(true);
                    cloudPath = "/backup/" + backupId + "/" + Base64.getUrlEncoder().encodeToString(bytes) + "_" + cloneFileName;
                } else {
                    // Other clone files go to /backup/<backupId>/<appId>/<name>.
                    cloudPath = LogUtil2.buildPath(new StringBuilder("/backup/").append(backupId).append("/"), mAppId, "/", cloneFileName);
                }
                uploadInfo.setCloudPath(cloudPath);

                uploadInfo.setType("backup");
                uploadInfoList.add(uploadInfo);
            } else {
                throw new CException(12000, canonicalPath + " is no exist");
            }
        }
        mUploadInfoList.addAll(uploadInfoList);
    }

    @Override
    public void awaitAbort() {
    }

    @Override
    @NonNull
    public String getModule() {
        return "BackupDataUploadTask";
    }

    @Override
    public BackupDataUploadResult end() {
        String des = "";
        String erModule = "";
        int code = 0;

        if (this.exception != null) {
            code = this.exception.getCode();
            des = this.exception.getMessage();
            erModule = this.exception.getModule();
            // An empty module is filled with this task's module name and written back to the
            // exception.
            if (TextUtils.isEmpty(erModule)) {
                erModule = this.getModule();
                this.exception.setModule(erModule);
            }
            // 11020 comes from server code 22008 in uploadAsset; the cached cloud space is
            // refreshed before reporting.
            if (code == 11020) {
                refreshCloudSpace();
            }
        }
        ShareCloudTools.logInfo(TAG, "end() code=" + code + ", des=" + des + ", errorModule=" + erModule);
        return new BackupDataUploadResult(code, des, erModule);
    }

    /**
     * 刷新空间
     */
    private void refreshCloudSpace() {
        // Fetches usage, caches it as JSON under "cloud_space_size" and updates the cloud limit; a
        // CException is only logged, so end() still returns its result.
        try {
            UpgradeBean upgradeInfo = BackupNetRepository.getUpgradeInfo("usage");
            if (upgradeInfo != null && upgradeInfo.getUsage() != null) {
                //缓存产品返回的数据
                AccountSpUtil.putString(CommonUtils4.context, "cloud_space_size", GsonUtil.GsonString(upgradeInfo));
                //刷新空间大小
                AnalyticsManager.getInstance().setCloudLimit(upgradeInfo.getUsage().getLimit());
                ShareCloudTools.logInfo(TAG, "refreshCloudSpace.");
            }
        } catch (CException e) {
            ShareCloudTools.logError(TAG, "refreshCloudSpace: " + e);
        }
    }
}
