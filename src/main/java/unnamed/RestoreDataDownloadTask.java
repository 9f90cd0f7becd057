/*
 * Runs one app's restore download as a cancellable task. run() reads the stored stage and either
 * only rechecks assets (stage 20 and above) or downloads the asset attachments, parses the
 * snapshot database into per-file restore rows, pages through those rows to download missing
 * files, queues downloaded tar files on an UnTarCoordinator and finally creates directories.
 * Third-party APKs come from cloud storage with the other assets or through the market client,
 * with a direct-URL download as fallback. Progress is bytes done over the app size scaled by
 * mPercent, stored only when it rises. Failures are kept in the inherited exception field and
 * turned into a RecoverErrorResult and report fields by end().
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.dlinstall.DownloadInstallClient;
import com.hihonor.dlinstall.DownloadInstallTask;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataDetail;
import com.hihonor.hncloud.backup.bean.AppOnlineResult;
import com.hihonor.hncloud.backup.bean.AttachmentDetail;
import com.hihonor.hncloud.backup.bean.BackupDetail;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverDataStatus;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverSnapshotFileInfo;
import com.hihonor.hncloud.backup.recover.db.index.RecoverBatchMetaBuilder;
import com.hihonor.hncloud.backup.report.restore.bean.AppRestoreReportBean;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.task.base.BackupCloudCallable;
import com.hihonor.hncloud.backup.utils.PageSourceIterator;
import com.hihonor.hncloud.base.exception.CException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import okhttp3.ResponseBody;

/**
 * Registered as a TransferListener only while run() is active. Of its callbacks only
 * downloadProgress(String) does any work; the record-level download and upload callbacks are
 * empty.
 */
public class RestoreDataDownloadTask extends BackupCloudCallable implements TransferListener {

    /**
     * Milliseconds slept after the market download ends in state 3, before network availability is
     * read to choose between error 13067 and 13070.
     */
    private static final long HN_MARKET_PAUSE_SLEEP_TIME = 250L;

    private static final int DEFAULT_PAGE_INDEX = 1;

    /**
     * Public page size constant; the page iterators built here receive only this task or the
     * store, not this value.
     */
    public static final int DEFAULT_PAGE_SIZE = 5000;

    /**
     * Per-app log tag, the literal prefix followed by appId, so every log line names the app being
     * restored.
     */
    private final String TAG;

    /**
     * Files of the current download round only: one page of data files in batchDownloadFile, or
     * the asset attachments in downloadAssetFiles. getTotalProgress and getCurrentDownloadSize sum
     * currentSize over it, so it is cleared after each page and earlier pages are counted through
     * hadDownloadSize instead.
     */
    private final List<CloudFileDownloadInfo> mFileDownloadInfoList = new ArrayList<>();

    /**
     * Copied into the report bean as innerRetryNum when run() creates the bean.
     */
    private final int retryIndex;

    /**
     * Taken from the shared CommonUtils4 context at construction; used for network checks and the
     * download manager.
     */
    private Context mContext = CommonUtils4.context;

    private final boolean is3rdApp;

    /**
     * Expected hash per full local asset path. generateDownloadInfo fills it and
     * downloadAssetFiles checks downloaded files against it; it is cleared at the start of every
     * asset round.
     */
    private Map<String, String> cloudFileHashMap = new HashMap<>();

    /**
     * Receives notifyProgress after each stored or throttled progress update;
     * updateProgressImmediately casts it to ButtonListener, so the supplied callback has to be one
     * or a ClassCastException follows.
     */
    private RestoreAppTaskCallback taskCallback;

    /**
     * Record id of the restore, taken from recoverAppInfo; together with appId it keys every
     * database query and local path used here.
     */
    private String backupId;

    private String appId;

    /**
     * Key of this task's downloads in CfsManager, built from the literal prefix, backupId and
     * appId. downloadProgress(String) compares incoming keys with it to ignore other tasks'
     * downloads.
     */
    private String mCfsKey;

    private RecoverAppInfo recoverAppInfo;

    /**
     * Created anew at the start of batchDownloadFile. handleDownloadResult and checkTarFiles
     * submit to it, so both depend on batchDownloadFile having run first in the same task, which
     * run() guarantees by calling downloadFile before checkTarAndDbDiffFiles.
     */
    private UnTarCoordinator unTarHelper;

    /**
     * Handed to ApkDownloadCallback for the direct-URL APK download.
     */
    private TimeRecord repository = new TimeRecord();

    /**
     * share of the total progress given to the download phase
     */
    private float mPercent = 0.8f;

    /**
     * Number of files in the current round; downloadProgress(String) ignores callbacks while it is
     * 0, i.e. before any round has set it.
     */
    private int mFileDownCount = 0;

    /**
     * elapsedRealtime of the last throttled progress push. It starts at 0, so the first non-forced
     * update always goes through.
     */
    private long timeMills = 0;

    /**
     * Result holder of the running direct-URL APK download, kept so release() can cancel its call
     * while the task waits on it.
     */
    private DownloadResult mUrlDownloadResult;

    /**
     * had download
     */
    private long hadDownloadSize;

    /**
     * had download
     */
    private long hadAssetDownloadSize = 0;

    /**
     * Set only when the market client reports state 9. run() then ends at progress 1 instead of
     * 0.8, and downloadAsset moves a third-party app without data to stage 40 instead of 20.
     */
    private boolean hnMarketInstallApkSuccess = false;

    // for report
    private int fileCount = 0;

    /**
     * Package-visible; read only for the report, as parseMetaDataBatchNum. This class itself does
     * not change it.
     */
    int mParseSnapshotBatchNum = 0;

    /**
     * Counts non-empty pages handled by batchDownloadFile; downloadFile reports it even when the
     * batch throws.
     */
    private int mDownloadFileBatchNum = 0;

    /**
     * Reads the record id and third-party flag from recoverAppInfo straight away, so
     * recoverAppInfo must not be null; index is only copied into the report.
     */
    public RestoreDataDownloadTask(String appId, RecoverAppInfo recoverAppInfo, RestoreAppTaskCallback taskCallback, int index) {
        this.appId = appId;
        this.backupId = recoverAppInfo.getRecordId();
        this.recoverAppInfo = recoverAppInfo;
        this.is3rdApp = recoverAppInfo.isThirdApp();
        this.taskCallback = taskCallback;
        this.retryIndex = index;
        mCfsKey = CodeUtils.appendTwo(new StringBuilder("backup"), backupId, appId);
        TAG = StringBuilderHelper.concat("RestoreDataDownloadTask_", appId);
    }

    /**
     * Pages through the app's stored restore rows and downloads only files that are missing
     * locally or fail the hash check, then rethrows any untar failure. Each page is downloaded
     * synchronously by download(), which also writes row statuses and queues finished tar files
     * for untarring.
     */
    private void batchDownloadFile(SnapshotDataStore store) throws CException {
        long startTime = System.currentTimeMillis();
        AppRestoreMonitor inst = ReportHolder.monitor;
        // Local copy shadows the field; it is used for the report lookup and the skip check below.
        String appId = this.appId;
        ConcurrentHashMap<String, AppRestoreReportBean> beanMap = inst.reportBeans;
        if (!TextUtils.isEmpty(appId) && beanMap.containsKey(appId)) {
            AppRestoreReportBean reportBean = beanMap.get(appId);
            if (reportBean != null) {
                reportBean.downloadFileStartTime = startTime;
                reportBean.cfsDownloadCount = 30;
            }
        }

        ShareCloudTools.logInfo(TAG, "downloadFile start, appId = " + this.appId + ", status = " +
            this.recoverAppInfo.getStage());
        // Must exist before the first download of this call, since handleDownloadResult submits
        // tar files to it.
        unTarHelper = new UnTarCoordinator();
        this.fileCount = 0;

        PageSourceIterator<RecoverDataStatus> iterator = new DownloadPageIterator(this);
        // The list still holds entries only when downloadAssetFiles ran earlier in this task; then
        // hadAssetDownloadSize already has the size it set. When resuming at stage 10 the list is
        // empty and the size is recomputed from metadata and disk.
        if (mFileDownloadInfoList.isEmpty()) {
            hadAssetDownloadSize = getAssetDownloadSize();
            ShareCloudTools.logInfo(TAG, "RestoreDataDownloadTask appId=" + appId + " hadAssetDownloadSize="
                + hadAssetDownloadSize);
        }
        // Cleared so that progress for data files counts only the current page's bytes on top of
        // hadDownloadSize.
        mFileDownloadInfoList.clear();
        do {
            ensureActive();
            ShareCloudTools.logWarning(TAG,
                "batchDownloadFile appId = " + appId + ", hadDownloadSize = " + hadDownloadSize);
            // Refreshed from the database before each page; getTotalProgress adds it to the bytes
            // of the page now being downloaded.
            hadDownloadSize = RecoverDbRepository.INSTANCE.getDownloadedFileSize(backupId, appId);
            List<RecoverDataStatus> list = iterator.next();
            // An empty or null page ends the loop even if the iterator reports more pages.
            if (list == null || list.isEmpty()) {
                break;
            }
            mDownloadFileBatchNum++;
            List<CloudFileDownloadInfo> temp = new ArrayList<>();
            List<RecoverDataStatus> hasDownloadFileList = new ArrayList<>();
            for (RecoverDataStatus recoverDataStatus : list) {
                String rootPath = recoverDataStatus.getRelativePath();
                // For the contact app, the com.google.png entry is skipped entirely: it is neither
                // downloaded nor marked as done.
                if ("contact".equals(appId) &&
                        rootPath.contains("contact/com.google.png")) {
                    continue;
                }
                String rootDir;
                // Local directory is the app's restore data dir plus the row's relative path; the
                // file name is appended later by checkExistWhenDownloadFile or
                // getFileDownloadInfo.
                rootDir = BackupPathUtils.getRestoreDataDir(backupId, appId) + rootPath;
                // Files already present (and, outside the recorder special case, matching the
                // stored hash) are marked status 1 without downloading.
                if (checkExistWhenDownloadFile(recoverDataStatus, rootDir)) {
                    recoverDataStatus.setStatus(1);
                    hasDownloadFileList.add(recoverDataStatus);
                    ShareCloudTools.logInfo(TAG,
                        "downloadFile info, file exist no need download again, info = " + recoverDataStatus);
                    continue;
                }
                temp.add(recoverDataStatus.getFileDownloadInfo(rootDir));
            }

            // The skipped files are marked done in one batched write, through the same write task
            // that handleDownloadResult uses for downloaded files.
            if (CollectionUtils.isNotEmpty(hasDownloadFileList)) {
                ShareCloudTools.logInfo(TAG, "downloadFile info, no need download file again, appId = " + appId +
                    ", hasDownloadFileList size = " + hasDownloadFileList.size());
                // exist no need download again
                RecoverDbRepository dbRepository = RecoverDbRepository.INSTANCE;
                RecoverStatusUpdate statusUpdate =
                    new RecoverStatusUpdate(dbRepository, hasDownloadFileList, backupId, appId, 1);
                dbRepository.executor.safeWrite(new CallableTask(17, dbRepository, statusUpdate));
            }

            ShareCloudTools.logInfo(TAG,
                "downloadFile info, appId = " + appId + ", download file size = " + temp.size());
            if (CollectionUtils.isNotEmpty(temp)) {
                // download() returns only after the page has finished, with at most one retry
                // round for failed files; any remaining failure throws and ends the loop.
                mFileDownloadInfoList.addAll(temp);
                mFileDownCount = mFileDownloadInfoList.size();
                download(store, temp, false, 0);
            }
            // Emptied after the page so the next iteration starts with only fresh entries.
            mFileDownloadInfoList.clear();
        } while (iterator.hasNext());

        ShareCloudTools.logInfo(TAG, "downloadFile end, appId = " + appId);
        ensureActive();
        // Untar jobs queued across all pages are checked for failure only here, after the last
        // page.
        unTarHelper.throwIfUnTarFailed();
    }

