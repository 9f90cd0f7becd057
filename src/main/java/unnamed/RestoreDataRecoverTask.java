/*
 * Restores one app's backed-up data as a cancellable task. run() sends a third-party app through
 * APK installation and then PMS restores of its private data, its Android/data sandbox and its
 * shared-storage files; a system app gets file copies plus a clone-service restore, and the sound
 * recorder has its own route. Each phase takes the stored progress as a baseline (mRecoverPercent)
 * and adds a fraction of mAppPercent as work advances, and the stage field marks checkpoints (25,
 * 30) that let a retry skip finished work. Failures become CExceptions that run() stores and end()
 * turns into a RestoreDataRecoverResult and report fields, so end() belongs after run().
 */
package unnamed;

import com.hihonor.hncloud.backup.system.pms.PmsHelper;
import com.hihonor.hncloud.backup.task.bean.RestoreDataRecoverResult;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.hihonor.android.backup.service.logic.RequestPackageSize;
import com.hihonor.android.backup.service.utils.BackupUtils;
import com.hihonor.hncloud.backup.backup.db.dao.BackupAppDataDetailDao;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataDetail;
import com.hihonor.hncloud.backup.backup.db.entity.CbkSystemAppConfig;
import com.hihonor.hncloud.backup.bean.AppOnlineResult;
import com.hihonor.hncloud.backup.bean.AttachmentDetail;
import com.hihonor.hncloud.backup.bean.BackupDetail;
import com.hihonor.hncloud.backup.config.model.OmConfig;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo;
import com.hihonor.hncloud.backup.report.restore.bean.AppRestoreReportBean;
import com.hihonor.hncloud.backup.system.clone.CloneManager;
import com.hihonor.hncloud.backup.system.clone.bean.RestoreResult;
import com.hihonor.hncloud.backup.task.base.BackupLocalCallable;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.config.bean.backup.SpecialFileRule;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.LongSummaryStatistics;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public class RestoreDataRecoverTask
        extends BackupLocalCallable {
    /**
     * External-storage canonical path followed by /Sounds/, built once in the static block below;
     * local sound files are scanned, renamed and overwritten there.
     */
    private static final String LOCAL_SOUNDS_PATH;

    static {
        StringBuilder builder = new StringBuilder();
        String canonicalPath;
        try {
            canonicalPath = Environment.getExternalStorageDirectory().getCanonicalPath();
        } catch (IOException e) {
            LogUtil.logErrorWithThrowable("FileUtil", "getCanonicalPathh e ", e);
            canonicalPath = null;
        }

        builder.append(canonicalPath);
        String separator = File.separator;
        LOCAL_SOUNDS_PATH = StringUtils2.appendAll(builder, separator, "Sounds", separator);
    }

    /**
     * Maps a backed-up sound file name to its hash, for files that already existed locally during
     * restoreSoundRecorderFiles; renameSoundRecorderFiles reads it after the clone restore and
     * run() clears it in its finally block.
     */
    private final Map<String, String> hnCloudCachedSoundFilesMap = new HashMap<>();
    protected Context mContext;
    private String appId;
    private String backupId;
    /**
     * Backup copy of the Sounds folder inside the app backup dir, the source compareSoundFiles
     * copies from when local and cached hashes differ.
     */
    private String mCachedSoundsPath = "";
    /**
     * Denominator for sound progress, set from recoverAppInfo.getCount() in
     * restoreSoundRecorderFiles; it stays 0 until that method runs.
     */
    private int mSoundFileCount = 0;
    /**
     * Share of the progress range a data phase may add on top of mRecoverPercent; copyFileProgress
     * and restoreSoundRecorderFiles halve it, and the halving stays on this instance.
     */
    private float mAppPercent = 0.2F;
    /**
     * Set when an install was actually attempted, then passed to setInstallResult for the report;
     * it is separate from the needInstallApk() version check.
     */
    private boolean needInstallApk = false;
    private RecoverAppInfo recoverAppInfo;
    private RestoreAppTaskCallback taskCallback;
    /**
     * Baseline progress the current phase builds on; most phases reload it from the stored
     * progress before they start.
     */
    private float mRecoverPercent = 0.0F;
    /**
     * Total backup file size read from the recover database in restore3rdData, the denominator for
     * shared-storage move progress.
     */
    private long mDataTotalSize = 0L;
    /**
     * 1 for clone install, 2 for silent local install, left at 0 when no install route ran; it
     * only feeds the install report.
     */
    private int mApkInstallType;
    private final String TAG;
    /**
     * PMS progress delegate, created only for apps with data and handed to the PMS processors; it
     * is null for every other app.
     */
    private DelegateHolder mPmsProgressCallBack;
    /**
     * Retry count handed to the report bean when run() starts.
     */
    private final int retryIndex;

    /**
     * Derives the sound cache path and the log tag from appId, so recoverAppInfo must be non-null.
     * The starting mRecoverPercent depends on the kind of app and on its saved stage.
     */
    public RestoreDataRecoverTask(String backupId, RecoverAppInfo recoverAppInfo, RestoreAppTaskCallback taskCallback, int retryIndex) {
        this.backupId = backupId;
        this.appId = recoverAppInfo.getAppId();
        this.recoverAppInfo = recoverAppInfo;
        this.taskCallback = taskCallback;
        this.retryIndex = retryIndex;
        this.mCachedSoundsPath = BackupPathUtils.getAppBackupDir(backupId, this.appId) + "Sounds" + File.separator;
        this.TAG = "RestoreDataRecoverTask_" + this.appId;
        this.mContext = CommonUtils4.context;
        // For the sms module, BackupUtils.setMode is called with the application context before
        // any restore work.
        if ("sms".equals(this.appId)) {
            BackupUtils.setMode(CommonUtils4.context);
        }

        if (recoverAppInfo.isThirdAppWithData()) {
            this.mPmsProgressCallBack = new DelegateHolder(this);
            // stage 25 means data/data has already been restored
            if (recoverAppInfo.getStage() >= 25) {
                this.mRecoverPercent = recoverAppInfo.getProgress();
            } else {
                // Before the data/data step has finished, progress is pinned to 0.8; with the
                // initial mAppPercent of 0.2 the data phases then advance within the top fifth of
                // the range.
                this.mRecoverPercent = 0.8F;
            }

            // force is true here, so the value is written even when it is lower: a stored progress
            // of 0.9 with a stage below 25 is reset to 0.8 in the record and in the database.
            this.updateProgress(this.mRecoverPercent, true);
            return;
        }
        // Every other app resumes from whatever progress its record already holds, without a
        // progress write.
        this.mRecoverPercent = recoverAppInfo.getProgress();
    }

    /**
     * These static helpers let other objects reach a given task's private fields and its progress
     * updates; each one only forwards to or reads the named member.
     */
    public static void onScardDataProgress(RestoreDataRecoverTask task, AtomicLong movedSize, Long size) {
        task.updateScardDataProgress(movedSize, size);
    }

    public static void onCloneDataProgress(RestoreDataRecoverTask task, Pair pair) {
        task.updateCloneDataProgress(pair);
    }

    public static float getAppPercent(RestoreDataRecoverTask task) {
        return task.mAppPercent;
    }

    public static long getDataTotalSize(RestoreDataRecoverTask task) {
        return task.mDataTotalSize;
    }

    public static float getRecoverPercent(RestoreDataRecoverTask task) {
        return task.mRecoverPercent;
    }

    public static RecoverAppInfo getRecoverAppInfo(RestoreDataRecoverTask task) {
        return task.recoverAppInfo;
    }

    public static void setRecoverPercent(RestoreDataRecoverTask task, float recoverPercent) {
        task.mRecoverPercent = recoverPercent;
    }

    /**
     * Unlike the constructor, postProgress never forces, so it cannot lower the stored progress.
     */
    public static void postProgress(RestoreDataRecoverTask task, float progress) {
        task.updateProgress(progress, false);
    }

    /**
     * Returns true when the package is missing. When PMS moves are also supported
     * (AppCacheUtil.moveSupported), it resets stage and progress to 0 and clears the recover data
     * status in the database, so the next attempt starts over. Callers use the result only to
     * choose the wording of their error message.
     */
    private boolean checkAppUninstalled() {
        boolean installed = AppUtils.isAppInstalled(CommonUtils4.context, this.appId);
        if (!installed && AppCacheUtil.moveSupported) {
            this.refreshRecoverStage(0);
            this.recoverAppInfo.setProgress(0.0F);
            RecoverDbRepository.INSTANCE.updateAppInfoProgress(this.recoverAppInfo.getProgress(), this.backupId, this.appId);
            RecoverDbRepository.INSTANCE.clearRecoverDataStatus(this.backupId, this.appId);
        }

        return !installed;
    }

    /**
     * Applies to one input module only: it looks that app's config up in the recover scene and
     * throws 13059 when AppUtils rejects the installed version. A missing config sends an empty
     * package name to the version check.
     */
    private void checkInputCompatibility() throws CException {
        if (this.recoverAppInfo.isSogouInput()) {
            CbkSystemAppConfig config = (CbkSystemAppConfig) RecoverManager.getInstance().scene.appConfigMap.get(this.appId);
            if (!AppUtils.isAppVersionSupported(config != null ? config.getPkgName() : "")) {
                LogUtil.logWarning(this.TAG, "restoreSystemApp, app version is too low, appId = " + this.appId);
                throw new CException(13059, StringUtils2.appendAndBuild(new StringBuilder(), this.appId, " app version is too low"), "r_recover");
            }
        }
    }

    /**
     * Needs both <appId>.db and info.xml in the app's meta directory. It either returns true or
     * throws 13050 stating which file exists, so callers never see false.
     */
    private boolean checkRestoreDataAsset() throws CException {
        final String dbPath = BackupPathUtils.getAppMetaDir(this.backupId, this.appId) + this.appId + ".db";
        File dbFile = new File(dbPath);
        final String infoPath = BackupPathUtils.getAppMetaDir(this.backupId, this.appId) + "info.xml";
        File infoFile = new File(infoPath);
        if (dbFile.exists() && infoFile.exists()) {
            return true;
        } else {
            throw new CException(13050, "checkRestoreDataAsset, restore system data error, db exist = " + dbFile.exists() + ", xmlInfo exist = " + infoFile.exists(), "r_recover");
        }
    }

    /**
     * Acts only when the package is missing, and in that case every branch throws. For an input
     * app the code is 13073 when the other input module is installed, else 13053. A call recorder
     * first gets its shared files restored by restoreSystemAppFiles, and the same 13053 follows,
     * so its files land even though the app is gone.
     */
    private void checkSystemAppUninstalled() throws CException {
        if (!SpUtils.isPackageInstalled(this.appId)) {
            if (this.recoverAppInfo.isInputApp()) {
                if (this.isAnotherInputAppInstall()) {
                    throw new CException(13073, StringUtils2.appendAndBuild(new StringBuilder(), this.appId, " data is incompatible"), "r_recover");
                } else {
                    throw new CException(13053, StringUtils2.appendAndBuild(new StringBuilder(), this.appId, " has already uninstalled"), "r_recover");
                }
            } else {
                if (this.recoverAppInfo.isCallRecorder()) {
                    this.restoreSystemAppFiles();
                }

                throw new CException(13053, StringUtils2.appendAndBuild(new StringBuilder(), this.appId, " has already uninstalled"), "r_recover");
            }
        }
    }

    /**
     * Clears the app's current data for the given user through CleanAppDataProcessor; a null
     * result value counts as failure. freedSize is only written to the report, next to the timings
     * and the free space measured before and after the clean.
     */
    private boolean clearAppData(final int userId, final long freedSize) throws CException {
        final long startTime = System.currentTimeMillis();
        final long sizeBeforeClean = DeviceUtils.getAvailableStorage();
        final BackupResult result = new CleanAppDataProcessor(this).execute(new CleanDataParams(this.mContext, this.appId, userId));
        final Object value = result.value;
        final boolean cleaned = (Boolean) (value != null ? value : Boolean.FALSE);

        final long sizeAfterClean = DeviceUtils.getAvailableStorage();
        // Report fields are written only when the monitor already holds a bean for this appId;
        // otherwise the clean proceeds unreported.
        final ConcurrentHashMap reportBeans = ReportHolder.monitor.reportBeans;
        if (!TextUtils.isEmpty(this.appId) && reportBeans.containsKey(this.appId)) {
            final AppRestoreReportBean bean = (AppRestoreReportBean) reportBeans.get(this.appId);
            if (bean != null) {
                bean.cleanStartTime = startTime;
                bean.localAvailableSizeBeforeClean = sizeBeforeClean;
                bean.cleanUpFreedSize = freedSize;
                bean.localAvailableSizeAfterClean = sizeAfterClean;
                bean.cleanRet = cleaned ? 0 : 1;
                final long endTime = System.currentTimeMillis();
                bean.cleanEndTime = endTime;
                bean.cleanConsumeTime = endTime - startTime;
            }
        }
        return cleaned;
    }

    /**
     * Called from end() once stage 30 is reached: drops the per-app recover status rows and
     * deletes the clone working directory.
     */
    private void clearModuleData() {
        RecoverDbRepository.INSTANCE.clearRecoverDataStatus(this.backupId, this.appId);
        FileUtils.deleteDirectoryTree(BackupPathUtils.getAppCloneDir(this.backupId, this.appId));
    }

    /**
     * Adapts clone-service progress pairs of (current, total) to updateCloneDataProgress.
     */
    private Consumer<Pair<Integer, Integer>> cloneDataProgress() {
        return pair -> onCloneDataProgress(this, pair);
    }

    /**
     * Copies the backed-up APKs into place, then asks the clone service to install them with
     * ActionFlag 11 and an app bundle mapping appId to 1. Success needs retCode 0 and zero failed
     * records; only then is the copied APK deleted.
     */
    private boolean cloneInstallApk() throws CException {
        this.ensureActive();
        this.copyApkPreCloneInstall();
        this.ensureActive();

        final String cloneDir = BackupPathUtils.getAppCloneDir(this.backupId, this.appId);
        try {
            LogUtil.logInfo(this.TAG, "clone installApk start, appId = " + this.appId);
            Bundle bundle = new Bundle();
            bundle.putInt("ActionFlag", 11);
            final Bundle appBundle = new Bundle();
            appBundle.putInt(this.appId, 1);
            bundle.putBundle("app", appBundle);
            RestoreResult result = CloneManager.getInstance().doRestoreOneModule(this.appId, "clone", cloneDir, bundle, true);
            LogUtil.logInfo(this.TAG, "clone installApk end, appId = " + this.appId + ", result = "
                    + (result == null ? "null" : String.valueOf(result.retCode)));
            // A null result returns false rather than throwing; restoreThirdApp then turns the
            // false into 13031.
            if (result == null) {
                LogUtil.logWarning(this.TAG, "clone installApk fail, result = null");
                return false;
            }
            int code = result.retCode;
            if (code == 0 && result.failRecordsNum == 0) {
                this.deleteCopyApk();
                return true;
            }
            // retCode 0 with failed records falls back to the result's errorCode, e.g. retCode 0,
            // failRecordsNum 1 and errorCode 15 give code 15 and then 11021.
            if (code == 0) {
                code = result.errorCode;
            }

            final String message = "cloneInstallApk 3rd apk fail. appId = " + this.appId + ", apk source : " + this.recoverAppInfo.getApkSource() + ", clone result code:" + result.retCode + ", failRecordsNum : " + result.failRecordsNum + ", originalCode: " + code;
            LogUtil.logError(this.TAG, message);
            int errorCode;
            // 15 maps to 11021, the same code restore3rdData throws when space is short, -25 maps
            // to 13032 and every other code to 13031; the raw code is passed as the second
            // constructor argument.
            if (code == 15) {
                errorCode = 11021;
            } else if (code == -25) {
                errorCode = 13032;
            } else {
                errorCode = 13031;
            }

            throw new CException(errorCode, code, message, "r_recover");
        } catch (Exception e) {
            LogUtil.logWarningWithError(e, this.TAG, "clone installApk error, appId = " + this.appId + ", msg = ");
            throw e;
        }
    }

    /**
     * Runs the clone-service restore with the given bundle, taking the current progress as the
     * baseline for clone progress. Codes 15, 9/11/36/1067 and 7 become CExceptions 11021, 13051
     * and 13059; every other code, nonzero ones included, is returned to the caller with its
     * failed-record count reported.
     */
    private RestoreResult cloneRestoreData(final Bundle bundle) throws CException {
        this.ensureActive();
        final long startTime = System.currentTimeMillis();
        final String cloneDir = BackupPathUtils.getAppCloneDir(this.backupId, this.appId);

        try {
            this.mRecoverPercent = this.recoverAppInfo.getProgress();
            final Consumer<Pair<Integer, Integer>> progress = this.cloneDataProgress();
            final RestoreResult result = CloneManager.getInstance().doRestoreOneModule(this.appId, "clone", cloneDir, bundle, progress);
            if (result == null) {
                throw new CException(13060, "cloneRestoreData, CloneService cloneRestoreData result is null, appid: " + this.appId, "r_recover");
            }
            final int code = result.retCode;
            if (code == 15) {
                throw new CException(11021, 15, "cloneRestoreData, CloneService return fail, retcode: " + result.retCode + " | appid: " + this.appId, "r_recover");
            } else if (code == 9 || code == 11 || code == 36 || code == 1067) {
                throw new CException(13051, result.retCode, "cloneRestoreData, CloneService return fail, retcode: " + result.retCode + " | appid: " + this.appId, "r_recover");
            } else if (code == 7) {
                throw new CException(13059, 7, "cloneRestoreData, CloneService return data not support, retcode: " + result.retCode + " | appid: " + this.appId, "r_recover");
            } else {
                LogUtil.logWarning(this.TAG, "cloneCopy, cloneRestoreData result = " + result.retCode + " appId = " + this.appId);
                ReportHolder.monitor.setCloneDataResult(this.appId, result.failRecordsNum, 0, startTime);
                return result;
            }
        } catch (CException err) {
            LogUtil.logError(this.TAG, "cloneCopy, doRestoreOneModule clone service return fail");
            ReportHolder.monitor.setCloneDataResult(this.appId, 0, err.code, startTime);
            throw err;
        }
    }

    /**
     * Handles one backed-up sound file whose name ends a local file name. Equal hashes rename the
     * local file to the backed-up name; different hashes copy the cached file over the local one,
     * which keeps its local name. A local file that no longer exists is left alone. Example:
     * cached rec.m4a and local 2_rec.m4a with equal hashes leave only rec.m4a.
     */
    private void compareSoundFiles(final String cachedName, final String cachedHash, final String localName, final String localHash) {
        final String localSoundsPath = LOCAL_SOUNDS_PATH;
        final File localFile = new File(StringUtils2.appendAndBuild(new StringBuilder(), localSoundsPath, localName));
        if (localFile.exists()) {
            if (TextUtils.equals(cachedHash, localHash)) {
                File renamedFile = new File(StringUtils2.join(localSoundsPath, cachedName));
                final boolean renamed = localFile.renameTo(renamedFile);
                LogUtil.logInfo(this.TAG, "compareSoundFiles rename result = " + renamed + ", local file name = "
                        + localFile.getName() + ", cached file name = " + renamedFile.getName());
                return;
            }
            boolean copied;
            try {
                copied = FileUtils.copyFile(this.mCachedSoundsPath + cachedName, localFile.getCanonicalPath());
            } catch (IOException e) {
                LogUtil.logErrorWithThrowable(this.TAG, "copyResult error ", e);
                copied = false;
            }

            LogUtil.logInfo(this.TAG, "compareSoundFiles, copyResult = " + copied + ", file name = " + cachedName);
        }
    }

    /**
     * Copies the APK only when its SHA-256 differs from the target's; a missing target hashes as
     * an empty string and so is copied. A missing source is skipped without error, and a failed
     * copy throws 13031.
     */
    private void copyApk(final String sourcePath, final String targetPath) throws CException {
        final File sourceFile = new File(sourcePath);
        final File targetFile = new File(targetPath);
        if (sourceFile.exists()) {
            String targetHash;
            if (targetFile.exists()) {
                targetHash = FileUtils.fileSha256Hex(targetFile);
            } else {
                targetHash = "";
            }

            if (!TextUtils.equals(FileUtils.fileSha256ByPath(sourcePath), targetHash)) {
                final boolean copied = FileUtils.copyFile(sourcePath, targetPath);
                final StringBuilder message = new StringBuilder();
                message.append("installApp apkSourceFile hash is not equal apkTargetFile hash, copy apk result = ");
                message.append(copied);
                message.append(" , appId = ");
                LogUtil2.appendAndLog(message, this.appId, this.TAG);
                if (!copied) {
                    throw new CException(13031, "clone install 3rd apk fail, copy apk fail. appId = " + this.appId, "r_install");
                }
            } else {
                final StringBuilder message = new StringBuilder();
                message.append("installApp apkSourceFile hash is equal apkTargetFile hash, clone install no need copy apk,appId = ");
                LogUtil2.appendAndLog(message, this.appId, this.TAG);
            }
        }
    }

    /**
     * Does nothing without APK attachments. Split APKs are each copied into a per-app apk folder
     * under external storage; a single APK has its install directory wiped first, and only the
     * first attachment is copied to the install path.
     */
    private void copyApkPreCloneInstall() throws CException {
        final BackupDetail backupDetail = this.recoverAppInfo.getBackupDetail();
        if (backupDetail != null && !CollectionUtils.isEmpty(backupDetail.getApk())) {
            final List<AttachmentDetail> apkList = backupDetail.getApk();
            if (this.recoverAppInfo.isBundleApk()) {
                for (final AttachmentDetail detail : apkList) {
                    final String sourcePath = BackupPathUtils.getApkFilePath(this.backupId, this.appId, detail.getFileName());
                    final String fileName = detail.getFileName();
                    final StringBuilder builder = new StringBuilder();
                    builder.append(Environment.getExternalStorageDirectory().getPath());
                    final String separator = File.separator;
                    StringBuilderHelper.appendAll(builder, separator, "/Honor/HnCloud/.CloudApkInstall", separator, this.appId);
                    this.copyApk(sourcePath, StringUtils2.appendAndBuild(builder, separator, "apk", separator, fileName));
                }
            } else {
                final String installDir = BackupPathUtils.getApkInstallRoot() + this.appId + File.separator;
                if (LogUtil2.fileExists(installDir)) {
                    FileUtils.deleteDirectoryTree(installDir);
                }

                final AttachmentDetail detail = apkList.get(0);
                this.copyApk(BackupPathUtils.getApkFilePath(this.backupId, this.appId, detail.getFileName()), BackupPathUtils.getInstallApkPath(this.appId));
            }
        }
    }

    /**
     * Moves the app's backup directory into the /scard root while counting files for progress,
     * then records the source in the report. A missing directory is only logged, and an
     * IOException from the walk becomes 13066.
     */
    private void copyDataByIo(final int source) throws CException {
        this.ensureActive();
        final String backupDir = BackupPathUtils.getAppBackupDir(this.backupId, this.appId);
        final File backupFile = new File(backupDir);
        if (backupFile.exists() && backupFile.isDirectory()) {
            try {
                final DialogActionListener2 progress = this.copyFileProgress();
                this.copyLargeFolder(Paths.get(backupDir), Paths.get(ShareCloudTools.rootDirFor("/scard")), progress);
                // Call recorder files then get their modification times back from the snapshot
                // database.
                if (this.recoverAppInfo.isCallRecorder()) {
                    this.modifySdcardFileTime();
                }
            } catch (IOException e) {
                throw new CException(13066, "copyDataByIo error msg:" + e.getMessage() + ",appId:" + this.appId, "r_recover");
            }

            ReportHolder.monitor.setSystemFileInfo(this.appId, source, 2);
        } else {
            final StringBuilder message = new StringBuilder();
            message.append("restoreSystemAppFiles file not exists or originalPath is not a directory, appId = ");
            LogUtil2.appendAndLog(message, this.appId, this.TAG);
        }
    }

    /**
     * Hands the app's sandbox copy to PMS: it finds the cache directory inside the sandbox,
     * rebuilds that path under the media Android root and restores into it. Failures here are only
     * logged, so the system restore carries on.
     */
    private void copyDataByPms(final int source) throws CException {
        this.ensureActive();
        final String sandboxPath = BackupPathUtils.getAppSandboxDir(this.backupId, this.appId);
        if (FileUtils.hasFiles(sandboxPath)) {
            ReportHolder.monitor.setSystemFileInfo(this.appId, source, 0);

            try {
                final String canonicalPath = new File(sandboxPath).getCanonicalPath();
                final boolean isChatSms = "chatSms".equals(this.appId);
                String cachePath;
                if (isChatSms) {
                    cachePath = PmsHelper.getChatSmsSandboxCachePath(canonicalPath);
                } else {
                    cachePath = PmsHelper.getSandboxCachePath(canonicalPath);
                }

                if (CollectionUtils.isNotEmpty(cachePath)) {
                    // Strips the sandbox prefix, e.g. sandbox /b/sandbox and cache
                    // /b/sandbox/data/x give the relative part /data/x, so the target is the media
                    // Android path plus /data/x.
                    final String relativePath = cachePath.substring(canonicalPath.length());
                    final String originalPath = StoragePaths.getMediaAndroidPath() + relativePath;
                    boolean restored;
                    if (isChatSms) {
                        restored = this.pmsRestoreAndroidData(cachePath, originalPath);
                    } else {
                        final String separator = File.separator;
                        // Only paths outside chatSms get a trailing separator before the PMS call.
                        restored = this.pmsRestoreAndroidData(cachePath + separator, originalPath + separator);
                    }

                    if (restored) {
                        LogUtil.logWarning(this.TAG, "copyDataByPms success");
                    } else {
                        LogUtil.logWarning(this.TAG, "copyDataByPms failed, cachePath = " + cachePath + ", originalPath = " + originalPath);
                    }
                } else {
                    LogUtil.logError(this.TAG, "copyDataByPms failed, cachePath = null");
                }
            } catch (IOException e) {
                LogUtil.logError(this.TAG, "copyDataByPms sandboxPath occur io exception ");
            }
        }
    }

    /**
     * Builds the per-file progress listener for copyLargeFolder from the file count returned by
     * getAppInfoCount. For any app but the sound recorder it halves mAppPercent; because that is a
     * field, repeated calls on the same task keep halving it.
     */
    private DialogActionListener2 copyFileProgress() {
        final int appInfoCount = this.getAppInfoCount();
        final AtomicInteger copiedCount = new AtomicInteger();
        if (!this.recoverAppInfo.isSoundRecorder()) {
            this.mAppPercent /= 2.0F;
        }

        return new DialogActionListener2(this, copiedCount, appInfoCount, 3);
    }

    /**
     * Moves each file from source into target, recursing into subdirectories. A file whose target
     * already exists is not moved, yet its source is still deleted and still counted for progress.
     * Source directories remain, emptied. IOExceptions inside the loop become 13066, and the
     * stream is closed on both the normal and the failing path.
     */
    private void copyLargeFolder(final Path source, final Path target, final DialogActionListener2 progress) throws IOException, CException {
        LogUtil.logInfo(this.TAG, "copyLargeFolder start, source = " + source + ", target = " + target);
        Files.createDirectories(target);
        final DirectoryStream<Path> stream = Files.newDirectoryStream(source);

        try {
            try {
                for (Path entry : stream) {
                    final Path targetEntry = target.resolve(entry.getFileName());
                    if (Files.isDirectory(entry)) {
                        this.copyLargeFolder(entry, targetEntry, progress);
                        continue;
                    }
                    if (!targetEntry.toFile().exists()) {
                        Files.move(entry, targetEntry);
                    }

                    // The listener carries this task, a shared AtomicInteger counter and the file
                    // total; each handled file advances the counter by one through
                    // updateCopyFileProgress, which calls ensureActive first.
                    if (progress != null) {
                        final DialogActionListener2 listener = progress;
                        ((RestoreDataRecoverTask) listener.target).updateCopyFileProgress((AtomicInteger) listener.data, listener.index, 1);
                    }

                    Files.deleteIfExists(entry);
                }
            } catch (IOException ioErr) {
                throw new CException(13066, "copyLargeFolder move or delete error msg:" + ioErr.getMessage(), "r_recover");
            }
        } catch (Throwable e) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable closeErr) {
                    e.addSuppressed(closeErr);
                }
            }

            throw e;
        }

        stream.close();
        LogUtil.logInfo(this.TAG, "copyLargeFolder end");
    }

    /**
     * Removes the APK copies after a successful clone install: the per-app directory under the
     * install root for split APKs, otherwise the single install APK file.
     */
    private void deleteCopyApk() {
        if (this.recoverAppInfo.isBundleApk()) {
            FileUtils.deleteDirectoryTree(BackupPathUtils.getApkInstallRoot() + this.appId);
            return;
        }
        FileUtils.deleteFile(BackupPathUtils.getInstallApkPath(this.appId));
    }

    /**
     * needInstallApk() compares the backed-up version with what the device has; when no install is
     * needed this returns true and the restore continues. Otherwise the needInstallApk field is
     * set for the report, and every attached APK file must exist or 13030 is thrown.
     */
    private boolean doCloneInstallApk(final int apkSource) throws CException {
        this.ensureActive();
        if (!this.needInstallApk()) {
            LogUtil.logInfo(this.TAG, "doCloneInstallApk, no need install apk, appId = " + this.appId + ", apkSource = " + apkSource);
            return true;
        }
        this.needInstallApk = true;
        if (!this.isApkExist()) {
            LogUtil.logError(this.TAG, "doCloneInstallApk, 3rd apk not exist. appId = " + this.appId);
            throw new CException(13030, "doCloneInstallApk, 3rd apk not exist. appId = " + this.appId + ", apkSource = " + apkSource, "r_install");
        }
        final boolean installed = this.cloneInstallApk();
        final StringBuilder message = new StringBuilder();
        message.append("doCloneInstallApk, install apk result = ");
        message.append(installed);
        message.append(", apkSource = ");
        message.append(apkSource);
        message.append(", appId = ");
        LogUtil2.appendAndLog(message, this.appId, this.TAG);
        return installed;
    }

    /**
     * Same flow as doCloneInstallApk, but the need check uses the online market version, and the
     * install runs InstallAppParams on <appId>.apk from the meta directory through
     * HandlerThreadHost.
     */
    private boolean doLocalSilentInstallApk(final int apkSource) throws CException {
        this.ensureActive();
        if (!this.needInstallMarketApk()) {
            LogUtil.logInfo(this.TAG, "doLocalSilentInstallApk, no need install apk, appId = " + this.appId + ", apkSource = " + apkSource);
            return true;
        }
        this.needInstallApk = true;
        if (!this.isApkExist()) {
            LogUtil.logError(this.TAG, "doLocalSilentInstallApk, 3rd apk not exist. appId = " + this.appId);
            throw new CException(13030, "doLocalSilentInstallApk, 3rd apk not exist. appId = " + this.appId + ", apkSource = " + apkSource, "r_install");
        }
        final String apkPath = BackupPathUtils.getAppMetaDir(this.backupId, this.appId) + this.appId + ".apk";
        final HandlerThreadHost installer = new HandlerThreadHost(this);
        installer.priority = -1;
        installer.daemon = false;
        final BackupResult result = installer.execute(new InstallAppParams(CommonUtils4.context, this.appId, apkPath));
        final Object value = result.value;

        // A null result throws 13031, and an unsuccessful ErrorResult throws 13032 for installer
        // code -25 or 13031 otherwise, carrying the installer code; the method therefore returns
        // true or throws.
        if (value == null) {
            final String nullMessage = "doLocalSilentInstallApk 3rd apk fail, install result is null. appId = " + this.appId + ", apk source : " + this.recoverAppInfo.getApkSource();
            LogUtil.logError(this.TAG, nullMessage);
            throw new CException(13031, nullMessage, "r_recover");
        }
        final ErrorResult installResult = (ErrorResult) value;
        final StringBuilder message = new StringBuilder();
        message.append("doLocalSilentInstallApk, install apk result = ");
        message.append(installResult);
        message.append(", apkSource = ");
        message.append(CommonUtils.maskPackageName(apkPath));
        message.append(", appId = ");
        LogUtil2.appendAndLog(message, this.appId, this.TAG);
        final boolean success = installResult.success;
        if (!success) {
            final String errorMessage = "doLocalSilentInstallApk 3rd apk fail. appId = " + this.appId + ", apk source : " + this.recoverAppInfo.getApkSource() + ", install result code:" + installResult.code + ", errorMsg:" + installResult.message;
            LogUtil.logError(this.TAG, errorMessage);
            throw new CException(installResult.code == -25 ? 13032 : 13031, installResult.code, errorMessage, "r_recover");
        }
        return success;
    }

    /**
     * For the sound recorder the file count comes from the snapshot database (CountQuery kind 3),
     * with the store closed on both paths. Any failure, or any other app, falls back to
     * recoverAppInfo.getCount().
     */
    private int getAppInfoCount() {
        if (this.recoverAppInfo.isSoundRecorder()) {
            try {
                final SnapshotDataStore store = AndroidUtils.openSnapshotFunction(this.recoverAppInfo);

                int count;
                try {
                    count = (Integer) store.executor.safeRead(new CountQuery(store.detailDao, 3));
                } catch (Throwable e) {
                    try {
                        store.close();
                    } catch (Throwable closeErr) {
                        e.addSuppressed(closeErr);
                    }

                    throw e;
                }

                store.close();
                return count;
            } catch (Exception e) {
                ExceptionLogger.logException(e, new StringBuilder("getRecoverSourceType openSnapshotFunction error:"), this.TAG);
                return this.recoverAppInfo.getCount();
            }
        }

        return this.recoverAppInfo.getCount();
    }

    /**
     * Reads the list of copy-source kinds from the snapshot database. An IOException while opening
     * it returns null, which restoreSystemAppFiles treats like an empty list.
     */
    private List<Integer> getRecoverSourceType() {
        LogUtil2.appendAndLog(new StringBuilder("getRecoverSourceType start, appId = "), this.appId, this.TAG);

        try {
            final SnapshotDataStore store = AndroidUtils.openSnapshotFunction(this.recoverAppInfo);

            List sourceList;
            try {
                sourceList = (List) store.executor.safeRead(new CountQuery(store.detailDao, 0));
                if (CollectionUtils.isNotEmpty(sourceList)) {
                    LogUtil.logInfo(this.TAG, "getRecoverSourceType end, sourceList = " + Arrays.toString(sourceList.toArray()) + ", appId = " + this.appId);
                }
            } catch (Throwable e) {
                try {
                    store.close();
                } catch (Throwable closeErr) {
                    e.addSuppressed(closeErr);
                }

                throw e;
            }

            store.close();
            return sourceList;
        } catch (IOException ioErr) {
            ExceptionLogger.logIoException(ioErr, new StringBuilder("getRecoverSourceType openSnapshotFunction error:"), this.TAG);
            return null;
        }
    }

    /**
     * Every bundle carries ActionFlag 11. Third-party apps add an app bundle mapping the module id
     * to 1, the contact module adds one phone account under key "0", chatSms sets media restore
     * location 2, and the last listed module adds a param bundle setting
     * need_backup_recover_start.
     */
    private Bundle getRestoreBundle(final String moduleId) {
        final Bundle bundle = BundleUtils.createIntBundle(11, "ActionFlag");
        if (this.recoverAppInfo.isThirdApp()) {
            final Bundle appBundle = new Bundle();
            appBundle.putInt(moduleId, 1);
            bundle.putBundle("app", appBundle);
        } else if ("contact".equals(moduleId)) {
            final Bundle accountBundle = new Bundle();
            accountBundle.putString("AccountName", "Phone");
            accountBundle.putString("AccountType", "com.android.hihonor.phone");
            final Bundle contactBundle = new Bundle();
            contactBundle.putBundle("0", accountBundle);
            bundle.putBundle("contact", contactBundle);
        } else if ("chatSms".equals(moduleId)) {
            bundle.putInt("key_media_restore_location", 2);
        } else if ("sogouInput".equals(moduleId)) {
            final Bundle paramBundle = new Bundle();
            paramBundle.putBoolean("need_backup_recover_start", true);
            bundle.putBundle("cloud_restore_common_module_param", paramBundle);
        }

        return bundle;
    }

    /**
     * Collects the snapshot records named by the special-file rules, then keeps only those whose
     * names match DB_FILE_PATTERN. Rules with an empty scan dir or an empty file list are skipped.
     */
    private List<BackupAppDataDetail> getSpecialFileList() {
        final ArrayList<BackupAppDataDetail> specialFileList = new ArrayList<>();

        try {
            final SnapshotDataStore store = AndroidUtils.openSnapshotFunction(this.recoverAppInfo);
            List<SpecialFileRule> fileRules;
            try {
                fileRules = this.recoverAppInfo.getBackupSpecialFileRule().getFileRules();
                if (!CollectionUtils.isEmpty(fileRules)) {
                    for (SpecialFileRule rule : fileRules) {
                        String scanDir = "";
                        if (!CollectionUtils.isEmpty(rule.getScanDir())) {
                            // Removes every "/data/data" occurrence, e.g. /data/data/pkg/databases
                            // becomes /pkg/databases before it is passed to the snapshot query.
                            scanDir = rule.getScanDir().replace("/data/data", "");
                        }

                        final List<String> fileList = rule.getFileList();
                        if (!CollectionUtils.isEmpty(scanDir) && !CollectionUtils.isEmpty(fileList)) {
                            for (String fileName : fileList) {
                                if (CollectionUtils.isNotEmpty(fileName)) {
                                    List details;
                                    if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(scanDir)) {
                                        details = (List) store.executor.safeRead(new UpdatePackTarTask(store, fileName, scanDir, 0));
                                    } else {
                                        details = null;
                                    }

                                    if (CollectionUtils.isNotEmpty(details)) {
                                        specialFileList.addAll(details);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                try {
                    store.close();
                } catch (Throwable closeErr) {
                    e.addSuppressed(closeErr);
                }
                throw e;
            }
            store.close();
            // With no rules the unfiltered list, which is still empty at this point, is returned.
            // An IOException on open skips to the filter with an empty list, so the result is
            // empty in that case too.
            if (CollectionUtils.isEmpty(fileRules)) {
                return specialFileList;
            }
        } catch (IOException ioErr) {
            ExceptionLogger.logIoException(ioErr, new StringBuilder("getSpecialFileList openSnapshotFunction error:"), this.TAG);
        }

        // keep only the entries whose file name matches the database file pattern
        final ArrayList<BackupAppDataDetail> resultList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(specialFileList)) {
            for (BackupAppDataDetail detail : specialFileList) {
                final String fileName = detail.getFileName();
                final boolean matches = !CollectionUtils.isEmpty(fileName)
                        && SpecialFileBriefUtil.DB_FILE_PATTERN.matcher(fileName).matches();
                LogUtil.logDebug("BackupSpecialFileUtil", "filterDbFileList fileName: " + detail.getFileName() + ", ret: " + matches);
                if (matches) {
                    resultList.add(detail);
                }
            }
        }
        LogUtil.logInfo(this.TAG, "getSpecialFileList specialFileList.size:" + specialFileList.size() + ", resultList.size: " + resultList.size());
        return resultList;
    }

    /**
     * Chooses the install route from the APK source: 0 clones (type 1), 2 installs silently (type
     * 2), 1 depends on the market agreement flag, and any other value returns false, which
     * restoreThirdApp turns into 13031. mApkInstallType only feeds the install report.
     */
    private boolean installApkResult() throws CException {
        this.ensureActive();
        final int type = this.recoverAppInfo.getApkSource();
        LogUtil2.logIntMessage(type, "installApkResult source = ", this.TAG);
        if (type == 0) {
            this.mApkInstallType = 1;
            return this.doCloneInstallApk(type);
        } else if (type == 2) {
            this.mApkInstallType = 2;
            return this.doLocalSilentInstallApk(type);
        } else if (type == 1) {
            // When that agreement was refused, source 1 falls back to a silent install reported as
            // source 2; otherwise nothing is installed here and the result is only whether the app
            // is already present.
            if (RecoverTaskRepository.isHnmarketAgreementDisagreed()) {
                this.mApkInstallType = 2;
                return this.doLocalSilentInstallApk(2);
            } else {
                return AppUtils.isAppInstalled(CommonUtils4.context, this.appId);
            }
        } else {
            return false;
        }
    }

    /**
     * Returns whether the other of the two input module ids is installed; which id gets checked
     * depends only on isBaiduInput().
     */
    private boolean isAnotherInputAppInstall() {
        String otherInputApp;
        if (this.recoverAppInfo.isBaiduInput()) {
            otherInputApp = "sogouInput";
        } else {
            otherInputApp = "baiduInput";
        }

        return SpUtils.isPackageInstalled(otherInputApp);
    }

    /**
     * True only when there is at least one attachment and every attachment with a non-empty name
     * exists on disk; null attachments and blank names are skipped rather than failing the check.
     */
    private boolean isApkExist() {
        final BackupDetail backupDetail = this.recoverAppInfo.getBackupDetail();
        if (backupDetail != null && !CollectionUtils.isEmpty(backupDetail.getApk())) {
            for (AttachmentDetail detail : backupDetail.getApk()) {
                if (detail != null && !TextUtils.isEmpty(detail.getFileName()) && !LogUtil2.fileExists(BackupPathUtils.getApkFilePath(this.backupId, this.appId, detail.getFileName()))) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps clone progress into this phase's slice, e.g. 50 of 200 with mAppPercent 0.2 and
     * baseline 0.8 gives 0.25 * 0.2 + 0.8 = 0.85. Pairs with a zero or negative side are ignored.
     */
    private void updateCloneDataProgress(Pair pair) {
        final int current = (Integer) pair.first;
        final int total = (Integer) pair.second;
        if (current > 0 && total > 0) {
            this.updateProgress((float) current / total * this.mAppPercent + this.mRecoverPercent, false);
        }
    }

    /**
     * Adds delta to the shared counter and reports count/total of mAppPercent above the baseline,
     * e.g. 30 of 120 files with mAppPercent 0.1 over 0.6 gives 0.625. ensureActive runs before
     * every update, so it is consulted once per copied file.
     */
    private void updateCopyFileProgress(AtomicInteger copiedCount, int totalCount, Integer delta) throws CException {
        this.ensureActive();
        this.updateProgress((float) copiedCount.addAndGet(delta) / totalCount * this.mAppPercent + this.mRecoverPercent, false);
    }

    /**
     * Bytes moved so far are divided by mDataTotalSize, which restore3rdData loads before any
     * move, e.g. 256 MB of 1 GB with mAppPercent 0.2 over 0.8 gives 0.85.
     */
    private void updateScardDataProgress(AtomicLong movedSize, Long size) {
        this.updateProgress((float) movedSize.addAndGet(size) / this.mDataTotalSize * this.mAppPercent + this.mRecoverPercent, false);
    }

    /**
     * Reads shared-storage records from the snapshot database in batches of at most 1000 and
     * resets each file's modification time. Exceptions are only logged, so a timestamp problem
     * does not fail the restore.
     */
    private void modifySdcardFileTime() {
        try {
            final SnapshotDataStore store = AndroidUtils.openSnapshotFunction(this.recoverAppInfo);

            try {
                final BackupAppDataDetailDao detailDao = store.detailDao;
                final int recordCount = detailDao.querySdcardRecordCount();
                LogUtil.logInfo(this.TAG, "modifySoundFileTime iterator size:" + recordCount);

                int batchSize;
                // E.g. 2500 records are read as 1000, 1000 and 500 from offsets 0, 1000 and 2000,
                // with ensureActive checked before each batch.
                for (int offset = 0; offset < recordCount; offset += batchSize) {
                    this.ensureActive();
                    if (recordCount == 0) {
                        throw new NoSuchElementException("db is empty!");
                    }

                    batchSize = Math.min(recordCount - offset, 1000);
                    this.updateFileTimestamps((List) detailDao.batchQuerySdcardRecord(batchSize, offset));
                }
            } catch (Throwable e) {
                try {
                    store.close();
                } catch (Throwable closeErr) {
                    e.addSuppressed(closeErr);
                }

                throw e;
            }

            store.close();
        } catch (Exception e) {
            LogUtil.logErrorWithThrowable(this.TAG, "modifySdcardFileTime error ", e);
        }
    }

    /**
     * Moves a tree file by file into target, recursing into directories and reporting each moved
     * file's byte count to progress. Source directories are left behind empty; any IOException is
     * logged with both paths and rethrown.
     */
    private void moveLargeFolder(final Path source, final Path target, final Consumer<Long> progress) throws IOException {
        if (source == null || target == null) {
            throw new IllegalArgumentException("Source and target paths cannot be null");
        }
        LogUtil.logInfo(this.TAG, "Moving folder from " + source + " to " + target);
        Files.createDirectories(target);

        try {
            final DirectoryStream<Path> stream = Files.newDirectoryStream(source);

            try {
                for (Path entry : stream) {
                    final Path targetEntry = target.resolve(entry.getFileName());
                    if (Files.isDirectory(entry)) {
                        this.moveLargeFolder(entry, targetEntry, progress);
                    } else {
                        this.moveSingleFile(entry, targetEntry, progress);
                    }
                }
                LogUtil.logInfo(this.TAG, "Folder move completed: " + source);
            } catch (Throwable e) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Throwable closeErr) {
                        e.addSuppressed(closeErr);
                    }
                }

                throw e;
            }

            stream.close();
        } catch (IOException ioErr) {
            LogUtil.logErrorWithThrowable(this.TAG, "Failed to move folder from " + source + " to " + target, ioErr);
            throw ioErr;
        }
    }

    /**
     * Reads the size before moving, since the source is gone afterwards. An existing target is
     * kept and the source deleted without a progress report; a failed move falls back to copy then
     * delete, and the size is reported once on either route.
     */
    private void moveSingleFile(final Path source, final Path target, final Consumer<Long> progress) throws IOException {
        if (!Files.exists(target)) {
            final long size = Files.size(source);

            try {
                Files.move(source, target);
                if (progress != null) {
                    progress.accept(size);
                }

                LogUtil.logDebug(this.TAG, "Moved file: " + source + " -> " + target);
            } catch (IOException e) {
                LogUtil.logWarning(this.TAG, "Atomic move failed, fallback to copy+delete for: " + source);
                Files.copy(source, target);
                if (progress != null) {
                    progress.accept(size);
                }

                Files.deleteIfExists(source);
            }
        } else {
            LogUtil.logWarning(this.TAG, "Target file already exists, skipping: " + target);
            Files.deleteIfExists(source);
        }
    }

    /**
     * Compares by version code when the backup has one, and by version name only when that code is
     * 0.
     */
    private boolean needInstallApk() {
        if (this.recoverAppInfo.getAppVersionCode() != 0L) {
            return AppUtils.needDownloadApkByCode(this.recoverAppInfo.getAppVersionCode(), this.appId);
        } else {
            return AppUtils.needDownloadApkByName(this.appId, this.recoverAppInfo.getAppVersion());
        }
    }

    /**
     * Uses the online market version code; without online info it assumes an install is needed.
     */
    private boolean needInstallMarketApk() throws CException {
        this.ensureActive();
        final AppOnlineResult.OnlineApps onlineApps = this.recoverAppInfo.getOnlineApps();
        if (onlineApps != null) {
            return AppUtils.needDownloadApkByCode(onlineApps.getVersionCode(), this.appId);
        } else {
            LogUtil.logInfo(this.TAG, "needInstallApk, onlineApps is null, need install apk.");
            return true;
        }
    }

    /**
     * Clears the installed app's data first; a failed clear returns false before any file is
     * restored. It then runs SpecialFileRestoreProcessor with the special-file list and the PMS
     * progress delegate, where a null result value counts as failure. The report gets timings,
     * free space afterwards and whether moves were supported (0) or not (1).
     */
    private boolean pmsRestore3rdDataData(final String fromDir, final String targetDir, final int userId, final long freedSize, final List<BackupAppDataDetail> specialFiles) throws CException {
        this.ensureActive();
        LogUtil.logInfo(this.TAG, "pmsRestore3rdDataData start");
        if (!this.clearAppData(userId, freedSize)) {
            LogUtil.logError(this.TAG, "pmsRestore3rdDataData cleanAppData error, appId = " + this.appId);
            return false;
        }
        final boolean supportPmsMove = AppCacheUtil.moveSupported;
        final long startTime = System.currentTimeMillis();

        final SpecialFileRestoreProcessor processor = new SpecialFileRestoreProcessor(this, this.backupId, userId, specialFiles, this.recoverAppInfo, this.mPmsProgressCallBack);
        final BackupResult result = processor.execute(new Restore3rdDataFileParams(fromDir, targetDir, supportPmsMove));
        final Object value = result.value;
        final boolean restored = (Boolean) (value != null ? value : Boolean.FALSE);

        LogUtil.logInfo(this.TAG, "pmsRestore3rdDataData end, supportPmsMove: " + supportPmsMove + ", result: " + restored);
        final long leftSize = DeviceUtils.getAvailableStorage();
        final ConcurrentHashMap reportBeans = ReportHolder.monitor.reportBeans;
        if (!TextUtils.isEmpty(this.appId) && reportBeans.containsKey(this.appId)) {
            final AppRestoreReportBean bean = (AppRestoreReportBean) reportBeans.get(this.appId);
            if (bean != null) {
                bean.recoverySdataStartTime = startTime;
                bean.recoverySdataUsePmsType = supportPmsMove ? 0 : 1;
                bean.recoverySdataRet = restored ? 0 : 1;
                bean.recoverySdataLeftSize = leftSize;
                final long endTime = System.currentTimeMillis();
                bean.recoverySdataEndTime = endTime;
                bean.recoverySdataConsumeTime = endTime - startTime;
            }
        }
        return restored;
    }

    /**
     * Restores a directory through a PmsBackupSession labelled Android/data. It first makes sure a
     * file named .txt exists in fromDir and only logs a failure to create it. The session gets
     * [fromDir, targetDir] in that order and is closed by try-with-resources; a null result value
     * counts as false.
     */
    private boolean pmsRestoreAndroidData(final String fromDir, final String targetDir) throws CException {
        final File markerFile = new File(fromDir, ".txt");
        if (!markerFile.exists()) {
            try {
                final boolean created = markerFile.createNewFile();
                LogUtil.logDebug(this.TAG, "create pms txt file result = " + created);
            } catch (IOException e) {
                ExceptionLogger.logIoException(e, new StringBuilder("create pms txt file result = "), this.TAG);
            }
        }

        this.ensureActive();
        LogUtil.logInfo(this.TAG, "pms restore start, fromDir = " + CommonUtils.maskPackageName(fromDir) + ", targetDir = " + targetDir);
        boolean restored;
        try (PmsBackupSession processor = new PmsBackupSession(this, null, 0L, "Android/data", this.mPmsProgressCallBack)) {
            final ArrayList<String> dirs = new ArrayList<>(2);
            dirs.add(fromDir);
            dirs.add(targetDir);
            final BackupResult result = processor.execute(new PmsParams("restore", "dir", dirs));
            final Object value = result.value;
            restored = (Boolean) (value != null ? value : Boolean.FALSE);
        }
        LogUtil2.logBoolean("pms restore, result = ", this.TAG, restored);
        return restored;
    }

    /**
     * Updates the stage in memory and in the recover database; end(), the constructor and
     * restore3rdDataData read it back to decide what to skip or finish.
     */
    private void refreshRecoverStage(int stage) {
        this.recoverAppInfo.setStage(stage);
        LogUtil.logInfo(this.TAG, "restoring refresh cbk_recover_app_info, restoreId = " + this.backupId + ", appId = "
                + this.appId + ", set stage to " + stage);
        RecoverDbRepository.INSTANCE.updateAppInfoStatus(stage, this.backupId, this.appId);
    }

    /**
     * Pairs each backed-up sound name with the local files whose name ends with "_" plus that
     * name, and advances progress once per backed-up name over mSoundFileCount, starting from the
     * current stored progress.
     */
    private void renameSoundRecorderFiles(final Map<String, String> localSoundsMap) {
        this.mRecoverPercent = this.recoverAppInfo.getProgress();
        int i = 0;

        for (final String key : this.hnCloudCachedSoundFilesMap.keySet()) {
            final String cachedHash = this.hnCloudCachedSoundFilesMap.get(key);

            for (final String key2 : localSoundsMap.keySet()) {
                final String localHash = localSoundsMap.get(key2);
                if (key2.endsWith("_" + key)) {
                    this.compareSoundFiles(key, cachedHash, key2, localHash);
                }
            }
            ++i;
            this.updateProgress((float) i / this.mSoundFileCount * this.mAppPercent + this.mRecoverPercent, false);
        }
    }

    /**
     * Restores <sandbox>/data/<appId>/ into <media Android>/data/<appId>/ through PMS. An absent
     * or empty source is only logged. A PMS failure throws 13061, with a retry hint when the app
     * turns out to be uninstalled, a check that also resets stage and progress.
     */
    private void restore3rdAndroidData() throws CException {
        this.mRecoverPercent = this.recoverAppInfo.getProgress();
        final StringBuilder fromBuilder = new StringBuilder();
        fromBuilder.append(BackupPathUtils.getAppSandboxDir(this.backupId, this.appId));
        final String separator = File.separator;
        StringUtils2.appendAll(fromBuilder, separator, "data", separator);
        final String fromDir = StringUtils2.appendAndBuild(fromBuilder, this.appId, separator);

        final String targetDir = StringUtils2.appendAndBuild(new StringBuilder().append(StoragePaths.getMediaAndroidPath())
                .append(separator).append("data").append(separator), this.appId, separator);
        final File fromFile = new File(fromDir);
        if (fromFile.exists()) {
            final File[] files = fromFile.listFiles();
            if (files != null && files.length > 0) {
                final long startTime = System.currentTimeMillis();
                final boolean restored = this.pmsRestoreAndroidData(fromDir, targetDir);
                final long leftSize = DeviceUtils.getAvailableStorage();
                final ConcurrentHashMap reportBeans = ReportHolder.monitor.reportBeans;
                if (!TextUtils.isEmpty(this.appId) && reportBeans.containsKey(this.appId)) {
                    final AppRestoreReportBean bean = (AppRestoreReportBean) reportBeans.get(this.appId);
                    if (bean != null) {
                        bean.recoverySandboxStartTime = startTime;
                        bean.recoverySandboxUsePmsType = 1;
                        bean.recoverySandboxRet = restored ? 0 : 1;
                        bean.recoverySandboxLeftSize = leftSize;
                        final long endTime = System.currentTimeMillis();
                        bean.recoverySandboxEndTime = endTime;
                        bean.recoverySandboxConsumeTime = endTime - startTime;
                    }
                }
                if (!restored) {
                    final String msg = this.checkAppUninstalled()
                            ? StringUtils2.appendAndBuild(new StringBuilder("pmsRestore3rdAndroidData error, appId: "), this.appId,
                            " has already uninstalled, retry download data again")
                            : StringUtils2.appendAndBuild(new StringBuilder("pmsRestore3rdAndroidData error, appId: "), this.appId,
                            ", pmsResult: false");
                    throw new CException(13061, msg, "r_pms");
                }
                LogUtil.logInfo(this.TAG, "pmsRestore3rdAndroidData success");
                return;
            }
        }
        LogUtil.logInfo(this.TAG, "pmsRestore3rdAndroidData, has no android data.");
    }

    /**
     * Restores third-party data in a fixed order: checks, space test, cache clear and report fill,
     * then data/data, Android/data and shared storage, with ensureActive between steps. A missing
     * or empty PMS directory means there is no data and returns quietly, while an app running in
     * the foreground throws 13062.
     */
    private void restore3rdData() throws CException {
        final String pmsDir = BackupPathUtils.getAppCloneDir(this.backupId, this.appId) + "PMS" + File.separator;
        final File pmsFile = new File(pmsDir);
        if (!pmsFile.exists()) {
            LogUtil.logInfo(this.TAG, "restore3rdData " + this.appId + " no data restore");
            return;
        }
        final int userId = AndroidUtils.getMyUserId();
        if (CollectionUtils.isEmpty(pmsFile.list())) {
            LogUtil.logInfo(this.TAG, "restore3rdData " + this.appId + " no data restore");
            return;
        }
        if (AndroidUtils.isForegroundProcess(this.mContext, userId, this.appId)) {
            LogUtil.logWarning(this.TAG, "restore3rdData " + this.appId + " is foreground, skip it");
            throw new CException(13062, StringUtils2.appendAndBuild(new StringBuilder("restore3rdData, "), this.appId, " is isForegroundProcess app"), "r_recover");
        }
        this.ensureActive();
        // mDataTotalSize must be set before restore3rdScardData runs, because its byte progress
        // divides by it.
        this.mDataTotalSize = RecoverDbRepository.INSTANCE.getTotalFileSize(this.backupId, this.appId);
        final ArrayList<BackupAppDataDetail> specialFiles = new ArrayList<>();
        long specialFileSize;
        // Special files are only counted when their rule is enabled; their total size joins the
        // space requirement below.
        if (this.recoverAppInfo.isSpecialFileRuleEnable()) {
            specialFiles.addAll(this.getSpecialFileList());
            specialFileSize = specialFiles.stream().collect(Collectors.summarizingLong(BackupAppDataDetail::getFileSize)).getSum();
        } else {
            specialFileSize = 0L;
        }

        // size of the data currently held by the installed app, freed when it is cleared
        final StorageStatsManager statsManager = (StorageStatsManager) this.mContext.getSystemService("storagestats");
        final PackageManager packageManager = this.mContext.getPackageManager();
        long dataBytes;
        if (statsManager != null && packageManager != null) {
            try {
                // Flag 128 is PackageManager.GET_META_DATA; only storageUuid is read from the
                // result.
                final UUID storageUuid = packageManager.getApplicationInfo(this.appId, 128).storageUuid;
                final UserHandle userHandle = UserHandle.of(userId);
                if (userHandle != null) {
                    final StorageStats stats = statsManager.queryStatsForPackage(storageUuid, this.appId, userHandle);
                    LogUtil.logInfo("AppDataSizeUtils", "getAppDataSize getAppBytes = " + stats.getAppBytes()
                            + ", getDataBytes=" + stats.getDataBytes() + ", getCacheBytes=" + stats.getCacheBytes());
                    dataBytes = stats.getDataBytes();
                } else {
                    LogUtil.logError("AppDataSizeUtils", "getAppDataSize userHandle is null");
                    dataBytes = 0L;
                }
            } catch (Exception e) {
                if (AppUtils.isAppInstalled(this.mContext, this.appId)) {
                    LogUtil.logError("AppDataSizeUtils", StringUtils2.builderOf("getAppDataSize error, appId ", this.appId, ",: ")
                            .append(e.getMessage()).append(" retry result: 0, retry by clone method.").toString());
                    // The fallback through RequestPackageSize is tried only for user 0 and only
                    // while the app is installed; every other failure counts the freeable size as
                    // 0.
                    if (userId == 0) {
                        try {
                            dataBytes = new RequestPackageSize(this.mContext).getAppDataSize(this.appId, userId);
                        } catch (Exception e1) {
                            LogUtil.logErrorWithThrowable("AppDataSizeUtils", "getAppDataSize clone get app data size error ", e1);
                            dataBytes = 0L;
                        }
                    } else {
                        dataBytes = 0L;
                    }
                } else {
                    dataBytes = 0L;
                }
            }
        } else {
            LogUtil.logError("AppDataSizeUtils", "packageManager or storageStatsManager is null");
            dataBytes = 0L;
        }

        final String sizeInfo = "appSize:" + this.mDataTotalSize + ",freed size:" + dataBytes + ",local size:"
                + DeviceUtils.getAvailableStorage() + ",isSpecialFileRuleEnable:"
                + this.recoverAppInfo.isSpecialFileRuleEnable() + ",specialFileSize:" + specialFileSize;
        LogUtil.logInfo(this.TAG, "restore3rdData " + this.appId + " is background process, " + sizeInfo);

        // the restore needs the data size plus a 300 MB reserve
        boolean spaceEnough = false;
        try {
            final String filesDir = CommonUtils4.context.getFilesDir().getCanonicalPath();
            final long needSize = this.mDataTotalSize + specialFileSize + 314572800L;
            final long localSize = DeviceUtils.getAvailableSize(filesDir);
            LogUtil.logInfo("RecoverHelper", "checkLocalSpace localSize = " + localSize + ", needSize = " + needSize);
            // Data held by the installed app counts toward free space, and the sum must be
            // strictly greater: 1 GB of backup data needs 1324 MB, and 800 MB free plus 600 MB of
            // app data gives 1400 MB, which passes. An IOException leaves the flag false and leads
            // to 11021.
            spaceEnough = localSize + dataBytes > needSize;
        } catch (IOException e) {
            ExceptionLogger.logIoException(e, new StringBuilder("checkLocalSpace error, msg = "), "RecoverHelper");
        }
        if (!spaceEnough) {
            throw new CException(11021, StringUtils2.appendAll(new StringBuilder(), this.TAG, ", restore3rdData space not enough,", sizeInfo), "r_recover");
        }

        // The app's cache is cleared before the restore and again afterwards, the second time only
        // if the app is not in the foreground by then.
        RehabilitationHelper.clearCache(this.mContext, this.appId);
        final String reportAppId = this.recoverAppInfo.getAppId();
        try {
            final SnapshotDataStore store = AndroidUtils.openSnapshotFunction(this.recoverAppInfo);
            try {
                // Fills the report from the snapshot for the three data areas; an IOException
                // while opening the snapshot is logged and the restore goes on.
                CloudAccountUtils.fillRestoreReport(reportAppId, store, "/sdata");
                CloudAccountUtils.fillRestoreReport(reportAppId, store, "/sandbox");
                CloudAccountUtils.fillRestoreReport(reportAppId, store, "/scard");
            } catch (Throwable e) {
                try {
                    store.close();
                } catch (Throwable closeErr) {
                    e.addSuppressed(closeErr);
                }
                throw e;
            }
            store.close();
        } catch (IOException e) {
            ExceptionLogger.logIoException(e, new StringBuilder("update3rdAppRecoverReportInfo openSnapshotFunction error:"), "AppRestoreMonitor");
        }
        this.restore3rdDataData(userId, dataBytes, specialFiles);
        this.ensureActive();
        this.restore3rdAndroidData();
        this.ensureActive();
        this.restore3rdScardData();
        if (!AndroidUtils.isForegroundProcess(this.mContext, userId, this.appId)) {
            RehabilitationHelper.clearCache(this.mContext, this.appId);
        }
    }

    /**
     * Skipped when the stage is already 25 or higher, so a retry does not clear and rewrite
     * data/data a second time. Otherwise restores <data dir>/<appId>/ into the system data path
     * for the app and marks stage 25, also when there was nothing to restore.
     */
    private void restore3rdDataData(final int userId, final long freedSize, final List<BackupAppDataDetail> specialFiles) throws CException {
        if (this.recoverAppInfo.getStage() >= 25) {
            LogUtil.logInfo(this.TAG, "restore3rdDataData has already recovery data/data, no need execute again");
            return;
        }
        final StringBuilder fromBuilder = new StringBuilder().append(BackupPathUtils.getAppDataDir(this.backupId, this.appId));
        final String separator = File.separator;
        final String fromDir = StringUtils2.appendAndBuild(fromBuilder.append(separator), this.appId, separator);
        final String targetDir = StringUtils2.appendAndBuild(new StringBuilder().append(StoragePaths.DATA_PATH).append(separator), this.appId, separator);
        final File fromFile = new File(fromDir);
        File[] files;
        if (fromFile.exists() && (files = fromFile.listFiles()) != null && files.length > 0) {
            if (!this.pmsRestore3rdDataData(fromDir, targetDir, userId, freedSize, specialFiles)) {
                final String msg = this.checkAppUninstalled()
                        ? StringUtils2.appendAndBuild(new StringBuilder("pmsRestore3rdDataData error, appId = "), this.appId,
                        " has already uninstalled, retry download data again")
                        : StringUtils2.appendAndBuild(new StringBuilder("pmsRestore3rdDataData error, appId = "), this.appId,
                        ", pmsResult = false");
                throw new CException(13061, msg, "r_pms");
            }
        } else {
            LogUtil2.appendAndLog(new StringBuilder("pmsRestore3rdDataData, has no data, appId = "), this.appId, this.TAG);
        }

        this.refreshRecoverStage(25);
    }

    /**
     * Moves the backup directory contents into the emulated storage root, then restores file
     * timestamps. Any exception, including one from the move, is reported as result 1 and rethrown
     * as 13061, with a retry hint if the app is gone. The clone service binding state is only
     * logged.
     */
    private void restore3rdScardData() throws CException {
        LogUtil.logInfo(this.TAG, "restore3rdScardData start");
        this.mRecoverPercent = this.recoverAppInfo.getProgress();
        final String backupDir = BackupPathUtils.getAppBackupDir(this.backupId, this.appId);
        final String targetDir = StoragePaths.getEmulatedZeroPath() + File.separator;
        if (LogUtil2.fileExists(backupDir) && FileUtils.hasFiles(backupDir)) {
            final boolean serviceBind = CloneManager.getInstance().isServiceBind();
            LogUtil.logInfo(this.TAG, "restore3rdAndroidData clone_service_is_running=" + serviceBind);
            final long startTime = System.currentTimeMillis();

            try {
                final Consumer<Long> progress = this.restore3rdScardDataProgress();
                this.moveLargeFolder(Paths.get(backupDir), Paths.get(targetDir), progress);
                this.modifySdcardFileTime();
                LogUtil.logInfo(this.TAG, "restore3rdScardData success");
                ReportHolder.monitor.setRecoveryScardResult(0, startTime, this.appId);
                return;
            } catch (Exception err) {
                final boolean uninstalled = this.checkAppUninstalled();
                ReportHolder.monitor.setRecoveryScardResult(1, startTime, this.appId);
                final String msg = uninstalled
                        ? "restore3rdScardData error, appId: " + this.appId
                        + " has already uninstalled, retry download data again, describe: " + err.getMessage()
                        : "restore3rdScardData error, appId: " + this.appId + ", describe: " + err.getMessage();
                throw new CException(13061, msg, "r_recover");
            }
        }
        LogUtil.logInfo(this.TAG, "restore3rdScardData, has no sdcard data.");
    }

    /**
     * Each call gets a fresh byte counter at zero, so progress for this phase starts from
     * mRecoverPercent.
     */
    private Consumer<Long> restore3rdScardDataProgress() {
        final AtomicLong movedSize = new AtomicLong(0L);
        return new DispatchConsumer(5, this, movedSize);
    }

    /**
     * Chooses between a per-file restore followed by a clone restore, and a bulk file restore. The
     * threshold is never below 10000: a configured 5000 becomes 10000, so 12000 files count as
     * over it. The reported threshold follows the same rule.
     */
    private void restoreSoundRecorderData() throws CException {
        final int count = this.recoverAppInfo.getCount();
        final OmConfig config = OmConfigAccessor.getOmConfig();
        int threshold = 10000;
        int configThreshold;
        if (config != null) {
            configThreshold = config.getRestoreSoundRecorderThreshold();
        } else {
            configThreshold = 10000;
        }

        final boolean overThreshold = count > Math.max(configThreshold, 10000);
        final OmConfig reportConfig = OmConfigAccessor.getOmConfig();
        int reportThreshold;
        if (reportConfig != null) {
            reportThreshold = reportConfig.getRestoreSoundRecorderThreshold();
        } else {
            reportThreshold = 10000;
        }
        if (reportThreshold >= 10000) {
            threshold = reportThreshold;
        }

        final ConcurrentHashMap reportBeans = ReportHolder.monitor.reportBeans;
        if (!TextUtils.isEmpty(this.appId) && reportBeans.containsKey(this.appId)) {
            final AppRestoreReportBean bean = (AppRestoreReportBean) reportBeans.get(this.appId);
            if (bean != null) {
                bean.restoreSoundRecorderThreshold = threshold;
            }
        }
        // The per-file route needs a backed-up version code below 90004300 and a file count at or
        // under the threshold; it ends in a clone restore that also reconciles sounds already on
        // the device.
        if (this.recoverAppInfo.getVersionCode() < 90004300 && !overThreshold) {
            this.restoreSoundRecorderFiles();
            this.restoreSystemAppDataByClone(true);
            return;
        }
        // Otherwise files come back through restoreSystemAppFiles with their timestamps restored,
        // and stage 30 is set without any clone restore.
        this.restoreSystemAppFiles();
        this.modifySdcardFileTime();
        this.refreshRecoverStage(30);
    }

    /**
     * Restores sound files record by record, in batches of 1000 from the snapshot database,
     * copying from the backup dir and deleting the original. It halves mAppPercent for its
     * progress slice, and a failure to open the snapshot becomes 13066.
     */
    private void restoreSoundRecorderFiles() throws CException {
        this.ensureActive();

        try {
            final SnapshotDataStore store = AndroidUtils.openSnapshotFunction(this.recoverAppInfo);

            try {
                final BackupAppDataDetailDao detailDao = store.detailDao;
                final int recordCount = detailDao.querySdcardRecordCount();
                this.mSoundFileCount = this.recoverAppInfo.getCount();
                this.mAppPercent /= 2.0F;
                final String backupDir = BackupPathUtils.getAppBackupDir(this.backupId, this.appId);

                int restoredCount = 0;
                int nextOffset;
                for (int offset = 0; offset < recordCount; offset = nextOffset) {
                    this.ensureActive();
                    if (recordCount == 0) {
                        throw new NoSuchElementException("db is empty!");
                    }

                    final int batchSize = Math.min(recordCount - offset, 1000);
                    nextOffset = offset + batchSize;
                    for (BackupAppDataDetail detail : detailDao.batchQuerySdcardRecord(batchSize, offset)) {
                        this.ensureActive();
                        String storageRoot;
                        try {
                            storageRoot = Environment.getExternalStorageDirectory().getCanonicalPath();
                        } catch (IOException e) {
                            LogUtil.logErrorWithThrowable("FileUtil", "getCanonicalPathh e ", e);
                            storageRoot = null;
                        }
                        // A canonical-path failure here passes the outer rethrow and ends the
                        // whole method as 13066.
                        final File localFile = new File(storageRoot, detail.getRelativePath());
                        final String localPath = localFile.getCanonicalPath();
                        if (CollectionUtils.isEmpty(localPath)) {
                            continue;
                        }
                        // Paths containing /.backup/ are restored only when absent, and they count
                        // toward neither progress nor the comparison map.
                        if (localPath.contains("/.backup/")) {
                            if (!localFile.exists()) {
                                FileUtils.copyFileAndDeleteOriginal(new File(backupDir, detail.getRelativePath()), localFile);
                            }
                            continue;
                        }
                        if (localFile.exists()) {
                            // compared with the local copy after the clone restore
                            this.hnCloudCachedSoundFilesMap.put(detail.getFileName(), detail.getHash());
                            LogUtil.logDebug(this.TAG, "restoreSoundRecorderFiles, put hnCloudCachedSoundFilesMap, path:"
                                    + localPath + ", size:" + localFile.length());
                            continue;
                        }
                        // Only newly copied files advance progress, e.g. 40 of 200 with
                        // mAppPercent 0.1 over 0.7 gives 0.72.
                        FileUtils.copyFileAndDeleteOriginal(new File(backupDir, detail.getRelativePath()), localFile);
                        restoredCount++;
                        this.updateProgress((float) restoredCount / this.mSoundFileCount * this.mAppPercent + this.mRecoverPercent, false);
                    }
                }
            } catch (Throwable e) {
                try {
                    store.close();
                } catch (Throwable closeErr) {
                    e.addSuppressed(closeErr);
                }

                throw e;
            }

            store.close();
        } catch (IOException e) {
            LogUtil.logErrorWithThrowable(this.TAG, "restoreSoundRecorderFiles openSnapshotFunction error, msg:", e);
            throw new CException(13066, "restoreSoundRecorderFiles error, msg:" + e.getMessage() + ",appId:" + this.appId, "r_recover");
        }
    }

    /**
     * Records whether the system app is missing before the checks that may throw, so the report
     * has it on both outcomes. The uninstall check runs before the input version check; the sound
     * recorder takes its own route, and every other system app copies files and then runs the
     * clone restore.
     */
    private void restoreSystemApp() throws CException {
        this.ensureActive();
        final boolean uninstalled = !SpUtils.isPackageInstalled(this.appId);
        final ConcurrentHashMap reportBeans = ReportHolder.monitor.reportBeans;
        if (!TextUtils.isEmpty(this.appId) && reportBeans.containsKey(this.appId)) {
            final AppRestoreReportBean bean = (AppRestoreReportBean) reportBeans.get(this.appId);
            if (bean != null) {
                bean.systemAppUninstalled = uninstalled ? 1 : 0;
            }
        }
        this.checkSystemAppUninstalled();
        this.checkInputCompatibility();
        if (this.recoverAppInfo.isSoundRecorder()) {
            this.restoreSoundRecorderData();
        } else {
            this.restoreSystemAppFiles();
            this.restoreSystemAppDataByClone(false);
        }
    }

    /**
     * Runs the clone restore only after checkRestoreDataAsset passes. On retCode 0 it may
     * reconcile sound files, then throws 13055 when some records failed (storing the count), else
     * sets stage 30. A nonzero retCode that cloneRestoreData let through returns without changing
     * the stage.
     */
    private void restoreSystemAppDataByClone(final boolean compareSounds) throws CException {
        if (this.checkRestoreDataAsset()) {
            final RestoreResult result = this.cloneRestoreData(this.getRestoreBundle(this.appId));
            if (result.retCode == 0) {
                if (this.recoverAppInfo.isSoundRecorder() && compareSounds && CollectionUtils.isNotEmpty(this.hnCloudCachedSoundFilesMap)) {
                    final Map<String, String> localSoundsMap = this.scanLocalSoundsPath();
                    this.renameSoundRecorderFiles(localSoundsMap);
                    localSoundsMap.clear();
                }

                if (result.failRecordsNum != 0) {
                    final String msg = "clone restoreSystemApp part error, appId = " + this.appId + ", errorCount = " + result.failRecordsNum;
                    LogUtil.logError(this.TAG, msg);
                    this.recoverAppInfo.setFailCount(result.failRecordsNum);
                    throw new CException(13055, msg, "r_recover");
                }

                this.refreshRecoverStage(30);
                // For this one app id it sleeps 3.5 s, goes to the home screen and sleeps 1 s
                // more, blocking the task thread meanwhile.
                if ("HWlanucher".equals(this.appId)) {
                    SystemClock.sleep(3500L);
                    AndroidUtils.jumpToHomeDesk(CommonUtils4.context);
                    SystemClock.sleep(1000L);
                }
            }
        }
    }

    /**
     * Copies system-app files by each source kind the snapshot lists, after removing the value 1:
     * kind 2 goes through PMS, kind 3 through file moves, and others are only logged. Timings and
     * the snapshot file count go to the report when a bean exists.
     */
    private void restoreSystemAppFiles() throws CException {
        this.ensureActive();
        final List<Integer> sourceList = this.getRecoverSourceType();
        if (CollectionUtils.isEmpty(sourceList)) {
            LogUtil.logInfo(this.TAG, "restoreSystemAppFiles, snapshot sourceList size = 0");
            return;
        }
        // Removes the first element equal to 1, since the Integer overload removes by value rather
        // than by index, so a list [1, 3] becomes [3].
        sourceList.remove(Integer.valueOf(1));
        if (CollectionUtils.isEmpty(sourceList)) {
            LogUtil.logInfo(this.TAG, "restoreSystemAppFiles, sourceList size = 0");
            return;
        }
        final long startTime = System.currentTimeMillis();
        for (Integer source : sourceList) {
            if (source == 2) {
                this.copyDataByPms(source);
            } else if (source == 3) {
                this.copyDataByIo(source);
            } else {
                LogUtil.logError(this.TAG, "restoreSystemAppFiles, unsupported copy method, source = " + source);
            }
        }

        final ConcurrentHashMap reportBeans = ReportHolder.monitor.reportBeans;
        if (!TextUtils.isEmpty(this.appId) && reportBeans.containsKey(this.appId)) {
            final AppRestoreReportBean bean = (AppRestoreReportBean) reportBeans.get(this.appId);
            if (bean != null) {
                bean.copySystemFileStartTime = startTime;
                final long endTime = System.currentTimeMillis();
                bean.copySystemFileEndTime = endTime;
                bean.copySystemFileConsumeTime = endTime - startTime;
                try {
                    final SnapshotDataStore store = AndroidUtils.openSnapshotFunction(this.recoverAppInfo);
                    try {
                        final Integer fileCount = (Integer) store.executor.safeRead(new CountQuery(store.detailDao, 1));
                        bean.systemDataFileCount = fileCount;
                    } catch (Throwable e) {
                        try {
                            store.close();
                        } catch (Throwable closeErr) {
                            e.addSuppressed(closeErr);
                        }
                        throw e;
                    }
                    store.close();
                } catch (IOException e) {
                    ExceptionLogger.logIoException(e, new StringBuilder("endCopySystemFiles openSnapshotFunction error:"), "AppRestoreMonitor");
                }
            }
        }
    }

    /**
     * Installs the APK, reports the install, then restores data if the app carries any. Apps
     * without data show 0.85 before the install and 0.95 after, and a successful run of this
     * method ends at stage 30.
     */
    private void restoreThirdApp() throws CException {
        this.ensureActive();
        final boolean thirdAppWithData = this.recoverAppInfo.isThirdAppWithData();
        if (!thirdAppWithData) {
            this.updateProgress(0.85F, false);
        }

        final long startTime = System.currentTimeMillis();
        boolean installResult = false;
        int failStatus = 0;
        try {
            try {
                AppUtils.reportRestoreAppInstallStart(this.backupId, this.appId, String.valueOf(this.recoverAppInfo.getApkSource()));
                installResult = this.installApkResult();
            } catch (CException e) {
                AppUtils.reportRestoreAppInstallEnd(this.backupId, System.currentTimeMillis() - startTime, this.appId,
                        String.valueOf(this.recoverAppInfo.getApkSource()), installResult ? "0" : "1");
                failStatus = e.getStatus();
                throw e;
            }
            AppUtils.reportRestoreAppInstallEnd(this.backupId, System.currentTimeMillis() - startTime, this.appId,
                    String.valueOf(this.recoverAppInfo.getApkSource()), installResult ? "0" : "1");
        } finally {
            // Report status is 0 on success, otherwise the CException status when nonzero, else 1;
            // it sits in finally, so it is also reported when the install throws.
            final int installStatus = installResult ? 0 : (failStatus != 0 ? failStatus : 1);
            ReportHolder.monitor.setInstallResult(this.appId, startTime, this.needInstallApk, this.mApkInstallType, installStatus);
        }

        LogUtil.logInfo(this.TAG, "restoreThirdApp, installApkResult = " + installResult);
        this.ensureActive();
        // A false install result, e.g. source 1 with the app not present, ends as 13031.
        if (!installResult) {
            final String msg = "install 3rd apk fail. appId = " + this.appId + ", apk source : " + this.recoverAppInfo.getApkSource();
            LogUtil.logError(this.TAG, msg);
            throw new CException(13031, msg, "r_recover");
        }
        if (this.recoverAppInfo.isThirdAppWithData()) {
            this.restore3rdData();
        } else {
            this.updateProgress(0.95F, false);
        }

        this.refreshRecoverStage(30);
    }

    /**
     * Maps each regular file in the local Sounds directory to its SHA-256. An IOException stops
     * the scan but keeps the entries gathered so far.
     */
    private Map<String, String> scanLocalSoundsPath() throws CException {
        this.ensureActive();
        final HashMap<String, String> localSoundsMap = new HashMap<>();
        final File localSoundDirectory = new File(LOCAL_SOUNDS_PATH);
        if (localSoundDirectory.exists() && localSoundDirectory.isDirectory()) {
            final File[] files = localSoundDirectory.listFiles();
            if (files != null) {
                try {
                    for (File file : files) {
                        if (file.isFile()) {
                            localSoundsMap.put(file.getName(), FileUtils.fileSha256ByPath(file.getCanonicalPath()));
                        }
                    }
                } catch (IOException e) {
                    LogUtil.logError(this.TAG, "files scanLocalSoundsPath error");
                }
            }
        }

        return localSoundsMap;
    }

    /**
     * Uses stored modification times; records with a zero or negative time and files that no
     * longer exist are skipped, and a failure to set the time is only logged.
     */
    private void updateFileTimestamps(final List<BackupAppDataDetail> details) {
        for (final BackupAppDataDetail detail : details) {
            final long modifyTime = detail.getModifyTime();
            if (modifyTime > 0L) {
                final File file = new File(ShareCloudTools.rootDirFor("/scard"), detail.getRelativePath());
                if (file.exists() && !file.setLastModified(modifyTime)) {
                    LogUtil.logWarning(this.TAG, "updateFileTimestamps Failed to modify timestamp for: " + file.getPath());
                }
            }
        }
    }

    /**
     * Clamps to [0, 1] and writes only upward unless force is set, e.g. stored 0.6 and new 0.55
     * writes nothing, while force writes 0.55. incProgress is computed only for the log. The
     * callback is notified on every call, written or not, and apps with data also push their
     * record to the handler.
     */
    private void updateProgress(final float progress, final boolean force) {
        final float clamped = progress <= 0.0F ? 0.0F : Math.min(progress, 1.0F);
        final float delta = clamped - this.recoverAppInfo.getProgress();
        final float incProgress;
        if (delta <= 0.0F) {
            incProgress = 0.0F;
        } else {
            incProgress = Math.min(delta, 1.0F);
        }

        LogUtil.logInfo(this.TAG, "restore_data updateProgress backupId=" + this.backupId + ", appId=" + this.appId
                + ", childProgress=" + this.recoverAppInfo.getProgress() + ", stage=" + this.recoverAppInfo.getStage()
                + " progress:" + progress + " incProgress:" + incProgress);
        if (this.recoverAppInfo.getProgress() < clamped || force) {
            this.recoverAppInfo.setProgress(clamped);
            RecoverDbRepository.INSTANCE.updateAppInfoProgress(clamped, this.backupId, this.appId);
        }

        // The callback is cast to ButtonListener, so any other RestoreAppTaskCallback implementation
        // passed to the constructor fails here with a ClassCastException.
        if (this.taskCallback != null) {
            if (this.recoverAppInfo.isThirdAppWithData()) {
                MultiUseHelper.getHandlerInstance().notifyAppInfo(this.recoverAppInfo);
            }

            ((ButtonListener) this.taskCallback).notifyProgress(force);
        }
    }

    @Override
    public void awaitAbort() {
    }

    /**
     * Sets the clone service abort flag on every call. The base cancellation runs for recorder
     * apps or whenever force is false; a forced cancel of any other app returns true without it.
     */
    @Override
    public boolean cancel(final boolean force, final int reason, final String message) {
        CloneManager.getInstance().setAbort();
        final RecoverAppInfo info = this.recoverAppInfo;
        if (info != null && info.isRecorder() || !force) {
            return super.cancel(force, reason, message);
        }

        return true;
    }

    /**
     * Default module label that end() uses when the stored exception carries none.
     */
    @NonNull
    @Override
    public String getModule() {
        return "RestoreDataRecoverTask";
    }

    /**
     * Creates the report bean with retryIndex, then sends third-party apps before system apps; an
     * app that is neither is only logged. Failures are stored in exception for end() instead of
     * being thrown, apart from whatever ensureActive throws.
     */
    @Override
    public void run() throws Exception {
        this.ensureActive();

        try {
            ReportHolder.monitor.createReportBean(this.recoverAppInfo, this.retryIndex);
            LogUtil.logInfo(this.TAG, "recover data start, appId = " + this.appId);
            if (this.recoverAppInfo.isThirdApp()) {
                this.restoreThirdApp();
            } else if (this.recoverAppInfo.isSystemApp()) {
                this.restoreSystemApp();
            } else {
                LogUtil.logError(this.TAG, "recover data unrecognized module, appId = " + this.appId);
            }

            LogUtil.logInfo(this.TAG, "restore end, appId = " + this.appId);
        } catch (CException e) {
            this.exception = e;
            LogUtil.logErrorWithThrowable(this.TAG, " uncaught Exception e ", e);
        } catch (Exception e) {
            // ensureActive runs before wrapping, so if it throws, that exception leaves run()
            // instead of becoming 13009.
            this.ensureActive();
            this.exception = new CException(13009, e.getMessage(), e);
            LogUtil.logErrorWithThrowable(this.TAG, " uncaught Exception e ", e);
        } finally {
            LogUtil.logInfo(this.TAG, "RestoreDataRecoverTask finally, then call end ");
            // The comparison map is cleared after every sound recorder run, whether it succeeded
            // or not.
            if (this.recoverAppInfo.isSoundRecorder()) {
                this.hnCloudCachedSoundFilesMap.clear();
            }
        }
    }

    /**
     * Builds the result from the stored exception, with code 0 and an empty message on success.
     * Only a successful run that reached stage 30 clears working data and sets progress to 1.0.
     * The exception's own module wins; otherwise the exception is stamped with getModule().
     */
    @Override
    public RestoreDataRecoverResult end() {
        final boolean failed = this.exception != null;
        if (!failed && this.recoverAppInfo.getStage() == 30) {
            this.clearModuleData();
            this.updateProgress(1.0F, false);
        }
        final int code = failed ? this.exception.getCode() : 0;
        final String message = failed ? this.exception.getMessage() : "";
        String module = this.getModule();
        if (this.exception != null) {
            if (!TextUtils.isEmpty(this.exception.getModule())) {
                module = this.exception.getModule();
            } else {
                this.exception.setModule(module);
            }
        }
        this.recoverAppInfo.getAppType();
        final RestoreDataRecoverResult result = new RestoreDataRecoverResult(this.appId, this.recoverAppInfo.getAppType(), code, message, module);
        result.setStage(this.recoverAppInfo.getStage());

        final CException exception = this.exception;
        final ConcurrentHashMap reportBeans = ReportHolder.monitor.reportBeans;
        final String reportAppId = this.recoverAppInfo.getAppId();
        if (!TextUtils.isEmpty(reportAppId) && reportBeans.containsKey(reportAppId)) {
            final AppRestoreReportBean bean = (AppRestoreReportBean) reportBeans.get(reportAppId);
            if (bean != null) {
                bean.endStage = SpUtils.toStageName(this.recoverAppInfo.getStage());
                bean.progress = this.recoverAppInfo.getProgress();
                bean.duration = System.currentTimeMillis() - bean.startTime;
                if (exception != null) {
                    final int errorCode = exception.getCode();
                    final int status = exception.getStatus();
                    bean.errorCode = String.valueOf(errorCode);
                    // originalCode is the exception status when nonzero, else the error code, e.g.
                    // code 13031 with status -25 gives originalCode -25.
                    bean.originalCode = status != 0 ? String.valueOf(status) : String.valueOf(errorCode);
                    if (CollectionUtils.isNotEmpty(exception.getMessage())) {
                        bean.errorMsg = exception.getMessage();
                    }
                } else {
                    bean.errorCode = "0";
                    bean.originalCode = "0";
                    bean.errorMsg = "";
                }
            }
        }
        return result;
    }
}