    /**
     * Sets the download phase's share of total progress for third-party assets. From cloud storage
     * (source 0) it is 0.8; for the market sources it shrinks to the first APK's size over the app
     * size, e.g. an APK of 200 bytes in an app of 1000 gives 0.2 × 0.8 = 0.16. With no APK entry
     * the share is 0.
     */
    private void calculateApkPercent(int apkSource, @NonNull BackupDetail detail) {
        List<AttachmentDetail> apkList = detail.getApk();
        AttachmentDetail apk = null;
        if (CollectionUtils.isNotEmpty(apkList)) {
            apk = apkList.get(0);
        }

        if (apkSource == 0) {
            mPercent = 0.8f;
        } else { // HN_MARKET HN_MARKET_APK_LINK
            mPercent = ((float) (apk != null ? apk.getSize() : 0) / (float) recoverAppInfo.getSize()) * 0.8f;
        }
    }

    /**
     * Re-sets mPercent before data files download. System apps and cloud-sourced APKs keep 0.8;
     * otherwise the share is the total read through the query logged as getTotalFileSize over the
     * app size, times 0.8, so 600 of 1000 bytes gives 0.48.
     */
    private void calculatePercent() {
        int apkSource = recoverAppInfo.getApkSource();
        if (recoverAppInfo.isSystemApp() || apkSource == 0) {
            mPercent = 0.8f;
        } else {
            RecoverDbRepository dbRepository = RecoverDbRepository.INSTANCE;
            ShareCloudTools.logInfo("RecoverDbRepository", "getTotalFileSize");
            long tarSize = (Long) dbRepository.executor.safeRead(
                new RecoverAppQuery(dbRepository, backupId, appId, 2));
            mPercent = ((float) tarSize / (float) recoverAppInfo.getSize()) * 0.8f;
        }
        ShareCloudTools.logInfo(TAG, "calculatePercent mPercent = " + mPercent);
    }

    /**
     * Only for third-party apps: when the APK still needs downloading (by backed-up version for
     * source 0, by the online version code otherwise) or the app is not installed, assets are
     * fetched again with downloadAsset(true), which leaves the stage and the report end time
     * untouched.
     */
    private void checkAssetIntegrity() throws CException {
        if (!recoverAppInfo.isThirdApp()) {
            return;
        }
        boolean isDownloadApk = false;
        if (this.recoverAppInfo.getApkSource() == 0) {
            List<AttachmentDetail> detail = recoverAppInfo.getBackupDetail().getApk();
            isDownloadApk = needDownloadApk(detail);
        } else {
            AppOnlineResult.OnlineApps onlineApps = recoverAppInfo.getOnlineApps();
            if (onlineApps != null) {
                isDownloadApk = AppUtils.needDownloadApkByCode(onlineApps.getVersionCode(), appId);
            }
        }
        if (isDownloadApk
                || !AppUtils.isAppInstalled(CommonUtils4.context, recoverAppInfo.getAppId())) {
            ShareCloudTools.logInfo(TAG, "checkAssetIntegrity apk not exist!! re-downloadAsset appId:"
                + recoverAppInfo.getAppId());
            downloadAsset(true);
        }
    }

    /**
     * Decides whether a data file can be skipped. For recorder apps, fileType 0 rows under /scard
     * are checked only for existence at the sdcard root plus the relative path with PMS/scard
     * removed, with no hash; every other file must exist under rootDir and its SHA-256 must equal
     * the stored hash.
     */
    private boolean checkExistWhenDownloadFile(RecoverDataStatus recoverDataStatus, String rootDir) {
        if (recoverAppInfo.isRecorder() && recoverDataStatus.getFileType() == 0) {
            if (TextUtils.equals(recoverDataStatus.getRootPath(), "/scard")) {
                return LogUtil2.isFileExisting(ShareCloudTools.rootDirFor("/scard") +
                        recoverDataStatus.getRelativePath().replace("PMS/scard", "") +
                        recoverDataStatus.getFileName());
            }
        }

        String targetFileName =
            CodeUtils.newBuilder(rootDir).append(recoverDataStatus.getFileName()).toString();
        // exist
        return LogUtil2.isFileExisting(targetFileName) &&
            TextUtils.equals(recoverDataStatus.getHash(), FileUtils.fileSha256ByPath(targetFileName));
    }

    /**
     * When the backup lists a snapshot attachment, a missing or empty local snapshot file triggers
     * downloadAsset(true) before run() opens the snapshot; with no snapshot attachment nothing is
     * checked.
     */
    private void checkSnapshotIntegrity() throws CException {
        File file = new File(this.recoverAppInfo.getSnapshotPath());
        if (this.recoverAppInfo.getBackupDetail() != null &&
                this.recoverAppInfo.getBackupDetail().getSnapshot() != null) {
            if (file.exists() && file.length() > 0) {
                ShareCloudTools.logInfo(TAG, "checkSnapshotIntegrity snapshot is ok!! appId:"
                    + recoverAppInfo.getAppId());
            } else {
                ShareCloudTools.logInfo(TAG, "checkSnapshotIntegrity db not exists!! re-downloadAsset appId = "
                    + recoverAppInfo.getAppId());
                downloadAsset(true);
            }
        } else {
            ShareCloudTools.logInfo(TAG, "checkSnapshotIntegrity snapshot not need snapshot.");
        }
    }

    /**
     * Final data step: untars leftover tar files, creates all directories listed in the snapshot,
     * then sets stage 20, which makes any later run() only recheck assets.
     */
    private void checkTarAndDbDiffFiles(SnapshotDataStore store) throws CException {
        ensureActive();
        checkTarFiles(store);

        ensureActive();
        createDirs(store);

        updateRestoreStatus(20);
    }

    /**
     * Scans the temp tar directory of the restore data for .tar files, looks each up in the
     * restore table by its name without extension and queues it for untarring; a file without a
     * matching row is only logged. Returns early when the directory is missing or empty.
     */
    private void checkTarFiles(SnapshotDataStore store) throws CException {
        File rootFile = new File(BackupPathUtils.getRestoreDataDir(backupId, appId) +
            ApplicationDataHelper.getTempPath(1));
        if (!rootFile.exists()) {
            ShareCloudTools.logInfo(TAG, "checkTarFiles tar dir, not exist");
            return;
        }

        String[] fileList = rootFile.list();
        if (CollectionUtils.isEmpty(fileList)) {
            ShareCloudTools.logInfo(TAG, "checkTarFiles tar dir has no files");
            return;
        }

        for (String name : fileList) {
            if (!name.endsWith(".tar")) {
                continue;
            }
            // replace removes every ".tar" occurrence in the name, not only the suffix; the
            // remainder is used as the same row key that handleDownloadResult passes as uuid.
            name = name.replace(".tar", "");
            RecoverDbRepository dbRepository = RecoverDbRepository.INSTANCE;
            ShareCloudTools.logInfo("RecoverDbRepository", "getNeedUploadRecoverDataLimitPage");
            RecoverDataStatus recoverDataStatus = (RecoverDataStatus) dbRepository.executor.safeRead(
                new RecoverDataQuery(dbRepository, backupId, appId, name));
            if (recoverDataStatus != null) {
                ensureActive();
                // Submitted with the store still open, since run() closes it only after
                // checkTarAndDbDiffFiles returns.
                unTarHelper.submitUnTar(this, store, backupId, appId, recoverDataStatus);
            } else {
                ShareCloudTools.logWarning(TAG, "tar file exist but not find in recover db");
            }
        }
        // Waits on the outcome of the untar jobs queued above and throws if any failed.
        unTarHelper.throwIfUnTarFailed();
        ShareCloudTools.logInfo(TAG, "checkTarFiles end");
    }

    /**
     * Creates every directory recorded in the snapshot as restore dir + "PMS" + root path +
     * relative path. A failed mkdirs is only logged, and entries without a root path are logged
     * and skipped, so this step does not throw for bad entries.
     */
    private void createDirs(SnapshotDataStore store) throws CException {
        ShareCloudTools.logInfo(TAG, "createDirs start, appId = " + appId);
        long total = 0;
        PageSourceIterator<BackupAppDataDetail> iterator = new DataPageIterator(this, store);
        do {
            ensureActive();
            List<BackupAppDataDetail> dirList = iterator.next();
            if (dirList == null || dirList.isEmpty()) {
                break;
            }
            // Counts all entries of the page, including skipped ones, for the end log.
            total += dirList.size();
            for (BackupAppDataDetail detail : dirList) {
                String rootPath = BackupPathUtils.getRestoreDataDir(backupId, appId) + "PMS" + detail.getRootPath();
                if (CollectionUtils.isEmpty(detail.getRootPath())) {
                    ShareCloudTools.logError(TAG, "createDirs path is null, rootPath = " + detail.getRootPath());
                    continue;
                }
                String path = StringUtils2.joinPath(rootPath, detail.getRelativePath());

                File folder = new File(path);
                if (!folder.exists() && !folder.mkdirs()) {
                    StringBuilderHelper.logConcat("createDirs fail, path = ", path, TAG);
                }
            }
        } while (iterator.hasNext());
        StringBuilderHelper.logCount(total, "createDirs end, dirs size = ", TAG);
    }

    /**
     * Downloads a list through CfsManager and sorts the results. Failed files get one more
     * attempt: the first call passes downloadCount 0, a second round runs with 1, and any file
     * still failing then throws 13007 naming the files. Out-of-space errors inside
     * handleDownloadResult throw without retry.
     */
    private void download(SnapshotDataStore store, List<CloudFileDownloadInfo> fileInfoList,
        boolean isOnlyCfs, int downloadCount) throws CException {
        ShareCloudTools.logInfo(TAG, "download start, isAsset = " + isOnlyCfs);
        ensureActive();
        try {
            // handleDownloadResult reads each info's errorCode right after this returns, so the
            // call is relied on to have finished all files.
            CfsManager.getInstance(mContext).downloadBackupFiles(mCfsKey, fileInfoList);
            // Only failed files come back; on the retry round the list passed in is just those
            // files.
            List<CloudFileDownloadInfo> reDownloadList = handleDownloadResult(store, fileInfoList, isOnlyCfs);
            if (!CollectionUtils.isEmpty(reDownloadList)) {
                int failCount = reDownloadList.size();
                if (downloadCount > 0) {
                    String fileName = Arrays.toString(reDownloadList.toArray());
                    throw new CException(13007,
                        "download file retry error, fail file count = " + failCount + ", filename = " + fileName,
                        "r_cfs");
                }
                downloadCount++;
                download(store, reDownloadList, isOnlyCfs, downloadCount);
            } else {
                ShareCloudTools.logInfo(TAG, "download end, result = success, isAsset = " + isOnlyCfs);
            }
        } catch (CException e) {
            ShareCloudTools.logError(TAG, "download exception, appId = " + appId + " code = "
                + e.getCode() + " msg = " + e.getMessage());
            throw e;
        }
    }

    /**
     * Market-source APK step. Throws 13069 when the app has no online entry; returns early when
     * the online version makes a download unnecessary, jumping progress to mPercent once if it was
     * still 0; otherwise source 1 goes through the market client, source 2 by direct link, and any
     * other value is only logged.
     */
    private void downloadApkAssetFromHnMarket(int apkSource) throws CException {
        AppOnlineResult.OnlineApps onlineApps = this.recoverAppInfo.getOnlineApps();
        if (onlineApps == null) {
            String errorMsg = CodeUtils.appendTwo(new StringBuilder(), appId, " has removed from app store");
            ShareCloudTools.logError(TAG, errorMsg);
            throw new CException(13069, errorMsg, "r_hnmarket");
        }

        if (!AppUtils.needDownloadApkByCode(onlineApps.getVersionCode(), appId)) {
            LogUtil2.logAppend(new StringBuilder("downloadApkFromHnMarketLink no need download apk, appId = "),
                    appId, TAG);
            if (recoverAppInfo.getProgress() == 0) {
                // for right notify
                updateProgress(mPercent, true);
            }
            return;
        }

        switch (apkSource) {
            case 1:
                downloadApkFromHnMarket(recoverAppInfo.getPkgName());
                break;
            case 2:
                downloadApkFromHnMarketLink(onlineApps);
                break;
            default:
                ShareCloudTools.logError(TAG, "unknown apkSource :" + apkSource);
                break;
        }
    }

    /**
     * Asks the market client to download and install the package and maps the final state to
     * success or an exception. When the agreement is known to be disagreed, the client reports
     * state 11, the task never started, or the wait is interrupted, it falls back to
     * downloadApkFromHnMarketLink.
     */
    private void downloadApkFromHnMarket(String pkgName) throws CException {
        ShareCloudTools.logInfo(TAG, "downloadApkFromHnMarket start, pkg = " + pkgName);
        ensureActive();

        boolean isAgreementDisagreed = RecoverTaskRepository.isHnmarketAgreementDisagreed();
        AppRestoreMonitor inst = ReportHolder.monitor;
        inst.setMarketSignInfo(this.recoverAppInfo.getApkSource(), this.appId, isAgreementDisagreed);

        // The disagreement flag skips the market client entirely and goes straight to the link
        // download.
        if (isAgreementDisagreed) {
            LogUtil2.logConcat("downloadApkFromHnMarket check hnmarket disagree agreement, " +
                "prepare downloadApkFromHnMarketLink, pkg = ", pkgName, TAG);
            downloadApkFromHnMarketLink(recoverAppInfo.getOnlineApps());
            return;
        }

        long start = System.currentTimeMillis();
        AppUtils.reportRestoreAppDownloadStart(backupId, pkgName, String.valueOf(1));
        String apkSign = recoverAppInfo.getApkSign();
        updateCellularDataInfo();
        HnMarketDownloadListener marketManager = HnMarketDownloadListener.INSTANCE;
        BackupProgressTask progressListener = new BackupProgressTask(this);
        DownloadResult downloadResult;
        // Both the shared listener instance and its LOCK are held for the whole download, so
        // callers of this method run market downloads one at a time and the shared fields reset
        // below belong to this call.
        synchronized (marketManager) {
            synchronized (HnMarketDownloadListener.LOCK) {
                marketManager.started = false;
                marketManager.lastMessage = "";
                marketManager.errorCode = 0;
                downloadResult = new DownloadResult();
                // When agreed or waiting is set no task is started and code 5 is returned;
                // handleCancelException sets agreed once a market download has started.
                if (!marketManager.agreed && !marketManager.waiting) {
                    // A failed agreement sync yields code 11, which the mapping below turns into
                    // the link fallback.
                    if (!marketManager.syncAgreement()) {
                        downloadResult.setCode(11);
                        downloadResult.setDescribe("HnMarketManager addTask, disagree agreement, appId = " + pkgName);
                    } else {
                        try {
                            // Callback, package and a fresh one-shot latch are set before the
                            // listener is registered and the task is started.
                            marketManager.callback = progressListener;
                            marketManager.pkgName = pkgName;
                            marketManager.cancelLatch = new CountDownLatch(1);
                            DownloadInstallClient.registerListener(marketManager);
                            DownloadInstallTask task = HnMarketDownloadListener.newDownloadTask(pkgName, apkSign);
                            task.start();
                            ShareCloudTools.logInfo("HnMarketManager",
                                new StringBuilder("addTask start, pkgName = ").append(pkgName).append(",")
                                    .append(CollectionUtils.isEmpty(apkSign) ? "apkSign is null" : "apkSign is not null")
                                    .toString());
                            marketManager.tasks.put(pkgName, task);
                            // wait until the market reports a final state
                            marketManager.cancelLatch.await();
                            downloadResult.setCode(marketManager.status);
                            ShareCloudTools.logInfo("HnMarketManager",
                                "addTask end, downloadInstallState = " + marketManager.status);
                            // Every state other than 9 copies the client's last message and inner
                            // error code into the result.
                            if (marketManager.status != 9) {
                                downloadResult.setDescribe(marketManager.lastMessage);
                                downloadResult.errorCode = marketManager.errorCode;
                                int state = marketManager.status;
                                // State 11 is persisted in backup_sp under
                                // restore_hnmarket_disagree_agreement and leaves the task as it
                                // is.
                                if (state == 11) {
                                    SharedPreferences preferences =
                                        SpUtils.getSharedPreferences(CommonUtils4.context, "backup_sp");
                                    if (preferences != null) {
                                        preferences.edit().putBoolean("restore_hnmarket_disagree_agreement", true)
                                            .apply();
                                    }
                                    ShareCloudTools.logInfo("HnMarketManager",
                                        "addTask end, downloadInstallState = DISAGREE_AGREEMENT");
                                } else if (state == 3) {
                                    // State 3 only pauses the task; the mapping below then sleeps
                                    // and throws a network error.
                                    task.pause();
                                } else {
                                    // Any other non-success state cancels the task; if the client
                                    // never reported a start and the state is not 13, the result
                                    // asks for the link fallback.
                                    if (!marketManager.started && state != 13) {
                                        ShareCloudTools.logInfo("HnMarketManager",
                                            "market download not start, pkgName is " + pkgName);
                                        downloadResult.retryWithLink = true;
                                    }
                                    task.cancel();
                                }
                            }
                            // Unregistered on the normal path; the interrupt path unregisters
                            // separately.
                            DownloadInstallClient.unregisterListener(marketManager);
                        } catch (InterruptedException e) {
                            DownloadInstallClient.unregisterListener(marketManager);
                            ShareCloudTools.logError("HnMarketManager", "addTask error, msg = " + e.getMessage());
                            downloadResult.setCode(marketManager.status);
                            downloadResult.setDescribe(e.getMessage());
                            // An interrupted wait also falls back to the link download, with the
                            // client's last status as code.
                            downloadResult.retryWithLink = true;
                        }
                    }
                } else {
                    String describe = "HnMarketManager addTask, download task cancel, appId = " + pkgName
                        + ", isWifiWaited = " + marketManager.waiting + ", mTaskCanceled = "
                        + marketManager.agreed;
                    ShareCloudTools.logInfo("HnMarketManager", describe);
                    downloadResult.setCode(5);
                    downloadResult.setDescribe(describe);
                }
            }
        }
        long time = System.currentTimeMillis() - start;

        int errorCode = downloadResult.getCode();
        int downloadInstallInnerErrorCode = downloadResult.errorCode;
        boolean isInstallSuccess = errorCode == 9;
        // Report value: 0 on success, otherwise the client's inner error code, or 1 when that code
        // is 0. For example state 12 with inner code 0 reports 1, with inner code 7 reports 7.
        int installRet = isInstallSuccess ? 0 : downloadInstallInnerErrorCode != 0 ? downloadInstallInnerErrorCode : 1;

        // report
        String reportAppId = this.appId;
        ConcurrentHashMap<String, AppRestoreReportBean> beanMap = ReportHolder.monitor.reportBeans;
        if (!TextUtils.isEmpty(reportAppId) && beanMap.containsKey(reportAppId)) {
            AppRestoreReportBean reportBean = beanMap.get(reportAppId);
            if (reportBean != null) {
                reportBean.hnMarketInstallApkRet = installRet;
            }
        }
        // Success marks the market install so run() finishes at progress 1.
        if (isInstallSuccess) {
            hnMarketInstallApkSuccess = true;
            AppUtils.reportRestoreAppDownloadEnd(backupId, time, pkgName,
                String.valueOf(1), "-1");
            LogUtil2.logConcat("downloadApkFromHnMarket download and install success, pkg = ",
                pkgName, TAG);
        } else if (errorCode == 11) {
            ShareCloudTools.logInfo(TAG,
                "downloadApkFromHnMarket return error, hnmarket disagree agreement, " +
                    "prepare downloadApkFromHnMarketLink");
            AppUtils.reportRestoreAppDownloadEnd(backupId, time, pkgName,
                String.valueOf(1), String.valueOf(errorCode));
            downloadApkFromHnMarketLink(recoverAppInfo.getOnlineApps());
        } else if (downloadResult.retryWithLink) {
            ShareCloudTools.logInfo(TAG,
                    "downloadApkFromHnMarket error, code = " + errorCode + ", retry by downloadApkFromHnMarketLink");
            AppUtils.reportRestoreAppDownloadEnd(backupId, time, pkgName,
                    String.valueOf(1), String.valueOf(errorCode));
            downloadApkFromHnMarketLink(recoverAppInfo.getOnlineApps());
        } else {
            // State 3 sleeps HN_MARKET_PAUSE_SLEEP_TIME, then throws 13067 when a network is
            // available and 13070 when not.
            if (errorCode == 3) {
                SystemClock.sleep(HN_MARKET_PAUSE_SLEEP_TIME);
                boolean isNetWorkAvailable = NetworkUtils.isNetworkAvailable(CommonUtils4.context);
                int error = isNetWorkAvailable ? 13067 : 13070;
                String describe = "downloadApkFromHnMarket error, code: " + errorCode + ", networkAvailable: "
                        + isNetWorkAvailable + ", describe: " + downloadResult.getDescribe();
                throw new CException(error, describe, "r_hnmarket");
            } else if (errorCode == 13) {
                String describe = CodeUtils.newBuilderWithInt(errorCode,
                        "downloadApkFromHnMarket error, code: ", ", describe: ")
                        .append(downloadResult.getDescribe()).toString();
                throw new CException(13070,
                        downloadInstallInnerErrorCode,
                        describe,
                        "r_hnmarket");
            } else if (errorCode == 12) {
                String describe = CodeUtils.newBuilderWithInt(errorCode,
                        "downloadApkFromHnMarket error, code: ", ", describe: ")
                        .append(downloadResult.getDescribe()).toString();
                throw new CException(13068,
                        downloadInstallInnerErrorCode,
                        describe,
                        "r_hnmarket");
            } else if (errorCode == 14) {
                String describe = CodeUtils.newBuilderWithInt(errorCode,
                        "downloadApkFromHnMarket error, code: ", ", describe: ")
                        .append(downloadResult.getDescribe()).toString();
                throw new CException(13032,
                        downloadInstallInnerErrorCode,
                        describe,
                        "r_hnmarket");
            } else {
                String describe = CodeUtils.newBuilderWithInt(errorCode,
                        "downloadApkFromHnMarket error, code: ", ", describe: ")
                        .append(downloadResult.getDescribe()).toString();
                throw new CException(13057,
                        downloadInstallInnerErrorCode,
                        describe,
                        "r_hnmarket");
            }
        }
    }

    /**
     * Downloads the APK from the online entry's URL to the asset dir as appId.apk through a temp
     * file, resuming from the temp file's length. onlineApps must be non-null. Throws 13058 on a
     * missing URL, 13067 or 13070 on a disallowed network, 13008 on interruption, and the result's
     * own code when the download fails.
     */
    private void downloadApkFromHnMarketLink(AppOnlineResult.OnlineApps onlineApps) throws CException {
        ensureActive();

        if (CollectionUtils.isEmpty(onlineApps.getDownloadUrl())) {
            String errorMsg = "downloadApkFromHnMarketLink download url is null, appId = " + appId;
            ShareCloudTools.logError(TAG, errorMsg);
            throw new CException(13058, errorMsg, "r_cdn");
        }
        ShareCloudTools.logInfo(TAG, "downloadApkFromHnMarketLink start, appId = " + appId);
        long start = System.currentTimeMillis();
        // The source before switching is kept for the download start and end reports.
        int tmpApkSource = recoverAppInfo.getApkSource();
        AppUtils.reportRestoreAppDownloadStart(backupId, appId, String.valueOf(tmpApkSource));

        // From here on recoverAppInfo reports source 2, also for the report call just below.
        if (tmpApkSource != 2) {
            recoverAppInfo.setApkSource(2);
            ShareCloudTools.logInfo(TAG, "downloadApkFromHnMarketLink apkSource switch from " +
                tmpApkSource + " to 2");
        }

        boolean isAgreementDisagreed = RecoverTaskRepository.isHnmarketAgreementDisagreed();
        AppRestoreMonitor inst = ReportHolder.monitor;
        inst.setMarketSignInfo(this.recoverAppInfo.getApkSource(), this.appId, isAgreementDisagreed);

        String downUrl = onlineApps.getDownloadUrl();
        String savePath = BackupPathUtils.getAppAssetDir(backupId, appId) + appId + ".apk";
        if (!TextUtils.isEmpty(savePath)) {
            File file = new File(savePath);
            // An existing file counts as done only if Android can read package info from it;
            // otherwise it is deleted below and downloaded again.
            if (file.exists() && AppUtils.getArchivePackageInfo(CommonUtils4.context, file) != null) {
                LogUtil2.logAppend(new StringBuilder("downloadApkFromHnMarketLink had download, appId = "),
                        appId, TAG);
                return;
            }
        }
        updateCellularDataInfo();
        // Unless the backup task allows cellular data, network type 0, the value
        // updateCellularDataInfo records as cellular, aborts with 13067 when some network is
        // available or 13070 when none is.
        boolean isCellularData = BackupTaskManager.taskQueue.getBackupTask().runInCellularData;
        if (!isCellularData && NetworkUtils.getNetworkType(mContext) == 0) {
            boolean isNetWorkAvailable = NetworkUtils.isNetworkAvailable(CommonUtils4.context);
            int errorCode = isNetWorkAvailable ? 13067 : 13070;
            String detailMsg = "downloadApkFromHnMarketLink error, isCellularData: " + isCellularData +
                ", networkAvailable: " + isNetWorkAvailable;
            throw new CException(errorCode, detailMsg, "r_cdn");
        }

        TimeRecord repository = this.repository;
        InstallResultCallback listener = new BackupProgressTask(this);
        ShareCloudTools.logInfo("RecoverDownloadRepository", "downloadApkByUrl start, appId = " + appId);
        String tempPath = savePath + "_temp";
        // The final file is removed first so only a completed download can make it exist again.
        FileUtils.deleteFile(savePath);
        CountDownLatch latch = new CountDownLatch(1);
        File tempFile = new File(tempPath);
        // resume from the bytes already in the temp file
        long downloadedLength = tempFile.exists() ? tempFile.length() : 0L;
        DownloadService service;
        // The download service is created lazily once and shared; the class lock keeps two tasks
        // from creating it at the same time.
        synchronized (DownloadServiceHolder.class) {
            if (DownloadServiceHolder.service == null) {
                DownloadServiceHolder.service = DownloadServiceHolder.create();
            }
            service = DownloadServiceHolder.service;
        }
        // Range header asks for the rest of the file: a temp file of 4096 bytes sends
        // "bytes=4096-", no temp file sends "bytes=0-".
        ApiCall<ResponseBody> call = service.downloadFile(downUrl, "bytes=" + downloadedLength + "-");
        DownloadResult result = new DownloadResult();
        // ApkDownloadCallback receives the latch and result holder; the wait below ends only when
        // the latch is counted down.
        call.enqueue(new ApkDownloadCallback(repository, tempPath, listener, savePath, result, latch, tempFile));
        // Stored before waiting so release() can cancel this call while the thread is blocked.
        mUrlDownloadResult = result;
        try {
            result.setCall(call);
            latch.await();
        } catch (InterruptedException e) {
            ShareCloudTools.logError("RecoverDownloadRepository",
                "downloadApkByUrl InterruptedException, error msg = " + e.getMessage());
            throw new CException(13008, e.getMessage(), e);
        }
        long time = System.currentTimeMillis() - start;

        // Any non-zero result code becomes the exception code itself, after the failure is
        // reported.
        if (mUrlDownloadResult.getCode() != 0) {
            AppUtils.reportRestoreAppDownloadEnd(backupId, time, appId, String.valueOf(tmpApkSource),
                String.valueOf(mUrlDownloadResult.getCode()));
            throw new CException(mUrlDownloadResult.getCode(),
                "downloadApkFromHnMarketLink error msg:" + mUrlDownloadResult.getDescribe() +
                    ", errorCode = " + mUrlDownloadResult.errorCode, "r_cdn");
        }

        AppUtils.reportRestoreAppDownloadEnd(backupId, time, appId, String.valueOf(tmpApkSource), "-1");
        LogUtil2.logAppend(new StringBuilder("downloadApkFromHnMarketLink download success, appId = "), appId,
                TAG);
    }

    /**
     * Downloads the snapshot, info and, for third-party apps, APK assets and fills report sizes.
     * With isCheckIntegrity true it is a repair pass that leaves stage and report end time alone.
     * Otherwise the stage becomes 10, or for a third-party app without data 40 after a market
     * install and 20 without one, which makes run() skip the data phase.
     */
    private void downloadAsset(boolean isCheckIntegrity) throws CException {
        ShareCloudTools.logInfo(TAG, "downloadAsset start, appId = " + appId);
        ensureActive();
        // Throws 13005 when the app info or its backup detail is missing.
        if (recoverAppInfo == null || recoverAppInfo.getBackupDetail() == null) {
            throw new CException(13005,
                "downloadAsset, app recover app info is null", "r_download");
        }
        long startDownloadAsset = System.currentTimeMillis();
        BackupDetail backupDetail = recoverAppInfo.getBackupDetail();
        AppRestoreMonitor inst = ReportHolder.monitor;
        String appId = this.appId;
        AppOnlineResult.OnlineApps onlineApp = recoverAppInfo.getOnlineApps();
        ConcurrentHashMap<String, AppRestoreReportBean> beanMap = inst.reportBeans;
        if (!TextUtils.isEmpty(appId) && beanMap.containsKey(appId)) {
            AppRestoreReportBean reportBean = beanMap.get(appId);
            if (reportBean != null) {
                reportBean.downloadAssetStartTime = startDownloadAsset;
                ArrayList<String> assetName = new ArrayList<>();
                if (backupDetail.getSnapshot() != null) {
                    assetName.add("snapshot");
                    reportBean.snapshotSize = backupDetail.getSnapshot().getSize();
                }
                if (backupDetail.getInfo() != null) {
                    assetName.add("info");
                    reportBean.infoSize = backupDetail.getInfo().getSize();
                }
                if (CollectionUtils.isNotEmpty(backupDetail.getApk())) {
                    List<AttachmentDetail> apk = backupDetail.getApk();
                    assetName.add("apk");
                    reportBean.apkCount = apk.size();
                    reportBean.apkSize = apk.stream().mapToLong(AttachmentDetail::getSize).sum();
                }
                AppRestoreMonitor.fillApkVersionInfo(appId, backupDetail, onlineApp, reportBean);
                reportBean.assets = assetName;
                reportBean.assetCount = assetName.size();
            }
        }
        // System apps fetch only the snapshot and info (types 0 and 1) with the full 0.8 share.
        if (recoverAppInfo.isSystemApp()) {
            mPercent = 0.8f;
            List<Integer> attachmentList = new ArrayList<>(Arrays.asList(0, 1));
            downloadAssetFiles(backupId, this.appId, backupDetail, attachmentList);
        } else {
            int apkSource = recoverAppInfo.getApkSource();
            // Logs the source by name for 0, 1 and 2 and as a number otherwise.
            LogUtil2.logAppend(new StringBuilder("downloadAsset source = "),
                    apkSource == 0 ? "HN_CLOUD" :
                    apkSource == 1 ? "HN_MARKET" :
                    apkSource == 2 ? "HN_MARKET_APK_LINK" :
                    String.valueOf(apkSource), TAG);
            downloadThirdAppAsset(apkSource, backupDetail);
        }

        ShareCloudTools.logInfo(TAG, "downloadAsset end, appId:" + this.appId + " isCheckIntegrity:" + isCheckIntegrity +
            " marketInstall:" + hnMarketInstallApkSuccess + " isThirdAppWithNoData:"
            + recoverAppInfo.isThirdAppWithNoData());
        // updateUi when download finish
        if (!isCheckIntegrity) {
            if (recoverAppInfo.isThirdAppWithNoData()) {
                if (this.hnMarketInstallApkSuccess) {
                    updateRestoreStatus(40);
                } else {
                    updateRestoreStatus(20);
                }
            } else {
                updateRestoreStatus(10);
            }

            String endAppId = this.appId;
            ConcurrentHashMap<String, AppRestoreReportBean> endBeanMap = inst.reportBeans;
            if (!TextUtils.isEmpty(endAppId) && endBeanMap.containsKey(endAppId)) {
                AppRestoreReportBean reportBean = endBeanMap.get(endAppId);
                if (reportBean != null) {
                    reportBean.downloadAssetEndTime = System.currentTimeMillis();
                    reportBean.downloadAssetConsumeTime =
                        reportBean.downloadAssetEndTime - reportBean.downloadAssetStartTime;
                }
            }
        }
    }

    /**
     * Downloads missing asset attachments with isOnlyCfs true and no store, so nothing is written
     * to the restore table and nothing is untarred. Afterwards each listed file whose full path is
     * a key in cloudFileHashMap must match its expected SHA-256, otherwise 13006 is thrown.
     */
    private void downloadAssetFiles(String restoreId, String appId, BackupDetail backupDetail,
        List<Integer> attachmentList) throws CException {
        LogUtil2.logConcat("downloadAssetFiles start, appId = ", appId, TAG);
        cloudFileHashMap.clear();
        List<CloudFileDownloadInfo> fileDownloadInfoList = getAssetFileDownloadInfoList(restoreId,
            appId, backupDetail, attachmentList);

        if (!CollectionUtils.isEmpty(fileDownloadInfoList)) {
            mFileDownCount = fileDownloadInfoList.size();
            mFileDownloadInfoList.addAll(fileDownloadInfoList);

            // Assets are downloaded with the same single retry round as data files.
            download(null, fileDownloadInfoList, true, 0);

            // when download finish will set to file total size
            hadAssetDownloadSize = getCurrentDownloadSize();
        } else {
            ShareCloudTools.logInfo(TAG, "downloadAssetFiles, getAssetFileDownloadInfoList end, size = 0");
        }
        for (CloudFileDownloadInfo info : fileDownloadInfoList) {
            ShareCloudTools.logInfo(TAG, StringUtils2.concatToBuilder("downloadAsset end, appId = ",
                appId, ", downloadResult = ").append(info.errorCode).append(" ").append(info).toString());
            String path = info.localPath + info.fileName;
            if (cloudFileHashMap.containsKey(path)
                && !TextUtils.equals(FileUtils.fileSha256ByPath(path), cloudFileHashMap.getOrDefault(path, ""))) {
                ShareCloudTools.logInfo(TAG, " appId = " + appId
                    + "downloadAsset file hash different with local file hash " + info);
                throw new CException(13006,
                    "downloadAssetFiles(), downloadAsset file hash different with local file hash",
                    "r_download");
            }
        }
        LogUtil2.logConcat("downloadAssetFiles end, appId = ", appId, TAG);
    }


    /**
     * Wraps batchDownloadFile so the number of pages is reported whether it finishes or throws.
     */
    private void downloadFile(SnapshotDataStore store) throws CException {
        try {
            batchDownloadFile(store);
        } catch (CException e) {
            throw e;
        } finally {
            AppRestoreMonitor inst = ReportHolder.monitor;
            String appId = this.appId;
            String backupId = this.backupId;
            inst.setDownloadFileStats(mDownloadFileBatchNum, appId, backupId);
        }
    }

    /**
     * Source 0 fetches snapshot, info and APK from cloud storage (types 0, 1 and 3); any other
     * source goes only through downloadApkAssetFromHnMarket.
     */
    private void downloadThirdAppAsset(int apkSource, @NonNull BackupDetail backupDetail)
            throws CException {
        calculateApkPercent(apkSource, backupDetail);
        if (apkSource == 0) {
            updateCellularDataInfo();
            List<Integer> attaList = new ArrayList<>(Arrays.asList(0, 1, 3));
            downloadAssetFiles(backupId, appId, backupDetail, attaList);
        } else {
            downloadApkAssetFromHnMarket(apkSource);
        }
    }

    /**
     * Registers one attachment: remembers its expected hash by full path and, when fileExists
     * finds no matching file (deleting a mismatched one), adds its download info with localPath
     * set to the target directory. Null attachments or empty names are ignored.
     */
    private void generateDownloadInfo(@NonNull List<CloudFileDownloadInfo> fileDownloadInfoList, String attachPath,
        String attachFileName, AttachmentDetail attachmentDetail) {
        if (CollectionUtils.isNotEmpty(attachFileName) && attachmentDetail != null) {
            cloudFileHashMap.put(attachFileName, attachmentDetail.getHash());
            boolean isExist = fileExists(attachFileName, attachmentDetail.getHash());
            LogUtil2.logBoolean(new StringBuilder("getAssetFileDownloadInfoList, appId = ").append(appId)
                    .append(", fileName").append(attachmentDetail.getFileName()).append(" , exists = "),
                    isExist, TAG);
            if (!isExist) {
                CloudFileDownloadInfo info = attachmentDetail.getAssetDownloadInfo(appId);
                info.localPath = attachPath;
                fileDownloadInfoList.add(info);
                ShareCloudTools.logInfo(TAG, "getAssetFileDownloadInfoList, appId = " + appId
                        + " , fileDownloadInfoList add attachment name = " + attachmentDetail.getFileName()
                        + ", download info = " + info);
            }
        }
    }

    /**
     * Bytes counted as already done when resuming at stage 10 or later: the snapshot's recorded
     * size plus the on-disk length of each APK file present. Below stage 10 it returns 0; the info
     * attachment is not counted.
     */
    private long getAssetDownloadSize() {
        long size = 0;
        if (this.recoverAppInfo.getStage() >= 10) {
            BackupDetail assetDetail = this.recoverAppInfo.getBackupDetail();
            if (assetDetail != null) {
                if (assetDetail.getSnapshot() != null) {
                    size += assetDetail.getSnapshot().getSize();
                }
                List<AttachmentDetail> apks = assetDetail.getApk();
                if (CollectionUtils.isNotEmpty(apks)) {
                    for (AttachmentDetail attachmentDetail : apks) {
                        if (attachmentDetail != null && !TextUtils.isEmpty(attachmentDetail.getFileName())) {
                            String apkName = BackupPathUtils.getApkPath(
                                backupId, appId, attachmentDetail.getFileName());
                            File file = new File(apkName);
                            if (file.exists()) {
                                size += file.length();
                            }
                        }
                    }
                }
            }
        }
        return size;
    }

    /**
     * Turns attachment type codes into download infos: 0 the snapshot into the restore's snapshot
     * dir, 1 info.xml and 2 appId.icon into the app asset dir, 3 each named APK into the APK path
     * when needDownloadApk allows. Unknown codes are ignored, and files already matching their
     * hash are not listed.
     */
    private List<CloudFileDownloadInfo> getAssetFileDownloadInfoList(String restoreId, String appId,
        BackupDetail backupDetail, List<Integer> attachmentTypeList) throws CException {
        ShareCloudTools.logInfo(TAG, "getAssetFileDownloadInfoList start, appId = " + appId);
        ensureActive();
        List<CloudFileDownloadInfo> fileDownloadInfoList = new ArrayList<>();
        for (Integer type : attachmentTypeList) {
            if (type == 0) {
                AttachmentDetail snapshot = backupDetail.getSnapshot();
                ShareCloudTools.logInfo(TAG, "getAssetFileDownloadInfoList parse snapshot attachment, appId = " + appId);
                generateDownloadInfo(fileDownloadInfoList, BackupPathUtils.getSnapshotDir(restoreId),
                    BackupPathUtils.getSnapshotPath(restoreId, appId), snapshot);
            } else if (type == 1) {
                ShareCloudTools.logInfo(TAG, "getAssetFileDownloadInfoList parse info attachment, appId = " + appId);
                AttachmentDetail info = backupDetail.getInfo();
                generateDownloadInfo(fileDownloadInfoList, BackupPathUtils.getAppAssetDir(restoreId, appId),
                    BackupPathUtils.getAppAssetDir(restoreId, appId) + "info.xml", info);
            } else if (type == 2) {
                ShareCloudTools.logInfo(TAG, "getAssetFileDownloadInfoList parse icon attachment, appId = " + appId);
                AttachmentDetail icon = backupDetail.getIcon();
                generateDownloadInfo(fileDownloadInfoList, BackupPathUtils.getAppAssetDir(restoreId, appId),
                    BackupPathUtils.getAppAssetDir(restoreId, appId) + appId + ".icon", icon);
            } else if (type == 3) {
                List<AttachmentDetail> apks = backupDetail.getApk();
                boolean needDownloadApk = needDownloadApk(backupDetail.getApk());
                ShareCloudTools.logInfo(TAG, "getAssetFileDownloadInfoList parse apk attachment, appId = " + appId
                    + ", apk size = " + apks.size() + ", needDownload = " + needDownloadApk);
                // When the APK is not needed, no APK entry is registered, so none is hash-checked
                // either.
                if (!needDownloadApk) {
                    continue;
                }
                String path = BackupPathUtils.getApkPath(restoreId, appId, "");
                for (AttachmentDetail attachmentDetail : apks) {
                    // Null entries or entries without a file name are skipped with a warning.
                    if (attachmentDetail == null || !CollectionUtils.isNotEmpty(attachmentDetail.getFileName())) {
                        ShareCloudTools.logWarning(TAG,
                            "getAssetFileDownloadInfoList apk info is null or apk name is null");
                        continue;
                    }
                    generateDownloadInfo(fileDownloadInfoList, path,
                        BackupPathUtils.getApkPath(restoreId, appId, attachmentDetail.getFileName()), attachmentDetail);
                }
            }
        }
        ShareCloudTools.logInfo(TAG, StringUtils2.concatToBuilder("getAssetFileDownloadInfoList end, appId = ",
            appId, ", fileDownloadInfoList size = ").append(fileDownloadInfoList.size()).toString());
        return fileDownloadInfoList;
    }

    /**
     * Sum of currentSize over the current round's files; after an asset round this is the bytes of
     * all asset files listed.
     */
    private long getCurrentDownloadSize() {
        long downloadFinishSize = mFileDownloadInfoList.stream()
            .mapToLong(info -> info.currentSize)
            .sum();
        return downloadFinishSize;
    }

    /**
     * Fraction of the app size done: asset bytes + data bytes from the database + the current
     * round's bytes, over recoverAppInfo.getSize(). For example 100 + 300 + 100 of 1000 gives 0.5;
     * downloadProgress multiplies by mPercent, giving 0.4 at the default 0.8.
     */
    private float getTotalProgress() {
        float completeSize = 0;
        for (CloudFileDownloadInfo info : mFileDownloadInfoList) {
            completeSize += info.currentSize;
        }
        float finishBytes = hadAssetDownloadSize + hadDownloadSize + completeSize;
        return finishBytes / (float) recoverAppInfo.getSize();
    }

    /**
     * True only when the file exists and its SHA-256 equals hash; a file that exists with another
     * hash is deleted so it is downloaded fresh.
     */
    private boolean fileExists(String fileName, String hash) {
        if (LogUtil2.isFileExisting(fileName)) {
            if (TextUtils.equals(hash, FileUtils.fileSha256ByPath(fileName))) {
                return true;
            }
            FileUtils.deleteFile(fileName);
        }
        return false;
    }

    /**
     * gather download results and return the files that need to be downloaded again
     *
     * @param store snapshot store, null when downloading assets
     * @param results download results
     * @param isOnlyCfs whether the files are assets
     */
    private List<CloudFileDownloadInfo> handleDownloadResult(SnapshotDataStore store,
        List<CloudFileDownloadInfo> results, boolean isOnlyCfs) throws CException {
        List<CloudFileDownloadInfo> reDownloadList = new ArrayList<>();
        List<RecoverDataStatus> recoverDataStatuses = new ArrayList<>();
        for (CloudFileDownloadInfo result : results) {
            // Out of space (14024) aborts at once with 11021, before any status of this round is
            // written.
            if (result.errorCode == 14024) {
                throw new CException(11021,
                    14024,
                    CodeUtils.appendTwo(new StringBuilder(), TAG,
                        ",handleDownloadResult(), local space not enough, download fail"),
                    "r_cfs");
            }
            boolean isSuccess = result.errorCode == 0;
            String path = result.localPath + result.fileName;
            if (isSuccess) {
                File file = new File(path);
                if (file.exists()) {
                    ShareCloudTools.logInfo(TAG, "downloadFile, appId = " + appId +
                            ", downloadResult success, " + result + ", size = " + file.length());
                } else {
                    ShareCloudTools.logWarning(TAG, "downloadFile, download file not exist appId = " + appId +
                            ", downloadResult error, " + result);
                }
                // Only data files, not assets, are counted in the report's file count and size.
                if (!isOnlyCfs) {
                    AppRestoreMonitor inst = ReportHolder.monitor;
                    String appId = this.appId;
                    long filesize = file.length();
                    ConcurrentHashMap<String, AppRestoreReportBean> beanMap = inst.reportBeans;
                    if (!TextUtils.isEmpty(appId) && beanMap.containsKey(appId)) {
                        AppRestoreReportBean reportBean = beanMap.get(appId);
                        if (reportBean != null) {
                            if (reportBean.downloadFileCount == null) {
                                reportBean.downloadFileCount = 0;
                            }
                            if (reportBean.downloadFileSize == null) {
                                reportBean.downloadFileSize = 0L;
                            }
                            reportBean.downloadFileCount += 1;
                            reportBean.downloadFileSize += filesize;
                        }
                    }
                }
            } else {
                // A merge failure (10307) on a data file of a third-party app with data is
                // accepted: the file at its path is deleted, the row is marked done and the
                // failure is counted in the report. Files whose name contains EnMicroMsg.db are
                // retried like other failures.
                if (recoverAppInfo.isThirdAppWithData() && !isOnlyCfs
                        && result.errorCode == 10307) {
                    // for merge fail
                    String fileName = result.fileName;
                    boolean mergeFile = CollectionUtils.isNotEmpty(fileName) &&
                            !fileName.contains("EnMicroMsg.db");
                    if (mergeFile) {
                        ShareCloudTools.logWarning(TAG,
                                "handleDownloadResult, download SYNC_FILE_BLOCKS_MERGE_FAIL " + result);
                        FileUtils.deleteFile(path);
                        isSuccess = true; // for mark success
                        AppRestoreMonitor inst = ReportHolder.monitor;
                        String appId = this.appId;
                        String message = result.toString();
                        ConcurrentHashMap<String, AppRestoreReportBean> beanMap = inst.reportBeans;
                        if (!TextUtils.isEmpty(appId) && beanMap.containsKey(appId)) {
                            AppRestoreReportBean reportBean = beanMap.get(appId);
                            if (reportBean != null) {
                                if (reportBean.cfsMergeFailCount == null) {
                                    reportBean.cfsMergeFailCount = 0;
                                }
                                reportBean.cfsMergeFailCount = reportBean.cfsMergeFailCount + 1;
                                if (reportBean.cfsMergeFailMsg == null) {
                                    reportBean.cfsMergeFailMsg = message;
                                } else {
                                    // max length
                                    int length = reportBean.cfsMergeFailMsg.length();
                                    // The message stops growing once it reaches 15000 characters;
                                    // a message appended at length 14999 can still carry it past
                                    // that.
                                    if (length < 15000) {
                                        reportBean.cfsMergeFailMsg
                                            = CodeUtils.appendTwo(new StringBuilder(),
                                            reportBean.cfsMergeFailMsg, message);
                                    }
                                }
                            }
                        }
                    } else {
                        // will retry
                        result.errorCode = -1;
                        reDownloadList.add(result);
                    }
                } else {
                    // will retry
                    result.errorCode = -1;
                    reDownloadList.add(result);
                }
            }

            // Each data file gets a status row: 1 on success, including accepted merge failures, 2
            // otherwise.
            if (!isOnlyCfs) {
                RecoverDataStatus recoverDataStatus = new RecoverDataStatus();
                recoverDataStatus.setRecordId(backupId);
                recoverDataStatus.setAppId(appId);
                recoverDataStatus.setUuid(result.uuid);
                recoverDataStatus.setStatus(isSuccess ? 1 : 2);
                recoverDataStatus.setFileName(result.fileName);
                recoverDataStatuses.add(recoverDataStatus);
            }
        }
        if (CollectionUtils.isNotEmpty(recoverDataStatuses)) {
            RecoverDbRepository dbRepository = RecoverDbRepository.INSTANCE;
            RecoverStatusUpdate statusUpdate =
                new RecoverStatusUpdate(dbRepository, recoverDataStatuses, backupId, appId, 1);
            dbRepository.executor.safeWrite(new CallableTask(17, dbRepository, statusUpdate));
        }

        // update result before check reDownloadList
        for (CloudFileDownloadInfo result : results) {
            // Only successful tar files in the temp path, and only in data rounds with a store,
            // are queued for untarring. A file that succeeds on the retry round is queued then,
            // since that round runs this method again with the same store.
            if (store == null || result.errorCode != 0 || !isTarFile(result)) {
                continue;
            }
            ensureActive();
            RecoverDbRepository dbRepository = RecoverDbRepository.INSTANCE;
            ShareCloudTools.logInfo("RecoverDbRepository", "getNeedUploadRecoverDataLimitPage");
            RecoverDataStatus recoverDataStatus = (RecoverDataStatus) dbRepository.executor.safeRead(
                new RecoverDataQuery(dbRepository, backupId, appId, result.uuid));
            if (recoverDataStatus != null) {
                unTarHelper.submitUnTar(this, store, backupId, appId, recoverDataStatus);
            }
        }
        return reDownloadList;
    }

    /**
     * update full ui of restore app list item
     * @param errorCode error code while restore app data &set download ui
     */
    private void immediateUpdateRecoverUI(int errorCode) {
        // Only app type 4 gets these UI states: success with a market install or stage 40 gives
        // 51, error 13067 gives 57, 13068 gives 58; other codes change nothing.
        if (recoverAppInfo != null
            && recoverAppInfo.getAppType() == 4) {
            LogUtil2.logIntValue(errorCode, "immediateUpdateRecoverUI, result code is ", TAG);
            if (errorCode == 0) {
                if (isMarketInstallSuccess() || recoverAppInfo.getStage() == 40) {
                    // install success
                    updateState(51);
                }
            } else if (errorCode == 13067) {
                updateState(57);
            } else if (errorCode == 13068) {
                updateState(58);
            }
        }
    }

    /**
     * Converts snapshot file entries into restore rows of the given fileType and inserts them in
     * one write. An empty list only logs which kind was absent: 0 common, 1 tar, 2 diff packet.
     */
    void insertFileInfoToRecoverDb(List<RecoverSnapshotFileInfo> fileInfos, int fileType) {
        List<RecoverDataStatus> recoverList = new ArrayList<>();
        if (CollectionUtils.isEmpty(fileInfos)) {
            String fileName;
            switch (fileType) {
                case 0:
                    fileName = "common file";
                    break;
                case 1:
                    fileName = "tar file";
                    break;
                case 2:
                    fileName = "diff packet file";
                    break;
                default:
                    fileName = "";
                    break;
            }

            ShareCloudTools.logInfo(TAG, appId + " has no " + fileName + ", list size is 0");
            return;
        }
        for (RecoverSnapshotFileInfo fileInfo : fileInfos) {
            RecoverDataStatus recoverDataStatus =
                fileInfo.genRecoverDataStatus(backupId, appId, recoverAppInfo.getAppType(), fileType);
            recoverList.add(recoverDataStatus);
        }
        RecoverDbRepository dbRepository = RecoverDbRepository.INSTANCE;
        ShareCloudTools.logInfo("RecoverDbRepository", "insertRecoverDataStatusList");
        long[] resultBuf = (long[]) dbRepository.executor.safeWrite(
            new CallableTask(13, dbRepository, recoverList));
        ShareCloudTools.logInfo("RecoverDbRepository", "insertRecoverDataStatusList, result:"
            + Arrays.toString(resultBuf));
    }

    /**
     * only hnmarket and successful download market
     * @return is hnmarket install success
     */
    private boolean isMarketInstallSuccess() {
        // Requires both a successful market install in this task and a market source on the app
        // info.
        return hnMarketInstallApkSuccess && recoverAppInfo.apkSourceFromMarket();
    }

    /**
     * A tar is a .tar name whose directory contains the temp path segment, the same directory that
     * checkTarFiles scans.
     */
    private boolean isTarFile(CloudFileDownloadInfo info) {
        String fileName = info.fileName;
        String filePath = info.localPath;
        return CollectionUtils.isNotEmpty(fileName) && CollectionUtils.isNotEmpty(filePath) &&
            fileName.endsWith(".tar") &&
            filePath.contains(ApplicationDataHelper.getTempPath(1));
    }

    /**
     * No APK entries gives false. Otherwise the backed-up version code decides when it is
     * non-zero, else the backed-up version name.
     */
    private boolean needDownloadApk(List<AttachmentDetail> apkList) {
        if (CollectionUtils.isEmpty(apkList)) {
            ShareCloudTools.logWarning(TAG,
                "getAssetFileDownloadInfoList, meta data has no apk info");
            return false;
        }

        if (recoverAppInfo.getAppVersionCode() != 0L) {
            return AppUtils.needDownloadApkByCode(recoverAppInfo.getAppVersionCode(), appId);
        }

        return AppUtils.needDownloadApkByName(appId, recoverAppInfo.getAppVersion());
    }

    /**
     * Copies the snapshot's tar entries into the restore table, then hands the common files to the
     * batch meta builder, and records counts and timings in the report. Errors while filling the
     * report's start data are logged and do not stop parsing.
     */
    private void parseMetaDataInSnapshot(SnapshotDataStore store, boolean isNeedParse)
            throws CException {

        long startTime = System.currentTimeMillis();
        AppRestoreMonitor inst = ReportHolder.monitor;
        String appId = this.appId;
        int appType = recoverAppInfo.getAppType();
        ConcurrentHashMap<String, AppRestoreReportBean> beanMap = inst.reportBeans;
        try {
            if (!TextUtils.isEmpty(appId) && beanMap.containsKey(appId)) {
                AppRestoreReportBean reportBean = beanMap.get(appId);
                if (reportBean != null) {
                    reportBean.parseSnapshotStartTime = startTime;
                    AppRestoreMonitor.setFileStatistics(appType, store, reportBean);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logWithBuilder(e,
                    new StringBuilder("collateFileInfoFromSnapshot,")
                            .append(" AppRestoreMonitor assemble data error, msg: "),
                    "AppRestoreMonitor");
        }
        // Tar rows are inserted before the common files are handled.
        int tarFiles = updateTarFilesMeta(store);

        // The common-file count is read from the snapshot and passed on as the builder's total.
        Integer commonFileCount = (Integer) store.executor.safeRead(new SnapshotQuery(store, 0));
        int commonFiles = commonFileCount;
        updateCommonFilesMeta(store, commonFiles);
        StringBuilderHelper.logCountsWithTag(tarFiles, commonFiles, "tar:", ",fileCount:", TAG);
        AppRestoreMonitor inst2 = ReportHolder.monitor;
        String appId2 = this.appId;
        boolean isNeedParse1 = isNeedParse;
        int fileCount1 = tarFiles;
        int parseSnapshotBatchNum = mParseSnapshotBatchNum;

        ConcurrentHashMap<String, AppRestoreReportBean> beanMap2 = inst2.reportBeans;
        if (!TextUtils.isEmpty(appId2) && beanMap2.containsKey(appId2)) {
            AppRestoreReportBean reportBean = beanMap2.get(appId2);
            if (reportBean != null) {
                reportBean.needReparse = isNeedParse1;
                reportBean.tarCount = fileCount1;
                reportBean.commonFileCount = commonFileCount;
                reportBean.parseMetaDataBatchNum = parseSnapshotBatchNum;
                reportBean.parseSnapshotEndTime = System.currentTimeMillis();
                reportBean.parseSnapshotConsumeTime =
                    reportBean.parseSnapshotEndTime - reportBean.parseSnapshotStartTime;
            }
        }
        LogUtil2.logAppend(new StringBuilder("parseSnapshot end, appId = "), this.appId, TAG);
    }

    /**
     * Decides whether the restore table must be built: with no rows it parses without clearing;
     * with rows but no download started it clears them and parses again; once a download has
     * started the existing rows are kept and nothing is parsed.
     */
    private void parseSnapshot(SnapshotDataStore store) throws CException {
        ShareCloudTools.logInfo(TAG, "parseSnapshot start, appId = " + appId);
        // 1.check has parse
        ensureActive();
        RecoverDbRepository dbRepository = RecoverDbRepository.INSTANCE;
        ShareCloudTools.logInfo("RecoverDbRepository", "getRecoverDataCount");
        DelegatingCallback executor = dbRepository.executor;
        int dataCount = (Integer) executor.safeRead(new RecoverAppQuery(dbRepository, backupId, appId, 6));
        if (dataCount == 0) {
            ShareCloudTools.logInfo(TAG, "parseSnapshot, dataCount: 0");
            parseMetaDataInSnapshot(store, false);
            return;
        }

        // 2.download already started
        ShareCloudTools.logInfo("RecoverDbRepository", "isStartDownload");
        int startCount = (Integer) executor.safeRead(new RecoverAppQuery(dbRepository, backupId, appId, 3));
        LogUtil2.logIntValue(startCount, "isStartDownload, count = ", "RecoverDbRepository");
        if (startCount != 0) {
            return;
        }

        // 3.no start download, need pre execute parseMetaDataInSnapshot method for prepare
        ShareCloudTools.logInfo(TAG, "parseSnapshot clearRecoverDataStatusTable and pre " +
            "execute parseFilesInSnapshot");
        dbRepository.clearRecoverDataStatus(backupId, appId);
        parseMetaDataInSnapshot(store, true);
    }

    /**
     * Wi-Fi records false; otherwise network type 0 records true; any other case leaves the report
     * value unchanged.
     */
    private void updateCellularDataInfo() {
        if (NetworkUtils.isWifiConnected(mContext)) {
            AppRestoreMonitor inst = ReportHolder.monitor;
            String appId = this.appId;
            ConcurrentHashMap<String, AppRestoreReportBean> beanMap = inst.reportBeans;
            if (!TextUtils.isEmpty(appId) && beanMap.containsKey(appId)) {
                AppRestoreReportBean reportBean = beanMap.get(appId);
                if (reportBean != null) {
                    reportBean.isCellularData = false;
                }
            }
        } else if (NetworkUtils.getNetworkType(mContext) == 0) {
            AppRestoreMonitor inst = ReportHolder.monitor;
            String appId = this.appId;
            ConcurrentHashMap<String, AppRestoreReportBean> beanMap = inst.reportBeans;
            if (!TextUtils.isEmpty(appId) && beanMap.containsKey(appId)) {
                AppRestoreReportBean reportBean = beanMap.get(appId);
                if (reportBean != null) {
                    reportBean.isCellularData = true;
                }
            }
        }
    }

    /**
     * The builder is created for the effect of its constructor; its reference is not kept.
     */
    private void updateCommonFilesMeta(SnapshotDataStore store, int commonFiles) throws CException {
        ETagDownloadInBatchMonitor options = new ETagDownloadInBatchMonitor(commonFiles, store, this);
        new RecoverBatchMetaBuilder<>(options);
    }

    /**
     * update Progress
     * @param progress : progress value
     * @param isUpdateImmediately : update immediately or not
     */
    private void updateProgress(float progress, boolean isUpdateImmediately) {
        // Forced updates go through at once. Other updates pass at most once per second of
        // elapsedRealtime; those in between are dropped, not queued.
        if (isUpdateImmediately) {
            updateProgressImmediately(progress);
            return;
        }

        long now = SystemClock.elapsedRealtime();
        if (now - timeMills > 1000) {
            timeMills = now;
            updateProgressImmediately(progress);
        }
    }

    /**
     * Clamps progress to 0..1 and stores it in memory and the database only when it is higher than
     * the current value, so stored progress never moves back. The callback is notified either way,
     * and third-party apps with data also notify through MultiUseHelper.
     */
    private void updateProgressImmediately(float progress) {
        if (progress <= 0) {
            progress = 0;
        } else {
            progress = Math.min(progress, 1);
        }

        float addedPercent = progress - recoverAppInfo.getProgress();
        if (addedPercent <= 0) {
            addedPercent = 0;
        } else {
            addedPercent = Math.min(addedPercent, 1);
        }

        if (recoverAppInfo.getProgress() < progress) {
            recoverAppInfo.setProgress(progress);
            RecoverDbRepository.INSTANCE.updateAppInfoProgress(progress, backupId, appId);

        }
        if (this.taskCallback != null) {
            if (this.recoverAppInfo.isThirdAppWithData()) {
                // notify twinApp percent
                MultiUseHelper inst = MultiUseHelper.getHandlerInstance();
                inst.notifyAppInfo(recoverAppInfo);
            }
            ((ButtonListener) this.taskCallback).notifyProgress(false);
        }
    }

    /**
     * Stage in memory and in the database; run() and getAssetDownloadSize read it to decide where
     * to resume.
     */
    private void updateRestoreStatus(int status) {
        recoverAppInfo.setStage(status);
        ShareCloudTools.logInfo(TAG, "restoring refresh cbk_recover_app_info, restoreId = " +
                this.backupId + ", appId = " + appId + ", set status to " + status);
        RecoverDbRepository.INSTANCE.updateAppInfoStatus(status, backupId, appId);
    }

    /**
     * UI state in memory and in the database, then pushed to listeners through MultiUseHelper.
     */
    private void updateState(int state) {
        recoverAppInfo.setStatus(state);

        RecoverDbRepository.INSTANCE.updateAppInfoUIState(state, backupId, appId);

        MultiUseHelper inst = MultiUseHelper.getHandlerInstance();
        inst.notifyAppInfo(recoverAppInfo);
    }

    /**
     * Inserts the snapshot's tar entries as fileType 1 rows and returns their count, 0 when there
     * are none.
     */
    private int updateTarFilesMeta(SnapshotDataStore store) {
        List<RecoverSnapshotFileInfo> tarFiles =
            (List<RecoverSnapshotFileInfo>) store.executor.safeRead(new SnapshotQuery(store, 1));
        ShareCloudTools.logInfo(TAG, "queryTarFileCount = " +
                (tarFiles == null ? "tarFiles is null" : tarFiles.size()));
        if (CollectionUtils.isNotEmpty(tarFiles)) {
            insertFileInfoToRecoverDb(tarFiles, 1);
            return tarFiles.size();
        }
        return 0;
    }

    /**
     * Writes only the database; callers set the in-memory state themselves.
     */
    private void updateUiState(int state) {
        RecoverDbRepository.INSTANCE.updateAppInfoUIState(state, backupId, appId);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning, int errorCode, @Nullable String describe) {
        ShareCloudTools.logInfo(TAG, "code = " + errorCode + ", message = " + describe);
        return super.cancel(mayInterruptIfRunning, errorCode, describe);
    }

    /**
     * Left empty; progress for this task arrives through downloadProgress(String) instead of
     * per-file records.
     */
    @Override
    public void downloadComplete(String path, String hash, int size, int transferId) {

    }

    @Override
    public void downloadFinish(FileInfoHolder recordHolder) {

    }

    @Override
    public void downloadProgress(FileInfoHolder recordHolder) {

    }

    @Override
    public void downloadRecord(FileInfoHolder recordHolder, String path, String hash, int size, int transferId) {

    }

    public RecoverAppInfo getAppInfo() {
        return recoverAppInfo;
    }

    @NonNull
    @Override
    public String getModule() {
        return "RestoreDataDownloadTask";
    }

    /**
     * Only when a market download has started, sets the shared agreed flag; while it stays set,
     * later downloadApkFromHnMarket calls return code 5 without starting a task.
     */
    @Override
    public void handleCancelException() {
        HnMarketDownloadListener marketManager = HnMarketDownloadListener.INSTANCE;
        if (marketManager.started) {
            marketManager.agreed = true;
        }
    }

    /**
     * Besides the base release, cancels a direct-URL APK call that has already been executed.
     */
    @Override
    public void release() {
        super.release();
        if (this.mUrlDownloadResult != null) {
            ApiCall<ResponseBody> call = this.mUrlDownloadResult.getCall();
            if (call != null && call.isExecuted()) {
                call.cancel();
            }
        }
    }

    @Override
    public void awaitAbort() {

    }

    /**
     * Entry point. Sets UI state 50, then either only rechecks assets for stage 20 and above, or
     * runs the asset and data phases for stage 0 or 10. Any failure is stored in exception rather
     * than thrown, and the finally block removes the listener and, without failure, forces the
     * final progress.
     */
    @Override
    public void run() throws Exception {
        ensureActive();
        recoverAppInfo.setStatus(50);
        updateUiState(50);
        MultiUseHelper helper = MultiUseHelper.getHandlerInstance();
        helper.notifyAppInfo(recoverAppInfo);
        int status = this.recoverAppInfo.getStage();
        ShareCloudTools.logInfo(TAG,
            "RestoreDataDownloadTask, download recover data start, appId = " + appId + ", stage = " + status);

        // Stage 20 and above means the data phase has finished; only the APK or installation is
        // rechecked.
        if (status >= 20) {
            checkAssetIntegrity();
            return;
        }

        AppRestoreMonitor inst = ReportHolder.monitor;
        ConcurrentHashMap<String, AppRestoreReportBean> beanMap = inst.reportBeans;
        String reportAppId = recoverAppInfo.getAppId();
        // The report bean is created only if none exists for the app, so a rerun keeps the first
        // bean's start time.
        if (!TextUtils.isEmpty(reportAppId) && !beanMap.containsKey(reportAppId)) {
            AppRestoreReportBean reportBean = new AppRestoreReportBean();
            reportBean.startTime = System.currentTimeMillis();
            reportBean.backupId = recoverAppInfo.getRecordId();
            reportBean.innerRetryNum = retryIndex;
            reportBean.appId = reportAppId;
            reportBean.appType = recoverAppInfo.getAppType();
            reportBean.endStage = ApplicationDataHelper.recoverStatusName(recoverAppInfo.getStage());
            reportBean.startStage = ApplicationDataHelper.recoverStatusName(recoverAppInfo.getStage());
            reportBean.size = recoverAppInfo.getSize();
            reportBean.count = recoverAppInfo.getCount();
            if (recoverAppInfo.getAppVersionCode() > 0L) {
                reportBean.appVersion = String.valueOf(recoverAppInfo.getAppVersionCode());
            } else {
                reportBean.appVersion = recoverAppInfo.getAppVersion();
            }
            beanMap.put(reportAppId, reportBean);
        }
        try {
            // Registered for the duration of the run only; the finally block removes it.
            KvSqliteHandler.getListenerHolder().addListener(this);
            switch (status) {
                case 0:
                    downloadAsset(false);
                    // fall through
                case 10:
                    // The stage is read again because downloadAsset may already have moved it to
                    // 20 or 40 for a third-party app without data.
                    if (recoverAppInfo.getStage() <= 10) {
                        checkSnapshotIntegrity();
                        // The store is closed after the tar check, before checkAssetIntegrity; an
                        // IOException from it becomes 13066.
                        try (SnapshotDataStore store = AndroidUtils.openSnapshotFunction(recoverAppInfo)) {
                            parseSnapshot(store);
                            calculatePercent();
                            downloadFile(store);
                            checkTarAndDbDiffFiles(store);
                        } catch (IOException e) {
                            String errorMessage = "openSnapshotFunction IOException error, msg = " + e.getMessage();
                            ShareCloudTools.logError(TAG, errorMessage);
                            throw new CException(13066, errorMessage, "r_download");
                        }
                        checkAssetIntegrity();
                    }
                    break;
                default:
                    break;
            }

            ShareCloudTools.logInfo(TAG, "RestoreDataDownloadTask, download recover data end, appId = " + appId);
        } catch (CException e) {
            ShareCloudTools.logError(TAG, "RestoreDataDownloadTask error, appId = " +
                appId + ", errorCode = " + e.getCode() + ", msg = " + e.getMessage());
            // Kept for end(), which reports it instead of letting run() throw.
            this.exception = e;
        } catch (Exception e) {
            ensureActive();
            // Any other exception is wrapped as 13008.
            this.exception = new CException(13008, e.getMessage(), e);
            ShareCloudTools.logErrorWithThrowable(TAG, " uncaught Exception e ", e);
        } finally {
            KvSqliteHandler.getListenerHolder().removeListener(this);
            if (this.exception == null) {
                // Without failure the progress ends at 1 after a market install, otherwise at 0.8.
                updateProgress(hnMarketInstallApkSuccess ? 1f : 0.8f, true);
            }
            ShareCloudTools.logInfo(TAG, "RestoreDataDownloadTask finally, then call end ");
        }
    }

    @Override
    public void uploadFinish(TransferStatsRecord transferStatsRecord) {

    }

    @Override
    public void uploadProgress(TransferStatsRecord transferStatsRecord) {

    }

    @Override
    public void downloadProgress(String cfsKey) {
        // Ignores callbacks for other keys and those arriving before a round starts; otherwise
        // pushes throttled progress of getTotalProgress × mPercent.
        if (this.mCfsKey.equals(cfsKey) && mFileDownCount > 0) {
            updateProgress(getTotalProgress() * mPercent, false);
        }
    }

    /**
     * Builds the task's result: code 0 and an empty message without exception. A module set on the
     * exception wins; an empty one is filled with this task's module. Also updates the UI state
     * and finalizes the report bean.
     */
    @Override
    public RecoverErrorResult end() {
        boolean hasException = this.exception != null;
        int errorCode = hasException ? this.exception.getCode() : 0;

        immediateUpdateRecoverUI(errorCode);
        String errorMsg = hasException ? this.exception.getMessage() : "";
        String module = this.getModule();
        if (this.exception != null) {
            if (!TextUtils.isEmpty(this.exception.getModule())) {
                module = this.exception.getModule();
            } else {
                this.exception.setModule(module);
            }
        }
        RecoverErrorResult recoverErrorResult = new RecoverErrorResult(errorCode, appId, errorMsg, module);
        recoverErrorResult.appInfo = recoverAppInfo;
        recoverAppInfo.getAppType();
        recoverErrorResult.stage = recoverAppInfo.getStage();

        AppRestoreMonitor inst = ReportHolder.monitor;
        CException reportException = this.exception;
        ConcurrentHashMap<String, AppRestoreReportBean> beanMap = inst.reportBeans;
        String reportAppId = recoverAppInfo.getAppId();
        if (!TextUtils.isEmpty(reportAppId) && beanMap.containsKey(reportAppId)) {
            AppRestoreReportBean reportBean = beanMap.get(reportAppId);
            if (reportBean != null) {
                reportBean.endStage = ApplicationDataHelper.recoverStatusName(recoverAppInfo.getStage());
                reportBean.progress = recoverAppInfo.getProgress();
                reportBean.duration = System.currentTimeMillis() - reportBean.startTime;
                if (reportException != null) {
                    int code = reportException.getCode();
                    int originalStatus = reportException.getStatus();
                    reportBean.errorCode = String.valueOf(code);
                    // originalCode uses the exception's status when it is non-zero and repeats the
                    // code otherwise, e.g. code 13057 with status 0 gives "13057".
                    reportBean.originalCode =
                        originalStatus != 0 ? String.valueOf(originalStatus) : String.valueOf(code);
                    if (CollectionUtils.isNotEmpty(reportException.getMessage())) {
                        reportBean.errorMsg = reportException.getMessage();
                    }
                }
            }
        }

        return recoverErrorResult;
    }

    @Override
    public void uploadProgress(String cfsKey) {

    }

    /**
     * Static bridge to the private updateProgress, for callers holding a task reference.
     */
    public static void forwardUpdateProgress(RestoreDataDownloadTask task, float progress, boolean immediately) {
        task.updateProgress(progress, immediately);
    }

    /**
     * Static read of the current download share, the factor downloadProgress applies to
     * getTotalProgress.
     */
    public static float getPercent(RestoreDataDownloadTask task) {
        return task.mPercent;
    }
}
